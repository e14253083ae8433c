/*
 * Builds a settings dependency graph on top of the application's and shows SettingFragment
 * full-screen in the window content; the fragment reaches the graph through getComponent.
 */
package com.dalvebex.tongzhuogame.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.setting.di.DaggerSettingComponent;
import com.dalvebex.tongzhuogame.ui.setting.di.SettingComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts SettingFragment.
 */
public class SettingActivity extends BaseTZActivity implements HasComponent<SettingComponent> {

    private SettingComponent component;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void initComponent() {
        // Builder.build throws if the application component is missing, so getApplicationComponent
        // must already return one when this runs.
        component = DaggerSettingComponent.builder().applicationComponent(getApplicationComponent()).build();
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // No bus for the activity itself: it declares no subscriber methods, and the fragment
        // supplies its own.
        return null;
    }

    @Override
    public SettingComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SettingFragment(), "SettingFragment"));
        }
    }
}
