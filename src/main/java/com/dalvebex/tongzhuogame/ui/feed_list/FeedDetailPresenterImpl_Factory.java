/*
 * Builds FeedDetailPresenterImpl for dependency injection and keeps one provider per constructor
 * argument. get asks all five providers for a value and passes them in constructor order, so each
 * get call makes a new presenter. create is a static shortcut for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import com.google.gson.Gson;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDetailPresenterImpl_Factory implements Factory<FeedDetailPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<BlacklistsApi> blacklistsApiProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * The providers are only stored here and first asked in get, so their work waits until a
   * presenter is needed.
   */
  public FeedDetailPresenterImpl_Factory(Provider<EventBus> eventBusProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<BlacklistsApi> blacklistsApiProvider,
      Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.feedApiProvider = feedApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.blacklistsApiProvider = blacklistsApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FeedDetailPresenterImpl get() {
    // Argument order must match the presenter's constructor: event bus, feed API, self-info API,
    // blacklist API, Gson.
    return new FeedDetailPresenterImpl(eventBusProvider.get(), feedApiProvider.get(), selfInfoApiProvider.get(), blacklistsApiProvider.get(), gsonProvider.get());
  }

  public static Factory<FeedDetailPresenterImpl> create(Provider<EventBus> eventBusProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<BlacklistsApi> blacklistsApiProvider,
      Provider<Gson> gsonProvider) {
    return new FeedDetailPresenterImpl_Factory(eventBusProvider, feedApiProvider, selfInfoApiProvider, blacklistsApiProvider, gsonProvider);
  }
}
