/*
 * Connects ComprehensiveShopFragment's three bound fields to the views of a given layout, and sets
 * them back to null on unbind.
 */
package com.it.nystore.ui.fragment.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

public class ComprehensiveShopFragment_ViewBinding implements Unbinder {
  private ComprehensiveShopFragment target;

  @UiThread
  public ComprehensiveShopFragment_ViewBinding(ComprehensiveShopFragment target, View source) {
    this.target = target;

    target.allShopLoadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_shop_loadrecylerview, "field 'allShopLoadrecylerview'", LoadRecyclerView.class);
    target.allShopAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_shop_autoSwipeRefreshLayout, "field 'allShopAutoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveShopFragment target = this.target;
    // target is nulled before the fields are, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allShopLoadrecylerview = null;
    target.allShopAutoSwipeRefreshLayout = null;
    target.emptyMsg = null;
  }
}
