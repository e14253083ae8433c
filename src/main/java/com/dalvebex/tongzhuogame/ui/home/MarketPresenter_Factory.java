/*
 * Creates MarketPresenter objects. Each get() calls all ten stored providers and passes their
 * values to the MarketPresenter constructor. It then applies the MembersInjector to the new
 * instance and returns it. The factory keeps no instance, so every get() builds a new presenter
 * and asks every provider again.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.video.MovieApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MarketPresenter_Factory implements Factory<MarketPresenter> {
    /**
     * Runs after construction, so anything it fills is not yet set while the constructor runs.
     */
    private final MembersInjector<MarketPresenter> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<FriendRepo> friendRepoProvider;
    private final Provider<FollowRepo> followRepoProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private final Provider<MovieApi> movieApiProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<NetUtils> netUtilsProvider;

    /**
     * Only stores the providers; nothing is requested from them until get().
     */
    public MarketPresenter_Factory(
            MembersInjector<MarketPresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<FriendRepo> friendRepoProvider,
            Provider<FollowRepo> followRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<MovieApi> movieApiProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<NetUtils> netUtilsProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
        this.friendRepoProvider = friendRepoProvider;
        this.followRepoProvider = followRepoProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
        this.movieApiProvider = movieApiProvider;
        this.commonApiProvider = commonApiProvider;
        this.netUtilsProvider = netUtilsProvider;
    }

    @Override
    public MarketPresenter get() {
        // Providers run in constructor-parameter order. A provider that throws stops the build, so
        // the members injector only ever receives a fully constructed presenter. injectMembers
        // hands back the same object it was given.
        return MembersInjectors.injectMembers(membersInjector, new MarketPresenter(eventBusProvider.get(), screenLiveApiProvider.get(), friendRepoProvider.get(), followRepoProvider.get(), gameInfoRepoProvider.get(), userRepoProvider.get(), thirdPartyGameRepoProvider.get(), movieApiProvider.get(), commonApiProvider.get(), netUtilsProvider.get()));
    }

    /**
     * Static counterpart of the constructor, typed as Factory. Each argument feeds the same
     * position of MarketPresenter's constructor through get(), so the order must line up.
     */
    public static Factory<MarketPresenter> create(
            MembersInjector<MarketPresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<FriendRepo> friendRepoProvider,
            Provider<FollowRepo> followRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<MovieApi> movieApiProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<NetUtils> netUtilsProvider) {
        return new MarketPresenter_Factory(membersInjector, eventBusProvider, screenLiveApiProvider, friendRepoProvider, followRepoProvider, gameInfoRepoProvider, userRepoProvider, thirdPartyGameRepoProvider, movieApiProvider, commonApiProvider, netUtilsProvider);
    }
}
