package com.dalvebex.model.blacklists;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import p.n_2;

/**
 * Adapts BlacklistsApiModule.provideBlacklistsApi into a Factory. Each get() fetches n_2 from its
 * provider again.
 */
public final class BlacklistsApiModule_ProvideBlacklistsApiFactory implements Factory<BlacklistsApi> {
  private final BlacklistsApiModule module;
  private final Provider<n_2> retrofitProvider;

  public BlacklistsApiModule_ProvideBlacklistsApiFactory(
      BlacklistsApiModule module, Provider<n_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlacklistsApi get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideBlacklistsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlacklistsApi> create(
      BlacklistsApiModule module, Provider<n_2> retrofitProvider) {
    return new BlacklistsApiModule_ProvideBlacklistsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link BlacklistsApiModule#provideBlacklistsApi(n_2)}. */
  public static BlacklistsApi proxyProvideBlacklistsApi(
      BlacklistsApiModule instance, n_2 retrofit) {
    return instance.provideBlacklistsApi(retrofit);
  }
}
