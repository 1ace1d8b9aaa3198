/*
 * Connects GoodsDetailWebFragment's @BindView fields to views under a root view and later clears
 * them. The constructor looks up each id in source and assigns the matching field. unbind nulls
 * those fields and the target reference, so each binding can be unbound only once.
 */
package com.it.nystore.ui.fragment.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class GoodsDetailWebFragment_ViewBinding implements Unbinder {
  private GoodsDetailWebFragment target;

  @UiThread
  public GoodsDetailWebFragment_ViewBinding(GoodsDetailWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is absent from
    // source or the view is not of the given class.
    target.ivDetailsPicUrl = Utils.findRequiredViewAsType(source, R.id.iv_detailsPicUrl, "field 'ivDetailsPicUrl'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goodsName, "field 'tvGoodsName'", TextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_salePrice, "field 'tvSalePrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_memberPrice, "field 'tvMemberPrice'", TextView.class);
    target.createdTime = Utils.findRequiredViewAsType(source, R.id.createdTime, "field 'createdTime'", TextView.class);
    // Only wvDetail is set here; the fragment's wv_detail field is filled separately by
    // initWebView.
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.tvGoodsaddres = Utils.findRequiredViewAsType(source, R.id.tv_goodsaddres, "field 'tvGoodsaddres'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailWebFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDetailsPicUrl = null;
    target.tvShopName = null;
    target.tvGoodsName = null;
    target.tvSalePrice = null;
    target.tvMemberPrice = null;
    target.createdTime = null;
    target.wvDetail = null;
    target.tvGoodsaddres = null;
  }
}
