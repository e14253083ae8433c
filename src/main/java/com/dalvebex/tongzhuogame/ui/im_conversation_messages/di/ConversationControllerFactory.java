/*
 * Supplies the conversation's controller.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import com.dalvebex.tongzhuogame.ui.im_conversation_messages.ImConversationMessagesHolder;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller.ConversationController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationControllerFactory implements Factory<ConversationController> {
  private final IMConversationMessagesView module;
  private final Provider<ImConversationMessagesHolder> holderProvider;

  public ConversationControllerFactory(IMConversationMessagesView module, Provider<ImConversationMessagesHolder> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public ConversationController get() {
    // The module returns the holder it gets, so the controller is the same object as the
    // ImConversationMessagesHolder from holderProvider. A null holder fails here with a
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideConversationController(holderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConversationController> create(IMConversationMessagesView module, Provider<ImConversationMessagesHolder> holderProvider) {
    return new ConversationControllerFactory(module, holderProvider);
  }
}
