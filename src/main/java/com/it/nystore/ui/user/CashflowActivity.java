/*
 * Shows the fund-flow screen as two swipeable pages, 待办 and 已完成, each with a matching tab.
 * initView binds the views, gives the title array to FragmentFlowAdapter, adds one tab per title
 * and links the pager and tab bar in both directions. The back icon closes the activity.
 */
package com.it.nystore.ui.user;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.flow.FragmentFlowAdapter;
import com.it.nystore.wiget.EnhanceTabLayout;

/**
 * 资金流水
 */
public class CashflowActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * The same array feeds the adapter and the tab loop, so tab i and page i always match and both
     * counts are two.
     */
    String[] title = {"待办", "已完成"};

    private FragmentFlowAdapter fragmentAdapter;
    private Context mContext;
    private int currentPage = 0;
    private int pageSize = 10;

    @Override
    protected void initView() {
        // Must run first, because tabLayout and viewpager are null until bound.
        ButterKnife.bind(this);
        mContext = this;
        fragmentAdapter = new FragmentFlowAdapter(title, getSupportFragmentManager());
        viewpager.setAdapter(fragmentAdapter);
        for (int i = 0; i < title.length; i++) {
            tabLayout.addTab(title[i]);
        }
        //将ViewPager和TabLayout绑定
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        // Tab taps are passed on to the pager; the line above handles the other direction, from
        // swipes to tab selection.
        tabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        // Returns false for every view it is given.
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_cashflow;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only R.id.iv_back is bound to this method, so the single case covers every click it
        // receives.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
