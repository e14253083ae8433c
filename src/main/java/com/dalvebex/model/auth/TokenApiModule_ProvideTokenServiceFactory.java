package com.dalvebex.model.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import p.n_2;

/**
 * Adapts TokenApiModule.provideTokenService into a Factory that pulls the n_2 from its provider on
 * each get().
 */
public final class TokenApiModule_ProvideTokenServiceFactory implements Factory<TokenApi> {
  private final TokenApiModule module;
  private final Provider<n_2> retrofitProvider;

  public TokenApiModule_ProvideTokenServiceFactory(
      TokenApiModule module, Provider<n_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenApi get() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideTokenService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenApi> create(
      TokenApiModule module, Provider<n_2> retrofitProvider) {
    return new TokenApiModule_ProvideTokenServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link TokenApiModule#provideTokenService(n_2)}. */
  public static TokenApi proxyProvideTokenService(TokenApiModule instance, n_2 retrofit) {
    return instance.provideTokenService(retrofit);
  }
}
