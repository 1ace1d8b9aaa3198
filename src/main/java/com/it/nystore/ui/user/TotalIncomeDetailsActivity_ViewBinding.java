/*
 * Looks up each view the income details activity needs in the given root and stores it in the
 * activity's fields. Six of those views get click listeners that forward to onViewClicked. The
 * binding keeps those six views so that unbind can remove their listeners after clearing every
 * field it set. unbind works once; a second call fails.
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
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

/**
 * Binds the income details screen's views and routes the back icon, the filter tabs and the date
 * picker to onViewClicked. The activity binds twice (initView and onCreate); each bind makes a new
 * instance of this class.
 */
public class TotalIncomeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a later unbind call can tell that the fields were already
   * released.
   */
  private TotalIncomeDetailsActivity target;

  /**
   * These six fields keep only the clickable views, because unbind needs them to remove the
   * listeners that hold the activity.
   */
  private View ivBackView;

  private View tvEquityDividendsView;

  private View tvAllView;

  private View tvExtensionView;

  private View tvSharesView;

  private View tvScreenView;

  @UiThread
  public TotalIncomeDetailsActivity_ViewBinding(TotalIncomeDetailsActivity target) {
    // Binding to an activity looks views up from its window's decor view, so the layout must
    // already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalIncomeDetailsActivity_ViewBinding(final TotalIncomeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener passes a click to doClick only when no other debounced click is
    // already in progress, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, with no local reference kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.allOrderlistAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_orderlist_autoSwipeRefreshLayout, "field 'allOrderlistAutoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.allOrderlistLoadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_orderlist_loadrecylerview, "field 'allOrderlistLoadrecylerview'", LoadRecyclerView.class);
    target.tv_promotion_income = Utils.findRequiredViewAsType(source, R.id.tv_promotion_income, "field 'tv_promotion_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_equity_dividends, "field 'tv_equity_dividends' and method 'onViewClicked'");
    target.tv_equity_dividends = Utils.castView(view, R.id.tv_equity_dividends, "field 'tv_equity_dividends'", TextView.class);
    tvEquityDividendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_all, tv_extension and tv_shares are bound the same way as tv_equity_dividends and all
    // send clicks to the same onViewClicked, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_extension, "field 'tv_extension' and method 'onViewClicked'");
    target.tv_extension = Utils.castView(view, R.id.tv_extension, "field 'tv_extension'", TextView.class);
    tvExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shares, "field 'tv_shares' and method 'onViewClicked'");
    target.tv_shares = Utils.castView(view, R.id.tv_shares, "field 'tv_shares'", TextView.class);
    tvSharesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBenefitSharing = Utils.findRequiredViewAsType(source, R.id.tv_benefit_sharing, "field 'tvBenefitSharing'", TextView.class);
    // The field is stickyListHeadersListView, but the view it is bound to has the id list_bill.
    target.stickyListHeadersListView = Utils.findRequiredViewAsType(source, R.id.list_bill, "field 'stickyListHeadersListView'", StickyListHeadersListView.class);
    // tv_screen is the last clickable view bound and also forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tv_screen' and method 'onViewClicked'");
    target.tv_screen = Utils.castView(view, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_available_credit = Utils.findRequiredViewAsType(source, R.id.tv_available_credit, "field 'tv_available_credit'", TextView.class);
    target.tvEmptyShow = Utils.findRequiredViewAsType(source, R.id.tv_empty_show, "field 'tvEmptyShow'", TextView.class);
    target.tv_total_equity_incomes = Utils.findRequiredViewAsType(source, R.id.tv_total_equity_incomes, "field 'tv_total_equity_incomes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TotalIncomeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set to null here, so the activity no longer holds
    // these views.
    target.iv_back = null;
    target.tvTitle = null;
    target.llBack = null;
    target.allOrderlistAutoSwipeRefreshLayout = null;
    target.allOrderlistLoadrecylerview = null;
    target.tv_promotion_income = null;
    target.tv_equity_dividends = null;
    target.tv_all = null;
    target.tv_extension = null;
    target.tv_shares = null;
    target.tvBenefitSharing = null;
    target.stickyListHeadersListView = null;
    target.tv_screen = null;
    target.tv_available_credit = null;
    target.tvEmptyShow = null;
    target.tv_total_equity_incomes = null;

    // Removing each listener drops the view's reference to the activity through the anonymous
    // DebouncingOnClickListener. The view reference is then released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEquityDividendsView.setOnClickListener(null);
    tvEquityDividendsView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvExtensionView.setOnClickListener(null);
    tvExtensionView = null;
    tvSharesView.setOnClickListener(null);
    tvSharesView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
  }
}
