/*
 * Supplies PlayGamePresenterImpl through Dagger. get() takes one value from each of the six
 * constructor providers, builds a new presenter and runs it through the members injector before
 * returning it. Each get() call yields a fresh presenter, so any sharing depends on scoping
 * outside this class. The provider parameters must follow the order of the presenter's
 * constructor.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PlayGamePresenterImpl_Factory implements Factory<PlayGamePresenterImpl> {
  /**
   * Runs after construction, so any member injection sees the constructor's fields already set.
   */
  private final MembersInjector<PlayGamePresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<ChatMessageRepo> imProviderProvider;

  public PlayGamePresenterImpl_Factory(MembersInjector<PlayGamePresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<UserRepo> userRepoProvider, Provider<FollowRepo> followRepoProvider, Provider<ChatMessageRepo> imProviderProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.userRepoProvider = userRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.imProviderProvider = imProviderProvider;
  }

  @Override
  public PlayGamePresenterImpl get() {
    // Provider values are taken in constructor order, from eventBus through imProvider, and the
    // injected instance itself is returned.
    return MembersInjectors.injectMembers(membersInjector, new PlayGamePresenterImpl(eventBusProvider.get(), statisticRepoProvider.get(), selfInfoApiProvider.get(), userRepoProvider.get(), followRepoProvider.get(), imProviderProvider.get()));
  }

  /**
   * Static factory that only stores the providers; nothing is built until get() is called.
   */
  public static Factory<PlayGamePresenterImpl> create(MembersInjector<PlayGamePresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<UserRepo> userRepoProvider, Provider<FollowRepo> followRepoProvider, Provider<ChatMessageRepo> imProviderProvider) {
    return new PlayGamePresenterImpl_Factory(membersInjector, eventBusProvider, statisticRepoProvider, selfInfoApiProvider, userRepoProvider, followRepoProvider, imProviderProvider);
  }
}
