/*
 * Fills the three injected fields of an EmoticonDialog from the providers given at construction. A
 * Dagger component builds it through create and calls injectMembers for each dialog. Each call
 * asks every provider again, so whether the dialog gets a shared or a new object depends on that
 * provider's scope.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion;

import com.dalvebex.model.emoticon.EmoticonRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmoticonDialog_MembersInjector implements MembersInjector<EmoticonDialog> {
  private final Provider<EmoticonRepo> emoticonRepoProvider;
  private final Provider<EmoticonCache> emoticonCacheProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;

  public EmoticonDialog_MembersInjector(Provider<EmoticonRepo> emoticonRepoProvider, Provider<EmoticonCache> emoticonCacheProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    this.emoticonRepoProvider = emoticonRepoProvider;
    this.emoticonCacheProvider = emoticonCacheProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
  }

  public static MembersInjector<EmoticonDialog> create(Provider<EmoticonRepo> emoticonRepoProvider, Provider<EmoticonCache> emoticonCacheProvider, Provider<DeepLinkRouter> deepLinkRouterProvider) {
    return new EmoticonDialog_MembersInjector(emoticonRepoProvider, emoticonCacheProvider, deepLinkRouterProvider);
  }

  @Override
  public void injectMembers(EmoticonDialog instance) {
    // Fails fast on a null dialog instead of failing partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per injection, in field order.
    instance.emoticonRepo = emoticonRepoProvider.get();
    instance.emoticonCache = emoticonCacheProvider.get();
    instance.deepLinkRouter = deepLinkRouterProvider.get();
  }
}
