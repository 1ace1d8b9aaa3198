/*
 * Finds the tab bar, pager and back icon of the fund-flow screen and stores them in the activity's
 * fields. A debounced click listener on the back icon forwards to onViewClicked. unbind nulls the
 * three fields and then removes that listener.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.EnhanceTabLayout;

/**
 * 资金流水界面的视图绑定
 */
public class CashflowActivity_ViewBinding implements Unbinder {
  private CashflowActivity target;

  private View ivBackClick;

  @UiThread
  public CashflowActivity_ViewBinding(CashflowActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashflowActivity_ViewBinding(final CashflowActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", EnhanceTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The lookup is required, so a layout without iv_back fails here with a message naming the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashflowActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.iv_back = null;

    // The listener is removed through the stored view, because target.iv_back has already been
    // nulled above.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
