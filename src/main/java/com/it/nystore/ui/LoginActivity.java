/*
 * Runs the sign-in flow through BaseActivity. initView registers on the event bus, builds the
 * two-page pager and links the two header labels to it, and initData is left empty. The pages and
 * the area code picker talk back only through events and the activity result. The chosen code then
 * goes out again as an event.
 */
package com.it.nystore.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.it.nystore.R;
import com.it.nystore.bean.eventbus.MessageIntEvent;
import com.it.nystore.ui.base.BaseActivity;
import com.it.nystore.ui.fragment.FragmentLogin;
import com.it.nystore.ui.fragment.FragmentRegister;
import com.yiang.phoneareacode.AreaCodeModel;
import com.yiang.phoneareacode.SelectPhoneCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login (page 0) and register (page 1) in one pager. MessageIntEvent 101 shows the login page, 102
 * opens the area code picker and posts the chosen AreaCodeModel, 0 (logged in) closes this screen.
 */
public class LoginActivity extends BaseActivity {
    private ViewPager vpLogin;
    private TextView tvLogin;
    private TextView tvRegister;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // initView runs inside BaseActivity.onCreate, so this subscription lasts until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        vpLogin = findViewById(R.id.vp_login);
        tvLogin = findViewById(R.id.tv_login);
        tvRegister = findViewById(R.id.tv_register);
        // Index 0 is login and 1 is register; showPage, the header taps and event 101 all rely on
        // this order.
        final Fragment[] fragments = new Fragment[]{new FragmentLogin(), new FragmentRegister()};
        // Both pages clear their inputs in setUserVisibleHint(false) when the other one shows.
        vpLogin.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        vpLogin.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // A tap only moves the pager; the colours follow through onPageSelected.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpLogin.setCurrentItem(0);
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpLogin.setCurrentItem(1);
            }
        });
        // onPageSelected is not called for the first page, so the login label is coloured here.
        showPage(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean excludeView(@NonNull View v) {
        // No view of this screen is left out.
        return false;
    }

    private void showPage(int position) {
        // With two pages exactly one label gets the first colour: position 1 turns the login label
        // to the second colour and the register label to the first.
        tvLogin.setTextColor(position == 0 ? Color.parseColor("#E03313") : Color.parseColor("#666666"));
        tvRegister.setTextColor(position == 1 ? Color.parseColor("#E03313") : Color.parseColor("#666666"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent intEvent) {
        if (intEvent.getType() == 101) {//注册成功或找回密码,回到登录
            vpLogin.setCurrentItem(0);
        } else if (intEvent.getType() == 102) {//选择区号
            // The picker's choice comes back through onActivityResult below, not through this
            // call.
            SelectPhoneCode
                    .with(this)
                    .setTitle("区号选择")
                    .setStickHeaderColor("#41B1FD")
                    .setTitleBgColor("#ffffff")
                    .setTitleTextColor("#454545")
                    .select();
        } else if (intEvent.getType() == 0) {//登录成功
            // finish also leads to onDestroy, which unregisters from the bus.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4368 is the result code of the area code picker, as in ForgetPassWordActivity.
        if (resultCode == 4368) {
            if (data != null) {
                // An extra of another type under this key would throw ClassCastException; a
                // missing one yields null and is skipped.
                AreaCodeModel areaCodeModel = (AreaCodeModel) data.getSerializableExtra("AreaCodeModel");
                if (areaCodeModel != null) {
                    // This activity subscribes to no AreaCodeModel, so only other registered
                    // subscribers receive the posted code.
                    EventBus.getDefault().post(areaCodeModel);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initView; without it a destroyed screen
        // would keep receiving events.
        EventBus.getDefault().unregister(this);
    }
}
