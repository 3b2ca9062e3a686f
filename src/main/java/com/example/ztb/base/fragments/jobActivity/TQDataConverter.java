/*
 * Builds the same BaseEntity rows as TDDataConverter from a response's "list" array: name, id,
 * addDate, companyName, vedioPhoto and price. The rows are appended to the inherited ENTITIES
 * list, which is returned. This method never clears that list, and a response without "list"
 * returns it unchanged.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class TQDataConverter extends BaseDataConverter {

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
                final String id = data.getString("id");
                // The value stored under addDate comes from the record's invitationDate key. The
                // output keys therefore match TDDataConverter's, and TDAdapter2 reads the date
                // from addDate either way.
                final String addDate = data.getString("invitationDate");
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
