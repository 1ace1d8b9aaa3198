/*
 * Looks up each view the activity needs in a given view tree and stores it in a field of the
 * target activity, failing fast if an id is missing or has the wrong type. Five clickable views
 * get debouncing listeners that all forward to the activity's single onViewClicked method, and
 * those five views are also kept in fields here. unbind reverses the work: it nulls the activity's
 * fields, detaches the five listeners and marks the binding as cleared, so it can succeed only
 * once.
 */
package com.it.nystore.ui.order;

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
import com.it.nystore.wiget.SwitchButton;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  /**
   * Holds this clickable view only so unbind can remove its listener; the other four View fields
   * below serve the same purpose.
   */
  private View tvAddressCodeView;

  private View btnTransferNowView;

  private View linLocationView;

  private View ivBackView;

  private View tvPreservationView;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's whole window
   * can be found.
   */
  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same instance can be cast
    // into the target field, stored in a field here and given a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.linConsignee = Utils.findRequiredViewAsType(source, R.id.lin_consignee, "field 'linConsignee'", LinearLayout.class);
    // findRequiredView throws IllegalStateException with this description if the id is absent, so
    // renaming or removing a layout id breaks binding as soon as the activity binds rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_address_code, "field 'tvAddressCode' and method 'onViewClicked'");
    // castView throws if the view found under this id is not a TextView.
    target.tvAddressCode = Utils.castView(view, R.id.tv_address_code, "field 'tvAddressCode'", TextView.class);
    tvAddressCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly; every listener
    // here passes the clicked view to onViewClicked, which must tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linPhoneNumber = Utils.findRequiredViewAsType(source, R.id.lin_phone_number, "field 'linPhoneNumber'", LinearLayout.class);
    target.linPostalCode = Utils.findRequiredViewAsType(source, R.id.lin_postal_code, "field 'linPostalCode'", LinearLayout.class);
    target.linDetailAddress = Utils.findRequiredViewAsType(source, R.id.lin_detail_address, "field 'linDetailAddress'", LinearLayout.class);
    target.linSetdefeaunt = Utils.findRequiredViewAsType(source, R.id.lin_setdefeaunt, "field 'linSetdefeaunt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer_now, "field 'btnTransferNow' and method 'onViewClicked'");
    target.btnTransferNow = Utils.castView(view, R.id.btn_transfer_now, "field 'btnTransferNow'", Button.class);
    btnTransferNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sb_default_measure = Utils.findRequiredViewAsType(source, R.id.sb_default_measure, "field 'sb_default_measure'", SwitchButton.class);
    target.edt_detail_address = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edt_detail_address'", EditText.class);
    target.edt_location = Utils.findRequiredViewAsType(source, R.id.edt_location, "field 'edt_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_location, "field 'lin_location' and method 'onViewClicked'");
    target.lin_location = Utils.castView(view, R.id.lin_location, "field 'lin_location'", LinearLayout.class);
    linLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_postal_code = Utils.findRequiredViewAsType(source, R.id.edt_postal_code, "field 'edt_postal_code'", EditText.class);
    target.edt_phone_number = Utils.findRequiredViewAsType(source, R.id.edt_phone_number, "field 'edt_phone_number'", EditText.class);
    target.edt_consignee = Utils.findRequiredViewAsType(source, R.id.edt_consignee, "field 'edt_consignee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preservation, "field 'tv_preservation' and method 'onViewClicked'");
    target.tv_preservation = Utils.castView(view, R.id.tv_preservation, "field 'tv_preservation'", TextView.class);
    tvPreservationView = view;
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
    AddNewAddressActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the listener fields that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.linConsignee = null;
    target.tvAddressCode = null;
    target.linPhoneNumber = null;
    target.linPostalCode = null;
    target.linDetailAddress = null;
    target.linSetdefeaunt = null;
    target.btnTransferNow = null;
    target.sb_default_measure = null;
    target.edt_detail_address = null;
    target.edt_location = null;
    target.lin_location = null;
    target.edt_postal_code = null;
    target.edt_phone_number = null;
    target.edt_consignee = null;
    target.iv_back = null;
    target.tv_preservation = null;

    // The anonymous listeners captured target, so removing them stops these views from keeping a
    // path back to the activity.
    tvAddressCodeView.setOnClickListener(null);
    tvAddressCodeView = null;
    btnTransferNowView.setOnClickListener(null);
    btnTransferNowView = null;
    linLocationView.setOnClickListener(null);
    linLocationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvPreservationView.setOnClickListener(null);
    tvPreservationView = null;
  }
}
