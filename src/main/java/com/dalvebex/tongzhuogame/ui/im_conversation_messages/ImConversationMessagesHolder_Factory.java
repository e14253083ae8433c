/*
 * Builds an ImConversationMessagesHolder on demand for the dependency graph. Each get reads all
 * five providers, calls the holder's constructor with them, then passes the new object through the
 * members injector before returning it. Every call therefore yields a new holder unless the graph
 * caches the result.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ImConversationMessagesHolder_Factory implements Factory<ImConversationMessagesHolder> {
  private final MembersInjector<ImConversationMessagesHolder> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<String> conversationIdProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Boolean> isGroupProvider;

  public ImConversationMessagesHolder_Factory(MembersInjector<ImConversationMessagesHolder> membersInjector,
      Provider<EventBus> eventBusProvider, Provider<ChatMessageRepo> imRepoProvider,
      Provider<String> conversationIdProvider, Provider<Gson> gsonProvider, Provider<Boolean> isGroupProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.imRepoProvider = imRepoProvider;
    this.conversationIdProvider = conversationIdProvider;
    this.gsonProvider = gsonProvider;
    this.isGroupProvider = isGroupProvider;
  }

  @Override
  public ImConversationMessagesHolder get() {
    // The constructor runs first and the members injector second, so any field-injected members
    // are set only after the constructor's arguments. MembersInjectors.injectMembers returns the
    // same instance it was given.
    return MembersInjectors.injectMembers(membersInjector, new ImConversationMessagesHolder(eventBusProvider.get(),
        imRepoProvider.get(), conversationIdProvider.get(), gsonProvider.get(), isGroupProvider.get()));
  }

  /**
   * Static counterpart of the constructor, with the same argument order.
   */
  public static Factory<ImConversationMessagesHolder> create(
      MembersInjector<ImConversationMessagesHolder> membersInjector, Provider<EventBus> eventBusProvider,
      Provider<ChatMessageRepo> imRepoProvider, Provider<String> conversationIdProvider,
      Provider<Gson> gsonProvider, Provider<Boolean> isGroupProvider) {
    return new ImConversationMessagesHolder_Factory(membersInjector, eventBusProvider, imRepoProvider,
        conversationIdProvider, gsonProvider, isGroupProvider);
  }
}
