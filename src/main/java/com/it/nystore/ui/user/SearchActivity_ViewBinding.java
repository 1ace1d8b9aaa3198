/*
 * Looks up the search screen's views by resource id, stores each into a field of a SearchActivity,
 * and reverses this on unbind. The two-argument constructor does all lookups against a given root
 * view; the one-argument form passes the activity window's decor view as that root. Only the back
 * arrow gets a click listener, which forwards to SearchActivity.onViewClicked. unbind may run only
 * once, because it clears the activity reference that marks the binding as live.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof of an earlier call.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can detach the click listener that the constructor set on this view.
   */
  private View ivBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searching from the decor view covers every view in the window, so the activity's content
    // must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivBacks = Utils.findRequiredViewAsType(source, R.id.iv_backs, "field 'ivBacks'", ImageView.class);
    target.allSearchShopLoadrecylerview = Utils.findRequiredViewAsType(source, R.id.all_search_shop_loadrecylerview, "field 'allSearchShopLoadrecylerview'", LoadRecyclerView.class);
    target.allSearchShopAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_search_shop_autoSwipeRefreshLayout, "field 'allSearchShopAutoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.llItemTop = Utils.findRequiredViewAsType(source, R.id.ll_item_top, "field 'llItemTop'", LinearLayout.class);
    // The view is found untyped first so the same instance can fill ivBack and take the click
    // listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures target, so the activity stays reachable through this view until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'editText'", EditText.class);
    target.clearSearch = Utils.findRequiredViewAsType(source, R.id.iv_clear_search, "field 'clearSearch'", ImageView.class);
    // ivSearch is cast to TextView, so the view with id iv_search must be a TextView or binding
    // fails.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", TextView.class);
    target.clToolbar = Utils.findRequiredViewAsType(source, R.id.cl_toolbar, "field 'clToolbar'", ConstraintLayout.class);
    target.tvHistoryHint = Utils.findRequiredViewAsType(source, R.id.tv_history_hint, "field 'tvHistoryHint'", TextView.class);
    target.clearAllRecords = Utils.findRequiredViewAsType(source, R.id.clear_all_records, "field 'clearAllRecords'", ImageView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_records, "field 'tagFlowLayout'", TagFlowLayout.class);
    target.moreArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'moreArrow'", ImageView.class);
    target.mHistoryContent = Utils.findRequiredViewAsType(source, R.id.ll_history_content, "field 'mHistoryContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBack = null;
    target.ivBacks = null;
    target.allSearchShopLoadrecylerview = null;
    target.allSearchShopAutoSwipeRefreshLayout = null;
    target.tvTip = null;
    target.llItemTop = null;
    target.ivBack = null;
    target.editText = null;
    target.clearSearch = null;
    target.ivSearch = null;
    target.clToolbar = null;
    target.tvHistoryHint = null;
    target.clearAllRecords = null;
    target.tagFlowLayout = null;
    target.moreArrow = null;
    target.mHistoryContent = null;

    // Detaching the listener drops the activity reference that the anonymous listener captured.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
