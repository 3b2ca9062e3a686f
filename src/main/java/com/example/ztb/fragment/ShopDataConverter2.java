/*
 * Turns a JSON response into list entities for shop or job rows. convert reads the "list" array,
 * builds one BaseEntity per element under the field names ShoptypeAdapter2 reads, and adds each to
 * the inherited ENTITIES list, which it returns.
 */
package com.example.ztb.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class ShopDataConverter2 extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        JSONArray array = JSON.parseObject(getJsonData()).getJSONArray("list");
        // With no "list" key the inherited ENTITIES list comes back untouched, so a payload
        // without results adds no rows.
        if (array == null) {
            return ENTITIES;
        }
        for (int i = 0; i < array.size(); i++) {
            // Each element is read back from its string form as an object, and only the six keys
            // below are kept.
            JSONObject info = JSON.parseObject(array.getString(i));
            String companyName = info.getString("companyName");
            String jobType = info.getString("name");
            String addDate = info.getString("addDate");
            String titleImg = info.getString("headPic");
            String price = info.getString("price");
            String id = info.getString("id");
            // Server "name" becomes "jobType" and "headPic" becomes "titleImg". The price gets a
            // per-month suffix, so "3000" is stored as "3000/月".
            BaseEntity data = BaseEntity.builder()
                    .setField("companyName", companyName)
                    .setField("jobType", jobType)
                    .setField("addDate", addDate)
                    .setField("titleImg", titleImg)
                    .setField("price", price + "/月")
                    .setField("id",id)
                    .build();

            ENTITIES.add(data);
        }

        return ENTITIES;
    }
}
