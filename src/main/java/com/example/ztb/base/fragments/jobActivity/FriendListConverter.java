/*
 * Parses the converter's JSON, reads the array under "list" and appends one entity per element
 * with the keys id, name, headPic and state. A reply with no "list" returns ENTITIES unchanged.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Friend rows of "list": id, name, headPic and state ("Y" = employed).
 */
public class FriendListConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject json = JSON.parseObject(getJsonData());
        final JSONArray array = json.getJSONArray("list");

        if (array == null) {
            return ENTITIES;
        }

        final int size = array.size();
        for (int i = 0; i < size; i++) {
            // Each element is parsed again from its string form; a key missing from an element is
            // stored as a null field.
            final JSONObject detailJson = JSON.parseObject(array.getString(i));
            final String id = detailJson.getString("id");
            final String name = detailJson.getString("name");
            final String headPic = detailJson.getString("headPic");
            final String state = detailJson.getString("state");

            final BaseEntity entity = BaseEntity.builder()
                    .setField("id", id)
                    .setField("name", name)
                    .setField("headPic", headPic)
                    .setField("state", state)
                    .build();

            // Rows are appended, so calling convert again without clearData repeats them: two
            // calls on a two-row reply leave four rows.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
