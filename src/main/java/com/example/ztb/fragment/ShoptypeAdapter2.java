/*
 * Fills one row view from an entity made by ShopDataConverter2, reading the same field names it
 * sets: job type, company, price, date and title image.
 */
package com.example.ztb.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class ShoptypeAdapter2 extends BaseEntityAdapter {

    public ShoptypeAdapter2(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        // Registering job_relayout as a child click sends taps on it to the adapter's item-child
        // click listener rather than treating them as a plain item click.
        helper.addOnClickListener(R.id.job_relayout);
        helper.setText(R.id.item_commodity_name, item.getField("jobType"))
                .setText(R.id.item_commodity_detail, item.getField("companyName"))
                .setText(R.id.item_price, item.getField("price"))
                .setText(R.id.item_date, item.getField("addDate"));
        String titleImg = item.getField("titleImg");
        ImageView imgHead = helper.getView(R.id.imgHead);
        // The image URL, the target view and the no_img drawable are handed to the inherited
        // loadImg.
        loadImg(titleImg, imgHead, R.mipmap.no_img);
    }
}
