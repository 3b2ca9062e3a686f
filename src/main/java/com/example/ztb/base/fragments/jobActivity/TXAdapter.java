/*
 * Binds each withdrawal record to a list row: a fixed title, the record's date, the account number
 * in parentheses and the amount with a yuan suffix.
 */
package com.example.ztb.base.fragments.jobActivity;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

public class TXAdapter extends BaseEntityAdapter {

    public TXAdapter(@LayoutRes int layoutResId,@Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {

        helper.setText(R.id.item_commodity_name,"佣金提现—到支付宝账号");
        helper.setText(R.id.item_commodity_detail, item.getField("addDate"));
        // Wraps the account in parentheses, so an account of abc shows as (abc).
        helper.setText(R.id.item_commodity_num, "("+item.getField("zfbNumber")+")");
        // Appends the yuan sign to the raw price text, so a price of 100 shows as 100元.
        helper.setText(R.id.item_price, item.getField("price")+"元");

    }
}
