/*
 * Builds FeedPresenter instances. Each get() asks every stored Provider for a value, passes them
 * to the FeedPresenter constructor in order, then runs the MembersInjector over the new object
 * before returning it. create is a static shortcut for the constructor. The factory keeps no state
 * beyond these references.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
    /**
     * Applied after construction, so any field injection on FeedPresenter happens on a fully
     * constructed object.
     */
    private final MembersInjector<FeedPresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<NetUtils> netUtilsProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

    public FeedPresenter_Factory(
            MembersInjector<FeedPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.netUtilsProvider = netUtilsProvider;
        this.eventBusProvider = eventBusProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
        this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    }

    @Override
    public FeedPresenter get() {
        // Nothing here caches, so every call returns a new presenter built from freshly fetched
        // dependencies.
        return MembersInjectors.injectMembers(membersInjector, new FeedPresenter(contextProvider.get(), netUtilsProvider.get(), eventBusProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get()));
    }

    public static Factory<FeedPresenter> create(
            MembersInjector<FeedPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<EventBus> eventBusProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
        // Same as calling the constructor, and the providers must be passed in the constructor's
        // parameter order.
        return new FeedPresenter_Factory(membersInjector, contextProvider, netUtilsProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
    }
}
