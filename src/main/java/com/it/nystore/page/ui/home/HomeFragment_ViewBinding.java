/*
 * Connects fragment_home's views to HomeFragment. The constructor looks up each id in the inflated
 * view, casts the view into the matching field and wires the search bar's click, and unbind
 * reverses all of it. Build it once the fragment's layout exists and call unbind once when that
 * layout is torn down; a second unbind throws.
 */
package com.it.nystore.page.ui.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;
import com.it.nystore.wiget.recyclerview.AutoSwipeRefreshLayout;
import com.it.nystore.wiget.recyclerview.LoadRecyclerView;
import com.it.nystore.wiget.recyclerview.PageIndicatorView;
import com.it.nystore.wiget.recyclerview.PageRecyclerView;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.youth.banner.Banner;

/**
 * Binds the home tab's views to HomeFragment's fields and routes a tap on the search bar to
 * onViewClicked. Every id must be in fragment_home with the stated type, or construction throws.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can detach the listener, which captures the fragment and would otherwise keep
   * it reachable from the view.
   */
  private View edtSearechView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so each quoted label must stay in step with its field.
    target.ivYouxuan = Utils.findRequiredViewAsType(source, R.id.iv_youxuan, "field 'ivYouxuan'", ImageView.class);
    target.autoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.autoSwipeRefreshLayout, "field 'autoSwipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rvGoodsList, "field 'rvGoodsList'", LoadRecyclerView.class);
    target.pageRecyclerView = Utils.findRequiredViewAsType(source, R.id.cusom_swipe_view, "field 'pageRecyclerView'", PageRecyclerView.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicatorView'", PageIndicatorView.class);
    // Found as a plain View first because it is needed twice: it is cast into searchView and it
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.edt_searech, "field 'searchView' and method 'onViewClicked'");
    target.searchView = Utils.castView(view, R.id.edt_searech, "field 'searchView'", RelativeLayout.class);
    edtSearechView = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread runs its
    // re-enable post, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'textView'", VerticalTextview.class);
    target.horScrollview = Utils.findRequiredViewAsType(source, R.id.hor_scrollview, "field 'horScrollview'", HorizontalScrollView.class);
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    target.tvNoDatas = Utils.findRequiredViewAsType(source, R.id.tv_no_datas, "field 'tvNoDatas'", TextView.class);
    target.home_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'home_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Checked before any field is touched, so a second call fails here rather than with a
    // NullPointerException on edtSearechView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivYouxuan = null;
    target.autoSwipeRefreshLayout = null;
    target.rvGoodsList = null;
    target.pageRecyclerView = null;
    target.pageIndicatorView = null;
    target.searchView = null;
    target.ivSearch = null;
    target.banner = null;
    target.textView = null;
    target.horScrollview = null;
    target.linBottom = null;
    target.tvNoDatas = null;
    target.home_title = null;

    // Needed because the listener still captures the fragment even after target is cleared.
    edtSearechView.setOnClickListener(null);
    edtSearechView = null;
  }
}
