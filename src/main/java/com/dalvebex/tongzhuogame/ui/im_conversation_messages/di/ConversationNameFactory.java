/*
 * Supplies the conversation name from the module, which may be null.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import dagger.internal.Factory;


public final class ConversationNameFactory implements Factory<String> {
  private final IMConversationMessagesView module;

  public ConversationNameFactory(IMConversationMessagesView module) {
    this.module = module;
  }

  @Override
  public String get() {
    return module.provideConversationName();
  }

  public static Factory<String> create(IMConversationMessagesView module) {
    return new ConversationNameFactory(module);
  }
}
