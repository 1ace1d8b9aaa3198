/*
 * Connects FragmentLogin to its inflated layout: the constructor looks up six views by id, stores
 * them in the fragment's fields and makes taps on three of them call onViewClicked. unbind
 * reverses this, nulling the fields and detaching the listeners, and may be called only once.
 */
package com.it.nystore.ui.fragment;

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

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  /**
   * Each of these three fields holds one clickable view so unbind can remove its listener later.
   */
  private View view7f090339;

  private View view7f090359;

  private View view7f090401;

  @UiThread
  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.select_loginaccount_image, "field 'selectLoginaccountImage' and method 'onViewClicked'");
    target.selectLoginaccountImage = Utils.castView(view, R.id.select_loginaccount_image, "field 'selectLoginaccountImage'", ImageView.class);
    view7f090339 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ck_access_pws = Utils.findRequiredViewAsType(source, R.id.ck_access_pw, "field 'ck_access_pws'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.submitLogBtn, "field 'submitLogBtn' and method 'onViewClicked'");
    target.submitLogBtn = Utils.castView(view, R.id.submitLogBtn, "field 'submitLogBtn'", Button.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginPsssword = Utils.findRequiredViewAsType(source, R.id.loginPsssword, "field 'loginPsssword'", ClearEditText.class);
    target.loginMobile = Utils.findRequiredViewAsType(source, R.id.loginMobile, "field 'loginMobile'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "field 'tv_forget_pw' and method 'onViewClicked'");
    target.tv_forget_pw = Utils.castView(view, R.id.tv_forget_pw, "field 'tv_forget_pw'", TextView.class);
    view7f090401 = view;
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
    FragmentLogin target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectLoginaccountImage = null;
    target.ck_access_pws = null;
    target.submitLogBtn = null;
    target.loginPsssword = null;
    target.loginMobile = null;
    target.tv_forget_pw = null;

    // Removing the listeners drops the references they hold to the fragment.
    view7f090339.setOnClickListener(null);
    view7f090339 = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f090401.setOnClickListener(null);
    view7f090401 = null;
  }
}
