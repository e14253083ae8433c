/*
 * Dagger factory for TokenApi. get() calls the module's provideTokenService and throws
 * NullPointerException with the message shown if the result is null. Nothing is cached, so each
 * get() produces a new Retrofit proxy. The static proxy method calls the module directly and skips
 * the null check.
 */
package com.dalvebex.model.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts TokenApiModule.provideTokenService into a Factory that pulls the Retrofit from its provider on
 * each get().
 */
public final class TokenApiModule_ProvideTokenServiceFactory implements Factory<TokenApi> {
  private final TokenApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public TokenApiModule_ProvideTokenServiceFactory(
      TokenApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TokenApi get() {
    return Preconditions.checkNotNull(
        module.provideTokenService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenApi> create(
      TokenApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TokenApiModule_ProvideTokenServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link TokenApiModule#provideTokenService(Retrofit)}. */
  public static TokenApi proxyProvideTokenService(TokenApiModule instance, Retrofit retrofit) {
    return instance.provideTokenService(retrofit);
  }
}
