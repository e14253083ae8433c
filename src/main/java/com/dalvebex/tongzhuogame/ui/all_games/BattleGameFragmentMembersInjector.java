/*
 * Fills the five injected fields of a BattleGameFragment from five Providers held since
 * construction. The static create method only wraps the constructor. injectMembers rejects a null
 * target, then calls each Provider's get once per injection and assigns the result straight to the
 * matching field, so each fragment gets whatever each Provider hands out at that moment.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BattleGameFragmentMembersInjector implements MembersInjector<BattleGameFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<StatisticRepo> statisticRepoProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;

    public BattleGameFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<StatisticRepo> statisticRepoProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.statisticRepoProvider = statisticRepoProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
    }

    public static MembersInjector<BattleGameFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<StatisticRepo> statisticRepoProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider) {
        // Equivalent to calling the constructor; the Providers are stored as given, without a null
        // check.
        return new BattleGameFragmentMembersInjector(eventBusProvider, gsonProvider, deepLinkRouterProvider, statisticRepoProvider, screenLiveApiProvider);
    }

    @Override
    public void injectMembers(BattleGameFragment instance) {
        // A null target fails here with a message, before any Provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get runs at injection time, so a Provider that builds a new object per call gives
        // each fragment its own instance.
        instance.eventBus = eventBusProvider.get();
        instance.gson = gsonProvider.get();
        instance.deepLinkRouter = deepLinkRouterProvider.get();
        instance.statisticRepo = statisticRepoProvider.get();
        instance.screenLiveApi = screenLiveApiProvider.get();
    }
}
