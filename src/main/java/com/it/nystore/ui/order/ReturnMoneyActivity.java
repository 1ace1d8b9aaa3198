/*
 * Hosts a ReturnRefundFragment in the fl_content container under a back arrow. The fragment is put
 * in and committed in initView, and the activity itself loads no data.
 */
package com.it.nystore.ui.order;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.order.ReturnRefundFragment;

/**
 * 退款/售后: the user's return and refund records (ReturnRefundFragment).
 */
public class ReturnMoneyActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_return_money;
    }

    @Override
    protected void initView() {
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Using replace rather than add swaps out whatever fragment sits in fl_content instead of
        // stacking another on it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new ReturnRefundFragment()).commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
