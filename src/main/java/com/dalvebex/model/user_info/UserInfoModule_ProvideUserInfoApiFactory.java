/*
 * Dagger factory for UserInfoApi. On every get() it resolves Retrofit from the provider and calls
 * UserInfoModule.provideUserInfoApi, so each injection gets a fresh proxy. create builds the
 * factory lazily, and the static proxy calls the module directly.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideUserInfoApiFactory implements Factory<UserInfoApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideUserInfoApiFactory(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserInfoApi get() {
    // Enforces the non-@Nullable contract: a null from the module throws NullPointerException
    // here.
    return Preconditions.checkNotNull(
        module.provideUserInfoApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserInfoApi> create(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideUserInfoApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserInfoModule#provideUserInfoApi} */
  public static UserInfoApi proxyProvideUserInfoApi(UserInfoModule instance, Retrofit retrofit) {
    // Calls provideUserInfoApi directly with the given Retrofit, without the null check used by
    // get().
    return instance.provideUserInfoApi(retrofit);
  }
}
