/*
 * Dagger factory for SelfInfoApi. Each get() resolves Retrofit at call time and delegates to
 * UserInfoModule.provideSelfInfoApi, so each call yields its own proxy. create only records the
 * module and the provider.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideSelfInfoApiFactory implements Factory<SelfInfoApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideSelfInfoApiFactory(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SelfInfoApi get() {
    // Throws NullPointerException with this message if the module returns null, since the binding
    // is not declared @Nullable.
    return Preconditions.checkNotNull(
        module.provideSelfInfoApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelfInfoApi> create(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideSelfInfoApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserInfoModule#provideSelfInfoApi} */
  public static SelfInfoApi proxyProvideSelfInfoApi(UserInfoModule instance, Retrofit retrofit) {
    // Bypasses both the provider and the null check by calling the module with the given Retrofit.
    return instance.provideSelfInfoApi(retrofit);
  }
}
