package com.example.ztb.base.recycler.entity;

import java.util.LinkedHashMap;

/**
 * One list row: named text fields in insertion order.
 */
public class BaseEntity {

    private final LinkedHashMap<Object, Object> FIELDS;

    private BaseEntity(LinkedHashMap<Object, Object> fields) {
        this.FIELDS = fields;
    }

    public static Builder builder() {
        return new Builder();
    }

    // A String, not a generic <T> T: callers pass it to Intent.putExtra, where a generic result
    // makes the overload ambiguous.
    public String getField(String key) {
        return (String) FIELDS.get(key);
    }

    public void setField(String key, String value) {
        FIELDS.put(key, value);
    }

    public LinkedHashMap<Object, Object> getFields() {
        return FIELDS;
    }

    public static final class Builder {

        private final LinkedHashMap<Object, Object> FIELDS = new LinkedHashMap<>();

        public Builder setField(String key, String value) {
            FIELDS.put(key, value);
            return this;
        }

        public BaseEntity build() {
            return new BaseEntity(FIELDS);
        }
    }
}
