/*
 * Builds a FeedListPresenter for Dagger's object graph. The constructor only stores one Provider
 * per dependency; nothing is resolved until get(). get() asks every Provider for its value and
 * calls the presenter's constructor with them. It then passes the new instance through the
 * MembersInjector before returning it. Each get() call constructs a new presenter; whether the
 * dependencies themselves are shared depends on the Providers supplied.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class FeedListPresenter_Factory implements Factory<FeedListPresenter> {
  /**
   * Runs after the constructor, so anything it injects is not yet set while the presenter's
   * constructor runs.
   */
  private final MembersInjector<FeedListPresenter> membersInjector;
  /**
   * One Provider per constructor parameter, kept in the same order as FeedListPresenter's
   * constructor.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ChatMessageRepo> chatMessageRepoProvider;
  private final Provider<CountLimitApi> countLimitApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  /**
   * Stores the Providers without calling them, so building the factory resolves nothing and each
   * dependency is looked up only when a presenter is requested.
   */
  public FeedListPresenter_Factory(MembersInjector<FeedListPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<CountLimitApi> countLimitApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.countLimitApiProvider = countLimitApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.feedApiProvider = feedApiProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  @Override
  public FeedListPresenter get() {
    // All eleven parameter types are distinct, so a value passed in the wrong slot fails to
    // compile instead of wiring the wrong object. A new FeedListPresenter constructor parameter
    // needs a matching field, constructor argument and create argument here.
    return MembersInjectors.injectMembers(membersInjector, new FeedListPresenter(eventBusProvider.get(), userRepoProvider.get(), chatMessageRepoProvider.get(), countLimitApiProvider.get(), followRepoProvider.get(), feedApiProvider.get(), contextProvider.get(), okHttpClientProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(), screenLiveApiProvider.get()));
  }

  /**
   * Same as the constructor, but returned as the Factory interface so callers depend only on
   * Factory<FeedListPresenter>.
   */
  public static Factory<FeedListPresenter> create(MembersInjector<FeedListPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<CountLimitApi> countLimitApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<FeedApi> feedApiProvider,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new FeedListPresenter_Factory(membersInjector, eventBusProvider, userRepoProvider, chatMessageRepoProvider, countLimitApiProvider, followRepoProvider, feedApiProvider, contextProvider, okHttpClientProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, screenLiveApiProvider);
  }
}
