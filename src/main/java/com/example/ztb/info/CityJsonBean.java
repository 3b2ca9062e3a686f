/*
 * Data class that fastjson fills from one province entry of province.json. It holds the province
 * name and its cities, and each city holds a name and its area names. getPickerViewText gives the
 * picker the province name as its label.
 */
package com.example.ztb.info;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of the assets' province.json, with its cities and their areas.
 */
public class CityJsonBean implements IPickerViewData {

    private String name;
    /**
     * Cities in file order. CityJsonHandler iterates this list without a null check.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the province by its name.
        return name;
    }

    /**
     * One city of a province: its name and its area names, in the order the file lists them.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
