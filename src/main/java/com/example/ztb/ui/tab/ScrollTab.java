/*
 * A horizontal LinearLayout that builds one equal-width TextView tab per title. A tab's highlight
 * is the child's selected flag, which select sets. A tap selects the tab and then notifies the
 * listener. setViewPager follows the pager's current page and its later page changes, but this
 * view never moves the pager itself; the listener has to do that.
 */
package com.example.ztb.ui.tab;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ztb.R;

import java.util.List;

/**
 * A row of title tabs. A tap on one reports its position to the tab listener; the selected tab
 * follows the pager's page.
 */
public class ScrollTab extends LinearLayout {

    /**
     * May be null; taps still change the selection.
     */
    private OnTabListener mOnTabListener;

    public ScrollTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(List<String> titles) {
        // Replaces any tabs built by an earlier call.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the index for the anonymous click listener.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // A color state list, so the text color follows each tab's selected flag.
            tab.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.widget_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mOnTabListener != null) {
                        mOnTabListener.onChange(position, v);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly; for example, three tabs each get a
            // third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts selected; with an empty list, no tab is selected.
        select(0);
    }

    public void setOnTabListener(OnTabListener listener) {
        mOnTabListener = listener;
    }

    /**
     * Call after setTitles, because select only touches tabs that already exist. Each call adds
     * another page listener.
     */
    public void setViewPager(ViewPager viewPager) {
        select(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private void select(int position) {
        // Exactly one tab is selected when the position is in range; an out-of-range position
        // leaves all tabs unselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public interface OnTabListener {
        void onChange(int position, View v);
    }
}
