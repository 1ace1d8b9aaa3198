/*
 * Binds the address form's views, including the SwitchButton and ClearEditText widgets, to
 * EditAddressActivity's underscore-named fields. It sends clicks on four views to the activity's
 * onViewClicked. All lookups and casts happen once in the constructor under a given root view. The
 * four clickable views are kept here, so unbind can remove their listeners after it has cleared
 * the activity fields. unbind may run only once.
 */
package com.it.nystore.ui.order;

import android.view.View;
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
import com.it.nystore.wiget.ClearEditText;
import com.it.nystore.wiget.SwitchButton;

/**
 * 增加编辑地址
 */
public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which makes a repeated unbind throw.
   */
  private EditAddressActivity target;

  private View linLocationView;
  private View ivBackView;
  private View tvDeleteAddressView;
  /**
   * Held only as a click target. The activity has no field for this view, so unbind only detaches
   * its listener.
   */
  private View btnTransferNowView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // The decor view is the root for every lookup, so the layout must already be set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.sb_default_measure = Utils.findRequiredViewAsType(source, R.id.sb_default_measure, "field 'sb_default_measure'", SwitchButton.class);
    target.edt_detail_address = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edt_detail_address'", EditText.class);
    // Cast to TextView, so the view for this id only has to be a TextView or a subclass, not
    // necessarily an editable field.
    target.edt_location = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edt_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_location, "field 'lin_location' and method 'onViewClicked'");
    target.lin_location = Utils.castView(view, R.id.lin_location, "field 'lin_location'", LinearLayout.class);
    linLocationView = view;
    // The debounced click is forwarded with the view itself; the activity tells the four clickable
    // views apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three lookups cast to the custom ClearEditText, so the layout must use that widget for
    // each id or the cast throws.
    target.edt_postal_code = Utils.findRequiredViewAsType(source, R.id.edt_postal_code, "field 'edt_postal_code'", ClearEditText.class);
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", ClearEditText.class);
    target.edt_consignee = Utils.findRequiredViewAsType(source, R.id.edt_consignee, "field 'edt_consignee'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_preservation = Utils.findRequiredViewAsType(source, R.id.tv_preservation, "field 'tv_preservation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_address, "field 'tv_delete_address' and method 'onViewClicked'");
    target.tv_delete_address = Utils.castView(view, R.id.tv_delete_address, "field 'tv_delete_address'", TextView.class);
    tvDeleteAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because no field receives this view; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.btn_transfer_now, "method 'onViewClicked'");
    btnTransferNowView = view;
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
    EditAddressActivity target = this.target;
    // Throws on a second call, because the first one has set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_default_measure = null;
    target.edt_detail_address = null;
    target.edt_location = null;
    target.lin_location = null;
    target.edt_postal_code = null;
    target.edt_phone_number = null;
    target.edt_consignee = null;
    target.iv_back = null;
    target.tv_preservation = null;
    target.tv_delete_address = null;

    // Each listener captured the activity, so removing it lets the views stop referring to that
    // activity.
    linLocationView.setOnClickListener(null);
    linLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteAddressView.setOnClickListener(null);
    tvDeleteAddressView = null;
    btnTransferNowView.setOnClickListener(null);
    btnTransferNowView = null;
  }
}
