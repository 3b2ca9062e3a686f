/*
 * Maps the "list" array of a recommend-friend response into BaseEntity rows that hold name and id,
 * with a type of "normal". "normal" is the unticked state that RecommendActivity's selection code
 * toggles to "select". Rows are appended to the inherited ENTITIES list, which is returned. A
 * response without "list" returns that list unchanged, and this method never clears it.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class RecommendDataConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {

        final JSONObject root = JSON.parseObject(getJsonData());
        final JSONArray array = root.getJSONArray("list");

        BaseEntity baseEntity = null;

        if (array == null) {
            return ENTITIES;

        } else {
            for (int j = 0; j < array.size(); j++) {
                final JSONObject data = JSON.parseObject(array.getString(j));
                final String name = data.getString("name");
                final String id = data.getString("id");
                final String type = "normal";

                baseEntity = BaseEntity.builder()
                        .setField("name", name)
                        .setField("id", id)
                        .setField("type", type)
                        .build();
                ENTITIES.add(baseEntity);
            }

        }

        return ENTITIES;
    }
}
