/*
 * Binds AddressAddActivity's views and clicks. The constructor finds each required id under the
 * source view, assigns the target's fields, and sends debounced clicks on tv_sure and
 * ly_address_add_select to onClickSure and onClickAddress. unbind clears those fields and
 * listeners, then lets the base class unbind its own bindings.
 */
package com.example.ztb.info.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class AddressAddActivity_ViewBinding extends ToolbarActivity_ViewBinding {
    private AddressAddActivity target;
    private View sureView;
    private View selectView;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // By default every id is looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        // The base class binds its own views first, before this class assigns the target's fields.
        super(target, source);
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_address_add_name, "field 'mEtName'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_address_add_mobile, "field 'mEtMobile'", EditText.class);
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_address_add_province, "field 'mTvProvince'", TextView.class);
        target.mTvStreet = Utils.findRequiredViewAsType(source, R.id.tv_address_add_street, "field 'mTvStreet'", TextView.class);
        target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_address_add_detail, "field 'mEtDetail'", EditText.class);
        // tv_sure and ly_address_add_select have no target fields; the views are kept only so
        // unbind can detach their listeners.
        View view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClickSure'");
        sureView = view;
        // The debounced listener ignores rapid repeat taps, so one tap runs checkAndSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }

        });
        view = Utils.findRequiredView(source, R.id.ly_address_add_select, "method 'onClickAddress'");
        selectView = view;
        // Clicks on the whole address row, not only its text views, open the picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddress();
            }
        });
    }

    @Override
    public void unbind() {
        AddressAddActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws, because the first call left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtName = null;
        target.mEtMobile = null;
        target.mTvProvince = null;
        target.mTvStreet = null;
        target.mEtDetail = null;
        // Detaching the listeners drops the anonymous listeners that reference the activity.
        sureView.setOnClickListener(null);
        sureView = null;
        selectView.setOnClickListener(null);
        selectView = null;

        // The base class is unbound last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
