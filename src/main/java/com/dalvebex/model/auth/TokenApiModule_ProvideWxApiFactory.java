/*
 * Dagger factory for WxApi. Each get() fetches Gson from the provider and calls provideWxApi,
 * which builds a new OkHttpClient and Retrofit every time, and checkNotNull rejects a null result.
 * The static proxy calls the module directly without the null check.
 */
package com.dalvebex.model.auth;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenApiModule_ProvideWxApiFactory implements Factory<WxApi> {
  private final TokenApiModule module;
  private final Provider<Gson> gsonProvider;

  public TokenApiModule_ProvideWxApiFactory(
      TokenApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WxApi get() {
    return Preconditions.checkNotNull(
        module.provideWxApi(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WxApi> create(
      TokenApiModule module, Provider<Gson> gsonProvider) {
    return new TokenApiModule_ProvideWxApiFactory(module, gsonProvider);
  }

  /** Proxies {@link TokenApiModule#provideWxApi(Gson)}. */
  public static WxApi proxyProvideWxApi(TokenApiModule instance, Gson gson) {
    return instance.provideWxApi(gson);
  }
}
