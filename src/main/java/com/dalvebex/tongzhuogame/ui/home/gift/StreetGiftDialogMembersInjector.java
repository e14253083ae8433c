/*
 * Assigns the three @Inject fields of a StreetGiftDialog, namely selfInfoApi, userRepo and
 * chatMessageRepo, from providers fixed at construction. Each injectMembers call takes a fresh
 * value from every provider. create builds the same object as the constructor, with the same
 * argument order.
 */
package com.dalvebex.tongzhuogame.ui.home.gift;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

public final class StreetGiftDialogMembersInjector implements MembersInjector<StreetGiftDialog> {
    /**
     * selfInfoApi is the field the dialog calls for both its list and its give requests.
     */
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;

    public StreetGiftDialogMembersInjector(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.userRepoProvider = userRepoProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
    }

    public static MembersInjector<StreetGiftDialog> create(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        return new StreetGiftDialogMembersInjector(selfInfoApiProvider, userRepoProvider, chatMessageRepoProvider);
    }

    @Override
    public void injectMembers(StreetGiftDialog instance) {
        // A null dialog is rejected with NullPointerException before any provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in declaration order; if a provider throws, the fields before it stay
        // written.
        instance.selfInfoApi = selfInfoApiProvider.get();
        instance.userRepo = userRepoProvider.get();
        instance.chatMessageRepo = chatMessageRepoProvider.get();
    }
}
