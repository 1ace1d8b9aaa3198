/*
 * Shows orders in a swipeable pager with four tabs, opening on the tab whose index arrives in the
 * "select_type" intent extra. initView binds the views, fills the pager and the tab strip from the
 * same title array and links them so swiping and tapping stay in step. The back icon finishes the
 * activity.
 */
package com.it.nystore.ui.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.order.FragmentAdapter;
import com.it.nystore.wiget.EnhanceTabLayout;

public class AllOrderListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhanceTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private Context mContext;
    String[] title = new String[]{"全部", "待付款", "待发货", "待收货"};
    private FragmentAdapter fragmentAdapter;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private int selectType;

    @Override
    protected void initView() {
        mContext = this;
        // Must run before the pager and tab layout are touched, since those fields stay null until
        // bound.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing extra gives 0, the first tab; for example, a value of 2 selects the page for
        // title[2].
        selectType = intent.getIntExtra("select_type", 0);
        fragmentAdapter = new FragmentAdapter(title, getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
        // Tabs are added in title order so tab i lines up with page i of the adapter built from
        // the same array.
        for (int i = 0; i < title.length; i++) {
            enhanceTabLayout.addTab(title[i]);
        }
        // Makes the inner TabLayout's selection and indicator follow page swipes.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(enhanceTabLayout.getTabLayout()));
        enhanceTabLayout.setupWithViewPager(viewpager);
        // Called after the pager is linked to the tabs, so the selection change also reaches the
        // tab strip through that listener.
        viewpager.setCurrentItem(selectType);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_all_order_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View view) {
        return false;
    }

    private int currentPage = 0;
    private int pageSize = 10;

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
