/*
 * Connects BindingAlipayActivity's annotated view fields to the views in its layout and sends
 * clicks on the back icon and the bind button to onViewClicked. The constructor looks up each view
 * by id and fails at once if one is missing or has the wrong type. unbind reverses this by
 * clearing every field and removing both click listeners. It can run only once per binding.
 */
package com.it.nystore.ui.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class BindingAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the bindings as cleared.
   */
  private BindingAlipayActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;
  private View btnBindNowView;

  @UiThread
  public BindingAlipayActivity_ViewBinding(BindingAlipayActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingAlipayActivity_ViewBinding(final BindingAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description is used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding the click to
    // the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvUserInfos = Utils.findRequiredViewAsType(source, R.id.tv_user_infos, "field 'tvUserInfos'", TextView.class);
    target.linNowBindingWechat = Utils.findRequiredViewAsType(source, R.id.lin_now_binding_wechat, "field 'linNowBindingWechat'", LinearLayout.class);
    target.editAlipayAccount = Utils.findRequiredViewAsType(source, R.id.edit_alipay_account, "field 'editAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_now, "field 'btnBindNow' and method 'onViewClicked'");
    target.btnBindNow = Utils.castView(view, R.id.btn_bind_now, "field 'btnBindNow'", Button.class);
    btnBindNowView = view;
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
    BindingAlipayActivity target = this.target;
    // A second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.tvUserInfos = null;
    target.linNowBindingWechat = null;
    target.editAlipayAccount = null;
    target.btnBindNow = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnBindNowView.setOnClickListener(null);
    btnBindNowView = null;
  }
}
