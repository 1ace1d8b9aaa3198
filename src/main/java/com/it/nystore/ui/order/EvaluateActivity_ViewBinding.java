/*
 * Connects EvaluateActivity's view fields to the views of its layout and wires two of them, the
 * back icon and the release button, to its onViewClicked. The constructor looks up each view by id
 * under a root view, casts it to the field's type and assigns it. unbind later clears every field
 * and both click listeners, so the activity's views are not held after teardown. Each instance
 * binds once and can be unbound once.
 */
package com.it.nystore.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.LinesEditView;

/**
 * Binds the review screen's views and routes the back icon and the release button to
 * onViewClicked.
 */
public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private EvaluateActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View ivBackView;

  private View btnConfirmReleaseView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, so a view missing from the layout fails with
    // a message that points at them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that comes too soon after another, then passes the
    // view to onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without listeners are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivShowShopPic = Utils.findRequiredViewAsType(source, R.id.iv_show_shop_pic, "field 'ivShowShopPic'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_shop_specifications, "field 'tvShopSpecifications'", TextView.class);
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'editMsg'", LinesEditView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card_1, "field 'card1'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_release, "field 'btnConfirmRelease' and method 'onViewClicked'");
    target.btnConfirmRelease = Utils.castView(view, R.id.btn_confirm_release, "field 'btnConfirmRelease'", Button.class);
    btnConfirmReleaseView = view;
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
    EvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.ivShowShopPic = null;
    target.tvShopName = null;
    target.tvShopSpecifications = null;
    target.editMsg = null;
    target.gridView = null;
    target.card1 = null;
    target.btnConfirmRelease = null;

    // The listeners are removed because each one holds target, so the views would otherwise keep a
    // reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnConfirmReleaseView.setOnClickListener(null);
    btnConfirmReleaseView = null;
  }
}
