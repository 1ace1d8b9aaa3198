/*
 * Connects GoodsInfoFragment's view fields to the views under a given root and later clears them.
 * The constructor resolves every id in source and assigns the matching field. unbind sets the same
 * fields back to null in the same order. Once unbind has run the target reference is gone, so a
 * binding cannot be unbound twice; a new view needs a new binding.
 */
package com.it.nystore.ui.fragment.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.it.nystore.R;
import com.it.nystore.wiget.AutoSplitTextView;
import com.it.nystore.wiget.crip.CircleImageView;

public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled and cleared; it is null after unbind.
   */
  private GoodsInfoFragment target;

  /**
   * Marked for the UI thread. source must contain every id below, or construction stops with an
   * exception at the first one that is missing.
   */
  @UiThread
  public GoodsInfoFragment_ViewBinding(GoodsInfoFragment target, View source) {
    this.target = target;

    // Both image banners are typed as ConvenientBanner, so each of their ids must resolve to that
    // class in the layout.
    target.vpItemGoodsImg = Utils.findRequiredViewAsType(source, R.id.vp_item_goods_img, "field 'vpItemGoodsImg'", ConvenientBanner.class);
    target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'tvGoodsTitle'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tv_new_price, "field 'tvNewPrice'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    // The current-address view must be an AutoSplitTextView for the type check to pass; a plain
    // TextView with this id would fail.
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", AutoSplitTextView.class);
    target.tvCurrentExpress = Utils.findRequiredViewAsType(source, R.id.tv_current_express, "field 'tvCurrentExpress'", TextView.class);
    target.llCurrentAddress = Utils.findRequiredViewAsType(source, R.id.ll_current_address, "field 'llCurrentAddress'", LinearLayout.class);
    target.tvCurrentGoods = Utils.findRequiredViewAsType(source, R.id.tv_current_goods, "field 'tvCurrentGoods'", TextView.class);
    target.llCurrentGoods = Utils.findRequiredViewAsType(source, R.id.ll_current_goods, "field 'llCurrentGoods'", LinearLayout.class);
    // Only the reference is taken here; guigelist must be a RecyclerView in the layout, and
    // nothing here sets its adapter.
    target.guigelist = Utils.findRequiredViewAsType(source, R.id.guigelist, "field 'guigelist'", RecyclerView.class);
    target.ivEnsure = Utils.findRequiredViewAsType(source, R.id.iv_ensure, "field 'ivEnsure'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvGoodComment = Utils.findRequiredViewAsType(source, R.id.tv_good_comment, "field 'tvGoodComment'", TextView.class);
    target.ivCommentRight = Utils.findRequiredViewAsType(source, R.id.iv_comment_right, "field 'ivCommentRight'", ImageView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    // The avatars of both comment rows are checked against CircleImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserNameOne = Utils.findRequiredViewAsType(source, R.id.tv_user_name_one, "field 'tvUserNameOne'", TextView.class);
    target.tvCreateTimeOne = Utils.findRequiredViewAsType(source, R.id.tv_create_time_one, "field 'tvCreateTimeOne'", TextView.class);
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    target.llUse1Comment = Utils.findRequiredViewAsType(source, R.id.ll_use1_comment, "field 'llUse1Comment'", LinearLayout.class);
    target.ivAvatarTwo = Utils.findRequiredViewAsType(source, R.id.iv_avatar_two, "field 'ivAvatarTwo'", CircleImageView.class);
    target.tvUserNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_user_name_two, "field 'tvUserNameTwo'", TextView.class);
    target.tvCreateTimeTwo = Utils.findRequiredViewAsType(source, R.id.tv_create_time_two, "field 'tvCreateTimeTwo'", TextView.class);
    target.tvCommentMsgTwo = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg_two, "field 'tvCommentMsgTwo'", TextView.class);
    target.llUse2Comment = Utils.findRequiredViewAsType(source, R.id.ll_use2_comment, "field 'llUse2Comment'", LinearLayout.class);
    // The views of both comment rows and the empty-comment layout are all resolved here, whichever
    // of them the fragment later shows.
    target.llEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_comment, "field 'llEmptyComment'", LinearLayout.class);
    target.vpRecommend = Utils.findRequiredViewAsType(source, R.id.vp_recommend, "field 'vpRecommend'", ConvenientBanner.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.llPullUp = Utils.findRequiredViewAsType(source, R.id.ll_pull_up, "field 'llPullUp'", LinearLayout.class);
    // The scroll container and the tab views after it come from the same source root as the rest,
    // so all of them must live in one inflated layout.
    target.svGoodsInfo = Utils.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.llGoodsDetail = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.tvGoodsConfig = Utils.findRequiredViewAsType(source, R.id.tv_goods_config, "field 'tvGoodsConfig'", TextView.class);
    target.llGoodsConfig = Utils.findRequiredViewAsType(source, R.id.ll_goods_config, "field 'llGoodsConfig'", LinearLayout.class);
    // findRequiredView does no class check, so vTabCursor is held as a plain View.
    target.vTabCursor = Utils.findRequiredView(source, R.id.v_tab_cursor, "field 'vTabCursor'");
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // Last lookup; the floating button must be a FloatingActionButton.
    target.fabUpSlide = Utils.findRequiredViewAsType(source, R.id.fab_up_slide, "field 'fabUpSlide'", FloatingActionButton.class);
  }

  /**
   * Clears every field that the constructor set, so the fragment holds no views after its view is
   * gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoFragment target = this.target;
    // Guards against a second call: the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy still holds the fragment, while the nulled field makes any later call fail
    // the check above.
    this.target = null;

    target.vpItemGoodsImg = null;
    target.tvGoodsTitle = null;
    target.tvOldPrice = null;
    target.tvNewPrice = null;
    target.llActivity = null;
    target.tvCurrentAddress = null;
    target.tvCurrentExpress = null;
    target.llCurrentAddress = null;
    target.tvCurrentGoods = null;
    target.llCurrentGoods = null;
    target.guigelist = null;
    target.ivEnsure = null;
    target.tvCommentCount = null;
    target.tvGoodComment = null;
    target.ivCommentRight = null;
    target.llComment = null;
    target.ivAvatar = null;
    target.tvUserNameOne = null;
    target.tvCreateTimeOne = null;
    target.tvCommentMsg = null;
    target.llUse1Comment = null;
    target.ivAvatarTwo = null;
    target.tvUserNameTwo = null;
    target.tvCreateTimeTwo = null;
    target.tvCommentMsgTwo = null;
    target.llUse2Comment = null;
    target.llEmptyComment = null;
    target.vpRecommend = null;
    target.llRecommend = null;
    target.llPullUp = null;
    target.svGoodsInfo = null;
    target.tvGoodsDetail = null;
    target.llGoodsDetail = null;
    target.tvGoodsConfig = null;
    target.llGoodsConfig = null;
    // This is the same field list as the constructor; a field added there needs a matching null
    // here.
    target.vTabCursor = null;
    target.flContent = null;
    // Last field cleared; after this the fragment keeps no references to the views of this
    // binding.
    target.fabUpSlide = null;
  }
}
