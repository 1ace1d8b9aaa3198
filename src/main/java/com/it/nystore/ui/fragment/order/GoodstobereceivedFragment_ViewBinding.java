/*
 * Connects the four @BindView fields of GoodstobereceivedFragment to views found in a source view,
 * and clears them again on unbind. The constructor must run before the fragment touches those
 * fields. After unbind they are null, and a second unbind throws.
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

public class GoodstobereceivedFragment_ViewBinding implements Unbinder {
  private GoodstobereceivedFragment target;

  /**
   * Each lookup fails when its view id is missing from the source or has another type, naming the
   * field in the message.
   */
  @UiThread
  public GoodstobereceivedFragment_ViewBinding(GoodstobereceivedFragment target, View source) {
    this.target = target;

    target.btnGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.btn_go_shopping_now, "field 'btnGoShoppingNow'", Button.class);
    target.linGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.lin_go_shopping_now, "field 'linGoShoppingNow'", LinearLayout.class);
    target.all_orderlist_autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_orderlist_autoSwipeRefreshLayout, "field 'all_orderlist_autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.all_orderlist_loadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_orderlist_loadrecylerview, "field 'all_orderlist_loadrecylerview'", LoadRecyclerView.class);
  }

  /**
   * The target is detached before the fields are nulled, so a repeated call hits the "Bindings
   * already cleared." check instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodstobereceivedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoShoppingNow = null;
    target.linGoShoppingNow = null;
    target.all_orderlist_autoSwipeRefreshLayout = null;
    target.all_orderlist_loadrecylerview = null;
  }
}
