/*
 * Builds BattlePresenter objects for dependency injection. Each get asks the three Providers for a
 * context, an event bus and a game repository, and passes them to the constructor. It then runs
 * the stored MembersInjector on the new presenter and returns it. Nothing is cached, so every get
 * yields a fresh presenter.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.Context;

import com.dalvebex.model.game.GameInfoRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BattlePresenter_Factory implements Factory<BattlePresenter> {
    /**
     * Runs after construction to fill any injected fields of the presenter.
     */
    private final MembersInjector<BattlePresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;

    public BattlePresenter_Factory(
            MembersInjector<BattlePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
    }

    @Override
    public BattlePresenter get() {
        // MembersInjectors.injectMembers calls membersInjector.injectMembers on the instance and
        // returns that same instance, so field injection always follows construction.
        return MembersInjectors.injectMembers(membersInjector, new BattlePresenter(contextProvider.get(), eventBusProvider.get(), gameInfoRepoProvider.get()));
    }

    public static Factory<BattlePresenter> create(
            MembersInjector<BattlePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider) {
        return new BattlePresenter_Factory(membersInjector, contextProvider, eventBusProvider, gameInfoRepoProvider);
    }
}
