/*
 * Adapts the module's provider method to Dagger's Factory interface. It holds the module and a
 * Retrofit provider, so the graph can ask for the API lazily and pass the Retrofit along only when
 * needed.
 */
package com.dalvebex.model.game_live;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds ScreenLiveApi through ScreenLiveModule each time get() is called.
 */
public final class ScreenLiveModule_ProvideGameApiFactory implements Factory<ScreenLiveApi> {
  private final ScreenLiveModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ScreenLiveModule_ProvideGameApiFactory(ScreenLiveModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScreenLiveApi get() {
    // If the module returns null, this throws a NullPointerException with the given message here,
    // instead of handing null on to whatever injects the API.
    return Preconditions.checkNotNull(
        module.provideGameApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenLiveApi> create(ScreenLiveModule module, Provider<Retrofit> retrofitProvider) {
    return new ScreenLiveModule_ProvideGameApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ScreenLiveModule#provideGameApi(Retrofit)}. */
  public static ScreenLiveApi proxyProvideGameApi(ScreenLiveModule instance, Retrofit retrofit) {
    // Calls the module directly with a Retrofit already in hand, for callers that need no
    // Provider.
    return instance.provideGameApi(retrofit);
  }
}
