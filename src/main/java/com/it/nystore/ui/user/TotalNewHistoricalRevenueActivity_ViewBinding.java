/*
 * Connects an activity to the views of its loaded layout by looking each one up by id and storing
 * it in the activity's fields, and sends taps on five of them to the activity's single
 * onViewClicked method. The constructor does all lookups at once, so it must run after the
 * activity's layout has been set. unbind undoes this: it clears the activity's view fields,
 * detaches the click listeners and can run only once per binding.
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
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

/**
 * Holds the bound activity plus the five clickable views, so unbind can detach their listeners
 * later.
 */
public class TotalNewHistoricalRevenueActivity_ViewBinding implements Unbinder {
  private TotalNewHistoricalRevenueActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the plain views are not stored
   * here.
   */
  private View ivBackView;

  private View tvAllView;

  private View tvProfitView;

  private View tvExpenditureView;

  private View tvScreenView;

  @UiThread
  public TotalNewHistoricalRevenueActivity_ViewBinding(TotalNewHistoricalRevenueActivity target) {
    // Searches the whole window by starting from the decor view, so every id must be found
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalNewHistoricalRevenueActivity_ViewBinding(final TotalNewHistoricalRevenueActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing from the source view, and puts the quoted
    // description into that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a quick double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so the one shared handler can tell from it which control was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept in this
    // binding.
    target.tv_total_revenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tv_total_revenue'", TextView.class);
    target.tv_total_expenditure = Utils.findRequiredViewAsType(source, R.id.tv_total_expenditure, "field 'tv_total_expenditure'", TextView.class);
    target.tv_total_history = Utils.findRequiredViewAsType(source, R.id.tv_total_history, "field 'tv_total_history'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_profit, "field 'tv_profit' and method 'onViewClicked'");
    target.tv_profit = Utils.castView(view, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    tvProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expenditure, "field 'tv_expenditure' and method 'onViewClicked'");
    target.tv_expenditure = Utils.castView(view, R.id.tv_expenditure, "field 'tv_expenditure'", TextView.class);
    tvExpenditureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tv_screen' and method 'onViewClicked'");
    target.tv_screen = Utils.castView(view, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, back container, empty-state text, list and refresh layout are only assigned to
    // fields here; their behavior is set up elsewhere.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
    target.loadrecylerview = Utils.findRequiredViewAsType(source, R.id.loadrecylerview, "field 'loadrecylerview'", LoadRecyclerView.class);
    target.autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.autoSwipeRefreshLayout, "field 'autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalNewHistoricalRevenueActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbind.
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
    target.loadrecylerview = null;
    target.autoSwipeRefreshLayout = null;

    // The anonymous listeners capture the activity, so removing them drops the views' hold on it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvProfitView.setOnClickListener(null);
    tvProfitView = null;
    tvExpenditureView.setOnClickListener(null);
    tvExpenditureView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
  }
}
