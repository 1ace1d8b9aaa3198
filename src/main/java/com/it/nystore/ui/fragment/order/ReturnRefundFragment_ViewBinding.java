/*
 * Connects the four @BindView fields of ReturnRefundFragment to views in the inflated layout and
 * clears them again. The constructor looks up each id in the source view and casts it to the
 * field's type, and unbind sets the same fields to null.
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

public class ReturnRefundFragment_ViewBinding implements Unbinder {
  private ReturnRefundFragment target;

  @UiThread
  public ReturnRefundFragment_ViewBinding(ReturnRefundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class, so a layout mismatch shows up at bind time.
    target.btnGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.btn_go_shopping_now, "field 'btnGoShoppingNow'", Button.class);
    target.linGoShoppingNow = Utils.findRequiredViewAsType(source, R.id.lin_go_shopping_now, "field 'linGoShoppingNow'", LinearLayout.class);
    target.all_orderlist_autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_orderlist_autoSwipeRefreshLayout, "field 'all_orderlist_autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.all_orderlist_loadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_orderlist_loadrecylerview, "field 'all_orderlist_loadrecylerview'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnRefundFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoShoppingNow = null;
    target.linGoShoppingNow = null;
    target.all_orderlist_autoSwipeRefreshLayout = null;
    target.all_orderlist_loadrecylerview = null;
  }
}
