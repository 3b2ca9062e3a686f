/*
 * Parses a wage-advance history response. convert walks the "list" array and stores each record's
 * date, end date, type and amount as a BaseEntity in the inherited ENTITIES list, which
 * WagestypeAdapter then draws.
 */
package com.example.ztb.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class WageListConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {

        JSONArray array = JSON.parseObject(getJsonData()).getJSONArray("list");

        // A response without "list" returns ENTITIES as it already is.
        if (array == null) {
            return ENTITIES;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject info = JSON.parseObject(array.getString(i));
            String wagesDate = info.getString("addDate");
            String endDate = info.getString("endDate");
            String type = info.getString("type");
            String price = info.getString("price");
            // Server "addDate" is stored as "wagesDate". The price is kept bare, and the adapter
            // appends the currency unit when it shows it.
            BaseEntity data = BaseEntity.builder()
                    .setField("wagesDate", wagesDate)
                    .setField("endDate", endDate)
                    .setField("type", type)
                    .setField("price",price)
                    .build();
            ENTITIES.add(data);
        }

        return ENTITIES;
    }
}
