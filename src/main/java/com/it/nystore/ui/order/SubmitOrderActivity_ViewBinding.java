/*
 * Connects the order-submission screen to its layout. It finds 44 views by id, including address
 * labels, the balance and points toggles and inputs, the payment-method rows with their selection
 * icons, the totals and the pay button, and stores each one in a field of the activity. Six of
 * them get a debouncing click listener that forwards the clicked view to the activity's single
 * onViewClicked method: the three payment rows, the address row, the back icon and the pay button.
 * Binding must run on the UI thread after the layout is inflated. unbind reverses it exactly once:
 * it nulls every stored field, then detaches the six listeners through references this binding
 * keeps itself.
 */
package com.it.nystore.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.suke.widget.SwitchButton;

public class SubmitOrderActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; the guard at the start of unbind depends on this.
     */
    private SubmitOrderActivity target;
    /**
     * These six references mirror the clickable target fields. They exist so unbind can still
     * reach those views to remove the listeners after the activity's fields have been cleared.
     */
    private View linManShopPayView;
    private View linAlipayPayView;
    private View linWxPayView;
    private View linSetAddressView;
    private View ivBackView;
    private View tvBtnPayView;

    @UiThread
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the inflated window; call this after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType both finds and casts the view. A missing id, or a view of
        // another class, throws with the field name in the message, so a mismatched layout fails
        // when the screen opens rather than on first use.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvAddressDetailSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_detail_small, "field 'tvAddressDetailSmall'", TextView.class);
        target.tvShowBalance = Utils.findRequiredViewAsType(source, R.id.tv_show_balance, "field 'tvShowBalance'", TextView.class);
        target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
        target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CoordinatorLayout.class);
        target.sbDefaultMeasure = Utils.findRequiredViewAsType(source, R.id.sb_default_measure, "field 'sbDefaultMeasure'", SwitchButton.class);
        target.cardYuer = Utils.findRequiredViewAsType(source, R.id.card_yuer, "field 'cardYuer'", CardView.class);
        target.linEditNum = Utils.findRequiredViewAsType(source, R.id.lin_edit_num, "field 'linEditNum'", LinearLayout.class);
        target.linOrderPic = Utils.findRequiredViewAsType(source, R.id.lin_order_pic, "field 'linOrderPic'", LinearLayout.class);
        target.tvAddressDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_address_detail3, "field 'tvAddressDetail3'", TextView.class);
        target.needTvTotal = Utils.findRequiredViewAsType(source, R.id.need_tv_total, "field 'needTvTotal'", TextView.class);
        target.tvYuer = Utils.findRequiredViewAsType(source, R.id.tv_yuer, "field 'tvYuer'", TextView.class);
        target.linYuer = Utils.findRequiredViewAsType(source, R.id.lin_yuer, "field 'linYuer'", CardView.class);
        target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
        target.linJifen = Utils.findRequiredViewAsType(source, R.id.lin_jifen, "field 'linJifen'", CardView.class);
        target.tvShowBalancePoint = Utils.findRequiredViewAsType(source, R.id.tv_show_balance_point, "field 'tvShowBalancePoint'", TextView.class);
        target.linPoint = Utils.findRequiredViewAsType(source, R.id.lin_point, "field 'linPoint'", LinearLayout.class);
        target.cardPayType = Utils.findRequiredViewAsType(source, R.id.card_pay_type, "field 'cardPayType'", CardView.class);
        target.linYuershow = Utils.findRequiredViewAsType(source, R.id.lin_yuershow, "field 'linYuershow'", LinearLayout.class);
        // Bound without a type argument, so a view of any class is accepted here and the field
        // receives a plain View.
        target.linShowLeng = Utils.findRequiredView(source, R.id.lin_showLeng, "field 'linShowLeng'");
        target.sbDefaultPoint = Utils.findRequiredViewAsType(source, R.id.sb_default_point, "field 'sbDefaultPoint'", SwitchButton.class);
        target.editPoint = Utils.findRequiredViewAsType(source, R.id.edit_point, "field 'editPoint'", EditText.class);
        target.linEditPoint = Utils.findRequiredViewAsType(source, R.id.lin_edit_point, "field 'linEditPoint'", LinearLayout.class);
        target.cardPont = Utils.findRequiredViewAsType(source, R.id.card_pont, "field 'cardPont'", CardView.class);
        target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
        target.tvShowPay = Utils.findRequiredViewAsType(source, R.id.tv_show_pay, "field 'tvShowPay'", TextView.class);
        target.myMainScrollView = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'myMainScrollView'", NestedScrollView.class);
        target.lin_bar = Utils.findRequiredViewAsType(source, R.id.lin_bar, "field 'lin_bar'", LinearLayout.class);
        target.recycler_shop_order_list = Utils.findRequiredViewAsType(source, R.id.recycler_shop_order_list, "field 'recycler_shop_order_list'", RecyclerView.class);
        // Clickable views use the two-step form. First the view is found, then it is cast into the
        // field, and the uncast reference is kept for unbind before the listener is attached.
        view = Utils.findRequiredView(source, R.id.lin_man_shop_pay, "field 'lin_man_shop_pay' and method 'onViewClicked'");
        target.lin_man_shop_pay = Utils.castView(view, R.id.lin_man_shop_pay, "field 'lin_man_shop_pay'", LinearLayout.class);
        this.linManShopPayView = view;
        // Debounced: a second tap that arrives before the first has been processed is ignored, so
        // a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_alipay_pay, "field 'lin_alipay_pay' and method 'onViewClicked'");
        target.lin_alipay_pay = Utils.castView(view, R.id.lin_alipay_pay, "field 'lin_alipay_pay'", LinearLayout.class);
        this.linAlipayPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_wx_pay, "field 'lin_wx_pay' and method 'onViewClicked'");
        target.lin_wx_pay = Utils.castView(view, R.id.lin_wx_pay, "field 'lin_wx_pay'", LinearLayout.class);
        this.linWxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_set_address, "field 'lin_set_address' and method 'onViewClicked'");
        target.lin_set_address = Utils.castView(view, R.id.lin_set_address, "field 'lin_set_address'", LinearLayout.class);
        this.linSetAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back icon shares the same handler. onViewClicked receives the tapped view, so
        // telling the six sources apart is up to the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_pay, "field 'tv_btn_pay' and method 'onViewClicked'");
        target.tv_btn_pay = Utils.castView(view, R.id.tv_btn_pay, "field 'tv_btn_pay'", TextView.class);
        this.tvBtnPayView = view;
        // A burst of taps on the pay button reaches onViewClicked only once, through the same
        // debouncing as the other rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three selection indicators are cast to ImageView, so the layout must declare image
        // views under these ids or binding throws.
        target.tv_select_wx = Utils.findRequiredViewAsType(source, R.id.tv_select_wx, "field 'tv_select_wx'", ImageView.class);
        target.tv_select_alipay_payment = Utils.findRequiredViewAsType(source, R.id.tv_select_alipay_payment, "field 'tv_select_alipay_payment'", ImageView.class);
        target.tv_select_man_pay = Utils.findRequiredViewAsType(source, R.id.tv_select_man_pay, "field 'tv_select_man_pay'", ImageView.class);
        target.tv_address_username = Utils.findRequiredViewAsType(source, R.id.tv_address_username, "field 'tv_address_username'", TextView.class);
        target.tv_address_username_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_username_phone, "field 'tv_address_username_phone'", TextView.class);
        target.tv_address_detail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tv_address_detail'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitOrderActivity target = this.target;
        // Guards against unbinding twice; once cleared, this binding cannot be used again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are touched, so the binding counts as cleared even if a later
        // step in this method throws.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity no longer holds its
        // views after unbind; any field added to the constructor needs a matching line here.
        target.tvTitle = null;
        target.llBack = null;
        target.tvAddressDetailSmall = null;
        target.tvShowBalance = null;
        target.editNum = null;
        target.mainLinearLayout = null;
        target.scrollView = null;
        target.sbDefaultMeasure = null;
        target.cardYuer = null;
        target.linEditNum = null;
        target.linOrderPic = null;
        target.tvAddressDetail3 = null;
        target.needTvTotal = null;
        target.tvYuer = null;
        target.linYuer = null;
        target.tvJifen = null;
        target.linJifen = null;
        target.tvShowBalancePoint = null;
        target.linPoint = null;
        target.cardPayType = null;
        target.linYuershow = null;
        target.linShowLeng = null;
        target.sbDefaultPoint = null;
        target.editPoint = null;
        target.linEditPoint = null;
        target.cardPont = null;
        target.tvTitles = null;
        target.tvShowPay = null;
        target.myMainScrollView = null;
        target.lin_bar = null;
        target.recycler_shop_order_list = null;
        target.lin_man_shop_pay = null;
        target.lin_alipay_pay = null;
        target.lin_wx_pay = null;
        target.lin_set_address = null;
        target.iv_back = null;
        target.tv_total = null;
        target.tv_btn_pay = null;
        target.tv_select_wx = null;
        target.tv_select_alipay_payment = null;
        target.tv_select_man_pay = null;
        target.tv_address_username = null;
        target.tv_address_username_phone = null;
        target.tv_address_detail = null;

        // Listeners are detached last, through the binding's own view references, because the
        // matching target fields above are already null.
        this.linManShopPayView.setOnClickListener(null);
        this.linManShopPayView = null;
        this.linAlipayPayView.setOnClickListener(null);
        this.linAlipayPayView = null;
        this.linWxPayView.setOnClickListener(null);
        this.linWxPayView = null;
        this.linSetAddressView.setOnClickListener(null);
        this.linSetAddressView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvBtnPayView.setOnClickListener(null);
        this.tvBtnPayView = null;
    }
}
