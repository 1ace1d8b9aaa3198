/*
 * Fixes one build order for every screen, so a subclass puts view lookup in initView and loading
 * in initData and does not override onCreate itself.
 */
package com.it.nystore.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: onCreate sets the layout from initLayout(), then calls initView()
 * and then initData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This activity, set before initView() runs.
     */
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout must be set first, or the findViewById calls in initView find nothing.
        setContentView(initLayout());
        initView();
        // Runs after initView, so every view has already been found when data is filled in.
        initData();
    }

    /**
     * The layout of the screen.
     */
    protected abstract int initLayout();

    /**
     * Finds or binds the views.
     */
    protected abstract void initView();

    /**
     * Fills the screen and sets its listeners.
     */
    protected abstract void initData();

    /**
     * Whether the view is one to leave out; every screen declares it, nothing here calls it.
     */
    public abstract boolean excludeView(@NonNull View v);
}
