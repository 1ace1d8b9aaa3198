/*
 * Connects the cart layout's views to ShoppingCartFragment. The constructor looks up eighteen ids
 * and casts each into its field, gives seven of them a debouncing listener that forwards to
 * onViewClicked, and keeps a reference to each of those seven. unbind then nulls every field and
 * strips the listener from each kept view. Build it after the cart layout is inflated and unbind
 * it exactly once before that layout goes; the order of lookups does not matter, but each id must
 * exist with its stated type.
 */
package com.it.nystore.page.ui.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.RollTextView;

/**
 * Binds the cart tab's views to ShoppingCartFragment's fields and routes clicks on seven of them
 * to onViewClicked. ShoppingCarAdapter later replaces the listeners of btn_order, btn_delete and
 * ll_select_all with its own.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which is how a repeat unbind is detected.
   */
  private ShoppingCartFragment target;

  /**
   * These seven views are held apart from the fragment's fields because unbind nulls those fields
   * before it uses the views to remove their listeners.
   */
  private View llSelectAllView;

  private View llNoContantView;

  private View btnGoShoppingView;

  private View tvEditView;

  private View btnOrderView;

  private View btnDeleteView;

  private View btnGoBuyNewView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted field name when the id is absent or of another
    // type, so renaming a field means updating its label.
    target.refreshHead = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'refreshHead'", RelativeLayout.class);
    target.lvShoppingCar = Utils.findRequiredViewAsType(source, R.id.elv_shopping_car, "field 'lvShoppingCar'", ExpandableListView.class);
    // Looked up as a plain View so the same object can be cast into llSelectAll and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    // Debounced: a second tap before the main thread's next re-enable post is ignored, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every handler passes on the tapped view, so one onViewClicked method serves all seven
    // clickable views.
    view = Utils.findRequiredView(source, R.id.ll_no_contant, "field 'llNoContant' and method 'onViewClicked'");
    target.llNoContant = Utils.castView(view, R.id.ll_no_contant, "field 'llNoContant'", LinearLayout.class);
    llNoContantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoContant = Utils.findRequiredViewAsType(source, R.id.iv_no_contant, "field 'ivNoContant'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_shopping, "field 'btnGoShopping' and method 'onViewClicked'");
    target.btnGoShopping = Utils.castView(view, R.id.btn_go_shopping, "field 'btnGoShopping'", Button.class);
    btnGoShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_no_contant = Utils.findRequiredViewAsType(source, R.id.rl_no_contant, "field 'rl_no_contant'", RelativeLayout.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    target.tvTipsCart = Utils.findRequiredViewAsType(source, R.id.tv_tips_cart, "field 'tvTipsCart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // When the adapter later installs its own listener here, this one is replaced, and unbind then
    // removes the adapter's listener instead.
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onViewClicked'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_total_price, "field 'rlTotalPrice'", RelativeLayout.class);
    target.rlBotAll = Utils.findRequiredViewAsType(source, R.id.rl_bot_all, "field 'rlBotAll'", RelativeLayout.class);
    target.relTitle = Utils.findRequiredViewAsType(source, R.id.rel_title, "field 'relTitle'", RelativeLayout.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
    // Cast to RollTextView, so the layout must declare that class or a subclass for the lookup to
    // succeed.
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", RollTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_buy_new, "field 'btnGoBuyNew' and method 'onViewClicked'");
    target.btnGoBuyNew = Utils.castView(view, R.id.btn_go_buy_new, "field 'btnGoBuyNew'", Button.class);
    btnGoBuyNewView = view;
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
    ShoppingCartFragment target = this.target;
    // Checked before any field is touched, so a second unbind throws here rather than with a
    // NullPointerException on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshHead = null;
    target.lvShoppingCar = null;
    target.llSelectAll = null;
    target.llNoContant = null;
    target.ivNoContant = null;
    target.btnGoShopping = null;
    target.rl_no_contant = null;
    target.ivSelectAll = null;
    target.tvTipsCart = null;
    target.tvEdit = null;
    target.btnOrder = null;
    target.btnDelete = null;
    target.rlTotalPrice = null;
    target.rlBotAll = null;
    target.relTitle = null;
    target.relContent = null;
    target.tvTotalPrice = null;
    target.btnGoBuyNew = null;

    // Each listener still captures the fragment after target is cleared, so detaching it stops the
    // views from keeping the fragment reachable.
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    llNoContantView.setOnClickListener(null);
    llNoContantView = null;
    btnGoShoppingView.setOnClickListener(null);
    btnGoShoppingView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnGoBuyNewView.setOnClickListener(null);
    btnGoBuyNewView = null;
  }
}
