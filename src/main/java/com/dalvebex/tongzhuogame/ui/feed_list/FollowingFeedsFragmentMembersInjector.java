/*
 * Fills the four injected fields of a FollowingFeedsFragment from their Providers. The fields are
 * assigned directly, so they must stay non-private, and each injectMembers call asks every
 * Provider again. A null instance is rejected with a NullPointerException before any field is
 * touched.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FollowingFeedsFragmentMembersInjector implements MembersInjector<FollowingFeedsFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<DeepLinkRouter> routerProvider;

  public FollowingFeedsFragmentMembersInjector(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider,
      Provider<Resources> resourcesProvider, Provider<DeepLinkRouter> routerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.resourcesProvider = resourcesProvider;
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<FollowingFeedsFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider, Provider<Resources> resourcesProvider, Provider<DeepLinkRouter> routerProvider) {
    return new FollowingFeedsFragmentMembersInjector(eventBusProvider, gsonProvider, resourcesProvider, routerProvider);
  }

  @Override
  public void injectMembers(FollowingFeedsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
    instance.resources = resourcesProvider.get();
    // router is read by onPromotionTailClick, so injection must happen before any promotion tail
    // can be tapped.
    instance.router = routerProvider.get();
  }
}
