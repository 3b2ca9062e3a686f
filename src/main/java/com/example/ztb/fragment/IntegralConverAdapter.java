/*
 * Binds one product entity to a grid cell: name, price with the points unit text, and the head
 * image with the no_img placeholder. It registers child clicks on both price buttons and on the
 * whole cell, so the hosting fragment's onItemChildClick receives them by view id. A flag of "1"
 * shows price button 1 and hides button 2; any other value, including a missing one, does the
 * reverse.
 */
package com.example.ztb.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class IntegralConverAdapter extends BaseEntityAdapter {
    public IntegralConverAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {

        try {
            // These registrations are what let onItemChildClick in the fragment tell the three
            // targets apart by view id.
            holder.addOnClickListener(R.id.tv_sure_item_price1);
            holder.addOnClickListener(R.id.tv_sure_item_price2);
            holder.addOnClickListener(R.id.item_conver_layout);
            holder
                    .setText(R.id.tv_small_item_name_center, entity.getField("productName"))
                    .setText(R.id.tv_small_item_price_center, entity.getField("price") + "积分");
            // headPic is passed as given, with no host prefix added.
            loadImg(entity.getField("headPic"), holder.getView(R.id.iv_small_item_center), R.mipmap.no_img);
            // Comparing from the literal side means a null flag falls to the else branch instead
            // of throwing.
            if ("1".equals(entity.getField("flag"))) {
                holder.setGone(R.id.tv_sure_item_price1, false);
                holder.setGone(R.id.tv_sure_item_price2, true);
            } else {
                holder.setGone(R.id.tv_sure_item_price1, true);
                holder.setGone(R.id.tv_sure_item_price2, false);
            }
        } catch (Exception e) {

        }
    }
}
