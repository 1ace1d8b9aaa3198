/*
 * Wires MessageEmptyActivity's annotated view fields to views found under a root view, and routes
 * taps on the back icon to its onViewClicked. unbind clears those fields and the click listener so
 * the activity stops holding the views. A binding can be unbound only once.
 */
package com.it.nystore.ui.user;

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

public class MessageEmptyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private MessageEmptyActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view7f090192;

  @UiThread
  public MessageEmptyActivity_ViewBinding(MessageEmptyActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageEmptyActivity_ViewBinding(final MessageEmptyActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method, when the layout has no iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f090192 = view;
    // The debouncing listener drops taps that arrive in quick succession, so one double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.loadrecylerview = Utils.findRequiredViewAsType(source, R.id.loadrecylerview, "field 'loadrecylerview'", LoadRecyclerView.class);
    target.autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.autoSwipeRefreshLayout, "field 'autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageEmptyActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.loadrecylerview = null;
    target.autoSwipeRefreshLayout = null;

    view7f090192.setOnClickListener(null);
    view7f090192 = null;
  }
}
