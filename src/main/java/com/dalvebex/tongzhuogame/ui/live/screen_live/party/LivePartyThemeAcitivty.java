/*
 * Shows LivePartyThemeListFragment and closes as soon as a LivePartyThemeInfo arrives on the
 * EventBus, which is what that list posts when a row is tapped. It builds its own
 * ScreenLiveComponent, injects its eventBus from it and exposes the component to the fragment
 * through getComponent.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import android.content.Intent;
import android.os.Bundle;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.game_live.LivePartyThemeInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.live.di.DaggerScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picking a party room's theme: the theme list; the theme picked is posted on the bus (the create
 * page takes it) and the page closes.
 */
public class LivePartyThemeAcitivty extends BaseTZActivity implements HasComponent<ScreenLiveComponent> {

    @Inject
    EventBus eventBus;

    private ScreenLiveComponent component;

    /**
     * The Intent is built on the application context from AppLike.getContext, not on a caller's
     * context.
     */
    public static Intent newIntent() {
        return new Intent(AppLike.getContext(), LivePartyThemeAcitivty.class);
    }

    @Override
    protected void initComponent() {
        component = DaggerScreenLiveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        component.inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        // The injected bus is returned here, unlike LiveEndActivity and the list fragment, which
        // return null; onThemeSelected can only be called while this activity is registered on a
        // bus.
        return eventBus;
    }

    @Override
    public ScreenLiveComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_view);
        // Skipped on recreation, when the fragment manager already restores the list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_view, new LivePartyThemeListFragment())
                    .commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeSelected(LivePartyThemeInfo theme) {
        finish();
    }
}
