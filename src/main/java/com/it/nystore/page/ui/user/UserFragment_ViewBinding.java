/*
 * Wires the views of a user screen into fields of UserFragment and routes their clicks to that
 * fragment. The constructor looks up each required view by id under the given root, casts it to
 * the field's type and stores it on the target. For 26 of those views it also installs a
 * debouncing listener that calls target.onViewClicked with the clicked view. unbind reverses this:
 * it marks the binding cleared, nulls every view field on the target and detaches every listener
 * it installed. Construction comes first, and unbind may run only once, because a second call
 * throws.
 */
package com.it.nystore.page.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.BadgeView;
import com.it.nystore.wiget.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which uses null here
   * as its already-cleared marker.
   */
  private UserFragment target;

  /**
   * Each click field keeps the exact view that received a listener, so unbind can detach it later.
   * The target's own fields are nulled first, so these are then the only remaining handles on
   * those views.
   */
  private View tvLoginClickView;
  private View linNowIncomeClickView;
  private View linBenefitSharingClickView;
  private View linAffiliation2ClickView;
  private View linScanUplateClickView;
  private View badgeOrderListClickView;
  private View badgeBePaidClickView;
  private View badgeBeReceivedClickView;
  private View badgeGoodsToBeReceivedClickView;
  private View badgeRebackMoneyIconClickView;
  private View linHostoryIncomeClickView;
  private View linWithdrawalClickView;
  private View linCashFlowClickView;
  private View linPromotionIncomeClickView;
  private View linTransferAccountsClickView;
  private View linTotalEquityIncomeClickView;
  private View linAffiliationClickView;
  private View linUpgradeToDistrict2ClickView;
  private View linSubordinateAgentClickView;
  private View linMyBankCardClickView;
  private View linUpgradeToDistrictClickView;
  private View linMyToDoClickView;
  private View linSelfRunShopClickView;
  private View tvShimingClickView;
  private View ivUserClickView;
  private View ivSettingClickView;

  /**
   * Runs on the main thread after the fragment's layout exists, with source as its root. Every
   * lookup is required, so the layout must contain all ids used below. If one is missing or has an
   * incompatible class, an exception is thrown, and the bindings already set before it stay on the
   * target.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance found by id is both stored on the
    // target and given the listener, with no second lookup.
    View view;
    // Throws IllegalStateException when no view with this id exists under source. The quoted
    // description only fills that error message.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    // Casts the view already found. An incompatible class throws instead of leaving a wrong-typed
    // field.
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    // Kept so unbind can remove this listener again.
    tvLoginClickView = view;
    // The debouncing listener ignores further clicks from any bound view until it re-enables
    // itself on a later main-thread pass. A fast double tap on one control, or taps on two
    // controls at once, therefore yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls this same method with the clicked view, so that method has to tell
        // the sources apart, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // Lookup and cast in one step. Views bound this way get no listener, and so no click field
    // that unbind must release.
    target.relHeads = Utils.findRequiredViewAsType(source, R.id.rel_heads, "field 'relHeads'", RelativeLayout.class);
    target.relHead = Utils.findRequiredViewAsType(source, R.id.rel_head, "field 'relHead'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_now_income, "field 'linNowIncome' and method 'onViewClicked'");
    // The quoted name differs from the field name here. The string only appears in error text, so
    // behavior depends on the field assignment alone.
    target.lin_now_income = Utils.castView(view, R.id.lin_now_income, "field 'linNowIncome'", LinearLayout.class);
    linNowIncomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_benefit_sharing, "field 'linBenefitSharing' and method 'onViewClicked'");
    target.lin_benefit_sharing = Utils.castView(view, R.id.lin_benefit_sharing, "field 'linBenefitSharing'", LinearLayout.class);
    linBenefitSharingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These card views are bound for display only; no click handling is attached to them here.
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card1'", CardView.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card_2, "field 'card2'", CardView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'textView12'", TextView.class);
    target.linTips = Utils.findRequiredViewAsType(source, R.id.lin_tips, "field 'linTips'", LinearLayout.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_affiliation2, "field 'linAffiliation2' and method 'onViewClicked'");
    target.linAffiliation2 = Utils.castView(view, R.id.lin_affiliation2, "field 'linAffiliation2'", LinearLayout.class);
    linAffiliation2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linLevelBg = Utils.findRequiredViewAsType(source, R.id.lin_level_bg, "field 'linLevelBg'", LinearLayout.class);
    target.ivUpgradeToDistrict = Utils.findRequiredViewAsType(source, R.id.iv_upgrade_to_district, "field 'ivUpgradeToDistrict'", ImageView.class);
    target.tvShowEndtime = Utils.findRequiredViewAsType(source, R.id.tv_show_endtime, "field 'tvShowEndtime'", TextView.class);
    target.linThree = Utils.findRequiredViewAsType(source, R.id.lin_three, "field 'linThree'", LinearLayout.class);
    target.linEmpty = Utils.findRequiredViewAsType(source, R.id.lin_empty, "field 'linEmpty'", LinearLayout.class);
    // The view under net_scrollview must be an androidx NestedScrollView, or the cast throws.
    target.netScrollview = Utils.findRequiredViewAsType(source, R.id.net_scrollview, "field 'netScrollview'", NestedScrollView.class);
    target.ivUplateScan = Utils.findRequiredViewAsType(source, R.id.iv_uplate_scan, "field 'ivUplateScan'", ImageView.class);
    target.tvUplateScan = Utils.findRequiredViewAsType(source, R.id.tv_uplate_scan, "field 'tvUplateScan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_scan_uplate, "field 'linScanUplate' and method 'onViewClicked'");
    // The scan icon and label just above are bound without listeners; among the scan views, only
    // this enclosing layout gets one here.
    target.linScanUplate = Utils.castView(view, R.id.lin_scan_uplate, "field 'linScanUplate'", LinearLayout.class);
    linScanUplateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textView25 = Utils.findRequiredViewAsType(source, R.id.textView25, "field 'textView25'", TextView.class);
    view = Utils.findRequiredView(source, R.id.badge_order_list, "field 'badge_order_list' and method 'onViewClicked'");
    // The view under this id must be a BadgeView or a subclass of it, or castView throws. The four
    // badge bindings below follow the same rule.
    target.badge_order_list = Utils.castView(view, R.id.badge_order_list, "field 'badge_order_list'", BadgeView.class);
    badgeOrderListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_be_paid, "field 'badge_be_paid' and method 'onViewClicked'");
    target.badge_be_paid = Utils.castView(view, R.id.badge_be_paid, "field 'badge_be_paid'", BadgeView.class);
    badgeBePaidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_be_received, "field 'badge_be_received' and method 'onViewClicked'");
    target.badge_be_received = Utils.castView(view, R.id.badge_be_received, "field 'badge_be_received'", BadgeView.class);
    badgeBeReceivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_goods_to_be_received, "field 'badge_goods_to_be_received' and method 'onViewClicked'");
    target.badge_goods_to_be_received = Utils.castView(view, R.id.badge_goods_to_be_received, "field 'badge_goods_to_be_received'", BadgeView.class);
    badgeGoodsToBeReceivedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.badge_reback_money_icon, "field 'badge_reback_money_icon' and method 'onViewClicked'");
    target.badge_reback_money_icon = Utils.castView(view, R.id.badge_reback_money_icon, "field 'badge_reback_money_icon'", BadgeView.class);
    badgeRebackMoneyIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as above: find, cast, store for unbind, and attach the shared debounced
    // listener. The remaining clickable layouts through lin_self_run_shop repeat it unchanged.
    view = Utils.findRequiredView(source, R.id.lin_hostory_income, "field 'lin_hostory_income' and method 'onViewClicked'");
    target.lin_hostory_income = Utils.castView(view, R.id.lin_hostory_income, "field 'lin_hostory_income'", LinearLayout.class);
    linHostoryIncomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_withdrawal, "field 'lin_withdrawal' and method 'onViewClicked'");
    target.lin_withdrawal = Utils.castView(view, R.id.lin_withdrawal, "field 'lin_withdrawal'", LinearLayout.class);
    linWithdrawalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cash_flow, "field 'lin_cash_flow' and method 'onViewClicked'");
    target.lin_cash_flow = Utils.castView(view, R.id.lin_cash_flow, "field 'lin_cash_flow'", LinearLayout.class);
    linCashFlowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_promotion_income, "field 'lin_promotion_income' and method 'onViewClicked'");
    // The field here is linPromotionIncome while the id and quoted name use underscores. unbind
    // nulls the same linPromotionIncome field, so the pair stays consistent.
    target.linPromotionIncome = Utils.castView(view, R.id.lin_promotion_income, "field 'lin_promotion_income'", LinearLayout.class);
    linPromotionIncomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_transfer_accounts, "field 'lin_transfer_accounts' and method 'onViewClicked'");
    target.lin_transfer_accounts = Utils.castView(view, R.id.lin_transfer_accounts, "field 'lin_transfer_accounts'", LinearLayout.class);
    linTransferAccountsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_total_equity_income, "field 'lin_total_equity_income' and method 'onViewClicked'");
    target.lin_total_equity_income = Utils.castView(view, R.id.lin_total_equity_income, "field 'lin_total_equity_income'", LinearLayout.class);
    linTotalEquityIncomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_affiliation, "field 'lin_affiliation' and method 'onViewClicked'");
    target.lin_affiliation = Utils.castView(view, R.id.lin_affiliation, "field 'lin_affiliation'", LinearLayout.class);
    linAffiliationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_upgrade_to_district2, "field 'lin_upgrade_to_district2' and method 'onViewClicked'");
    target.lin_upgrade_to_district2 = Utils.castView(view, R.id.lin_upgrade_to_district2, "field 'lin_upgrade_to_district2'", LinearLayout.class);
    linUpgradeToDistrict2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_subordinate_agent, "field 'lin_subordinate_agent' and method 'onViewClicked'");
    target.lin_subordinate_agent = Utils.castView(view, R.id.lin_subordinate_agent, "field 'lin_subordinate_agent'", LinearLayout.class);
    linSubordinateAgentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_bank_card, "field 'lin_my_bank_card' and method 'onViewClicked'");
    target.lin_my_bank_card = Utils.castView(view, R.id.lin_my_bank_card, "field 'lin_my_bank_card'", LinearLayout.class);
    linMyBankCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_upgrade_to_district, "field 'lin_upgrade_to_district' and method 'onViewClicked'");
    target.lin_upgrade_to_district = Utils.castView(view, R.id.lin_upgrade_to_district, "field 'lin_upgrade_to_district'", LinearLayout.class);
    linUpgradeToDistrictClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_my_to_do, "field 'lin_my_to_do' and method 'onViewClicked'");
    target.lin_my_to_do = Utils.castView(view, R.id.lin_my_to_do, "field 'lin_my_to_do'", LinearLayout.class);
    linMyToDoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_self_run_shop, "field 'lin_self_run_shop' and method 'onViewClicked'");
    target.lin_self_run_shop = Utils.castView(view, R.id.lin_self_run_shop, "field 'lin_self_run_shop'", LinearLayout.class);
    linSelfRunShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain TextViews bound without listeners. The fragment can set their text, but taps on them
    // reach no handler from this class.
    target.tv_benefit_sharing = Utils.findRequiredViewAsType(source, R.id.tv_benefit_sharing, "field 'tv_benefit_sharing'", TextView.class);
    target.tv_promotion_income = Utils.findRequiredViewAsType(source, R.id.tv_promotion_income, "field 'tv_promotion_income'", TextView.class);
    target.tv_now_income = Utils.findRequiredViewAsType(source, R.id.tv_now_income, "field 'tv_now_income'", TextView.class);
    target.tv_history_income = Utils.findRequiredViewAsType(source, R.id.tv_history_income, "field 'tv_history_income'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_level_name = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tv_level_name'", TextView.class);
    target.tv_level_name_child = Utils.findRequiredViewAsType(source, R.id.tv_level_name_child, "field 'tv_level_name_child'", TextView.class);
    // A TextView that becomes a click source through the listener attached below, because
    // setOnClickListener also marks a view clickable.
    view = Utils.findRequiredView(source, R.id.tv_shiming, "field 'tv_shiming' and method 'onViewClicked'");
    target.tv_shiming = Utils.castView(view, R.id.tv_shiming, "field 'tv_shiming'", TextView.class);
    tvShimingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only text fields, bound with no click handling.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.userPhone, "field 'userPhone'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'onViewClicked'");
    // Requires a CircleImageView under iv_user; a view of another class there fails the cast.
    target.iv_user = Utils.castView(view, R.id.iv_user, "field 'iv_user'", CircleImageView.class);
    ivUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    ivSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last binding. If it throws, every earlier field and listener remains installed,
    // and unbind cannot be called because no binding object was returned.
    target.tv_upgrade_to_district = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_to_district, "field 'tv_upgrade_to_district'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below, while this field already
    // records that clearing has happened.
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment itself
    // lives on. Code that reads these fields after unbind sees null.
    target.tvLogin = null;
    target.relHeads = null;
    target.relHead = null;
    target.lin_now_income = null;
    target.lin_benefit_sharing = null;
    target.card1 = null;
    target.card2 = null;
    target.ivTips = null;
    target.textView12 = null;
    target.linTips = null;
    target.textView24 = null;
    target.linAffiliation2 = null;
    target.linLevelBg = null;
    target.ivUpgradeToDistrict = null;
    target.tvShowEndtime = null;
    target.linThree = null;
    target.linEmpty = null;
    target.netScrollview = null;
    target.ivUplateScan = null;
    target.tvUplateScan = null;
    target.linScanUplate = null;
    target.textView25 = null;
    target.badge_order_list = null;
    target.badge_be_paid = null;
    target.badge_be_received = null;
    target.badge_goods_to_be_received = null;
    target.badge_reback_money_icon = null;
    target.lin_hostory_income = null;
    target.lin_withdrawal = null;
    target.lin_cash_flow = null;
    target.linPromotionIncome = null;
    target.lin_transfer_accounts = null;
    target.lin_total_equity_income = null;
    target.lin_affiliation = null;
    target.lin_upgrade_to_district2 = null;
    target.lin_subordinate_agent = null;
    target.lin_my_bank_card = null;
    target.lin_upgrade_to_district = null;
    target.lin_my_to_do = null;
    target.lin_self_run_shop = null;
    target.tv_benefit_sharing = null;
    target.tv_promotion_income = null;
    target.tv_now_income = null;
    target.tv_history_income = null;
    target.tv_income = null;
    target.tv_level_name = null;
    target.tv_level_name_child = null;
    target.tv_shiming = null;
    target.userPhone = null;
    target.userName = null;
    target.iv_user = null;
    target.iv_setting = null;
    target.tv_upgrade_to_district = null;

    // Each listener captured the constructor's target parameter, not this.target, so clearing
    // this.target does not cut that link. Detaching the listener does, and it also stops clicks on
    // these views from reaching the fragment after unbind.
    tvLoginClickView.setOnClickListener(null);
    tvLoginClickView = null;
    linNowIncomeClickView.setOnClickListener(null);
    linNowIncomeClickView = null;
    linBenefitSharingClickView.setOnClickListener(null);
    linBenefitSharingClickView = null;
    linAffiliation2ClickView.setOnClickListener(null);
    linAffiliation2ClickView = null;
    linScanUplateClickView.setOnClickListener(null);
    linScanUplateClickView = null;
    badgeOrderListClickView.setOnClickListener(null);
    badgeOrderListClickView = null;
    badgeBePaidClickView.setOnClickListener(null);
    badgeBePaidClickView = null;
    badgeBeReceivedClickView.setOnClickListener(null);
    badgeBeReceivedClickView = null;
    badgeGoodsToBeReceivedClickView.setOnClickListener(null);
    badgeGoodsToBeReceivedClickView = null;
    badgeRebackMoneyIconClickView.setOnClickListener(null);
    badgeRebackMoneyIconClickView = null;
    linHostoryIncomeClickView.setOnClickListener(null);
    linHostoryIncomeClickView = null;
    linWithdrawalClickView.setOnClickListener(null);
    linWithdrawalClickView = null;
    linCashFlowClickView.setOnClickListener(null);
    linCashFlowClickView = null;
    linPromotionIncomeClickView.setOnClickListener(null);
    linPromotionIncomeClickView = null;
    linTransferAccountsClickView.setOnClickListener(null);
    linTransferAccountsClickView = null;
    linTotalEquityIncomeClickView.setOnClickListener(null);
    linTotalEquityIncomeClickView = null;
    linAffiliationClickView.setOnClickListener(null);
    linAffiliationClickView = null;
    linUpgradeToDistrict2ClickView.setOnClickListener(null);
    linUpgradeToDistrict2ClickView = null;
    linSubordinateAgentClickView.setOnClickListener(null);
    linSubordinateAgentClickView = null;
    linMyBankCardClickView.setOnClickListener(null);
    linMyBankCardClickView = null;
    linUpgradeToDistrictClickView.setOnClickListener(null);
    linUpgradeToDistrictClickView = null;
    linMyToDoClickView.setOnClickListener(null);
    linMyToDoClickView = null;
    linSelfRunShopClickView.setOnClickListener(null);
    linSelfRunShopClickView = null;
    tvShimingClickView.setOnClickListener(null);
    tvShimingClickView = null;
    ivUserClickView.setOnClickListener(null);
    ivUserClickView = null;
    ivSettingClickView.setOnClickListener(null);
    // After this, all 26 click fields are null. A second unbind never reaches this far, because
    // the target check throws first.
    ivSettingClickView = null;
  }
}
