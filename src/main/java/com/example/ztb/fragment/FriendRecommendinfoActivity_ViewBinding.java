/*
 * Binds FriendRecommendinfoActivity's three text fields and its back icon, whose debounced clicks
 * call onClickBack. It has no parent binding, so unbind() alone must clear every field and
 * listener, and it may run only once.
 */
package com.example.ztb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.ztb.R;

public class FriendRecommendinfoActivity_ViewBinding implements Unbinder {
  private FriendRecommendinfoActivity target;

  private View imgLeftView;

  @UiThread
  public FriendRecommendinfoActivity_ViewBinding(FriendRecommendinfoActivity target) {
    // The one-argument form searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRecommendinfoActivity_ViewBinding(final FriendRecommendinfoActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.jn_detail = Utils.findRequiredViewAsType(source, R.id.jn_detail, "field 'jn_detail'", TextView.class);
    // The back icon is only a click source and is not stored on the activity, so this binding
    // keeps it itself in imgLeftView.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onClickBack'");
    imgLeftView = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap does not navigate back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRecommendinfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.name = null;
    target.jn_detail = null;

    // Detaching the listener drops its captured reference to the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}
