/*
 * Dagger factory that builds a FollowRepo from six providers, one for each constructor argument.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.vip.VipApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowRepo_Factory implements Factory<FollowRepo> {
  /**
   * Each provider is asked again on every get(), so whether instances are shared depends on the
   * providers passed in.
   */
  private final Provider<FollowApi> followApiProvider;

  private final Provider<FollowingDbAccessor> followingDbAccessorProvider;

  private final Provider<UserDbAccessor> userDbAccessorProvider;

  private final Provider<UserExtraDbAccessor> userExtraDbAccessorProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<VipApi> vipApiProvider;

  public FollowRepo_Factory(
      Provider<FollowApi> followApiProvider,
      Provider<FollowingDbAccessor> followingDbAccessorProvider,
      Provider<UserDbAccessor> userDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<VipApi> vipApiProvider) {
    this.followApiProvider = followApiProvider;
    this.followingDbAccessorProvider = followingDbAccessorProvider;
    this.userDbAccessorProvider = userDbAccessorProvider;
    this.userExtraDbAccessorProvider = userExtraDbAccessorProvider;
    this.userRepoProvider = userRepoProvider;
    this.vipApiProvider = vipApiProvider;
  }

  @Override
  public FollowRepo get() {
    return new FollowRepo(
        followApiProvider.get(),
        followingDbAccessorProvider.get(),
        userDbAccessorProvider.get(),
        userExtraDbAccessorProvider.get(),
        userRepoProvider.get(),
        vipApiProvider.get());
  }

  /**
   * Static equivalent of the constructor, used to obtain the factory as a Factory.
   */
  public static Factory<FollowRepo> create(
      Provider<FollowApi> followApiProvider,
      Provider<FollowingDbAccessor> followingDbAccessorProvider,
      Provider<UserDbAccessor> userDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<VipApi> vipApiProvider) {
    return new FollowRepo_Factory(
        followApiProvider,
        followingDbAccessorProvider,
        userDbAccessorProvider,
        userExtraDbAccessorProvider,
        userRepoProvider,
        vipApiProvider);
  }

  /**
   * The four accessor and API arguments arrive as Object and are cast here, so an argument of the
   * wrong type fails with ClassCastException when this method is called.
   */
  public static FollowRepo newFollowRepo(
      Object followApi,
      Object followingDbAccessor,
      Object userDbAccessor,
      Object userExtraDbAccessor,
      UserRepo userRepo,
      VipApi vipApi) {
    return new FollowRepo(
        (FollowApi) followApi,
        (FollowingDbAccessor) followingDbAccessor,
        (UserDbAccessor) userDbAccessor,
        (UserExtraDbAccessor) userExtraDbAccessor,
        userRepo,
        vipApi);
  }
}
