/*
 * Fills the injectable fields of a HomeGameFragment that already exists, so the fragment gets its
 * dependencies after the system has created it. It holds one Provider per dependency, set once
 * through the constructor or the static create method. injectMembers checks its argument, then
 * pulls a value from each provider and writes it into the fragment's package-visible fields.
 * Nothing is cached here, so every injectMembers call asks each provider again.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeGameFragmentMembersInjector implements MembersInjector<HomeGameFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;
    private final Provider<NetUtils> netUtilsProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<UserRepo> userRepoProvider;

    public HomeGameFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<UserRepo> userRepoProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
        this.netUtilsProvider = netUtilsProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
        this.userRepoProvider = userRepoProvider;
    }

    /**
     * Same as calling the constructor, but the result is typed as the MembersInjector interface;
     * the argument order must match the constructor's.
     */
    public static MembersInjector<HomeGameFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<UserRepo> userRepoProvider) {
        return new HomeGameFragmentMembersInjector(eventBusProvider, gsonProvider, deepLinkRouterProvider, chatMessageRepoProvider, netUtilsProvider, screenLiveApiProvider, userRepoProvider);
    }

    @Override
    public void injectMembers(HomeGameFragment instance) {
        // A null fragment fails at once with a NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // eventBus and socketBus both come from eventBusProvider through two separate get() calls,
        // so whether they are one bus object depends on how that provider is scoped.
        instance.eventBus = eventBusProvider.get();
        instance.socketBus = eventBusProvider.get();
        instance.gson = gsonProvider.get();
        // The DeepLinkRouter goes into pageRouter and the ChatMessageRepo into messageCounter; the
        // field names differ from the provider names, so match fields by type when adding or
        // moving a dependency.
        instance.pageRouter = deepLinkRouterProvider.get();
        instance.messageCounter = chatMessageRepoProvider.get();
        instance.netUtils = netUtilsProvider.get();
        instance.screenLiveApi = screenLiveApiProvider.get();
        instance.userRepo = userRepoProvider.get();
    }
}
