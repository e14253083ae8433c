/*
 * Dagger factory for FriendInfoApi. It holds the module and a Retrofit provider, and each get()
 * resolves Retrofit at that moment and asks UserInfoModule.provideFriendInfoApi for a new proxy.
 * create builds the factory without resolving anything.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideFriendInfoApiFactory implements Factory<FriendInfoApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideFriendInfoApiFactory(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendInfoApi get() {
    // A null from the module fails here with NullPointerException, because the binding is not
    // declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideFriendInfoApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FriendInfoApi> create(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideFriendInfoApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserInfoModule#provideFriendInfoApi} */
  public static FriendInfoApi proxyProvideFriendInfoApi(UserInfoModule instance, Retrofit retrofit) {
    // Skips the provider and the null check, and uses the instance and Retrofit that are passed
    // in.
    return instance.provideFriendInfoApi(retrofit);
  }
}
