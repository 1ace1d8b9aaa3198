/*
 * Fills about forty fields of the goods detail screen by id in one pass. Each line finds a
 * required view in the source and casts it to the field's type, and the first failure aborts
 * construction with an exception. The activity must not touch these fields before the binding is
 * made or after unbind. unbind sets all of them back to null and may run only once.
 */
package com.it.nystore.ui.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.it.nystore.wiget.AutoSplitTextView;
import com.it.nystore.wiget.crip.CircleImageView;

/**
 * Binds the goods detail views into GoodsDetailsActivity's fields. No click is bound here: the
 * activity sets its own listeners in initView. The layout is fragment_goods_info, shared with
 * GoodsInfoFragment, so it must hold the ids of both bindings.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, nulled at the start of unbind so a second call can detect it.
   */
  private GoodsDetailsActivity target;

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target, View source) {
    // Stored before any lookup; if a lookup throws, this binding is never returned and unbind
    // cannot run.
    this.target = target;

    // Each lookup throws when its id is missing or the view is not of the given class, naming the
    // field, so renaming a layout id breaks here at once.
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    // Banner views are cast to ConvenientBanner, so the layout must use that class for both
    // vp_recommend and vp_item_goods_img.
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ConvenientBanner.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llPullUp = Utils.findRequiredViewAsType(source, R.id.ll_pull_up, "field 'llPullUp'", LinearLayout.class);
    // Avatar, user name, time and message are bound separately for each of the two comment rows,
    // the second set carrying Two in its names.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivAvatarTwo = Utils.findRequiredViewAsType(source, R.id.iv_avatar_two, "field 'ivAvatarTwo'", CircleImageView.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvCurrentGoods = Utils.findRequiredViewAsType(source, R.id.tv_current_goods, "field 'tvCurrentGoods'", TextView.class);
    target.guigelist = Utils.findRequiredViewAsType(source, R.id.guigelist, "field 'guigelist'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivEnsure = Utils.findRequiredViewAsType(source, R.id.iv_ensure, "field 'ivEnsure'", ImageView.class);
    target.tvShowSpecNum = Utils.findRequiredViewAsType(source, R.id.tv_show_spec_num, "field 'tvShowSpecNum'", TextView.class);
    target.tvGoodDetailBuy = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_buy, "field 'tvGoodDetailBuy'", TextView.class);
    target.tvGoodDetailShopCart = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop_cart, "field 'tvGoodDetailShopCart'", TextView.class);
    target.tvGoodDetailShop = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_shop, "field 'tvGoodDetailShop'", TextView.class);
    target.tvCurrentExpress = Utils.findRequiredViewAsType(source, R.id.tv_current_express, "field 'tvCurrentExpress'", TextView.class);
    // The address view must be the AutoSplitTextView class; a plain TextView in the layout fails
    // the cast.
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", AutoSplitTextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'tvGoodComment'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.vpItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", ConvenientBanner.class);
    target.tvCommentMsgTwo = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg_two, "field 'tvCommentMsgTwo'", TextView.class);
    target.tvUserNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_user_name_two, "field 'tvUserNameTwo'", TextView.class);
    target.tvCreateTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_create_time_two, "field 'tvCreateTimeTwo'", TextView.class);
    target.llEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'llEmptyComment'", LinearLayout.class);
    target.llUse2Comment = Utils.findRequiredViewAsType(source, R.id.ll_use2_comment, "field 'llUse2Comment'", LinearLayout.class);
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    target.tvUserNameOne = Utils.findRequiredViewAsType(source, R.id.tv_user_name_one, "field 'tvUserNameOne'", TextView.class);
    target.tvCreateTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_create_time_one, "field 'tvCreateTimeOne'", TextView.class);
    target.llUse1Comment = Utils.findRequiredViewAsType(source, R.id.ll_use1_comment, "field 'llUse1Comment'", LinearLayout.class);
    // The floating button is bound as a field only; whatever it does on a tap is set up outside
    // this binding.
    target.fabUpSlide = Utils.findRequiredViewAsType(source, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
    target.llGoodDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_bottom, "field 'llGoodDetailBottom'", LinearLayout.class);
    target.llCurrentAddress = Utils.findRequiredViewAsType(source, R.id.ll_current_address, "field 'llCurrentAddress'", LinearLayout.class);
    target.llCurrentGoods = Utils.findRequiredViewAsType(source, R.id.ll_current_goods, "field 'llCurrentGoods'", LinearLayout.class);
    // ivBack, llBack and linBack are three separate back-related views, each bound to its own id
    // and none given a listener here.
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.linBack = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'linBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are nulled; no listener was set in the constructor, so none has to be removed.
    target.svGoodsInfo = null;
    target.vpRecommend = null;
    target.llRecommend = null;
    target.llPullUp = null;
    target.ivAvatar = null;
    target.ivAvatarTwo = null;
    target.tvGoodsTitle = null;
    target.tvNewPrice = null;
    target.tvOldPrice = null;
    target.tvCurrentGoods = null;
    target.guigelist = null;
    target.ivBack = null;
    target.ivEnsure = null;
    target.tvShowSpecNum = null;
    target.tvGoodDetailBuy = null;
    target.tvGoodDetailShopCart = null;
    target.tvGoodDetailShop = null;
    target.tvCurrentExpress = null;
    target.tvCurrentAddress = null;
    target.tvCommentCount = null;
    target.tvGoodComment = null;
    target.ivCommentRight = null;
    target.llComment = null;
    target.llActivity = null;
    target.vpItemGoodsImg = null;
    target.tvCommentMsgTwo = null;
    target.tvUserNameTwo = null;
    target.tvCreateTimeTwo = null;
    target.llEmptyComment = null;
    target.llUse2Comment = null;
    target.tvCommentMsg = null;
    target.tvUserNameOne = null;
    target.tvCreateTimeOne = null;
    target.llUse1Comment = null;
    target.fabUpSlide = null;
    target.llGoodDetailBottom = null;
    target.llCurrentAddress = null;
    target.llCurrentGoods = null;
    target.tvShop = null;
    target.llBack = null;
    // After this line the activity holds no view from this binding, so any later use of these
    // fields fails with a null reference.
    target.linBack = null;
  }
}
