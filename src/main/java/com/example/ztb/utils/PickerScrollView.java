package com.example.ztb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of Pickers. Turning it to an entry reports that entry to the select listener.
 */
public class PickerScrollView extends NumberPicker {

    private List<Pickers> mDataList;
    private onSelectListener mSelectListener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(newVal));
                }
            }
        });
    }

    public void setData(List<Pickers> datas) {
        mDataList = datas;
        String[] texts = new String[datas.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = datas.get(i).getShowContent();
        }
        // The old labels are dropped first, since NumberPicker refuses a range longer than them.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
    }

    /**
     * Turns the wheel to that entry without reporting it.
     */
    public void setSelected(int selected) {
        setValue(selected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public interface onSelectListener {
        void onSelect(Pickers pickers);
    }
}
