package com.it.nystore.page;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.it.nystore.R;
import com.it.nystore.bean.eventbus.MessageIntEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the bottom navigation layout and receives MessageIntEvent on the main thread.
 */
public class BottonNavigationActivity extends AppCompatActivity {
    private int selectType;
    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_botton_navigation);



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Setfunction(MessageIntEvent intEvent) {
        // Reads the event type without using it, so events change no state here.
        intEvent.getType();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the default bus; no register call appears in this class.
        EventBus.getDefault().unregister(this);
    }


}
