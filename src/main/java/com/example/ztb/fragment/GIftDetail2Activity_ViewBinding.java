/*
 * Binds GIftDetail2Activity's product views (image, names, banner, web view, pay text) after the
 * parent binds the toolbar. The exchange price text is both a field and a click source that calls
 * onClickExchange. unbind() clears the fields and the listener first and the parent's bindings
 * last.
 */
package com.example.ztb.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.ztb.R;
import com.example.ztb.base.activitys.ToolbarActivity_ViewBinding;

public class GIftDetail2Activity_ViewBinding extends ToolbarActivity_ViewBinding {
  private GIftDetail2Activity target;

  private View tvSureItemPrice2View;

  @UiThread
  public GIftDetail2Activity_ViewBinding(GIftDetail2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GIftDetail2Activity_ViewBinding(final GIftDetail2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.jf_name = Utils.findRequiredViewAsType(source, R.id.jf_name, "field 'jf_name'", TextView.class);
    // The banner comes from the banner_find id, so the layout shares that id with whatever other
    // screen uses it.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_find, "field 'mBanner'", ConvenientBanner.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    target.tv_job_detail_pay = Utils.findRequiredViewAsType(source, R.id.tv_job_detail_pay, "field 'tv_job_detail_pay'", TextView.class);
    // One lookup serves two purposes. castView then checks that this view is a TextView for the
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_sure_item_price2, "field 'tv_sure_item_price2' and method 'onClickExchange'");
    target.tv_sure_item_price2 = Utils.castView(view, R.id.tv_sure_item_price2, "field 'tv_sure_item_price2'", TextView.class);
    // A separate reference is kept because unbind() nulls the activity's field before it detaches
    // the listener.
    tvSureItemPrice2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchange();
      }
    });
  }

  @Override
  public void unbind() {
    GIftDetail2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_shop = null;
    target.shop_name = null;
    target.jf_name = null;
    target.mBanner = null;
    target.web = null;
    target.tv_job_detail_pay = null;
    target.tv_sure_item_price2 = null;

    // Without this, the view's listener would still hold the activity after unbinding.
    tvSureItemPrice2View.setOnClickListener(null);
    tvSureItemPrice2View = null;

    // The parent unbind runs last, so the toolbar stays bound until this class's own views are
    // released.
    super.unbind();
  }
}
