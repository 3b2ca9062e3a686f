/*
 * Fills each friend row from a BaseEntity with the name, head picture and a state marker, and
 * registers the content view as the child click that FriendRecommendActivity handles.
 */
package com.example.ztb.fragment;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ztb.R;
import com.example.ztb.base.recycler.adapter.BaseEntityAdapter;
import com.example.ztb.base.recycler.entity.BaseEntity;

import java.util.List;

/**
 * 我的好友列表
 *
 */
public class FriendRecommendAdapter extends BaseEntityAdapter {
    public FriendRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<BaseEntity> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        helper.setText(R.id.tv_cart_item_name, item.getField("name"));
        helper.addOnClickListener(R.id.content);
        loadImg(item.getField("headPic"),helper.getView(R.id.iv_cart_item_radio),R.mipmap.no_img);
        // A state of "Y" shows job_on and hides job_not. Any other value, such as "N", does the
        // reverse, so exactly one of the two views is visible per row.
        if(item.getField("state").equals("Y")){
            helper.setGone(R.id.job_not,false);
            helper.setGone(R.id.job_on,true);
        }else {
            helper.setGone(R.id.job_not,true);
            helper.setGone(R.id.job_on,false);
        }
    }
}
