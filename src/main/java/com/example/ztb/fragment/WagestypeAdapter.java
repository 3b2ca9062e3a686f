/*
 * Fills one wage-advance history row from an entity made by WageListConverter. It shows the date,
 * the amount with a 元 suffix and the end date, plus one of three status views chosen by the type
 * field.
 */
package com.example.ztb.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class WagestypeAdapter extends BaseEntityAdapter {

    public WagestypeAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Taps on job_relayout go to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.job_relayout);
        // A price of "500" is shown as "500元".
        helper.setText(R.id.item_wages_times, item.getField("wagesDate"))
                .setText(R.id.item_wages_price2, item.getField("price")+"元")
                .setText(R.id.item_wages_time, item.getField("endDate"));
                // setGone with true makes a view visible and with false hides it, so exactly one
                // status view shows. Type "0" picks states1, "1" picks states2, and any other
                // value picks states3.
                if (item.getField("type").equals("0")){
                    helper.setGone(R.id.item_wages_states1,true);
                    helper.setGone(R.id.item_wages_states2,false);
                    helper.setGone(R.id.item_wages_states3,false);
                }else if (item.getField("type").equals("1")){
                    helper.setGone(R.id.item_wages_states1,false);
                    helper.setGone(R.id.item_wages_states2,true);
                    helper.setGone(R.id.item_wages_states3,false);
                }else{
                    helper.setGone(R.id.item_wages_states1,false);
                    helper.setGone(R.id.item_wages_states2,false);
                    helper.setGone(R.id.item_wages_states3,true);
                }

    }
}
