/*
 * Turns a quit-list reply into BaseEntity rows. Each object in the top-level list array becomes
 * one entity carrying its addDate, quitDate and type strings. Rows are appended to ENTITIES after
 * whatever it already holds, and the same list is returned.
 */
package com.example.ztb.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class LeaveListConverter extends BaseDataConverter {


    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject dataJson = JSON.parseObject(getJsonData());
        JSONArray dataArray = dataJson.getJSONArray("list");
        // A reply without list returns ENTITIES unchanged instead of failing.
        if (dataArray == null) return ENTITIES;
        for (int i = 0; i < dataArray.size(); i++) {
            final JSONObject data = JSON.parseObject(dataArray.getString(i));

            final String addDate = data.getString("addDate");
            final String quitDate = data.getString("quitDate");
            // Values are read as strings, so a missing key stores null in that field.
            final String type = data.getString("type");

            final BaseEntity entity = BaseEntity.builder()
                    .setField("addDate", addDate)
                    .setField("quitDate", quitDate)
                    .setField("type", type)
                    .build();
            ENTITIES.add(entity);
        }
        return ENTITIES;

    }


}
