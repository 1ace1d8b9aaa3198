/*
 * Binds the four views the cash flow fragment uses, namely the empty-state text and container, the
 * refresh layout and the list, into its fields by id, failing when binding if one is missing or of
 * another type. None of them gets a listener here, so unbind only nulls the fields; it throws if
 * called a second time.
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

public class CashFlowCompleteFragment_ViewBinding implements Unbinder {
  private CashFlowCompleteFragment target;

  @UiThread
  public CashFlowCompleteFragment_ViewBinding(CashFlowCompleteFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    target.all_cash_flow_autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_cash_flow_autoSwipeRefreshLayout, "field 'all_cash_flow_autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.all_cash_flow_loadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_cash_flow_loadrecylerview, "field 'all_cash_flow_loadrecylerview'", LoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashFlowCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvNoData = null;
    target.linEmpty = null;
    target.all_cash_flow_autoSwipeRefreshLayout = null;
    target.all_cash_flow_loadrecylerview = null;
  }
}
