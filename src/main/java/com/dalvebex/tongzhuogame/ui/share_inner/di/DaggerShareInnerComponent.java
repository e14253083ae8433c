/*
 * Builds the share-screen graph from lambdas and factories. Five values come from the application
 * component, and database accessors, repositories and APIs are chained from them, with two
 * presenters on top. The presenters are wrapped in DoubleCheck, so each is created once per
 * component and shared by all callers. Nothing below them is wrapped, so the pieces are made when
 * a presenter is first created. Construction goes only through Builder, which needs the
 * application component.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.di;

import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendRepo_Factory;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFriendInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.GroupSharePresenter;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.GroupSharePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.ShareInnerContract;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.ShareInnerPresenterImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerShareInnerComponent implements ShareInnerComponent {
  /**
   * One message for every null check on values taken from the application component.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  private Provider<EventBus> eventBusProvider;
  private Provider<ShareInnerContract.ShareInnerPresenter> shareInnerPresenterProvider;
  private Provider<GroupSharePresenter> groupSharePresenterProvider;

  private DaggerShareInnerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final ApplicationComponent app = builder.applicationComponent;
    // Lambdas serve as providers: each get() asks the application component again and throws if it
    // returns null.
    eventBusProvider = () -> Preconditions.checkNotNull(app.eventBus(), NON_NULL);
    Provider<ChatMessageRepo> imProvider = () -> Preconditions.checkNotNull(app.imProvider(), NON_NULL);
    // Raw Provider types feed factories whose generic types are not written out; the method's
    // unchecked warning is suppressed for them.
    Provider retrofitProvider = () -> Preconditions.checkNotNull(app.retrofit(), NON_NULL);
    Provider briteDatabaseProvider = () -> Preconditions.checkNotNull(app.briteDatabase(), NON_NULL);
    Provider gsonProvider = () -> Preconditions.checkNotNull(app.gson(), NON_NULL);
    // Order follows dependencies: a local must exist before the factory that takes it, e.g. the
    // user accessor needs the friend and extra accessors.
    Provider friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    Provider userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    Provider userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider,
        userExtraDbAccessorProvider, gsonProvider);
    // The user repository takes both the user-info API and the self API, each made from
    // UserInfoModule over Retrofit, plus three accessors.
    Provider userRepoProvider = UserRepo_Factory.create(
        UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider),
        userDbAccessorProvider, UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider),
        friendDbAccessorProvider, userExtraDbAccessorProvider);
    // The friend repository reuses the user repository and adds the VIP API from VipApiModule.
    Provider friendRepoProvider = FriendRepo_Factory.create(
        UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, retrofitProvider),
        friendDbAccessorProvider, userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider,
        VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider));
    Provider groupRepoProvider = GroupRepo_Factory.create(
        GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider),
        GroupInfoDbAccessor_Factory.create(briteDatabaseProvider));
    // DoubleCheck makes the first get() create the presenter, and later calls return that one
    // instance.
    shareInnerPresenterProvider = DoubleCheck.provider(
        ShareInnerPresenterImpl_Factory.create(friendRepoProvider, imProvider, eventBusProvider));
    groupSharePresenterProvider = DoubleCheck.provider(
        GroupSharePresenterImpl_Factory.create(groupRepoProvider, imProvider, gsonProvider, eventBusProvider));
  }

  @Override
  public ShareInnerContract.ShareInnerPresenter shareInnerPresenter() {
    return shareInnerPresenterProvider.get();
  }

  @Override
  public GroupSharePresenter groupSharePresenter() {
    return groupSharePresenterProvider.get();
  }

  @Override
  public EventBus eventBus() {
    // Not cached: every call asks the application component for the bus.
    return eventBusProvider.get();
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;
    private VipApiModule vipApiModule;
    private GroupModule groupModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ShareInnerComponent build() {
      // Unset modules get default instances; only the application component is required.
      if (userInfoModule == null) this.userInfoModule = new UserInfoModule();
      if (vipApiModule == null) this.vipApiModule = new VipApiModule();
      if (groupModule == null) this.groupModule = new GroupModule();
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerShareInnerComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so build's check catches only a setter that was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
