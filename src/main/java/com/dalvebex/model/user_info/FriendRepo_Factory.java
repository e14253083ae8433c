/*
 * Dagger factory that builds a FriendRepo from six providers and keeps no instance itself. get
 * asks each provider for a dependency and calls the constructor on every call, so any reuse of
 * instances depends on the providers. create wraps the providers in a new factory. newFriendRepo
 * builds a repository directly from dependencies that are already at hand.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.vip.VipApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FriendRepo_Factory implements Factory<FriendRepo> {
  private final Provider<FriendInfoApi> friendInfoApiProvider;

  private final Provider<FriendDbAccessor> friendDbAccessorProvider;

  private final Provider<UserDbAccessor> userDbAccessorProvider;

  private final Provider<UserExtraDbAccessor> userExtraDbAccessorProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<VipApi> vipApiProvider;

  public FriendRepo_Factory(
      Provider<FriendInfoApi> friendInfoApiProvider,
      Provider<FriendDbAccessor> friendDbAccessorProvider,
      Provider<UserDbAccessor> userDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<VipApi> vipApiProvider) {
    this.friendInfoApiProvider = friendInfoApiProvider;
    this.friendDbAccessorProvider = friendDbAccessorProvider;
    this.userDbAccessorProvider = userDbAccessorProvider;
    this.userExtraDbAccessorProvider = userExtraDbAccessorProvider;
    this.userRepoProvider = userRepoProvider;
    this.vipApiProvider = vipApiProvider;
  }

  /**
   * The provider order matches the FriendRepo constructor: API, friend table, user table,
   * extra-info table, UserRepo, VIP API.
   */
  @Override
  public FriendRepo get() {
    return new FriendRepo(
        friendInfoApiProvider.get(),
        friendDbAccessorProvider.get(),
        userDbAccessorProvider.get(),
        userExtraDbAccessorProvider.get(),
        userRepoProvider.get(),
        vipApiProvider.get());
  }

  public static Factory<FriendRepo> create(
      Provider<FriendInfoApi> friendInfoApiProvider,
      Provider<FriendDbAccessor> friendDbAccessorProvider,
      Provider<UserDbAccessor> userDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<VipApi> vipApiProvider) {
    return new FriendRepo_Factory(
        friendInfoApiProvider,
        friendDbAccessorProvider,
        userDbAccessorProvider,
        userExtraDbAccessorProvider,
        userRepoProvider,
        vipApiProvider);
  }

  /**
   * The first four arguments are typed Object and cast, so passing the wrong type fails with a
   * ClassCastException at this call, not at compile time.
   */
  public static FriendRepo newFriendRepo(
      Object friendInfoApi,
      Object friendDbAccessor,
      Object userDbAccessor,
      Object userExtraDbAccessor,
      UserRepo userRepo,
      VipApi vipApi) {
    return new FriendRepo(
        (FriendInfoApi) friendInfoApi,
        (FriendDbAccessor) friendDbAccessor,
        (UserDbAccessor) userDbAccessor,
        (UserExtraDbAccessor) userExtraDbAccessor,
        userRepo,
        vipApi);
  }
}
