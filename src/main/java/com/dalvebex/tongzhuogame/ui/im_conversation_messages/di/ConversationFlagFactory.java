/*
 * Supplies the group flag from the module.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


public final class ConversationFlagFactory implements Factory<Boolean> {
  private final IMConversationMessagesView module;

  public ConversationFlagFactory(IMConversationMessagesView module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // The module boxes a primitive boolean, which is never null, so this check always passes.
    return Preconditions.checkNotNull(module.provideConversationFlag(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(IMConversationMessagesView module) {
    return new ConversationFlagFactory(module);
  }
}
