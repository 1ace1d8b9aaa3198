/*
 * Binds GoodsClassifyFragment's views and its search-field click. The constructor looks up three
 * views by id, assigns them to the fragment's fields, and routes clicks on the search field
 * through a debouncing listener to onViewClicked. unbind sets those fields to null and detaches
 * the listener, and a second call throws.
 */
package com.it.nystore.page.ui.goodsClassify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;

public class GoodsClassifyFragment_ViewBinding implements Unbinder {
  private GoodsClassifyFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View view7f090130;

  @UiThread
  public GoodsClassifyFragment_ViewBinding(final GoodsClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.lv_menu = Utils.findRequiredViewAsType(source, R.id.lv_menu, "field 'lv_menu'", RecyclerView.class);
    target.autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.autoSwipeRefreshLayout, "field 'autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.loadRecyclerView = Utils.findRequiredViewAsType(source, R.id.loadrecylerview, "field 'loadRecyclerView'", LoadRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edt_searech, "method 'onViewClicked'");
    view7f090130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing the fields
    // twice.
    this.target = null;

    target.lv_menu = null;
    target.autoSwipeRefreshLayout = null;
    target.loadRecyclerView = null;

    view7f090130.setOnClickListener(null);
    view7f090130 = null;
  }
}
