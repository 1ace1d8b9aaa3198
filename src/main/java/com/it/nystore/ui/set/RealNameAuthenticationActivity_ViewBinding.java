/*
 * Connects RealNameAuthenticationActivity's view fields to its layout and routes two kinds of tap
 * to it. The constructor finds each view by id in the source view and assigns it to the activity's
 * field. It also gives the back icon and the submit button a debouncing listener that calls
 * onViewClicked, and keeps references to those two views here. unbind, allowed once, nulls the
 * activity's fields and then detaches both listeners.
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

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is caught.
   */
  private RealNameAuthenticationActivity target;

  private View ivBackView;

  /**
   * Submit button, kept so unbind can detach its listener.
   */
  private View btnImmediateView;

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
    // Searches the window's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthenticationActivity_ViewBinding(final RealNameAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming this field and method when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Ignores taps arriving before its posted re-enable runs, so a quick double tap reaches
    // onViewClicked once. For the submit button, the activity adds its own ClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The two inputs get no listeners here; the activity attaches its text watchers itself.
    target.editRealUserName = Utils.findRequiredViewAsType(source, R.id.edit_real_user_name, "field 'editRealUserName'", EditText.class);
    target.ivRealUserName = Utils.findRequiredViewAsType(source, R.id.iv_real_user_name, "field 'ivRealUserName'", ImageView.class);
    target.editIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_id_number, "field 'editIdNumber'", EditText.class);
    target.ivIdNumber = Utils.findRequiredViewAsType(source, R.id.iv_id_number, "field 'ivIdNumber'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_immediate_real_name_authentication, "field 'btnImmediateRealNameAuthentication' and method 'onViewClicked'");
    target.btnImmediateRealNameAuthentication = Utils.castView(view, R.id.btn_immediate_real_name_authentication, "field 'btnImmediateRealNameAuthentication'", Button.class);
    btnImmediateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linCertificationStatusNo = Utils.findRequiredViewAsType(source, R.id.lin_certification_status_no, "field 'linCertificationStatusNo'", LinearLayout.class);
    target.tvRealUserName = Utils.findRequiredViewAsType(source, R.id.tv_real_user_name, "field 'tvRealUserName'", TextView.class);
    target.tvIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_number, "field 'tvIdNumber'", TextView.class);
    target.tvCertificationStatus = Utils.findRequiredViewAsType(source, R.id.tv_certification_status, "field 'tvCertificationStatus'", TextView.class);
    target.linCertificationStatus = Utils.findRequiredViewAsType(source, R.id.lin_certification_status, "field 'linCertificationStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthenticationActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.editRealUserName = null;
    target.ivRealUserName = null;
    target.editIdNumber = null;
    target.ivIdNumber = null;
    target.btnImmediateRealNameAuthentication = null;
    target.linCertificationStatusNo = null;
    target.tvRealUserName = null;
    target.tvIdNumber = null;
    target.tvCertificationStatus = null;
    target.linCertificationStatus = null;

    // Listeners are removed through the views saved here, since the activity's fields are already
    // null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnImmediateView.setOnClickListener(null);
    btnImmediateView = null;
  }
}
