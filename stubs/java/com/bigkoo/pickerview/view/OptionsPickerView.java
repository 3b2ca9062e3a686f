// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), which no registry
// serves here: a dialog with three linked NumberPickers that reports the three positions.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final String mTitle;
    private List<T> mOptions1Items;
    private List<List<T>> mOptions2Items;
    private List<List<List<T>>> mOptions3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        mContext = context;
        mListener = listener;
        mTitle = title;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1Items = options1Items;
        mOptions2Items = options2Items;
        mOptions3Items = options3Items;
    }

    public void show() {
        final NumberPicker picker1 = new NumberPicker(mContext);
        final NumberPicker picker2 = new NumberPicker(mContext);
        final NumberPicker picker3 = new NumberPicker(mContext);
        LinearLayout content = new LinearLayout(mContext);
        content.addView(picker1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(picker2, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(picker3, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        fill(picker1, mOptions1Items);
        // The library accepts null second and third lists for a one- or two-column picker; here
        // all three levels, and the first entry of each, must exist, or show throws.
        fill(picker2, mOptions2Items.get(0));
        fill(picker3, mOptions3Items.get(0).get(0));
        // A new province restarts city and area at their first entry; a new city restarts area.
        picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker2, mOptions2Items.get(newVal));
                fill(picker3, mOptions3Items.get(newVal).get(0));
            }
        });
        picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(picker3, mOptions3Items.get(picker1.getValue()).get(newVal));
            }
        });

        // The library draws its own wheel views in a panel; this stub shows three platform
        // NumberPickers in an AlertDialog instead.
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mListener.onOptionsSelect(picker1.getValue(), picker2.getValue(), picker3.getValue(),
                                ((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The old labels are dropped first, since NumberPicker refuses a range longer than them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
    }
}
