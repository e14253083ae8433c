/*
 * Dagger factory for BlacklistsApi. get() runs the module's provider and throws
 * NullPointerException with the message shown if it returns null. create builds this factory for
 * the component. The static proxy calls the module directly and skips the null check. Nothing is
 * cached, so each get() yields a new proxy.
 */
package com.dalvebex.model.blacklists;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts BlacklistsApiModule.provideBlacklistsApi into a Factory. Each get() fetches Retrofit from its
 * provider again.
 */
public final class BlacklistsApiModule_ProvideBlacklistsApiFactory implements Factory<BlacklistsApi> {
  private final BlacklistsApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public BlacklistsApiModule_ProvideBlacklistsApiFactory(
      BlacklistsApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlacklistsApi get() {
    return Preconditions.checkNotNull(
        module.provideBlacklistsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlacklistsApi> create(
      BlacklistsApiModule module, Provider<Retrofit> retrofitProvider) {
    return new BlacklistsApiModule_ProvideBlacklistsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link BlacklistsApiModule#provideBlacklistsApi(Retrofit)}. */
  public static BlacklistsApi proxyProvideBlacklistsApi(
      BlacklistsApiModule instance, Retrofit retrofit) {
    return instance.provideBlacklistsApi(retrofit);
  }
}
