/*
 * Shows one of two fixed texts under a title taken from the intent extra "title". The privacy
 * policy string is shown only when the title is exactly "隐私政策"; any other title, or no title at
 * all, gets the user agreement string. The back arrow only closes the screen.
 */
package com.it.nystore.ui.set;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.it.nystore.R;
import com.it.nystore.ui.base.BaseActivity;

/**
 * 用户协议 / 隐私政策: shows the text named by the extra "title".
 */
public class UserAgreementActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected int initLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        // equals is called on the literal, so a missing extra (null title) goes to the else
        // branch.
        if ("隐私政策".equals(title)) {
            tvContent.setText(R.string.privacy_policy_text);
        } else {
            tvContent.setText(R.string.user_agreement_text);
        }
    }

    @Override
    public boolean excludeView(@NonNull View v) {
        return false;
    }
}
