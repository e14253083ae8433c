/*
 * Fills the four @Inject fields of a SendMessageDialog from four providers given at construction.
 * injectMembers writes commonApi, eventBus, userRepo and chatMessageRepo in that order, calling
 * each provider at that moment. create forwards its arguments unchanged to the constructor, in the
 * same order.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SendMessageDialogMembersInjector implements MembersInjector<SendMessageDialog> {
    /**
     * One provider per injected field of the dialog; each provider's name pairs it with the field
     * it fills.
     */
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;

    public SendMessageDialogMembersInjector(
            Provider<CommonApi> commonApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        this.commonApiProvider = commonApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.userRepoProvider = userRepoProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
    }

    public static MembersInjector<SendMessageDialog> create(
            Provider<CommonApi> commonApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        return new SendMessageDialogMembersInjector(commonApiProvider, eventBusProvider, userRepoProvider, chatMessageRepoProvider);
    }

    @Override
    public void injectMembers(SendMessageDialog instance) {
        // A null dialog is refused before any provider runs, so nothing is half-written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a provider throws partway through, the fields before it are already set and the ones
        // after it stay null.
        instance.commonApi = commonApiProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.userRepo = userRepoProvider.get();
        instance.chatMessageRepo = chatMessageRepoProvider.get();
    }
}
