/*
 * Connects CashFlowneeddealtFragment's four @BindView fields to views found by id in the inflated
 * layout, and releases them again on unbind.
 */
package com.it.nystore.ui.fragment.flow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

public class CashFlowneeddealtFragment_ViewBinding implements Unbinder {
  private CashFlowneeddealtFragment target;

  @UiThread
  public CashFlowneeddealtFragment_ViewBinding(CashFlowneeddealtFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and, if the id is missing or the view is of another
    // type, fails with an exception naming the field given in the string.
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    target.all_cash_flow_autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_cash_flow_autoSwipeRefreshLayout, "field 'all_cash_flow_autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.all_cash_flow_loadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_cash_flow_loadrecylerview, "field 'all_cash_flow_loadrecylerview'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashFlowneeddealtFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call ends here with an
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.linEmpty = null;
    target.all_cash_flow_autoSwipeRefreshLayout = null;
    target.all_cash_flow_loadrecylerview = null;
  }
}
