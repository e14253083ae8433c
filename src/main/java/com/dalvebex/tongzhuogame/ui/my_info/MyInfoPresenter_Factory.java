/*
 * A Dagger Factory that builds MyInfoPresenter from eight providers, one per constructor argument.
 * get asks every provider afresh and returns a new presenter on each call, so reuse comes only
 * from wrapping, as DaggerMyInfoComponent does with DoubleCheck. The static create method is the
 * entry point the component calls.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.visitor.VisitorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyInfoPresenter_Factory implements Factory<MyInfoPresenter> {
  /**
   * The providers are held for the factory's lifetime, and none of them is asked for a value until
   * get runs.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<VipApi> vipApiProvider;
  private final Provider<VisitorApi> visitorApiProvider;

  public MyInfoPresenter_Factory(Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider,
      Provider<FriendRepo> friendRepoProvider, Provider<UserInfoApi> userInfoApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider, Provider<FeedApi> feedApiProvider, Provider<VipApi> vipApiProvider,
      Provider<VisitorApi> visitorApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.friendRepoProvider = friendRepoProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.feedApiProvider = feedApiProvider;
    this.vipApiProvider = vipApiProvider;
    this.visitorApiProvider = visitorApiProvider;
  }

  @Override
  public MyInfoPresenter get() {
    // The arguments follow MyInfoPresenter's constructor order. Because all eight types differ, a
    // misordered argument fails to compile instead of silently swapping dependencies.
    return new MyInfoPresenter(eventBusProvider.get(), userRepoProvider.get(), friendRepoProvider.get(),
        userInfoApiProvider.get(), selfInfoApiProvider.get(), feedApiProvider.get(), vipApiProvider.get(),
        visitorApiProvider.get());
  }

  public static Factory<MyInfoPresenter> create(Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider, Provider<FriendRepo> friendRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<FeedApi> feedApiProvider, Provider<VipApi> vipApiProvider,
      Provider<VisitorApi> visitorApiProvider) {
    // Equivalent to calling the constructor directly; no provider is checked for null here.
    return new MyInfoPresenter_Factory(eventBusProvider, userRepoProvider, friendRepoProvider,
        userInfoApiProvider, selfInfoApiProvider, feedApiProvider, vipApiProvider, visitorApiProvider);
  }
}
