/*
 * Binds each quit-record entity to one item row. addDate and quitDate fill two text views, and
 * type chooses which one of three status views is visible while the other two are set to gone. The
 * row's job_relayout is registered as a child click target.
 */
package com.example.ztb.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class LeavetypeAdapter extends BaseEntityAdapter {
    public LeavetypeAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Registers job_relayout so that clicks on it go to the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.job_relayout);

        helper.setText(R.id.item_wages_times, item.getField("addDate"));
        helper.setText(R.id.item_wages_price2, item.getField("quitDate"));

        // Status mapping: type "0" shows states1, "1" shows states2, and any other value shows
        // states3. Exactly one of the three is visible for every row.
        if (item.getField("type").equals("0")){
            helper.setGone(R.id.item_wages_states1,true);
            helper.setGone(R.id.item_wages_states2,false);
            helper.setGone(R.id.item_wages_states3,false);
        }else if (item.getField("type").equals("1")){
            helper.setGone(R.id.item_wages_states1,false);
            helper.setGone(R.id.item_wages_states2,true);
            helper.setGone(R.id.item_wages_states3,false);
        }else {
            helper.setGone(R.id.item_wages_states1,false);
            helper.setGone(R.id.item_wages_states2,false);
            helper.setGone(R.id.item_wages_states3,true);
        }
    }
}
