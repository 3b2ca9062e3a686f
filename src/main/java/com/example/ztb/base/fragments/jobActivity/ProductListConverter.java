/*
 * Turns a JSON response whose "list" array holds product records into BaseEntity rows, copying
 * headPic, id, productName, property, price and flag as strings. headPic is turned into a full URL
 * on the server base address. Rows are appended to the inherited ENTITIES list and that same list
 * is returned. This method never clears the list, and a response without a "list" key returns it
 * unchanged.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class ProductListConverter extends BaseDataConverter {

    @Override
    public ArrayList<BaseEntity> convert() {
        final JSONObject root = JSON.parseObject(getJsonData());
        final JSONArray array = root.getJSONArray("list");

        BaseEntity baseEntity = null;

        if (array == null) {
            return ENTITIES;

        } else {
            for (int i = 0; i < array.size(); i++) {
                // Each element is turned back into text and parsed again to get its own
                // JSONObject.
                final JSONObject data = JSON.parseObject(array.getString(i));
                final String headPic = data.getString("headPic");
                final String id = data.getString("id");
                final String productName = data.getString("productName");
                final String property = data.getString("property");
                final String price = data.getString("price");
                final String flag = data.getString("flag");
                // A missing headPic is joined as the text null after the base address, since Java
                // string concatenation renders a null that way.
                baseEntity = BaseEntity.builder()
                        .setField("headPic", "http://www.server.example/" + headPic)
                        .setField("id", id)
                        .setField("productName", productName)
                        .setField("property", property)
                        .setField("price", price)
                        .setField("flag", flag)
                        .build();
                ENTITIES.add(baseEntity);
            }
        }

        return ENTITIES;
    }
}
