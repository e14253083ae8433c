/*
 * Sets the eventBus field of each SendVoiceDialog from the provider kept since construction. The
 * dialog needs this done before its initView registers on that bus.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;



import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SendVoiceDialogMembersInjector implements MembersInjector<SendVoiceDialog> {
    private final Provider<EventBus> eventBusProvider;

    public SendVoiceDialogMembersInjector(
            Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<SendVoiceDialog> create(
            Provider<EventBus> eventBusProvider) {
        return new SendVoiceDialogMembersInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(SendVoiceDialog instance) {
        if (instance == null) {
            // Null targets are refused with a NullPointerException carrying a fixed message.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
    }
}
