/*
 * Looks up the four views of TobepaidFragment by id in a root view, assigns them to the fragment's
 * fields on construction, and sets those fields back to null on unbind.
 */
package com.it.nystore.ui.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

public class TobepaidFragment_ViewBinding implements Unbinder {
  private TobepaidFragment target;

  /**
   * Each lookup is required: a missing id or a view of another type throws when binding, naming
   * the field.
   */
  @UiThread
  public TobepaidFragment_ViewBinding(TobepaidFragment target, View source) {
    this.target = target;

    target.btnGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.btn_go_shopping_now, "field 'btnGoShoppingNow'", Button.class);
    target.linGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.lin_go_shopping_now, "field 'linGoShoppingNow'", LinearLayout.class);
    target.all_orderlist_autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_orderlist_autoSwipeRefreshLayout, "field 'all_orderlist_autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.all_orderlist_loadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_orderlist_loadrecylerview, "field 'all_orderlist_loadrecylerview'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TobepaidFragment target = this.target;
    // target is nulled below, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, these fields are null, and the fragment must not use them until it binds
    // again.
    target.btnGoShoppingNow = null;
    target.linGoShoppingNow = null;
    target.all_orderlist_autoSwipeRefreshLayout = null;
    target.all_orderlist_loadrecylerview = null;
  }
}
