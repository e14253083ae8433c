/*
 * Builds MatchPresenter instances for Dagger. The constructor stores a MembersInjector plus one
 * Provider per presenter dependency. Each get() takes a value from all ten providers, calls the
 * presenter's constructor with them, and then runs the members injector on the new object before
 * returning it. Nothing is cached here, so every get() yields a new presenter. Whether the
 * dependencies it receives are shared objects depends on how those providers are bound elsewhere.
 * The static create() is a named route to the constructor, with the same arguments in the same
 * order.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;

import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MatchPresenter_Factory implements Factory<MatchPresenter> {
    /**
     * Fills the presenter's injected members after construction. get() applies it last, so
     * anything set through it is not yet present while the MatchPresenter constructor runs.
     */
    private final MembersInjector<MatchPresenter> membersInjector;
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<PropInfoRepo> propInfoRepoProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;
    private final Provider<MeetApi> meetApiProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<FightsApi> fightsApiProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Supplies the ChatMessageRepo that is passed as the presenter's last constructor argument.
     */
    private final Provider<ChatMessageRepo> imProviderProvider;

    public MatchPresenter_Factory(
            MembersInjector<MatchPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<PropInfoRepo> propInfoRepoProvider,
            Provider<UserInfoApi> userInfoApiProvider,
            Provider<MeetApi> meetApiProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<FightsApi> fightsApiProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<Gson> gsonProvider,
            Provider<ChatMessageRepo> imProviderProvider) {
        this.membersInjector = membersInjector;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.propInfoRepoProvider = propInfoRepoProvider;
        this.userInfoApiProvider = userInfoApiProvider;
        this.meetApiProvider = meetApiProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
        this.fightsApiProvider = fightsApiProvider;
        this.userRepoProvider = userRepoProvider;
        this.gsonProvider = gsonProvider;
        this.imProviderProvider = imProviderProvider;
    }

    @Override
    public MatchPresenter get() {
        // The providers are read in the order of MatchPresenter's constructor parameters, and this
        // call must keep matching that order. MembersInjectors.injectMembers runs the injector on
        // the instance and returns that same instance.
        return MembersInjectors.injectMembers(membersInjector, new MatchPresenter(contextProvider.get(), eventBusProvider.get(), propInfoRepoProvider.get(), userInfoApiProvider.get(), meetApiProvider.get(), gameInfoRepoProvider.get(), fightsApiProvider.get(), userRepoProvider.get(), gsonProvider.get(), imProviderProvider.get()));
    }

    public static Factory<MatchPresenter> create(
            MembersInjector<MatchPresenter> membersInjector,
            Provider<Context> contextProvider,
            Provider<EventBus> eventBusProvider,
            Provider<PropInfoRepo> propInfoRepoProvider,
            Provider<UserInfoApi> userInfoApiProvider,
            Provider<MeetApi> meetApiProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider,
            Provider<FightsApi> fightsApiProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<Gson> gsonProvider,
            Provider<ChatMessageRepo> imProviderProvider) {
        // The providers are held, not resolved, so no dependency is fetched until get() is called.
        return new MatchPresenter_Factory(membersInjector, contextProvider, eventBusProvider, propInfoRepoProvider, userInfoApiProvider, meetApiProvider, gameInfoRepoProvider, fightsApiProvider, userRepoProvider, gsonProvider, imProviderProvider);
    }
}
