/*
 * Binds the registration fragment's views from an inflated layout into its fields and routes
 * clicks on three of them to one handler. The constructor looks up each required view by id and
 * casts it to the field's type, so a missing or mistyped view fails when binding rather than
 * later. The three clickable views are also kept in this object's own fields. unbind is meant to
 * run once; it nulls the fragment's fields and removes those click listeners.
 */
package com.it.nystore.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.ClearEditText;

public class FragmentRegister_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private FragmentRegister target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View addressCodeView;

  private View submitRegisterBtnView;

  private View getAuthCodeView;

  @UiThread
  public FragmentRegister_ViewBinding(final FragmentRegister target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_address_code, "field 'tvAddressCode' and method 'onViewClicked'");
    target.tvAddressCode = Utils.castView(view, R.id.tv_address_code, "field 'tvAddressCode'", TextView.class);
    addressCodeView = view;
    // The address code, submit and auth code views all call target.onViewClicked with the clicked
    // view, so that handler must tell them apart itself, for example by id; the debouncing
    // listener ignores repeat clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call.
    target.ck_access_pws = Utils.findRequiredViewAsType(source, R.id.ck_access_pw, "field 'ck_access_pws'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submitRegisterBtn, "field 'submitRegisterBtn' and method 'onViewClicked'");
    target.submitRegisterBtn = Utils.castView(view, R.id.submitRegisterBtn, "field 'submitRegisterBtn'", Button.class);
    submitRegisterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_again_input_password = Utils.findRequiredViewAsType(source, R.id.ed_again_input_password, "field 'ed_again_input_password'", ClearEditText.class);
    target.ed_input_password = Utils.findRequiredViewAsType(source, R.id.ed_input_password, "field 'ed_input_password'", ClearEditText.class);
    target.edit_getAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_getAuthCode, "field 'edit_getAuthCode'", ClearEditText.class);
    target.prompt_mobilephone = Utils.findRequiredViewAsType(source, R.id.prompt_mobilephone, "field 'prompt_mobilephone'", ClearEditText.class);
    target.loginUserName = Utils.findRequiredViewAsType(source, R.id.loginUserName, "field 'loginUserName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_getAuthCode, "field 'bt_getAuthCode' and method 'onViewClicked'");
    target.bt_getAuthCode = Utils.castView(view, R.id.bt_getAuthCode, "field 'bt_getAuthCode'", TextView.class);
    getAuthCodeView = view;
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
    FragmentRegister target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the fragment is no longer reachable from this binding.
    this.target = null;

    target.tvAddressCode = null;
    target.ck_access_pws = null;
    target.submitRegisterBtn = null;
    target.ed_again_input_password = null;
    target.ed_input_password = null;
    target.edit_getAuthCode = null;
    target.prompt_mobilephone = null;
    target.loginUserName = null;
    target.bt_getAuthCode = null;

    // Removing the listeners drops the views' reference to the anonymous listener classes, which
    // hold the fragment.
    addressCodeView.setOnClickListener(null);
    addressCodeView = null;
    submitRegisterBtnView.setOnClickListener(null);
    submitRegisterBtnView = null;
    getAuthCodeView.setOnClickListener(null);
    getAuthCodeView = null;
  }
}
