/*
 * Supplies the conversation avatar straight from the module, with no null check, because the
 * avatar may be null.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import dagger.internal.Factory;


public final class ConversationAvatarFactory implements Factory<String> {
  private final IMConversationMessagesView module;

  public ConversationAvatarFactory(IMConversationMessagesView module) {
    this.module = module;
  }

  @Override
  public String get() {
    return module.provideConversationAvatar();
  }

  public static Factory<String> create(IMConversationMessagesView module) {
    return new ConversationAvatarFactory(module);
  }
}
