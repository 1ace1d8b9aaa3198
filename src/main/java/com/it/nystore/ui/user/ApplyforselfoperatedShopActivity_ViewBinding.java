/*
 * Looks up every view of the self-operated shop application screen inside a root view and stores
 * each one in the matching field of the activity. Nine of those views (the back icon, six cards,
 * the submit button and the trade-name row) also get a click listener that forwards to the
 * activity's single onViewClicked method. The activity must therefore tell clicks apart by view
 * id. The constructor does all binding at once, and unbind undoes it: it clears the activity's
 * fields, then detaches and forgets the listeners.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.ClearEditText;

/**
 * 申请入驻自营店界面的视图绑定
 */
public class ApplyforselfoperatedShopActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and a null value marks the
   * binding as already cleared.
   */
  private ApplyforselfoperatedShopActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener after the
   * activity's own field has been cleared.
   */
  private View ivBackClick;
  private View card1Click;
  private View card2Click;
  private View card3Click;
  private View card4Click;
  private View btnSubmitClick;
  private View card5Click;
  private View card6Click;
  private View linTradeNameClick;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public ApplyforselfoperatedShopActivity_ViewBinding(
      ApplyforselfoperatedShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an arbitrary root view; every lookup below is required, so a layout missing any
   * of these ids, or holding a view of another type, fails here rather than later with a null
   * field.
   */
  @UiThread
  public ApplyforselfoperatedShopActivity_ViewBinding(
      final ApplyforselfoperatedShopActivity target, View source) {
    this.target = target;

    View view;
    // The descriptive string names the field and method only for the error message that
    // findRequiredView raises when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and reports the field name if the type does
    // not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Keeps the same view in this binding, because unbind nulls target.ivBack before it removes
    // the listener.
    ivBackClick = view;
    // The debouncing listener filters rapid repeat clicks and hands the view to onViewClicked, so
    // a double tap on back does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound with findRequiredViewAsType get no listener; lookup and type check happen in one
    // call.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvSubmissionOfSettlementInformation = Utils.findRequiredViewAsType(source, R.id.tv_submission_of_settlement_information, "field 'tvSubmissionOfSettlementInformation'", TextView.class);
    target.tvSubmitStatusCh = Utils.findRequiredViewAsType(source, R.id.tv_submit_status_ch, "field 'tvSubmitStatusCh'", TextView.class);
    target.tvSubmitStatusEn = Utils.findRequiredViewAsType(source, R.id.tv_submit_status_en, "field 'tvSubmitStatusEn'", TextView.class);
    target.linBusinessLicense = Utils.findRequiredViewAsType(source, R.id.lin_business_license, "field 'linBusinessLicense'", LinearLayout.class);
    // The first of six cards, card_1 to card_6, each bound and wired the same way as the back
    // icon, all into the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.card_1, "field 'card1' and method 'onViewClicked'");
    target.card1 = Utils.castView(view, R.id.card_1, "field 'card1'", CardView.class);
    card1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linFoodBusinessLicense = Utils.findRequiredViewAsType(source, R.id.lin_food_business_license, "field 'linFoodBusinessLicense'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_2, "field 'card2' and method 'onViewClicked'");
    target.card2 = Utils.castView(view, R.id.card_2, "field 'card2'", CardView.class);
    card2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linCorporateIdentityCardPositive = Utils.findRequiredViewAsType(source, R.id.lin_corporate_identity_card_positive, "field 'linCorporateIdentityCardPositive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_3, "field 'card3' and method 'onViewClicked'");
    target.card3 = Utils.castView(view, R.id.card_3, "field 'card3'", CardView.class);
    card3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linCorporateIdentityCardSide = Utils.findRequiredViewAsType(source, R.id.lin_corporate_identity_card_side, "field 'linCorporateIdentityCardSide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.card_4, "field 'card4' and method 'onViewClicked'");
    target.card4 = Utils.castView(view, R.id.card_4, "field 'card4'", CardView.class);
    card4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four ClearEditText inputs only hold user text; nothing here reads or validates them.
    target.editInputPhone = Utils.findRequiredViewAsType(source, R.id.edit_input_phone, "field 'editInputPhone'", ClearEditText.class);
    target.editShopName = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'editShopName'", ClearEditText.class);
    target.editShopDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_shop_detail_address, "field 'editShopDetailAddress'", ClearEditText.class);
    target.editShopTel = Utils.findRequiredViewAsType(source, R.id.edit_shop_tel, "field 'editShopTel'", ClearEditText.class);
    // The submit button shares onViewClicked with the cards, so the handler must branch on
    // R.id.btn_submit to tell a submit from a card tap.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    target.ivFoodBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_food_business_license, "field 'ivFoodBusinessLicense'", ImageView.class);
    target.ivCorporateIdentityCardPositive = Utils.findRequiredViewAsType(source, R.id.iv_corporate_identity_card_positive, "field 'ivCorporateIdentityCardPositive'", ImageView.class);
    target.ivCorporateIdentityCardSide = Utils.findRequiredViewAsType(source, R.id.iv_corporate_identity_card_side, "field 'ivCorporateIdentityCardSide'", ImageView.class);
    // Both radio buttons and their group are bound, but no change listener is attached here, so
    // the chosen collection option can only be read from the fields.
    target.rbPlatformCollection = Utils.findRequiredViewAsType(source, R.id.rb_platform_collection, "field 'rbPlatformCollection'", RadioButton.class);
    target.rbMerchantCollection = Utils.findRequiredViewAsType(source, R.id.rb_merchant_collection, "field 'rbMerchantCollection'", RadioButton.class);
    target.rgCollection = Utils.findRequiredViewAsType(source, R.id.rg_collection, "field 'rgCollection'", RadioGroup.class);
    target.linSettlementAgreement = Utils.findRequiredViewAsType(source, R.id.lin_settlement_agreement, "field 'linSettlementAgreement'", LinearLayout.class);
    target.ivSettlementAgreement = Utils.findRequiredViewAsType(source, R.id.iv_settlement_agreement, "field 'ivSettlementAgreement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_5, "field 'card5' and method 'onViewClicked'");
    target.card5 = Utils.castView(view, R.id.card_5, "field 'card5'", CardView.class);
    card5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linShopMap = Utils.findRequiredViewAsType(source, R.id.lin_shop_map, "field 'linShopMap'", LinearLayout.class);
    target.ivShopMap = Utils.findRequiredViewAsType(source, R.id.iv_shop_map, "field 'ivShopMap'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card_6, "field 'card6' and method 'onViewClicked'");
    target.card6 = Utils.castView(view, R.id.card_6, "field 'card6'", CardView.class);
    card6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTradeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tvTradeName'", TextView.class);
    // The trade-name row is a LinearLayout, not a card, yet it is clickable and routed to the same
    // handler as the other eight clickable views.
    view = Utils.findRequiredView(source, R.id.lin_trade_name, "field 'linTradeName' and method 'onViewClicked'");
    target.linTradeName = Utils.castView(view, R.id.lin_trade_name, "field 'linTradeName'", LinearLayout.class);
    linTradeNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bank and account inputs are plain fields, like the other edit texts, with no listener
    // attached.
    target.editBankOfDeposit = Utils.findRequiredViewAsType(source, R.id.edit_bank_of_deposit, "field 'editBankOfDeposit'", ClearEditText.class);
    target.editCorporateAccountNumber = Utils.findRequiredViewAsType(source, R.id.edit_corporate_account_number, "field 'editCorporateAccountNumber'", ClearEditText.class);
    target.tvCorporateIdentityCardPositive = Utils.findRequiredViewAsType(source, R.id.tv_corporate_identity_card_positive, "field 'tvCorporateIdentityCardPositive'", TextView.class);
    target.tvCorporateIdentityCardSide = Utils.findRequiredViewAsType(source, R.id.tv_corporate_identity_card_side, "field 'tvCorporateIdentityCardSide'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local so that it can be cleared before the activity's views are
    // released.
    ApplyforselfoperatedShopActivity target = this.target;
    // A second call to unbind throws instead of failing quietly, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind attempt hits the check above.
    this.target = null;

    // Every field filled in the constructor is nulled, so the activity holds no views from the old
    // layout after unbinding.
    target.ivBack = null;
    target.llBack = null;
    target.tvSubmissionOfSettlementInformation = null;
    target.tvSubmitStatusCh = null;
    target.tvSubmitStatusEn = null;
    target.linBusinessLicense = null;
    target.card1 = null;
    target.linFoodBusinessLicense = null;
    target.card2 = null;
    target.linCorporateIdentityCardPositive = null;
    target.card3 = null;
    target.linCorporateIdentityCardSide = null;
    target.card4 = null;
    target.editInputPhone = null;
    target.editShopName = null;
    target.editShopDetailAddress = null;
    target.editShopTel = null;
    target.btnSubmit = null;
    target.ivBusinessLicense = null;
    target.ivFoodBusinessLicense = null;
    target.ivCorporateIdentityCardPositive = null;
    target.ivCorporateIdentityCardSide = null;
    target.rbPlatformCollection = null;
    target.rbMerchantCollection = null;
    target.rgCollection = null;
    target.linSettlementAgreement = null;
    target.ivSettlementAgreement = null;
    target.card5 = null;
    target.linShopMap = null;
    target.ivShopMap = null;
    target.card6 = null;
    target.tvTradeName = null;
    target.linTradeName = null;
    target.editBankOfDeposit = null;
    target.editCorporateAccountNumber = null;
    target.tvCorporateIdentityCardPositive = null;
    target.tvCorporateIdentityCardSide = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep it reachable.
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    card1Click.setOnClickListener(null);
    card1Click = null;
    card2Click.setOnClickListener(null);
    card2Click = null;
    card3Click.setOnClickListener(null);
    card3Click = null;
    card4Click.setOnClickListener(null);
    card4Click = null;
    btnSubmitClick.setOnClickListener(null);
    btnSubmitClick = null;
    card5Click.setOnClickListener(null);
    card5Click = null;
    card6Click.setOnClickListener(null);
    card6Click = null;
    linTradeNameClick.setOnClickListener(null);
    linTradeNameClick = null;
  }
}
