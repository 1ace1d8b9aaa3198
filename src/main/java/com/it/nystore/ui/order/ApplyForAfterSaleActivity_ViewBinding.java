/*
 * Binds the after-sale application screen's 21 views to fields of ApplyForAfterSaleActivity and
 * sends clicks on seven of them to the activity's single onViewClicked handler. The constructor
 * looks up each id under a root view, casts the result to the field's type and stores it on the
 * activity. It also keeps the seven clickable views in its own fields, so unbind can detach their
 * listeners later. unbind may run only once: it clears every activity field it set and then
 * removes each listener.
 */
package com.it.nystore.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class ApplyForAfterSaleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private ApplyForAfterSaleActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, because unbind nulls
   * the activity fields before it removes these listeners.
   */
  private View ivBackView;
  private View linRetrunMoneyView;
  private View linRetrunMoneyShopView;
  private View linUploadVoucherTipsView;
  private View linRetrunMoneyReasonView;
  private View btnSubmitView;
  private View ivScanView;

  @UiThread
  public ApplyForAfterSaleActivity_ViewBinding(ApplyForAfterSaleActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForAfterSaleActivity_ViewBinding(final ApplyForAfterSaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The quoted text names the
    // field and method so that error message points at the right binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, then passes the view on. The activity tells the seven clickable views apart only by
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handler go through findRequiredViewAsType, which finds and casts in
    // one step and keeps no extra reference here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Same find, cast, keep and listen sequence as the back icon; the cast fails if the layout
    // view for this id is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_retrun_money, "field 'linRetrunMoney' and method 'onViewClicked'");
    target.linRetrunMoney = Utils.castView(view, R.id.lin_retrun_money, "field 'linRetrunMoney'", LinearLayout.class);
    linRetrunMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_retrun_money_shop, "field 'linRetrunMoneyShop' and method 'onViewClicked'");
    target.linRetrunMoneyShop = Utils.castView(view, R.id.lin_retrun_money_shop, "field 'linRetrunMoneyShop'", LinearLayout.class);
    linRetrunMoneyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linShowOne = Utils.findRequiredViewAsType(source, R.id.lin_show_one, "field 'linShowOne'", LinearLayout.class);
    target.tvRebackMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_reback_money_count, "field 'tvRebackMoneyCount'", TextView.class);
    target.tvRebackMoneyCountTips = Utils.findRequiredViewAsType(source, R.id.tv_reback_money_count_tips, "field 'tvRebackMoneyCountTips'", TextView.class);
    // Bound as an EditText, so the layout must supply an EditText or a subclass for this id.
    target.editRebackMoneyExplain = Utils.findRequiredViewAsType(source, R.id.edit_reback_money_explain, "field 'editRebackMoneyExplain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_upload_voucher_tips, "field 'linUploadVoucherTips' and method 'onViewClicked'");
    target.linUploadVoucherTips = Utils.castView(view, R.id.lin_upload_voucher_tips, "field 'linUploadVoucherTips'", LinearLayout.class);
    linUploadVoucherTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.linShowTwo = Utils.findRequiredViewAsType(source, R.id.lin_show_two, "field 'linShowTwo'", LinearLayout.class);
    target.linRebackMoneyTips = Utils.findRequiredViewAsType(source, R.id.lin_reback_money_tips, "field 'linRebackMoneyTips'", LinearLayout.class);
    target.tvRebackMoneyReason = Utils.findRequiredViewAsType(source, R.id.tv_reback_money_reason, "field 'tvRebackMoneyReason'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_retrun_money_reason, "field 'linRetrunMoneyReason' and method 'onViewClicked'");
    target.linRetrunMoneyReason = Utils.castView(view, R.id.lin_retrun_money_reason, "field 'linRetrunMoneyReason'", LinearLayout.class);
    linRetrunMoneyReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit Button shares the one onViewClicked entry point; which action runs is decided in
    // the activity by the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editExpressNumber = Utils.findRequiredViewAsType(source, R.id.edit_express_number, "field 'editExpressNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linExpressNumber = Utils.findRequiredViewAsType(source, R.id.lin_express_number, "field 'linExpressNumber'", LinearLayout.class);
    // The RecyclerView is only found and assigned here; its adapter and layout manager must be set
    // by the activity.
    target.recyListShop = Utils.findRequiredViewAsType(source, R.id.recy_list_shop, "field 'recyListShop'", RecyclerView.class);
    target.tvRebackMoneyYuerCount = Utils.findRequiredViewAsType(source, R.id.tv_reback_money_yuer_count, "field 'tvRebackMoneyYuerCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAfterSaleActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step fails the binder already counts as
    // unbound.
    this.target = null;

    // Drops the activity's references to the views, so the activity no longer points into this
    // view hierarchy.
    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.linRetrunMoney = null;
    target.linRetrunMoneyShop = null;
    target.linShowOne = null;
    target.tvRebackMoneyCount = null;
    target.tvRebackMoneyCountTips = null;
    target.editRebackMoneyExplain = null;
    target.linUploadVoucherTips = null;
    target.gridView = null;
    target.linShowTwo = null;
    target.linRebackMoneyTips = null;
    target.tvRebackMoneyReason = null;
    target.linRetrunMoneyReason = null;
    target.btnSubmit = null;
    target.editExpressNumber = null;
    target.ivScan = null;
    target.linExpressNumber = null;
    target.recyListShop = null;
    target.tvRebackMoneyYuerCount = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linRetrunMoneyView.setOnClickListener(null);
    linRetrunMoneyView = null;
    linRetrunMoneyShopView.setOnClickListener(null);
    linRetrunMoneyShopView = null;
    linUploadVoucherTipsView.setOnClickListener(null);
    linUploadVoucherTipsView = null;
    linRetrunMoneyReasonView.setOnClickListener(null);
    linRetrunMoneyReasonView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
