package com.example.ztb.base.fragments.jobActivity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

/**
 * A person to recommend: the name and a radio image, selected while the row's type is "select".
 * Taps on the radio reach RecommendActivity's onItemChildClick.
 */
public class RecommendAdapter extends BaseEntityAdapter {

    public RecommendAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.setText(R.id.tv_cart_item_name, item.getField("name"));
        helper.getView(R.id.iv_cart_item_radio).setSelected("select".equals(item.getField("type")));
        helper.addOnClickListener(R.id.iv_cart_item_radio);
    }
}
