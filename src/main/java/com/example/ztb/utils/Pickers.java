package com.example.ztb.utils;

/**
 * One entry of PickerScrollView: the text shown and the id behind it.
 */
public class Pickers {

    private final String showConetnt;
    private final String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
