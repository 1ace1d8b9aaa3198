/*
 * Binds the four layout views to the fragment's fields when it is constructed with the fragment
 * and its root view. It fails if any id is missing or the view is of the wrong type. unbind nulls
 * those fields again.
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

public class TobedeliveredFragment_ViewBinding implements Unbinder {
  private TobedeliveredFragment target;

  @UiThread
  public TobedeliveredFragment_ViewBinding(TobedeliveredFragment target, View source) {
    this.target = target;

    target.btnGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.btn_go_shopping_now, "field 'btnGoShoppingNow'", Button.class);
    target.linGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.lin_go_shopping_now, "field 'linGoShoppingNow'", LinearLayout.class);
    target.all_orderlist_autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_orderlist_autoSwipeRefreshLayout, "field 'all_orderlist_autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.all_orderlist_loadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_orderlist_loadrecylerview, "field 'all_orderlist_loadrecylerview'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TobedeliveredFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws; nulling the fields keeps the
    // fragment from holding views after its view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoShoppingNow = null;
    target.linGoShoppingNow = null;
    target.all_orderlist_autoSwipeRefreshLayout = null;
    target.all_orderlist_loadrecylerview = null;
  }
}
