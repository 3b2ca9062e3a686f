/*
 * Binds one points record row: the add date, a label, and the points with a sign. A type of "0"
 * shows the sign-in label with a "+" prefix, and any other type shows the exchange label with a
 * "-" prefix; for example, jf "5" with type "0" shows "+5".
 */
package com.example.ztb.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class IntegralMessageAdapter extends BaseEntityAdapter {
    public IntegralMessageAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseEntity entity) {
        holder
                .setText(R.id.item_commodity_detail, entity.getField("addDate"))   //记录添加时间
        ;
        // Only "0" counts as a gain; every other type value is shown as a deduction.
        if (entity.getField("type").equals("0")) {
            holder.setText(R.id.item_commodity_name, "签到获得"); //项目名  (+/-)类型(兑换,签到)
            holder.setText(R.id.item_price, "+" + entity.getField("jf")); //（+/-）积分
        } else {
            holder.setText(R.id.item_commodity_name, "积分兑换"); //项目名  (+/-)类型(兑换,签到)
            holder.setText(R.id.item_price, "-" + entity.getField("jf")); //（+/-）积分
        }
    }
}
