package com.example.ztb.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The RadioGroup that JfActivity's bottom bar is.
 */
public class XRadioGroup extends RadioGroup {

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
