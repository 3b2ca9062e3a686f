/*
 * Turns the JSON text from getJsonData into BaseEntity rows for withdrawal records. It reads the
 * top-level "list" array and copies five string fields from each element into one entity. The
 * entities are appended to the inherited ENTITIES list, which is returned; adapters such as
 * TXAdapter read them back through getField.
 */
package com.example.ztb.base.fragments.jobActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ztb.base.recycler.entity.BaseDataConverter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.ArrayList;

public class TXDataConverter extends BaseDataConverter {
    @Override
    public ArrayList<BaseEntity> convert() {
        final String text = getJsonData();
        final JSONObject json = JSON.parseObject(text);
        final JSONArray array = json.getJSONArray("list");

        // When the response has no "list" array, ENTITIES is returned as it already stands, with
        // nothing added.
        if (array == null) {
            return ENTITIES;
        }

        final int size = array.size();
        for (int i = 0; i < size; i++) {
            // Each array element is taken as its string form and parsed again into a JSONObject
            // before its fields are read.
            final JSONObject detailJson = JSON.parseObject(array.getString(i));
            final String companyId = detailJson.getString("companyId");
            final String userId = detailJson.getString("userId");
            final String addDate = detailJson.getString("addDate");
            final String price = detailJson.getString("price");
            final String zfbNumber = detailJson.getString("zfbNumber");

            // The userId value is stored under the key "id", so readers must ask for "id", not
            // "userId".
            final BaseEntity entity = BaseEntity.builder()
                    .setField("companyId", companyId)
                    .setField("id", userId)
                    .setField("addDate", addDate)
                    .setField("price", price)
                    .setField("zfbNumber", zfbNumber)
                    .build();

            // Entities are appended and nothing here clears ENTITIES first, so a second convert
            // call on the same instance adds the rows again.
            ENTITIES.add(entity);
        }
        return ENTITIES;
    }
}
