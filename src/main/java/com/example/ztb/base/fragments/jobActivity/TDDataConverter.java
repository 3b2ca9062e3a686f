/*
 * Maps the "list" array of a response into BaseEntity rows with name, id, addDate, companyName,
 * vedioPhoto and price, the keys TDAdapter2 displays. Rows are appended to the inherited ENTITIES
 * list and that list is returned. This method never clears it, and a response without "list"
 * returns the list unchanged.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class TDDataConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {

        final JSONObject root = JSON.parseObject(getJsonData());
        final JSONArray array = root.getJSONArray("list");

        BaseEntity baseEntity = null;

        if (array == null) {
            return ENTITIES;

        } else {
            for (int i = 0; i < array.size(); i++) {
                // Each element is turned back into text and parsed again to get its JSONObject;
                // fields missing from a record become null values.
                final JSONObject data = JSON.parseObject(array.getString(i));
                final String name = data.getString("name");
                final String id = data.getString("id");
                final String addDate = data.getString("addDate");
                final String companyName = data.getString("companyName");
                final String vedioPhoto = data.getString("vedioPhoto");
                final String price = data.getString("price");
                baseEntity = BaseEntity.builder()
                        .setField("name", name)
                        .setField("id", id)
                        .setField("addDate", addDate)
                        .setField("companyName", companyName)
                        .setField("vedioPhoto", vedioPhoto)
                        .setField("price", price)
                        .build();
                ENTITIES.add(baseEntity);
            }
        }
        return ENTITIES;
    }

}
