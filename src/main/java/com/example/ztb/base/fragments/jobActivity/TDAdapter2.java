/*
 * Binds a BaseEntity row to the job item layout, reading the name, companyName, price, addDate and
 * vedioPhoto keys that TDDataConverter and TQDataConverter produce.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class TDAdapter2 extends BaseEntityAdapter {

    public TDAdapter2(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {

        // Registers job_relayout so that taps on it reach the adapter's item child click listener.
        holder.addOnClickListener(R.id.job_relayout);


        holder.setText(R.id.item_commodity_name, entity.getField("name"))
                .setText(R.id.item_commodity_detail, entity.getField("companyName"))
                .setText(R.id.item_price, entity.getField("price") + "/月")
                .setText(R.id.item_date, entity.getField("addDate"));
        // The stored vedioPhoto is a path joined to the server base address here, and the no_img
        // mipmap is passed alongside it.
        loadImg("http://www.server.example/" + entity.getField("vedioPhoto"), holder.getView(R.id.imgHead), R.mipmap.no_img);

    }
}
