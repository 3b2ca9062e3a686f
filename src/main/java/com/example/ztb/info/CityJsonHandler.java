/*
 * Reads province.json from the app assets and flattens it into three parallel lists for a
 * three-level picker: provinces, the city names of each province, and the area names of each city.
 * The work runs on the calling thread. The listener is called once, at the end, before
 * initJsonData returns.
 */
package com.example.ztb.info;

import com.alibaba.fastjson.JSON;
import com.example.ztb.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Reads the provinces, cities and areas of the assets' province.json into the three lists the
 * options picker takes.
 */
public class CityJsonHandler {

    public static CityJsonHandler create() {
        return new CityJsonHandler();
    }

    public void initJsonData(ICityJsonListener listener) {
        // Copied into an ArrayList because the listener takes ArrayList. A missing asset or
        // malformed JSON makes this line throw.
        ArrayList<CityJsonBean> options1Items = new ArrayList<>(JSON.parseArray(readAsset("province.json"), CityJsonBean.class));
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
        // Index i of options2Items and options3Items belongs to province i; for example, province
        // 0 with cities A and B gives options2Items[0] = [A, B] and options3Items[0] = [areas of
        // A, areas of B].
        for (CityJsonBean province : options1Items) {
            ArrayList<String> cities = new ArrayList<>();
            ArrayList<ArrayList<String>> areas = new ArrayList<>();
            for (CityJsonBean.CityBean city : province.getCity()) {
                cities.add(city.getName());
                // Each area list is copied so the nested lists are ArrayLists, as the listener's
                // types need.
                areas.add(new ArrayList<>(city.getArea()));
            }
            options2Items.add(cities);
            options3Items.add(areas);
        }
        listener.onCityList(options1Items, options2Items, options3Items);
    }

    private static String readAsset(String fileName) {
        // try-with-resources closes the asset stream on success and on failure.
        try (InputStream in = App.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream; each chunk of up to 4096 bytes is appended.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // The whole file is decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The IOException is wrapped unchecked, so a missing file ends with a RuntimeException
            // thrown to the caller of initJsonData.
            throw new RuntimeException(e);
        }
    }

    /**
     * Receives the three parallel lists built by initJsonData.
     */
    public interface ICityJsonListener {
        void onCityList(ArrayList<CityJsonBean> options1Items,
                        ArrayList<ArrayList<String>> options2Items,
                        ArrayList<ArrayList<ArrayList<String>>> options3Items);
    }
}
