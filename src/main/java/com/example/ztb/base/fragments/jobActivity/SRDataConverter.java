/*
 * Maps each element of the response's "list" array to a BaseEntity with name, id, addDate, jf and
 * type. The rows are appended to the inherited ENTITIES list, which is returned. Without a "list"
 * key the list comes back unchanged.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class SRDataConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject root = JSON.parseObject(getJsonData());
        final JSONArray array = root.getJSONArray("list");


        BaseEntity baseEntity = null;

        if (array == null) {
            return ENTITIES;
        } else {
            for (int i = 0; i < array.size(); i++) {
                final JSONObject data = JSON.parseObject(array.getString(i));
                final String name = data.getString("name");
                // The id field is filled from the record's userId key, not from an id key.
                final String id = data.getString("userId");
                final String addDate = data.getString("addDate");
                final String jf = data.getString("jf");
                // Unlike RecommendDataConverter, type is copied from the server rather than set to
                // a fixed value, and it stays null when the record lacks it.
                final String type = data.getString("type");

                baseEntity = BaseEntity.builder()
                        .setField("name", name)
                        .setField("id", id)
                        .setField("addDate", addDate)
                        .setField("jf", jf)
                        .setField("type", type)
                        .build();
                ENTITIES.add(baseEntity);
            }
        }

        return ENTITIES;
    }
}
