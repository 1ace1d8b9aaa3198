/*
 * Binds NewProductsFragment's list, refresh layout and empty message fields to views looked up by
 * id, and clears them on unbind.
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

public class NewProductsFragment_ViewBinding implements Unbinder {
  private NewProductsFragment target;

  @UiThread
  public NewProductsFragment_ViewBinding(NewProductsFragment target, View source) {
    this.target = target;

    target.allShopLoadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_shop_loadrecylerview, "field 'allShopLoadrecylerview'", LoadRecyclerView.class);
    target.allShopAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_shop_autoSwipeRefreshLayout, "field 'allShopAutoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.emptyMsg = Utils.findRequiredViewAsType(source, R.id.empty_msg, "field 'emptyMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductsFragment target = this.target;
    // The guard runs before target is cleared, so unbinding twice fails loudly rather than
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allShopLoadrecylerview = null;
    target.allShopAutoSwipeRefreshLayout = null;
    target.emptyMsg = null;
  }
}
