/*
 * Base activity that puts the fragment from createFragment into the window's content view, and
 * keeps itself registered on the app-wide EventBus from onStart to onStop. Subclass @Subscribe
 * methods therefore fire only while the activity is started, and each subclass only has to say
 * which fragment to host.
 */
package com.dalvebex.tongzhuogame.ui.game;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dalvebex.tongzhuogame.app.AppLike;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/** Hosts one game page full screen, and hears the app's events while it is started. */
public abstract class SimpleGameActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    protected EventBus eventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the earlier
        // fragment, and adding another would stack two pages in the same container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, createFragment()).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            if (!eventBus().isRegistered(this)) eventBus().register(this);
        } catch (EventBusException noSubscriber) {
            // a page without @Subscribe methods hears nothing
        }
    }

    @Override
    protected void onStop() {
        eventBus().unregister(this);
        super.onStop();
    }
}
