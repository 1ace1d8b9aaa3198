/*
 * Wires the profile screen's layout views into UserInfoActivity's fields and sends taps on the
 * back icon and the six profile rows (head portrait, user name, sex, phone, shipping address,
 * real-name authentication) to onViewClicked. Each clickable view is looked up once, stored in the
 * activity, kept here as well and given a debounced listener. unbind reverses this in the same
 * order and may run only once.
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
import com.it.nystore.wiget.CircleImageView;

/**
 * Binds the profile screen's views and routes the back icon and the six profile rows to
 * onViewClicked.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null target means the bindings are
   * already cleared.
   */
  private UserInfoActivity target;

  /**
   * These seven views are kept here only so that unbind can remove their click listeners.
   */
  private View ivBackView;

  private View linHeadPortraitView;

  private View linUserNameView;

  private View linSexView;

  private View linEditPhoneView;

  private View linShippingAddressView;

  private View linRealNameAuthenticationView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity must call this
    // after its layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; castView then throws if the
    // view isn't an ImageView. The description string only labels that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Each debounced listener forwards the clicked View, so onViewClicked must switch on the
    // view's id to know which row was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this bind a field without a listener; findRequiredViewAsType finds and
    // casts in one call.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.tv_head_portrait, "field 'tvHeadPortrait'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_head_portrait, "field 'lin_head_portrait' and method 'onViewClicked'");
    target.lin_head_portrait = Utils.castView(view, R.id.lin_head_portrait, "field 'lin_head_portrait'", LinearLayout.class);
    linHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // edit_input_user_name is bound as a TextView, so the activity's field must be of TextView
    // type or a supertype of it.
    target.edit_input_user_name = Utils.findRequiredViewAsType(source, R.id.edit_input_user_name, "field 'edit_input_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_user_name, "field 'lin_user_name' and method 'onViewClicked'");
    target.lin_user_name = Utils.castView(view, R.id.lin_user_name, "field 'lin_user_name'", LinearLayout.class);
    linUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_sex, "field 'lin_sex' and method 'onViewClicked'");
    target.lin_sex = Utils.castView(view, R.id.lin_sex, "field 'lin_sex'", LinearLayout.class);
    linSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEditPhone = Utils.findRequiredViewAsType(source, R.id.tv_edit_phone, "field 'tvEditPhone'", TextView.class);
    // The layout id lin_edit_phone and the field linEditPhone differ in naming; the field name in
    // the description is the one the activity declares.
    view = Utils.findRequiredView(source, R.id.lin_edit_phone, "field 'linEditPhone' and method 'onViewClicked'");
    target.linEditPhone = Utils.castView(view, R.id.lin_edit_phone, "field 'linEditPhone'", LinearLayout.class);
    linEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin_shipping_address is clickable but has no label field bound beside it, unlike the head,
    // name, sex and phone rows.
    view = Utils.findRequiredView(source, R.id.lin_shipping_address, "field 'lin_shipping_address' and method 'onViewClicked'");
    target.lin_shipping_address = Utils.castView(view, R.id.lin_shipping_address, "field 'lin_shipping_address'", LinearLayout.class);
    linShippingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_users is the custom CircleImageView, so the layout view with this id must be of that
    // type.
    target.iv_users = Utils.findRequiredViewAsType(source, R.id.iv_users, "field 'iv_users'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_real_name_authentication, "field 'lin_real_name_authentication' and method 'onViewClicked'");
    target.lin_real_name_authentication = Utils.castView(view, R.id.lin_real_name_authentication, "field 'lin_real_name_authentication'", LinearLayout.class);
    linRealNameAuthenticationView = view;
    // Last of the seven listeners; every clickable view set up in this constructor has a matching
    // clear in unbind.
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
    UserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds views after
    // unbinding.
    target.iv_back = null;
    target.llBack = null;
    target.tvHeadPortrait = null;
    target.lin_head_portrait = null;
    target.tvUserName = null;
    target.edit_input_user_name = null;
    target.lin_user_name = null;
    target.tv_sex = null;
    target.lin_sex = null;
    target.tvEditPhone = null;
    target.linEditPhone = null;
    target.lin_shipping_address = null;
    target.iv_users = null;
    target.lin_real_name_authentication = null;

    // Listener removal comes after the fields are cleared; each anonymous listener holds the
    // activity, so this releases it from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    linHeadPortraitView.setOnClickListener(null);
    linHeadPortraitView = null;
    linUserNameView.setOnClickListener(null);
    linUserNameView = null;
    linSexView.setOnClickListener(null);
    linSexView = null;
    linEditPhoneView.setOnClickListener(null);
    linEditPhoneView = null;
    linShippingAddressView.setOnClickListener(null);
    linShippingAddressView = null;
    linRealNameAuthenticationView.setOnClickListener(null);
    linRealNameAuthenticationView = null;
  }
}
