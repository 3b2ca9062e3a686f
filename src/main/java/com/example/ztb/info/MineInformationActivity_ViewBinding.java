/*
 * Binds MineInformationActivity's views and clicks. The constructor looks up each required view in
 * the source view, assigns the target's fields, and routes debounced clicks on head_img and
 * tv_sure to onClickHead and onClickSave. unbind undoes this, clearing fields and listeners before
 * the base class unbinds its own.
 */
package com.example.ztb.info;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineInformationActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private MineInformationActivity target;
    private View headImgView;
    private View saveView;

    @UiThread
    public MineInformationActivity_ViewBinding(MineInformationActivity target) {
        // By default the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineInformationActivity_ViewBinding(final MineInformationActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_info_head, "field 'mIvHead'", CircleImageView.class);
        // One view is both the head_img field and the onClickHead trigger, so it is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.head_img, "field 'head_img' and method 'onClickHead'");
        target.head_img = Utils.castView(view, R.id.head_img, "field 'head_img'", LinearLayout.class);
        headImgView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one
        // tap starts one permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHead();
            }
        });

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_info_nickname, "field 'mEtName'", EditText.class);
        target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", ImageView.class);
        // tv_sure has no field on the target, only a click handler, so it is kept solely in
        // saveView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickSave'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }

        });
    }


    @Override
    public void unbind() {
        MineInformationActivity target = this.target;
        // target is null only after a previous unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mIvHead = null;
        target.head_img = null;
        target.mEtName = null;
        target.iv_toolbar_back = null;

        // Listeners are detached so the views no longer hold the anonymous listeners, which
        // reference the activity.
        headImgView.setOnClickListener(null);
        headImgView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}
