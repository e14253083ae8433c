/*
 * Supplies the conversation id from the module.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ConversationIdFactory implements Factory<String> {
  private final IMConversationMessagesView module;

  public ConversationIdFactory(IMConversationMessagesView module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A null id throws a NullPointerException here, when something first asks for it.
    return Preconditions.checkNotNull(module.provideConversationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(IMConversationMessagesView module) {
    return new ConversationIdFactory(module);
  }
}
