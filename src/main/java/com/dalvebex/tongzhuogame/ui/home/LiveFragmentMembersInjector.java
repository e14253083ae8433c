/*
 * Writes the seven @Inject fields of an existing LiveFragment from the providers handed to the
 * constructor or to create. injectMembers checks its argument, then calls get() once on each
 * provider and stores the result in the matching package-visible field. The injector keeps no
 * values, so every injection pulls fresh ones from the providers.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.res.Resources;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LiveFragmentMembersInjector implements MembersInjector<LiveFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<NetUtils> netUtilsProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;

    public LiveFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<Resources> resourcesProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.resourcesProvider = resourcesProvider;
        this.netUtilsProvider = netUtilsProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.userInfoApiProvider = userInfoApiProvider;
    }

    /**
     * Same as calling the constructor, with the result typed as the interface; the parameter order
     * must match the constructor's.
     */
    public static MembersInjector<LiveFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<Resources> resourcesProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        return new LiveFragmentMembersInjector(eventBusProvider, gsonProvider, resourcesProvider, netUtilsProvider, chatMessageRepoProvider, deepLinkRouterProvider, userInfoApiProvider);
    }

    @Override
    public void injectMembers(LiveFragment instance) {
        // A null argument fails at once with a NullPointerException carrying this message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written one after another; if a provider throws partway, the fields before it
        // already hold new values and the rest keep their old ones.
        instance.eventBus = eventBusProvider.get();
        instance.gson = gsonProvider.get();
        instance.resources = resourcesProvider.get();
        instance.netUtils = netUtilsProvider.get();
        instance.chatMessageRepo = chatMessageRepoProvider.get();
        instance.deepLinkRouter = deepLinkRouterProvider.get();
        instance.userInfoApi = userInfoApiProvider.get();
    }
}
