/*
 * Fills the five dependency fields of a BigTopNotifyFragment from Dagger providers. The component
 * builds one injector through create, which keeps the providers. Each injectMembers call then asks
 * every provider for a value at that moment. Whether the fragment gets a shared object or a new
 * one depends on how each provider was built, not on this class.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BigTopNotifyFragment_MembersInjector implements MembersInjector<BigTopNotifyFragment> {
  /**
   * Its value goes into the fragment's inviteRepo field, which is typed ChatMessageRepo.
   */
  private final Provider<ChatMessageRepo> inviteRepoProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public BigTopNotifyFragment_MembersInjector(Provider<ChatMessageRepo> inviteRepoProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.inviteRepoProvider = inviteRepoProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.eventBusProvider = eventBusProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  /**
   * Does the same as the constructor, as a static entry point that returns the injector through
   * its MembersInjector interface.
   */
  public static MembersInjector<BigTopNotifyFragment> create(Provider<ChatMessageRepo> inviteRepoProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new BigTopNotifyFragment_MembersInjector(inviteRepoProvider, gameInfoRepoProvider,
        thirdPartyGameRepoProvider, eventBusProvider, deepLinkRouterProvider);
  }

  @Override
  public void injectMembers(BigTopNotifyFragment instance) {
    // A null fragment fails here with an explicit NullPointerException, before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, so if a provider throws, the fields after it are left
    // unset.
    instance.inviteRepo = inviteRepoProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.deepLinkRouter = deepLinkRouterProvider.get();
  }
}
