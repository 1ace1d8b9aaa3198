/*
 * Connects ChangeTransactionPasswordActivity to its layout: it looks up each view by id, casts it
 * to the field's type and stores it in the activity. The back icon and the change button also get
 * a debouncing click listener that forwards to onViewClicked. Those two views are kept in their
 * own fields so unbind can detach their listeners later. unbind clears every reference and may run
 * only once.
 */
package com.it.nystore.ui.user;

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

public class ChangeTransactionPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private ChangeTransactionPasswordActivity target;

  /**
   * Back icon and change button are kept only so unbind can remove their click listeners.
   */
  private View view2131296658;

  private View view2131296411;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ChangeTransactionPasswordActivity_ViewBinding(ChangeTransactionPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeTransactionPasswordActivity_ViewBinding(final ChangeTransactionPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent, and castView throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296658 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, in addition to the
    // activity's own ClickUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.editOldTransationPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_transation_password, "field 'editOldTransationPassword'", EditText.class);
    target.ivOldTransationPassword = Utils.findRequiredViewAsType(source, R.id.iv_old_transation_password, "field 'ivOldTransationPassword'", ImageView.class);
    target.editNewTransationPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_transation_password, "field 'editNewTransationPassword'", EditText.class);
    target.ivNewTransationPassword = Utils.findRequiredViewAsType(source, R.id.iv_new_transation_password, "field 'ivNewTransationPassword'", ImageView.class);
    target.editNewSubmitTransationPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_submit_transation_password, "field 'editNewSubmitTransationPassword'", EditText.class);
    target.ivNewSubmitTransationPassword = Utils.findRequiredViewAsType(source, R.id.iv_new_submit_transation_password, "field 'ivNewSubmitTransationPassword'", ImageView.class);
    // The change button is bound the same way as the back icon.
    view = Utils.findRequiredView(source, R.id.btn_change_transation_password, "field 'btnChangeTransationPassword' and method 'onViewClicked'");
    target.btnChangeTransationPassword = Utils.castView(view, R.id.btn_change_transation_password, "field 'btnChangeTransationPassword'", Button.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeTransactionPasswordActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.editOldTransationPassword = null;
    target.ivOldTransationPassword = null;
    target.editNewTransationPassword = null;
    target.ivNewTransationPassword = null;
    target.editNewSubmitTransationPassword = null;
    target.ivNewSubmitTransationPassword = null;
    target.btnChangeTransationPassword = null;

    // Detaching the listeners releases the anonymous classes that capture target.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
  }
}
