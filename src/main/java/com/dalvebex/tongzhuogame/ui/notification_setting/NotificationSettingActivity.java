/*
 * Hosts the notification settings screen by placing NotificationSettingFragment directly in the
 * window's content view; it builds no dependency component and supplies no event bus.
 */
package com.dalvebex.tongzhuogame.ui.notification_setting;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

public class NotificationSettingActivity extends BaseTZActivity {

    @Override
    protected void initComponent() {

    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(
                    android.R.id.content,
                    new NotificationSettingFragment(),
                    NotificationSettingFragment.class.getSimpleName()
            ));
        }
    }
}
