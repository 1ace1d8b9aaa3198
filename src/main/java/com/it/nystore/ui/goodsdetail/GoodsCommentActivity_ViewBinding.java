/*
 * Connects a GoodsCommentActivity to its layout: the constructor looks each view up by ID under a
 * root view, casts it and stores it in the matching field, and gives the back icon a click
 * listener that forwards to onViewClicked. ButterKnife's Utils lookups throw when a view is
 * missing or of the wrong type, naming the field in the message. unbind reverses this exactly
 * once, clearing the fields and detaching the listener.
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
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

public class GoodsCommentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and uses that to detect a second call.
   */
  private GoodsCommentActivity target;

  /**
   * Keeps the back icon so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view7f090193;

  @UiThread
  public GoodsCommentActivity_ViewBinding(GoodsCommentActivity target) {
    // Activity form: binds against the window's decor view, so IDs anywhere in the activity's view
    // tree are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCommentActivity_ViewBinding(final GoodsCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'tvGoodComment'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.allShopLoadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_shop_loadrecylerview, "field 'allShopLoadrecylerview'", LoadRecyclerView.class);
    target.allShopAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_shop_autoSwipeRefreshLayout, "field 'allShopAutoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.llEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'llEmptyComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_backs, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_backs, "field 'ivBack'", ImageView.class);
    view7f090193 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.linBack = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'linBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.tvGoodComment = null;
    target.ivCommentRight = null;
    target.llComment = null;
    target.allShopLoadrecylerview = null;
    target.allShopAutoSwipeRefreshLayout = null;
    target.llEmptyComment = null;
    target.ivBack = null;
    target.llBack = null;
    target.linBack = null;

    // Removing the listener drops its reference to the activity held by the view.
    view7f090193.setOnClickListener(null);
    view7f090193 = null;
  }
}
