/*
 * Shows the R.layout.activity_set layout and does nothing else: every BaseActivity hook is empty,
 * and excludeView returns false for any view.
 */
package com.it.nystore.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;

/**
 * 空白Activity
 */
public class EmptyActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }

}
