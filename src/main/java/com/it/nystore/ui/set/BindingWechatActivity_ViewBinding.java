/*
 * Connects BindingWechatActivity's view fields to the views of its layout and forwards taps back
 * to the activity. The constructor looks up each view by resource id in the source view, casts it
 * where a concrete type is needed and stores it in the activity's field. Six of those views also
 * get a debouncing click listener that calls target.onViewClicked with the tapped view. unbind
 * reverses this once: it nulls the activity's fields, then detaches the six listeners through the
 * view references kept in this object's own fields.
 */
package com.it.nystore.ui.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class BindingWechatActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private BindingWechatActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other five View fields below serve
   * the same purpose.
   */
  private View ivBackView;

  private View tvClickAuthorizedWechatInformationView;

  private View linWxView;

  private View linApayView;

  private View ivGuanbi2View;

  private View ivGuanbiView;

  @UiThread
  public BindingWechatActivity_ViewBinding(BindingWechatActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window,
    // and the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingWechatActivity_ViewBinding(final BindingWechatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores taps that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding calls the same onViewClicked, so the activity must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'ivAvater'", ImageView.class);
    target.tvUserInfos = Utils.findRequiredViewAsType(source, R.id.tv_user_infos, "field 'tvUserInfos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_click_authorized_wechat_information, "field 'tvClickAuthorizedWechatInformation' and method 'onViewClicked'");
    target.tvClickAuthorizedWechatInformation = Utils.castView(view, R.id.tv_click_authorized_wechat_information, "field 'tvClickAuthorizedWechatInformation'", RelativeLayout.class);
    tvClickAuthorizedWechatInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linNowBindingWechat = Utils.findRequiredViewAsType(source, R.id.lin_now_binding_wechat, "field 'linNowBindingWechat'", LinearLayout.class);
    target.ivAvater2 = Utils.findRequiredViewAsType(source, R.id.iv_avater_2, "field 'ivAvater2'", ImageView.class);
    // Bound without a type, so viewLines is a plain View.
    target.viewLines = Utils.findRequiredView(source, R.id.view_lines, "field 'viewLines'");
    // Id iv_avater2 goes to field ivAvater3, while iv_avater_2 above goes to ivAvater2; the
    // pairing follows the id, not the digit in the name.
    target.ivAvater3 = Utils.findRequiredViewAsType(source, R.id.iv_avater2, "field 'ivAvater3'", ImageView.class);
    target.tvUserInfos2 = Utils.findRequiredViewAsType(source, R.id.tv_user_infos2, "field 'tvUserInfos2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_wx, "field 'linWx' and method 'onViewClicked'");
    target.linWx = Utils.castView(view, R.id.lin_wx, "field 'linWx'", LinearLayout.class);
    linWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_apay, "field 'linApay' and method 'onViewClicked'");
    target.linApay = Utils.castView(view, R.id.lin_apay, "field 'linApay'", LinearLayout.class);
    linApayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanbi2, "field 'ivGuanbi2' and method 'onViewClicked'");
    target.ivGuanbi2 = Utils.castView(view, R.id.iv_guanbi2, "field 'ivGuanbi2'", ImageView.class);
    ivGuanbi2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guanbi, "field 'ivGuanbi' and method 'onViewClicked'");
    target.ivGuanbi = Utils.castView(view, R.id.iv_guanbi, "field 'ivGuanbi'", ImageView.class);
    ivGuanbiView = view;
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
    BindingWechatActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views before the listeners are removed.
    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.ivAvater = null;
    target.tvUserInfos = null;
    target.tvClickAuthorizedWechatInformation = null;
    target.linNowBindingWechat = null;
    target.ivAvater2 = null;
    target.viewLines = null;
    target.ivAvater3 = null;
    target.tvUserInfos2 = null;
    target.linWx = null;
    target.linApay = null;
    target.ivGuanbi2 = null;
    target.ivGuanbi = null;

    // Listeners are removed through the saved views because the activity's fields were nulled just
    // above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvClickAuthorizedWechatInformationView.setOnClickListener(null);
    tvClickAuthorizedWechatInformationView = null;
    linWxView.setOnClickListener(null);
    linWxView = null;
    linApayView.setOnClickListener(null);
    linApayView = null;
    ivGuanbi2View.setOnClickListener(null);
    ivGuanbi2View = null;
    ivGuanbiView.setOnClickListener(null);
    ivGuanbiView = null;
  }
}
