/*
 * Fills FeedTabFragment's three package-private @Inject fields from their Providers, which is why
 * it sits in the same package. injectMembers must run before the fragment uses the bus, the user
 * API or the chat repository. create is a static shortcut for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.model.user_info.UserInfoApi;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedTabFragmentMembersInjector implements MembersInjector<FeedTabFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;

    public FeedTabFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<UserInfoApi> userInfoApiProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        this.eventBusProvider = eventBusProvider;
        this.userInfoApiProvider = userInfoApiProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
    }

    public static MembersInjector<FeedTabFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<UserInfoApi> userInfoApiProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        return new FeedTabFragmentMembersInjector(eventBusProvider, userInfoApiProvider, chatMessageRepoProvider);
    }

    @Override
    public void injectMembers(FeedTabFragment instance) {
        // Null is rejected before any Provider is asked, so a bad call fetches nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call fetches values from the Providers again; whether they are shared instances
        // depends on how those Providers are bound.
        instance.eventBus = eventBusProvider.get();
        instance.userInfoApi = userInfoApiProvider.get();
        instance.chatMessageRepo = chatMessageRepoProvider.get();
    }
}
