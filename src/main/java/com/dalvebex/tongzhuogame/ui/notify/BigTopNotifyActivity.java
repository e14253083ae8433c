/*
 * Transparent host activity for an in-app invitation notice. It reads the InnerAppNotifyEvent that
 * newIntent stores under "event" and shows it as a dialog fragment: TopNotifyWithIconFragment for
 * types 5 and 7, BigTopNotifyFragment for everything else. initComponent builds
 * BigTopNotifyComponent and getComponent exposes it, which is how BigTopNotifyFragment injects
 * itself. The injected event bus is what getEventBus returns.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.notify.di.BigTopNotifyComponent;
import com.dalvebex.tongzhuogame.ui.notify.di.BigTopNotifyComponentFactory;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BigTopNotifyActivity extends BaseTZActivity implements HasComponent<BigTopNotifyComponent> {

    @Inject
    EventBus eventBus;

    private BigTopNotifyComponent component;

    @Override
    protected void initComponent() {
        component = BigTopNotifyComponentFactory.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void setImmersiveStatusBar() {
        com.jaeger.library.StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        InnerAppNotifyEvent event = intent.getParcelableExtra("event");
        DialogFragment dialogFragment;
        if (event != null && (5 == event.getType() || 7 == event.getType())) {
            dialogFragment = TopNotifyWithIconFragment.newInstance(event.getContent(), event.getType());
        } else {
            // Before the full notice is shown, the stored event and its time are reset in
            // preferences. This runs on every create in this branch, including recreation, even
            // though the fragment itself is added only on a fresh start.
            PreferenceUtils.putLong("big_top_notify_event_time", 0L);
            PreferenceUtils.putString("big_top_notify_event", "");
            dialogFragment = BigTopNotifyFragment.newInstance(event);
            // Back presses cannot dismiss this notice, so it closes only through its own paths,
            // which finish this activity.
            dialogFragment.setCancelable(false);
        }
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(dialogFragment, "TopNotifyFragment"));
        }
        // An orientation value of 2 switches this activity to landscape; other values leave the
        // orientation unchanged.
        if (event != null && event.getOrientation() == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public BigTopNotifyComponent getComponent() {
        return component;
    }

    /**
     * Stores the event under the same "event" key that onCreate reads back.
     */
    public static Intent newIntent(Context context, InnerAppNotifyEvent event) {
        Intent intent = new Intent(context, BigTopNotifyActivity.class);
        intent.putExtra("event", event);
        return intent;
    }
}
