/*
 * Builds UserRepo instances for dependency injection from five providers. Each get() call asks
 * every provider for a value and constructs a new UserRepo, with no caching at this level. create
 * wraps the same five providers in a factory, and newUserRepo builds an instance directly.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepo_Factory implements Factory<UserRepo> {
  private final Provider<UserInfoApi> userInfoApiProvider;

  private final Provider<UserDbAccessor> userDbAccessorProvider;

  private final Provider<SelfApi> selfApiProvider;

  private final Provider<FriendDbAccessor> friendDbAccessorProvider;

  private final Provider<UserExtraDbAccessor> userExtraDbAccessorProvider;

  public UserRepo_Factory(
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<UserDbAccessor> userDbAccessorProvider,
      Provider<SelfApi> selfApiProvider,
      Provider<FriendDbAccessor> friendDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider) {
    this.userInfoApiProvider = userInfoApiProvider;
    this.userDbAccessorProvider = userDbAccessorProvider;
    this.selfApiProvider = selfApiProvider;
    this.friendDbAccessorProvider = friendDbAccessorProvider;
    this.userExtraDbAccessorProvider = userExtraDbAccessorProvider;
  }

  /**
   * The arguments are passed in the order of UserRepo's constructor, where the user database
   * accessor comes before the self API, unlike the field order.
   */
  @Override
  public UserRepo get() {
    return new UserRepo(
        userInfoApiProvider.get(),
        userDbAccessorProvider.get(),
        selfApiProvider.get(),
        friendDbAccessorProvider.get(),
        userExtraDbAccessorProvider.get());
  }

  public static Factory<UserRepo> create(
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<UserDbAccessor> userDbAccessorProvider,
      Provider<SelfApi> selfApiProvider,
      Provider<FriendDbAccessor> friendDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider) {
    return new UserRepo_Factory(
        userInfoApiProvider,
        userDbAccessorProvider,
        selfApiProvider,
        friendDbAccessorProvider,
        userExtraDbAccessorProvider);
  }

  /** Proxies {@link UserRepo#UserRepo(UserInfoApi, UserDbAccessor, SelfApi, FriendDbAccessor, UserExtraDbAccessor)} */
  public static UserRepo newUserRepo(
      UserInfoApi userInfoApi,
      Object userDbAccessor,
      Object selfApi,
      Object friendDbAccessor,
      Object userExtraDbAccessor) {
    // Each Object argument is cast to the type the constructor needs, so a value of the wrong type
    // fails with ClassCastException.
    return new UserRepo(
        userInfoApi,
        (UserDbAccessor) userDbAccessor,
        (SelfApi) selfApi,
        (FriendDbAccessor) friendDbAccessor,
        (UserExtraDbAccessor) userExtraDbAccessor);
  }
}
