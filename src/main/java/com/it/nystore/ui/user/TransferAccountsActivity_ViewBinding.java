/*
 * Wires the transfer screen's layout views into TransferAccountsActivity's fields and sends taps
 * on the records link, the transfer button and the back icon to one handler, onViewClicked. The
 * constructor must run after the layout is set, and unbind undoes both the fields and the
 * listeners; unbind can run only once.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.Button;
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

/**
 * Binds the transfer screen's views and routes the transfer button, the back icon and the records
 * link to onViewClicked. iv_back has no field, so only its listener is kept.
 */
public class TransferAccountsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, so a null here marks the bindings as
   * already cleared.
   */
  private TransferAccountsActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners.
   */
  private View tvTransferRecordsView;

  private View btnTransferNowView;

  private View ivBackView;

  @UiThread
  public TransferAccountsActivity_ViewBinding(TransferAccountsActivity target) {
    // Looks ids up in the window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAccountsActivity_ViewBinding(final TransferAccountsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_transfer_records, "field 'tv_transfer_records' and method 'onViewClicked'");
    target.tv_transfer_records = Utils.castView(view, R.id.tv_transfer_records, "field 'tv_transfer_records'", TextView.class);
    tvTransferRecordsView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's next pass, so a
    // double tap reaches onViewClicked once; the handler tells views apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit_transfer_limit = Utils.findRequiredViewAsType(source, R.id.edit_transfer_limit, "field 'edit_transfer_limit'", ClearEditText.class);
    target.edit_transfer_user = Utils.findRequiredViewAsType(source, R.id.edit_transfer_user, "field 'edit_transfer_user'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_transfer_now, "field 'btn_transfer_now' and method 'onViewClicked'");
    target.btn_transfer_now = Utils.castView(view, R.id.btn_transfer_now, "field 'btn_transfer_now'", Button.class);
    btnTransferNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_ivater = Utils.findRequiredViewAsType(source, R.id.iv_ivater, "field 'iv_ivater'", ImageView.class);
    target.tv_transfer_username = Utils.findRequiredViewAsType(source, R.id.tv_transfer_username, "field 'tv_transfer_username'", TextView.class);
    target.tv_now_money = Utils.findRequiredViewAsType(source, R.id.tv_now_money, "field 'tv_now_money'", TextView.class);
    target.lin_user_info = Utils.findRequiredViewAsType(source, R.id.lin_user_info, "field 'lin_user_info'", LinearLayout.class);
    // The description mentions only the method, because nothing stores this view in the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    TransferAccountsActivity target = this.target;
    // A second unbind reaches here with target already null and throws instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_transfer_records = null;
    target.edit_transfer_limit = null;
    target.edit_transfer_user = null;
    target.btn_transfer_now = null;
    target.iv_ivater = null;
    target.tv_transfer_username = null;
    target.tv_now_money = null;
    target.lin_user_info = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvTransferRecordsView.setOnClickListener(null);
    tvTransferRecordsView = null;
    btnTransferNowView.setOnClickListener(null);
    btnTransferNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
