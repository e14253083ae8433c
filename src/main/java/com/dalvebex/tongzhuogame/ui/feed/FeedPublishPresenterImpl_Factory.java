/*
 * Builds a FeedPublishPresenterImpl from five providers, reading each provider when get() runs
 * rather than when the factory is made, in the order the presenter's constructor takes them. It
 * keeps no instance of its own; DaggerFeedPublishComponent wraps it in DoubleCheck so its graph
 * holds one presenter.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.content.Context;

import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.multimedia.MultiMediaApi;

import dagger.internal.Factory;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedPublishPresenterImpl_Factory implements Factory<FeedPublishPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<MultiMediaApi> multiMediaApiProvider;
  private final Provider<ChatMessageRepo> chatMessageRepoProvider;
  private final Provider<Context> contextProvider;

  public FeedPublishPresenterImpl_Factory(Provider<EventBus> eventBusProvider, Provider<FeedApi> feedApiProvider,
      Provider<MultiMediaApi> multiMediaApiProvider, Provider<ChatMessageRepo> chatMessageRepoProvider, Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.feedApiProvider = feedApiProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedPublishPresenterImpl get() {
    // A new presenter on every call, so caching is the caller's job.
    return new FeedPublishPresenterImpl(eventBusProvider.get(), feedApiProvider.get(), multiMediaApiProvider.get(),
        chatMessageRepoProvider.get(),
        contextProvider.get());
  }

  /**
   * Used by DaggerFeedPublishComponent when it wires the graph.
   */
  public static Factory<FeedPublishPresenterImpl> create(Provider<EventBus> eventBusProvider,
      Provider<FeedApi> feedApiProvider, Provider<MultiMediaApi> multiMediaApiProvider, Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<Context> contextProvider) {
    return new FeedPublishPresenterImpl_Factory(eventBusProvider, feedApiProvider, multiMediaApiProvider, chatMessageRepoProvider,
        contextProvider);
  }
}
