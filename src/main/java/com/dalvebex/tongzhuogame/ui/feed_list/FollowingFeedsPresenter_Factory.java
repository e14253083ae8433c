/*
 * Creates FollowingFeedsPresenter instances for dependency injection. The constructor keeps eight
 * Providers unresolved. get() resolves each of them, builds a new presenter and runs the
 * MembersInjector on it before returning it. The Provider fields, constructor parameters and
 * create parameters follow the order of the presenter's constructor.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class FollowingFeedsPresenter_Factory implements Factory<FollowingFeedsPresenter> {
  /**
   * Runs after construction, so anything it injects is not yet available inside the presenter's
   * constructor.
   */
  private final MembersInjector<FollowingFeedsPresenter> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ChatMessageRepo> chatMessageRepoProvider;
  private final Provider<CountLimitApi> countLimitApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public FollowingFeedsPresenter_Factory(MembersInjector<FollowingFeedsPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<CountLimitApi> countLimitApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.countLimitApiProvider = countLimitApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.feedApiProvider = feedApiProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FollowingFeedsPresenter get() {
    // All eight parameter types differ, so a value placed in the wrong position fails to compile.
    // Every get() returns a fresh presenter.
    return MembersInjectors.injectMembers(membersInjector, new FollowingFeedsPresenter(eventBusProvider.get(), userRepoProvider.get(), chatMessageRepoProvider.get(), countLimitApiProvider.get(), followRepoProvider.get(), feedApiProvider.get(), contextProvider.get(), okHttpClientProvider.get()));
  }

  /**
   * Wraps the constructor and exposes only the Factory interface.
   */
  public static Factory<FollowingFeedsPresenter> create(MembersInjector<FollowingFeedsPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<CountLimitApi> countLimitApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FollowingFeedsPresenter_Factory(membersInjector, eventBusProvider, userRepoProvider, chatMessageRepoProvider, countLimitApiProvider, followRepoProvider, feedApiProvider, contextProvider, okHttpClientProvider);
  }
}
