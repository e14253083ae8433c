/*
 * Host activity for SplashFragment that owns the splash dependency component. initComponent builds
 * SplashComponent from the application component and injects the EventBus, and getComponent hands
 * that same component to the fragment, so the fragment can inject itself only after initComponent
 * has run. On a fresh start, onCreate adds the fragment to the content container.
 */
package com.dalvebex.tongzhuogame.ui.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.splash.di.DaggerSplashComponent;
import com.dalvebex.tongzhuogame.ui.splash.di.SplashComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseTZActivity implements HasComponent<SplashComponent> {

    @Inject
    EventBus eventBus;

    private SplashComponent component;

    public static class Builder {}

    @Override
    protected void initComponent() {
        component = DaggerSplashComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would stack a second SplashFragment.
        if (savedInstanceState == null) {
            Fragment run = new SplashFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction().add(android.R.id
                    .content, run, "SplashFragment");
            safeCommit(ft);
        }
    }

    @Override
    public SplashComponent getComponent() {
        return component;
    }

    @Override
    protected void releaseResources() {}
}
