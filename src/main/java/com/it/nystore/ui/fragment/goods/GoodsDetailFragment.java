/*
 * Hosts a two-tab area inside the goods detail screen: a web detail page and the specification
 * list, both child fragments of this one that receive the same goodsid argument. onCreateView
 * builds the views and, through initView and setData, puts the web page into fl_content. Tab
 * clicks then call switchFragment to hide the visible child and add or show the other, and
 * scrollCursor slides the underline and recolours the tab titles. nowFragment and nowIndex record
 * the visible child and tab and are updated together on each click.
 */
package com.it.nystore.ui.fragment.goods;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.it.nystore.R;
import com.it.nystore.ui.goodsdetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页-商品Fragment
 */

public class GoodsDetailFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private FrameLayout fl_content;
    private Fragment nowFragment;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    /**
     * Tab titles in index order, matching nowIndex: 0 is the detail tab, 1 the config tab.
     */
    private List<TextView> tabTextList;
    private int nowIndex;
    /**
     * Offset where the cursor's last animation ended; each scrollCursor starts from here.
     */
    private float fromX;
    private View v_tab_cursor;
    private TextView tv_goods_detail, tv_goods_config;
    private String goodid;
    private LinearLayout ll_goods_detail, ll_goods_config;
    private GoodsDetailActivity activity;
    private GoodsConfigFragment goodsConfigFragment;
    private GoodsDetailWebFragment goodsDetailWebFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_detail, null);
        Bundle bundle = getArguments();
        goodid = bundle.getString("goodsid");
        initView();
        initListener();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailActivity or this cast throws.
        this.activity = (GoodsDetailActivity) context;
    }


    private void initListener() {
        ll_goods_detail.setOnClickListener(this);
        ll_goods_config.setOnClickListener(this);
    }

    private void initView() {
        ll_goods_detail = rootView.findViewById(R.id.ll_goods_detail);
        ll_goods_config = rootView.findViewById(R.id.ll_goods_config);
        tv_goods_detail = rootView.findViewById(R.id.tv_goods_detail);
        tv_goods_config = rootView.findViewById(R.id.tv_goods_config);
        fl_content = rootView.findViewById(R.id.fl_content);
        v_tab_cursor = rootView.findViewById(R.id.v_tab_cursor);
        tabTextList = new ArrayList<>();
        tabTextList.add(tv_goods_detail);
        tabTextList.add(tv_goods_config);
        setData();
    }


    public void setData() {
        goodsConfigFragment = new GoodsConfigFragment();
        goodsDetailWebFragment = new GoodsDetailWebFragment();
        //将商品id传递给详情商品配置页面
        Bundle bundle = new Bundle();
        // Both children share one Bundle, so each reads the same goodsid.
        bundle.putString("goodsid", goodid);
        goodsConfigFragment.setArguments(bundle);
        goodsDetailWebFragment.setArguments(bundle);
        this.nowFragment = this.goodsDetailWebFragment;
        this.fragmentManager = this.getChildFragmentManager();
        // The child manager ties both children to this fragment's lifecycle. The first child goes
        // in with replace, so switchFragment later only needs hide, add and show;
        // commitAllowingStateLoss commits even after state is saved, at the cost of the change
        // possibly not surviving a restore.
        this.fragmentManager.beginTransaction().replace(R.id.fl_content, nowFragment).commitAllowingStateLoss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goods_detail:
                // switchFragment compares against nowFragment, so it must run before nowFragment
                // is updated.
                switchFragment(nowFragment, goodsDetailWebFragment);
                nowIndex = 0;
                nowFragment = goodsDetailWebFragment;
                scrollCursor();

                break;
            case R.id.ll_goods_config:

                switchFragment(nowFragment, goodsConfigFragment);
                nowIndex = 1;
                nowFragment = goodsConfigFragment;
                scrollCursor();
                break;
        }
    }

    private void scrollCursor() {
        // The cursor moves by whole cursor widths: with a 180px cursor, going to tab 1 animates
        // from 0 to 180, and going back to tab 0 animates from 180 to 0.
        TranslateAnimation animation = new TranslateAnimation(fromX, v_tab_cursor.getWidth() * nowIndex, 0, 0);
        // Fill-after keeps the cursor drawn at the end position, since the animation moves only
        // its drawing and not its layout.
        animation.setFillAfter(true);
        animation.setDuration(50);
        fromX = v_tab_cursor.getWidth() * nowIndex;
        v_tab_cursor.startAnimation(animation);
        for (int i = 0; i < tabTextList.size(); i++) {
            TextView tab = tabTextList.get(i);
            tab.setTextColor(i == nowIndex ? getResources().getColor(R.color.red) : getResources().getColor(R.color.black));
        }
    }

    /**
     * 切换Fragment
     */

    private void switchFragment(Fragment from, Fragment to) {
        // Tapping the tab that is already visible commits nothing.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            // A child is added the first time it is shown and only shown afterwards, so hidden
            // children keep their views and state instead of being recreated.
            if (!to.isAdded()) {
                fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }

        }
    }
}
