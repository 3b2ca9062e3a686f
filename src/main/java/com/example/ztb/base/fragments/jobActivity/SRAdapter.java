/*
 * Fills each row of the given layout from the entity's name, addDate and jf fields; a missing name
 * or date leaves its view empty.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

/**
 * 提成记录：姓名、日期、积分
 */
public class SRAdapter extends BaseEntityAdapter {

    public SRAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.setText(R.id.item_commodity_name, item.getField("name"));
        helper.setText(R.id.item_commodity_detail, item.getField("addDate"));
        // The plus sign is always prefixed: a jf of "20" shows "+20", and a missing jf shows
        // "+null".
        helper.setText(R.id.item_price, "+" + item.getField("jf"));
    }
}
