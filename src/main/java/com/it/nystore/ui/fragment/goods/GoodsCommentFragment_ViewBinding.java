/*
 * Binds and releases the view fields that GoodsCommentFragment marks with @BindView. The
 * constructor, reached through ButterKnife.bind in onCreateView, looks up each id in the inflated
 * root and assigns the view with its declared type, failing with an exception if a view is missing
 * or of another type. unbind, called from onDestroyView, nulls those same fields and the stored
 * target.
 */
package com.it.nystore.ui.fragment.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

public class GoodsCommentFragment_ViewBinding implements Unbinder {
  private GoodsCommentFragment target;

  @UiThread
  public GoodsCommentFragment_ViewBinding(GoodsCommentFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the lookup or the type check
    // fails.
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'tvGoodComment'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.allShopLoadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_shop_loadrecylerview, "field 'allShopLoadrecylerview'", LoadRecyclerView.class);
    target.allShopAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_shop_autoSwipeRefreshLayout, "field 'allShopAutoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.llEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'llEmptyComment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommentCount = null;
    target.tvGoodComment = null;
    target.ivCommentRight = null;
    target.llComment = null;
    target.allShopLoadrecylerview = null;
    target.allShopAutoSwipeRefreshLayout = null;
    target.llEmptyComment = null;
  }
}
