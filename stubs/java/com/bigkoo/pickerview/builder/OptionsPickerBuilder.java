// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.OptionsPickerBuilder), which no
// registry serves here: only the builder calls this app makes.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Only the title is used; the colour and size settings are accepted and the platform's
 * NumberPicker look is kept.
 */
public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private String mTitle;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        mTitle = title;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mTitle);
    }
}
