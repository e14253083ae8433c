/*
 * Lists the single-player games, loading them through the presenter that the discover component
 * supplies and opening their details with the "single" type.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGameAdapter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The single-player games.
 */
public class SoloGameFragment extends GameListFragment<SoloGameAdapter> {

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    Resources resources;

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void injectDependencies() {
        // Fields are injected first, then the presenter is taken from the same component.
        // loadGames dereferences presenter, so this must run before initView calls loadGames.
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.soloGameAdapter();
    }

    @Override
    protected String detailType() {
        return "single";
    }

    @Override
    protected void loadGames() {
        presenter.loadGames();
    }
}
