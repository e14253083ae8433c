/*
 * Builds ScreenLivePresenterImpl instances, despite the Home prefix in the class name. Each get()
 * takes values from the EventBus, ScreenLiveApi and UserInfoApi providers, constructs the
 * presenter with them in that order, then applies member injection.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserInfoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomePresenterLiveFactory implements Factory<ScreenLivePresenterImpl> {
    private final MembersInjector<ScreenLivePresenterImpl> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;

    public HomePresenterLiveFactory(
            MembersInjector<ScreenLivePresenterImpl> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
        this.userInfoApiProvider = userInfoApiProvider;
    }

    @Override
    public ScreenLivePresenterImpl get() {
        // Member injection runs on the newly constructed presenter, and that same instance is
        // returned.
        return MembersInjectors.injectMembers(membersInjector
                , new ScreenLivePresenterImpl(eventBusProvider.get(), screenLiveApiProvider.get(), userInfoApiProvider.get()));
    }

    /**
     * Static entry point that builds a factory from the same arguments as the constructor.
     */
    public static Factory<ScreenLivePresenterImpl> create(
            MembersInjector<ScreenLivePresenterImpl> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        return new HomePresenterLiveFactory(
                membersInjector,
                eventBusProvider,
                screenLiveApiProvider,
                userInfoApiProvider);
    }
}
