/*
 * Builds SoloGamePresenter objects for dependency injection. Every get asks all five Providers for
 * a value and constructs a new presenter with them in constructor order. It then runs the stored
 * MembersInjector on that presenter and returns the same object. Nothing is cached here, so each
 * get gives a fresh presenter, and create is only a shorthand for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.Context;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SoloGamePresenter_Factory implements Factory<SoloGamePresenter> {
    /**
     * Applied after construction to fill the presenter's injected fields.
     */
    private final MembersInjector<SoloGamePresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private final Provider<NetUtils> netUtilsProvider;

    public SoloGamePresenter_Factory(
            MembersInjector<SoloGamePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<NetUtils> netUtilsProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
        this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
        this.netUtilsProvider = netUtilsProvider;
    }

    @Override
    public SoloGamePresenter get() {
        // Every Provider is asked for a value on each get, in constructor parameter order.
        // MembersInjectors.injectMembers runs the injector on the new object and returns that
        // object.
        return MembersInjectors.injectMembers(membersInjector, new SoloGamePresenter(contextProvider.get(), eventBusProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(), netUtilsProvider.get()));
    }

    public static Factory<SoloGamePresenter> create(
            MembersInjector<SoloGamePresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<NetUtils> netUtilsProvider) {
        return new SoloGamePresenter_Factory(membersInjector, contextProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, netUtilsProvider);
    }
}
