/*
 * Lists the two-player games by way of GameListFragment and the GamesPresenter that
 * DiscoverComponent provides. Loading goes to the presenter. A LoginSuccessEvent received on the
 * main thread starts another load, so the list matches the account that is now signed in.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import com.google.gson.Gson;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GamesPresenter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two-player games; the list reloads when the user signs in.
 */
public class BattleGameFragment extends GameListFragment<GamesPresenter> {

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    DeepLinkRouter deepLinkRouter;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    ScreenLiveApi screenLiveApi;

    @Override
    protected EventBus getEventBus() {
        // Unlike the fragments above, which return null, this one returns the injected bus.
        // onLoginSuccessEvent depends on the fragment being registered on that bus.
        return eventBus;
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        // The presenter is taken from the same component right after injection, so it is set
        // before GameListFragment calls loadGames.
        presenter = component.gamesPresenter();
    }

    @Override
    protected String detailType() {
        // "double" names the two-player type among the game lists.
        return "double";
    }

    @Override
    protected void loadGames() {
        presenter.loadGames();
    }

    /**
     * Events are delivered on the main thread, and every sign-in triggers a full reload through
     * the same presenter call that loadGames uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        presenter.loadGames();
    }
}
