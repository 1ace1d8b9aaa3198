/*
 * Binds the own-store screen's views into MyOwnStoreActivity's fields and sends clicks on three of
 * them to its onViewClicked, then undoes both in unbind. The constructor looks each id up under
 * the given root view, casts it to the declared widget type and stores it on the target. The three
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind may
 * run only once, and afterwards the activity's view fields are null.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class MyOwnStoreActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private MyOwnStoreActivity target;

  /**
   * Clickable views are held here, not read back from the activity, because unbind nulls the
   * activity fields before it detaches the listeners.
   */
  private View view2131296658;

  private View view2131297257;

  private View view2131296407;

  @UiThread
  public MyOwnStoreActivity_ViewBinding(MyOwnStoreActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOwnStoreActivity_ViewBinding(final MyOwnStoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent, and
    // castView then checks the widget type; the found view is also kept in view for the listener
    // step below.
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296658 = view;
    // Debounced listener, so rapid repeated taps lead to one onViewClicked call; the activity
    // tells the three sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCustomerServiceTelephoneNumbers = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_customer_service_telephone_numbers, "field 'tvCustomerServiceTelephoneNumbers' and method 'onViewClicked'"), R.id.tv_customer_service_telephone_numbers, "field 'tvCustomerServiceTelephoneNumbers'", TextView.class);
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnApplicationOwnStroe = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_application_own_stroe, "field 'btnApplicationOwnStroe' and method 'onViewClicked'"), R.id.btn_application_own_stroe, "field 'btnApplicationOwnStroe'", Button.class);
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linNoEmpty = Utils.findRequiredViewAsType(source, R.id.lin_no_empty, "field 'linNoEmpty'", LinearLayout.class);
    // Bound as LinearLayout, so the element with this id in the layout must be a LinearLayout or
    // the cast step throws.
    target.relShenqing = Utils.findRequiredViewAsType(source, R.id.rel_shenqing, "field 'relShenqing'", LinearLayout.class);
    target.recylerOwrStore = Utils.findRequiredViewAsType(source, R.id.recyler_owr_store, "field 'recylerOwrStore'", RecyclerView.class);
    target.allOrderlistAutoSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.all_orderlist_autoSwipeRefreshLayout, "field 'allOrderlistAutoSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lin_bg = Utils.findRequiredViewAsType(source, R.id.lin_bg, "field 'lin_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOwnStoreActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvCustomerServiceTelephoneNumbers = null;
    target.btnApplicationOwnStroe = null;
    target.linNoEmpty = null;
    target.relShenqing = null;
    target.recylerOwrStore = null;
    target.allOrderlistAutoSwipeRefreshLayout = null;
    target.lin_bg = null;

    // Detaching the listeners stops the views from reaching the activity through the anonymous
    // listener objects.
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
