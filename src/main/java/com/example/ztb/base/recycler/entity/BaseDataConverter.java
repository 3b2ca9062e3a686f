package com.example.ztb.base.recycler.entity;

import java.util.ArrayList;

/**
 * Turns a JSON reply into list rows. convert() appends to ENTITIES until clearData() empties it.
 */
public abstract class BaseDataConverter {

    public final ArrayList<BaseEntity> ENTITIES = new ArrayList<>();
    private String mJsonData = null;

    public abstract ArrayList<BaseEntity> convert();

    public BaseDataConverter setJsonData(String json) {
        this.mJsonData = json;
        return this;
    }

    public String getJsonData() {
        return mJsonData;
    }

    public void clearData() {
        ENTITIES.clear();
    }
}
