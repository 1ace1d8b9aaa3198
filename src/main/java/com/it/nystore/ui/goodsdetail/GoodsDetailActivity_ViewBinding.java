/*
 * Looks up the goods screen's fields by id in the constructor and casts each to its widget type.
 * Five clickable views each get one debounced listener that forwards to the activity's single
 * onViewClicked, which has to branch on the view id. unbind clears the fields and the listeners
 * and works only once.
 */
package com.it.nystore.ui.goodsdetail;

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
import com.gxz.PagerSlidingTabStrip;
import com.it.nystore.wiget.goods.NoScrollViewPager;

/**
 * Binds the tabbed goods screen's title bar, pager and bottom bar, and routes the back icon, the
 * shop, cart and buy buttons to onViewClicked.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These five references let unbind remove the listeners even after the activity's own fields are
   * nulled.
   */
  private View tvShopView;

  private View ivBackView;

  private View tvGoodDetailBuyView;

  private View tvGoodDetailShopView;

  private View tvGoodDetailShopCartView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is searched, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then throws if the view is not a
    // TextView, with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    tvShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this target method, so adding one also means adding a case
        // there.
        target.onViewClicked(p0);
      }
    });
    // llBack and tvTitle get no listener; of the back views only iv_back is clickable through this
    // binding.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.psts_tabs = Utils.findRequiredViewAsType(source, R.id.psts_tabs, "field 'psts_tabs'", PagerSlidingTabStrip.class);
    // The pager must be the NoScrollViewPager type, not a plain ViewPager, or the cast fails.
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_good_detail_buy, "field 'tv_good_detail_buy' and method 'onViewClicked'");
    target.tv_good_detail_buy = Utils.castView(view, R.id.tv_good_detail_buy, "field 'tv_good_detail_buy'", TextView.class);
    tvGoodDetailBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop' and method 'onViewClicked'");
    target.tvGoodDetailShop = Utils.castView(view, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", TextView.class);
    tvGoodDetailShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_detail_shop_cart, "field 'tv_good_detail_shop_cart' and method 'onViewClicked'");
    target.tv_good_detail_shop_cart = Utils.castView(view, R.id.tv_good_detail_shop_cart, "field 'tv_good_detail_shop_cart'", TextView.class);
    tvGoodDetailShopCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_title_root, "field 'llTitleRoot'", LinearLayout.class);
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners, so code running after unbind finds
    // null rather than stale views.
    target.tvShop = null;
    target.llBack = null;
    target.tvTitle = null;
    target.iv_back = null;
    target.psts_tabs = null;
    target.vp_content = null;
    target.tv_good_detail_buy = null;
    target.tvGoodDetailShop = null;
    target.tv_good_detail_shop_cart = null;
    target.llTitleRoot = null;
    target.llGoodDetailBottom = null;

    // setOnClickListener(null) drops the listener objects, each of which holds the activity.
    tvShopView.setOnClickListener(null);
    tvShopView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGoodDetailBuyView.setOnClickListener(null);
    tvGoodDetailBuyView = null;
    tvGoodDetailShopView.setOnClickListener(null);
    tvGoodDetailShopView = null;
    tvGoodDetailShopCartView.setOnClickListener(null);
    tvGoodDetailShopCartView = null;
  }
}
