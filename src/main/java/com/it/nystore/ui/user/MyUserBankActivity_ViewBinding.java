/*
 * Binds the bank-card screen's views into MyUserBankActivity's fields and sends clicks on the back
 * icon and the add-card row to its onViewClicked, then reverses both in unbind. The two clickable
 * views are also held in private fields because unbind nulls the activity's fields before it
 * removes their listeners. A second unbind throws.
 */
package com.it.nystore.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.it.nystore.R;

public class MyUserBankActivity_ViewBinding implements Unbinder {
  private MyUserBankActivity target;

  private View view2131296658;

  /**
   * Holds the add-card row so unbind can clear its listener after the activity field is nulled.
   */
  private View view2131296739;

  @UiThread
  public MyUserBankActivity_ViewBinding(MyUserBankActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserBankActivity_ViewBinding(final MyUserBankActivity target, View source) {
    this.target = target;

    View view;
    target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.relListBank = Utils.findRequiredViewAsType(source, R.id.rel_list_bank, "field 'relListBank'", RecyclerView.class);
    // The add-card row is both a bound field and a click source. If the id is missing,
    // findRequiredView throws with a message naming both.
    target.linAddBank = Utils.castView(view = Utils.findRequiredView(source, R.id.lin_add_bank, "field 'linAddBank' and method 'onViewClicked'"), R.id.lin_add_bank, "field 'linAddBank'", LinearLayout.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", TextView.class);
    // The CardView is bound on its own so the fetch code can hide it together with the add row
    // when five cards are bound.
    target.cardAdd = Utils.findRequiredViewAsType(source, R.id.card_add, "field 'cardAdd'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserBankActivity target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.llBack = null;
    target.relListBank = null;
    target.linAddBank = null;
    target.tvBankNum = null;
    target.cardAdd = null;

    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
