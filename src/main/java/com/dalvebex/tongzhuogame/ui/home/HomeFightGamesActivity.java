/*
 * Builds a HomeComponent from the application component and injects itself. It exposes the
 * component through HasComponent so child fragments can reach it. On first creation it places
 * HomeFightGamesFragment in the content view.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.home.injection.DaggerHomeComponent;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts HomeFightGamesFragment: the street user picks the game to be matched on.
 */
public class HomeFightGamesActivity extends BaseTZActivity implements HasComponent<HomeComponent> {

    @Inject
    EventBus eventBus;

    private HomeComponent component;

    @Override
    protected void initComponent() {
        // A fresh component is built for each activity instance.
        component = DaggerHomeComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    public HomeComponent getComponent() {
        // Returned as is, so every caller shares the one component built in initComponent.
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a saved state the fragment manager restores the fragment itself, so adding it again
        // would put a second copy on screen.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HomeFightGamesFragment(), "HomeFightGamesFragment"));
        }
    }
}
