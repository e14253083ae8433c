/*
 * Builds DeepLinkRouter instances for Dagger from six providers: the game-info, third-party game,
 * group, chat-message and user repositories, and the EventBus. The constructor and create only
 * store the providers. Nothing is resolved until get is called, which then asks each provider once
 * and passes the six results to the DeepLinkRouter constructor.
 */
package com.dalvebex.tongzhuogame.helper;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.UserRepo;

import dagger.internal.Factory;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DeepLinkRouter_Factory implements Factory<DeepLinkRouter> {
  /**
   * Providers are kept unresolved so that each dependency is fetched only when a router is
   * actually built.
   */
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GroupRepo> groupRepoProvider;
  /**
   * Supplies the ChatMessageRepo, passed fifth to DeepLinkRouter.
   */
  private final Provider<ChatMessageRepo> imClientProvider;
  private final Provider<UserRepo> userRepoProvider;

  public DeepLinkRouter_Factory(Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<EventBus> eventBusProvider,
      Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imClientProvider,
      Provider<UserRepo> userRepoProvider) {
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.eventBusProvider = eventBusProvider;
    this.groupRepoProvider = groupRepoProvider;
    this.imClientProvider = imClientProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public DeepLinkRouter get() {
    // Every call builds a new DeepLinkRouter from whatever the providers return at that moment;
    // argument order must match the DeepLinkRouter constructor.
    return new DeepLinkRouter(gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(),
        eventBusProvider.get(), groupRepoProvider.get(), imClientProvider.get(), userRepoProvider.get());
  }

  /**
   * Static entry point with the same argument order as the constructor, returning the factory
   * behind the Factory interface.
   */
  public static Factory<DeepLinkRouter> create(Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<EventBus> eventBusProvider,
      Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imClientProvider,
      Provider<UserRepo> userRepoProvider) {
    return new DeepLinkRouter_Factory(gameInfoRepoProvider, thirdPartyGameRepoProvider,
        eventBusProvider, groupRepoProvider, imClientProvider, userRepoProvider);
  }
}
