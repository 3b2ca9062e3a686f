/*
 * Turns a points history reply into entities: each element of the array under "list" yields one
 * row with addDate, type and jf copied as strings, appended to ENTITIES.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

/**
 * Points rows of "list": addDate, type ("0" earned, "1" spent) and jf.
 */
public class JfListConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject json = JSON.parseObject(getJsonData());
        final JSONArray array = json.getJSONArray("list");

        // With no "list" key nothing is added, but rows left from an earlier convert are still
        // returned, since only clearData empties ENTITIES.
        if (array == null) {
            return ENTITIES;
        }

        final int size = array.size();
        for (int i = 0; i < size; i++) {
            final JSONObject detailJson = JSON.parseObject(array.getString(i));
            final String addDate = detailJson.getString("addDate");
            final String type = detailJson.getString("type");
            // jf is read as a string, so a number in the reply such as 10 becomes "10".
            final String jf = detailJson.getString("jf");

            final BaseEntity entity = BaseEntity.builder()
                    .setField("addDate", addDate)
                    .setField("type", type)
                    .setField("jf", jf)
                    .build();

            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
