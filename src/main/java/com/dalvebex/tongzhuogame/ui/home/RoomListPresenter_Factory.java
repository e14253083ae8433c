/*
 * Builds RoomListPresenter instances for Dagger. It holds a MembersInjector and seven Providers.
 * Each get() takes one value from every provider, passes them to the presenter's constructor in
 * its parameter order, and then runs the members injector on the result. Every provider is asked
 * on each get(), so building a presenter also builds or fetches whatever each provider returns.
 * create() wraps the constructor and takes the same arguments.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RoomListPresenter_Factory implements Factory<RoomListPresenter> {
    /**
     * Runs on the new presenter after construction, so injected members are still unset while the
     * constructor runs.
     */
    private final MembersInjector<RoomListPresenter> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<FriendRepo> friendRepoProvider;
    private final Provider<FollowRepo> followRepoProvider;
    private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;

    public RoomListPresenter_Factory(
            MembersInjector<RoomListPresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<FriendRepo> friendRepoProvider,
            Provider<FollowRepo> followRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
        this.friendRepoProvider = friendRepoProvider;
        this.followRepoProvider = followRepoProvider;
        this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
    }

    @Override
    public RoomListPresenter get() {
        // The factory sits in the presenter's package, which lets it call a constructor declared
        // without a public modifier. The argument order must match that constructor's parameters.
        return MembersInjectors.injectMembers(membersInjector, new RoomListPresenter(eventBusProvider.get(), screenLiveApiProvider.get(), friendRepoProvider.get(), followRepoProvider.get(), thirdPartyGameRepoProvider.get(), userRepoProvider.get(), gameInfoRepoProvider.get()));
    }

    public static Factory<RoomListPresenter> create(
            MembersInjector<RoomListPresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<FriendRepo> friendRepoProvider,
            Provider<FollowRepo> followRepoProvider,
            Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider) {
        // Providers are stored unresolved, and no value is fetched until get() is called.
        return new RoomListPresenter_Factory(membersInjector, eventBusProvider, screenLiveApiProvider, friendRepoProvider, followRepoProvider, thirdPartyGameRepoProvider, userRepoProvider, gameInfoRepoProvider);
    }
}
