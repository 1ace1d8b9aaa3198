/*
 * Wires the activity's views for ButterKnife: required children of the source view are looked up
 * by id and cast into the activity's fields, and five of them get debounced click listeners that
 * forward to onViewClicked. Each clickable view is also kept in a field so unbind can remove its
 * listener. unbind then nulls every bound field, and a second call throws IllegalStateException.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.bill.StickyListHeadersListView;

public class TotalHistoricalRevenueActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how a repeated unbind is detected.
   */
  private TotalHistoricalRevenueActivity target;

  /**
   * Kept so unbind can detach the click listener from iv_back; the next four fields do the same
   * for tv_all, tv_profit, tv_expenditure and tv_screen.
   */
  private View view7f090192;

  private View view7f0903b7;

  private View view7f090450;

  private View view7f0903fc;

  private View view7f090464;

  @UiThread
  public TotalHistoricalRevenueActivity_ViewBinding(TotalHistoricalRevenueActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalHistoricalRevenueActivity_ViewBinding(final TotalHistoricalRevenueActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is not found or the view
    // has another type.
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.list_bill, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090192 = view;
    // The debouncing listener drops a click that comes right after one it has just handled, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_total_revenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tv_total_revenue'", TextView.class);
    target.tv_total_expenditure = Utils.findRequiredViewAsType(source, R.id.tv_total_expenditure, "field 'tv_total_expenditure'", TextView.class);
    target.tv_total_history = Utils.findRequiredViewAsType(source, R.id.tv_total_history, "field 'tv_total_history'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view7f0903b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit, "field 'tv_profit' and method 'onViewClicked'");
    target.tv_profit = Utils.castView(view, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    view7f090450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'tv_expenditure' and method 'onViewClicked'");
    target.tv_expenditure = Utils.castView(view, R.id.tv_expenditure, "field 'tv_expenditure'", TextView.class);
    view7f0903fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tv_screen' and method 'onViewClicked'");
    target.tv_screen = Utils.castView(view, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    view7f090464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalHistoricalRevenueActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stickyListHeadersListView = null;
    target.iv_back = null;
    target.tv_total_revenue = null;
    target.tv_total_expenditure = null;
    target.tv_total_history = null;
    target.tv_all = null;
    target.tv_profit = null;
    target.tv_expenditure = null;
    target.tv_screen = null;
    target.tvTitle = null;
    target.llBack = null;
    target.tvEmptyShow = null;

    // Removing the listeners stops the views from reaching the activity through them after unbind.
    view7f090192.setOnClickListener(null);
    view7f090192 = null;
    view7f0903b7.setOnClickListener(null);
    view7f0903b7 = null;
    view7f090450.setOnClickListener(null);
    view7f090450 = null;
    view7f0903fc.setOnClickListener(null);
    view7f0903fc = null;
    view7f090464.setOnClickListener(null);
    view7f090464 = null;
  }
}
