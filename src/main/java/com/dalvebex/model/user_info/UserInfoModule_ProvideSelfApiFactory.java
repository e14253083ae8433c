/*
 * Dagger factory for SelfApi. Every get() resolves Retrofit from the provider and delegates to
 * UserInfoModule.provideSelfApi, which returns a new proxy on each call. create stores its
 * arguments without resolving them.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideSelfApiFactory implements Factory<SelfApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideSelfApiFactory(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SelfApi get() {
    // The binding is not @Nullable, so a null from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideSelfApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelfApi> create(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideSelfApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserInfoModule#provideSelfApi} */
  public static SelfApi proxyProvideSelfApi(UserInfoModule instance, Retrofit retrofit) {
    // Invokes the module method directly, so no null check is applied.
    return instance.provideSelfApi(retrofit);
  }
}
