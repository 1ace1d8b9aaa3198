/*
 * Wires the forgotten-password screen to its layout. Each field of the activity is looked up by id
 * and cast to its widget type. Four of them get click listeners that all call the same
 * onViewClicked, which must tell them apart by the clicked view. Binding happens once in the
 * constructor, and unbind reverses it and may run only once.
 */
package com.it.nystore.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.ClearEditText;

/**
 * Binds the forgotten-password screen's views and routes the code button, the submit button, the
 * back icon and the area code to onViewClicked.
 */
public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  /**
   * The four clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View btGetAuthCodeView;

  private View submitfindPwBtnView;

  private View tvAddressCodeView;

  private View tvBackView;

  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // Without a source view the window's decor view is searched, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at once, so the layout and these fields must
    // change together.
    target.prompt_mobilephone = Utils.findRequiredViewAsType(source, R.id.prompt_mobilephone, "field 'prompt_mobilephone'", ClearEditText.class);
    target.edit_getAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_getAuthCode, "field 'edit_getAuthCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_getAuthCode, "field 'bt_getAuthCode' and method 'onViewClicked'");
    target.bt_getAuthCode = Utils.castView(view, R.id.bt_getAuthCode, "field 'bt_getAuthCode'", TextView.class);
    btGetAuthCodeView = view;
    // The debouncing listener drops clicks that come before its posted re-enable runs, so a fast
    // double tap, for example on the code button, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_input_password = Utils.findRequiredViewAsType(source, R.id.ed_input_password, "field 'ed_input_password'", ClearEditText.class);
    target.ed_again_input_password = Utils.findRequiredViewAsType(source, R.id.ed_again_input_password, "field 'ed_again_input_password'", ClearEditText.class);
    // The layout id is ck_access_pw while the field is ck_access_pws; each name must be kept
    // exactly as it is written here.
    target.ck_access_pws = Utils.findRequiredViewAsType(source, R.id.ck_access_pw, "field 'ck_access_pws'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submitfindPwBtn, "field 'submitfindPwBtn' and method 'onViewClicked'");
    target.submitfindPwBtn = Utils.castView(view, R.id.submitfindPwBtn, "field 'submitfindPwBtn'", Button.class);
    submitfindPwBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_code, "field 'tvAddressCode' and method 'onViewClicked'");
    target.tvAddressCode = Utils.castView(view, R.id.tv_address_code, "field 'tvAddressCode'", TextView.class);
    tvAddressCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginUserName = Utils.findRequiredViewAsType(source, R.id.loginUserName, "field 'loginUserName'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", ImageView.class);
    tvBackView = view;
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
    ForgetPassWordActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prompt_mobilephone = null;
    target.edit_getAuthCode = null;
    target.bt_getAuthCode = null;
    target.ed_input_password = null;
    target.ed_again_input_password = null;
    target.ck_access_pws = null;
    target.submitfindPwBtn = null;
    target.tvAddressCode = null;
    target.loginUserName = null;
    target.tv_back = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btGetAuthCodeView.setOnClickListener(null);
    btGetAuthCodeView = null;
    submitfindPwBtnView.setOnClickListener(null);
    submitfindPwBtnView = null;
    tvAddressCodeView.setOnClickListener(null);
    tvAddressCodeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
