/*
 * Hosts a shop's goods in a two-tab pager and talks to its pages over the default EventBus. The
 * activity registers in initView so it can receive the first page's String reply in setShopName,
 * and it unregisters in onDestroy. In initData the order is fixed: set the title from the extra,
 * attach the adapter, bind the tabs, then post the shop id once the pager has laid out.
 */
package com.it.nystore.ui.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.it.nystore.R;
import com.it.nystore.adapter.goods.ItemTitlePagerAdapter;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.shop.ComprehensiveShopFragment;
import com.it.nystore.ui.fragment.shop.NewProductsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺: the goods of the shop "shop_id" in two tabs, 综合 (ComprehensiveShopFragment) and 新品
 * (NewProductsFragment). The two pages take the shop id from a MessageIntEvent whose type is the
 * id, posted once their views exist; the first page posts the shop name back as a String, which
 * becomes the title when the caller gave no "shop_name".
 */
public class ShoppingActivity extends BaseActivity {

    private TextView tvTitle;
    private TabLayout tabShop;
    private ViewPager vpShop;

    @Override
    protected int initLayout() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tabShop = findViewById(R.id.tab_shop);
        vpShop = findViewById(R.id.vp_shop);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must stay paired with the unregister in onDestroy, or the default bus keeps a reference
        // to a finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // final so the posted Runnable can read it later.
        final String shopId = getIntent().getStringExtra("shop_id");
        String shopName = getIntent().getStringExtra("shop_name");
        if (!TextUtils.isEmpty(shopName)) {
            tvTitle.setText(shopName);
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ComprehensiveShopFragment());
        fragments.add(new NewProductsFragment());
        vpShop.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragments, new String[]{"综合", "新品"}));
        // The TabLayout builds its tabs from the adapter's page titles, so the labels follow the
        // title array passed to ItemTitlePagerAdapter.
        tabShop.setupWithViewPager(vpShop);
        // The pager makes both pages on its first layout; the shop id goes out after that.
        vpShop.post(new Runnable() {
            @Override
            public void run() {
                MessageIntEvent event = new MessageIntEvent();
                // shop_id must be a decimal integer string for parseInt; for example "37" is
                // posted as event type 37.
                event.setType(Integer.parseInt(shopId));
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Runs on the main thread so it can set the title. While registered it receives every String
     * posted on the default bus, not only shop names. A non-empty "shop_name" extra always wins,
     * so the reply is ignored in that case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setShopName(String shopName) {
        if (TextUtils.isEmpty(getIntent().getStringExtra("shop_name"))) {
            tvTitle.setText(shopName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
