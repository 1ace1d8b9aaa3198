/*
 * Connects SetAgenPswActivity's annotated fields to views found by id under a root view. It also
 * wires the back icon, the submit button and the code button to onViewClicked through
 * DebouncingOnClickListener. The one-argument constructor uses the activity's decor view as that
 * root. unbind() nulls the target's fields, removes the three click listeners, and throws if it is
 * called a second time.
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

public class SetAgenPswActivity_ViewBinding implements Unbinder {
    private SetAgenPswActivity target;

    /**
     * The three clickable views are kept here so that unbind() can still detach their listeners
     * after the target's fields have been cleared.
     */
    private View view7f090192;
    private View view7f0900a3;
    private View view7f090092;

    @UiThread
    public SetAgenPswActivity_ViewBinding(SetAgenPswActivity target) {
        // Uses the window's decor view as the root, so every id below must exist in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetAgenPswActivity_ViewBinding(final SetAgenPswActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with the given description if the id is missing from the root;
        // the view is then cast to the field's type and also gets a click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.editRealUserName = Utils.findRequiredViewAsType(source, R.id.edit_real_user_name, "field 'editRealUserName'", EditText.class);
        target.ivRealUserName = Utils.findRequiredViewAsType(source, R.id.iv_real_user_name, "field 'ivRealUserName'", ImageView.class);
        target.editIdNumber = Utils.findRequiredViewAsType(source, R.id.edit_id_number, "field 'editIdNumber'", EditText.class);
        target.ivIdNumber = Utils.findRequiredViewAsType(source, R.id.iv_id_number, "field 'ivIdNumber'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_immediate_real_name_authentication, "field 'btnImmediateRealNameAuthentication' and method 'onViewClicked'");
        target.btnImmediateRealNameAuthentication = Utils.castView(view, R.id.btn_immediate_real_name_authentication, "field 'btnImmediateRealNameAuthentication'", Button.class);
        view7f0900a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
        target.editGetAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_getAuthCode, "field 'editGetAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_getAuthCode, "field 'btGetAuthCode' and method 'onViewClicked'");
        target.btGetAuthCode = Utils.castView(view, R.id.bt_getAuthCode, "field 'btGetAuthCode'", TextView.class);
        view7f090092 = view;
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
        SetAgenPswActivity target = this.target;
        // target is set to null just below, so a second call to unbind reaches this exception.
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
        target.editPhoneNumber = null;
        target.editGetAuthCode = null;
        target.btGetAuthCode = null;

        // Removing the listeners stops later clicks from calling onViewClicked on an unbound
        // activity.
        view7f090192.setOnClickListener(null);
        view7f090192 = null;
        view7f0900a3.setOnClickListener(null);
        view7f0900a3 = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
    }
}
