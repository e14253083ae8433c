/*
 * Sets a FeedPublishFragment's eventBus from the stored provider, calling get once for each
 * injectMembers call and refusing a null fragment with a NullPointerException.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedPublishFragment_MembersInjector implements MembersInjector<FeedPublishFragment> {
  private final Provider<EventBus> eventBusProvider;

  public FeedPublishFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<FeedPublishFragment> create(Provider<EventBus> eventBusProvider) {
    return new FeedPublishFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(FeedPublishFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Works only because eventBus is not private and this class shares the fragment's package.
    instance.eventBus = eventBusProvider.get();
  }
}
