/*
 * Supplies the ChatIMPresenter by giving the module an implementation from implProvider and
 * returning what the module binds.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatIMPresenterFactory implements Factory<ChatIMPresenter> {
  private final IMConversationMessagesView module;
  private final Provider<ChatIMPresenterImpl> implProvider;

  public ChatIMPresenterFactory(IMConversationMessagesView module, Provider<ChatIMPresenterImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ChatIMPresenter get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null. The
    // module returns its argument, so a null from implProvider would throw.
    return Preconditions.checkNotNull(module.provideChatIMPresenter(implProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatIMPresenter> create(IMConversationMessagesView module, Provider<ChatIMPresenterImpl> implProvider) {
    return new ChatIMPresenterFactory(module, implProvider);
  }
}
