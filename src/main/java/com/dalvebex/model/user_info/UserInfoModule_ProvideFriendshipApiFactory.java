/*
 * Dagger factory for FriendshipApi. get() pulls Retrofit from the provider on each call and
 * delegates to UserInfoModule.provideFriendshipApi, so instances are not cached here. create wraps
 * the module and provider, and nothing is resolved until get() runs.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideFriendshipApiFactory implements Factory<FriendshipApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideFriendshipApiFactory(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendshipApi get() {
    // Guards the non-@Nullable binding: a null result from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideFriendshipApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendshipApi> create(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideFriendshipApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserInfoModule#provideFriendshipApi} */
  public static FriendshipApi proxyProvideFriendshipApi(UserInfoModule instance, Retrofit retrofit) {
    // Direct call to the module method. Unlike get(), a null return passes through unchecked.
    return instance.provideFriendshipApi(retrofit);
  }
}
