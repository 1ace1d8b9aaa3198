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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Null means unbind has run; a second unbind throws.
   */
  private SetActivity target;

  /**
   * The View fields here exist so unbind can remove each listener; lin_scan has no activity field,
   * so linScanView is its only reference.
   */
  private View ivBackView;

  private View linUserServiceAgreementView;

  private View linPrivacyPolicyView;

  private View linBindingWechatView;

  private View linBindingAlipayView;

  private View linChangeTransactionPasswordView;

  private View linChangeLoginPasswordView;

  private View linCancellationView;

  private View linScanView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and castView throws when the view is not the
    // named class; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Every listener captures target and forwards the clicked view, so onViewClicked tells the
    // rows apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_copyright_txt = Utils.findRequiredViewAsType(source, R.id.tv_copyright_txt, "field 'tv_copyright_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_user_service_agreement, "field 'lin_user_service_agreement' and method 'onViewClicked'");
    target.lin_user_service_agreement = Utils.castView(view, R.id.lin_user_service_agreement, "field 'lin_user_service_agreement'", LinearLayout.class);
    linUserServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_privacy_policy, "field 'lin_privacy_policy' and method 'onViewClicked'");
    target.lin_privacy_policy = Utils.castView(view, R.id.lin_privacy_policy, "field 'lin_privacy_policy'", LinearLayout.class);
    linPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_binding_wechat, "field 'lin_binding_wechat' and method 'onViewClicked'");
    target.lin_binding_wechat = Utils.castView(view, R.id.lin_binding_wechat, "field 'lin_binding_wechat'", LinearLayout.class);
    linBindingWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_binding_alipay, "field 'lin_binding_alipay' and method 'onViewClicked'");
    target.lin_binding_alipay = Utils.castView(view, R.id.lin_binding_alipay, "field 'lin_binding_alipay'", LinearLayout.class);
    linBindingAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_change_transaction_password, "field 'lin_change_transaction_password' and method 'onViewClicked'");
    target.lin_change_transaction_password = Utils.castView(view, R.id.lin_change_transaction_password, "field 'lin_change_transaction_password'", LinearLayout.class);
    linChangeTransactionPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_change_login_password, "field 'lin_change_login_password' and method 'onViewClicked'");
    target.lin_change_login_password = Utils.castView(view, R.id.lin_change_login_password, "field 'lin_change_login_password'", LinearLayout.class);
    linChangeLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_cancellation, "field 'lin_cancellation' and method 'onViewClicked'");
    target.lin_cancellation = Utils.castView(view, R.id.lin_cancellation, "field 'lin_cancellation'", LinearLayout.class);
    linCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found only to attach the listener; SetActivity has no field for lin_scan.
    view = Utils.findRequiredView(source, R.id.lin_scan, "method 'onViewClicked'");
    linScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // Reading and clearing target first makes a repeated call fail before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_copyright_txt = null;
    target.lin_user_service_agreement = null;
    target.lin_privacy_policy = null;
    target.lin_binding_wechat = null;
    target.lin_binding_alipay = null;
    target.lin_change_transaction_password = null;
    target.lin_change_login_password = null;
    target.lin_cancellation = null;

    // Removing each listener drops the activity reference that the listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linUserServiceAgreementView.setOnClickListener(null);
    linUserServiceAgreementView = null;
    linPrivacyPolicyView.setOnClickListener(null);
    linPrivacyPolicyView = null;
    linBindingWechatView.setOnClickListener(null);
    linBindingWechatView = null;
    linBindingAlipayView.setOnClickListener(null);
    linBindingAlipayView = null;
    linChangeTransactionPasswordView.setOnClickListener(null);
    linChangeTransactionPasswordView = null;
    linChangeLoginPasswordView.setOnClickListener(null);
    linChangeLoginPasswordView = null;
    linCancellationView.setOnClickListener(null);
    linCancellationView = null;
    linScanView.setOnClickListener(null);
    linScanView = null;
  }
}
