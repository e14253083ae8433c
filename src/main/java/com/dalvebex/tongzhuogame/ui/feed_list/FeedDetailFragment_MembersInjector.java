/*
 * Fills a FeedDetailFragment's event bus, resources and deep link router fields from the three
 * providers given at creation. create is a static shortcut for the constructor. Each injectMembers
 * call asks every provider again, so what the fragment receives depends on each provider's scope.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.res.Resources;

import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedDetailFragment_MembersInjector implements MembersInjector<FeedDetailFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<DeepLinkRouter> urlRouterProvider;

  public FeedDetailFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider,
      Provider<DeepLinkRouter> urlRouterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.urlRouterProvider = urlRouterProvider;
  }

  public static MembersInjector<FeedDetailFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider, Provider<DeepLinkRouter> urlRouterProvider) {
    return new FeedDetailFragment_MembersInjector(eventBusProvider, resourcesProvider, urlRouterProvider);
  }

  @Override
  public void injectMembers(FeedDetailFragment instance) {
    // A null fragment is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in constructor order, so a provider that throws leaves the later fields
    // unset.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.urlRouter = urlRouterProvider.get();
  }
}
