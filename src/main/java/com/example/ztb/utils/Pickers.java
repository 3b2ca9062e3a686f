package com.example.ztb.utils;

/**
 * One entry of PickerScrollView: the text shown and the id behind it.
 */
public class Pickers {

    private final String showContent;
    private final String showId;

    public Pickers(String showContent, String showId) {
        this.showContent = showContent;
        this.showId = showId;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getShowId() {
        return showId;
    }
}
