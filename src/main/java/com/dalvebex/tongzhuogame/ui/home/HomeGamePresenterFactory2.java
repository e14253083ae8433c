/*
 * Builds HomeGamePresenter instances for Dagger. get() pulls a fresh value from each of the four
 * providers and calls the constructor with them. It then runs the members injector on the new
 * object and returns it, so every get() call produces a separate presenter. create() is a static
 * shortcut to the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeGamePresenterFactory2 implements Factory<HomeGamePresenter> {
    /**
     * Applied to each presenter right after construction, never before.
     */
    private final MembersInjector<HomeGamePresenter> membersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<GameInfoRepo> gameInfoRepoProvider;

    private final Provider<ThirdPartyGameRepo> thirdPartyRepoProvider;

    public HomeGamePresenterFactory2(
            MembersInjector<HomeGamePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyRepoProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
        this.thirdPartyRepoProvider = thirdPartyRepoProvider;
    }

    /**
     * Construction comes before member injection, so injected members are not yet set while the
     * constructor runs. The argument order must match HomeGamePresenter's constructor: context,
     * event bus, game repo, third-party repo.
     */
    @Override
    public HomeGamePresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new HomeGamePresenter(
                        contextProvider.get(),
                        eventBusProvider.get(),
                        gameInfoRepoProvider.get(),
                        thirdPartyRepoProvider.get()));
    }

    /**
     * Keeps the same parameter order as the constructor, which differs from the order
     * HomeGamePresenter takes its own arguments.
     */
    public static Factory<HomeGamePresenter> create(
            MembersInjector<HomeGamePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyRepoProvider) {
        return new HomeGamePresenterFactory2(
                membersInjector,
                contextProvider,
                eventBusProvider,
                gameInfoRepoProvider,
                thirdPartyRepoProvider);
    }
}
