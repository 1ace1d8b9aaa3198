/*
 * Looks up the views of the list-order submit screen by resource id, stores each one in a field of
 * the activity, and sends clicks on the back icon and the address row to the activity's
 * onViewClicked. The constructor does every lookup at once and throws if a required id is missing
 * or has the wrong type. unbind later nulls every field and removes both listeners, and it may run
 * only once per binding.
 */
package com.it.nystore.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class SubmitListOrderActivity_ViewBinding implements Unbinder {

    /**
     * Held only until unbind; a null here marks the binding as cleared.
     */
    private SubmitListOrderActivity target;
    /**
     * These two references are kept apart from target.ivBack and target.linSetAddress, so unbind
     * can still reach the views to detach listeners after it has nulled the activity fields.
     */
    private View ivBackView;
    private View linSetAddressView;

    @UiThread
    public SubmitListOrderActivity_ViewBinding(SubmitListOrderActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitListOrderActivity_ViewBinding(final SubmitListOrderActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener ignores repeat taps that arrive before the first one is handled.
        // It then passes the clicked view on, so one handler can serve both clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvAddressDetailSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_small, "field 'tvAddressDetailSmall'", TextView.class);
        target.linBar = Utils.findRequiredViewAsType(source, R.id.lin_bar, "field 'linBar'", LinearLayout.class);
        target.tvAddressUsername = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tvAddressUsername'", TextView.class);
        target.tvAddressUsernamePhone = Utils.findRequiredViewAsType(source, R.id.tv_address_username_phone, "field 'tvAddressUsernamePhone'", TextView.class);
        target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
        target.linOrderPic = Utils.findRequiredViewAsType(source, R.id.lin_order_pic, "field 'linOrderPic'", LinearLayout.class);
        target.tvAddressDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_address_detail3, "field 'tvAddressDetail3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_set_address, "field 'linSetAddress' and method 'onViewClicked'");
        target.linSetAddress = Utils.castView(view, R.id.lin_set_address, "field 'linSetAddress'", LinearLayout.class);
        this.linSetAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerShopOrderList = Utils.findRequiredViewAsType(source, R.id.recycler_shop_order_list, "field 'recyclerShopOrderList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitListOrderActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.llBack = null;
        target.tvAddressDetailSmall = null;
        target.linBar = null;
        target.tvAddressUsername = null;
        target.tvAddressUsernamePhone = null;
        target.tvAddressDetail = null;
        target.linOrderPic = null;
        target.tvAddressDetail3 = null;
        target.linSetAddress = null;
        target.recyclerShopOrderList = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, and those
        // listeners capture the activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.linSetAddressView.setOnClickListener(null);
        this.linSetAddressView = null;
    }
}
