/*
 * Fills the four @Inject fields of a ChallengeContainerFragment from its providers. injectMembers
 * rejects a null fragment, asks every provider anew on each call, and assigns the fields directly.
 * Direct assignment works because the fields are package-private and this class shares their
 * package. create() is a named route to the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserInfoApi;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChallengeContainerFragmentMembersInjector implements MembersInjector<ChallengeContainerFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;
    private final Provider<FriendRepo> friendRepoProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;

    public ChallengeContainerFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<FriendRepo> friendRepoProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        this.eventBusProvider = eventBusProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
        this.friendRepoProvider = friendRepoProvider;
        this.userInfoApiProvider = userInfoApiProvider;
    }

    public static MembersInjector<ChallengeContainerFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<FriendRepo> friendRepoProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        return new ChallengeContainerFragmentMembersInjector(eventBusProvider, chatMessageRepoProvider, friendRepoProvider, userInfoApiProvider);
    }

    @Override
    public void injectMembers(ChallengeContainerFragment instance) {
        // A null fragment fails at once here, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
        instance.chatMessageRepo = chatMessageRepoProvider.get();
        instance.friendRepo = friendRepoProvider.get();
        instance.userInfoApi = userInfoApiProvider.get();
    }
}
