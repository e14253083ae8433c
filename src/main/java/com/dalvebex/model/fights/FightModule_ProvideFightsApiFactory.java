/*
 * Lets injection obtain FightsApi from a FightModule without calling the module directly. create
 * pairs a module with a Retrofit provider, and get() runs the module method on them.
 */
package com.dalvebex.model.fights;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts FightModule.provideFightsApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class FightModule_ProvideFightsApiFactory implements Factory<FightsApi> {
  private final FightModule module;
  private final Provider<Retrofit> retrofitProvider;

  public FightModule_ProvideFightsApiFactory(FightModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FightsApi get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching the code that asked for FightsApi.
    return Preconditions.checkNotNull(
        module.provideFightsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FightsApi> create(FightModule module, Provider<Retrofit> retrofitProvider) {
    return new FightModule_ProvideFightsApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link FightModule#provideFightsApi(Retrofit)}. */
  public static FightsApi proxyProvideFightsApi(FightModule instance, Retrofit retrofit) {
    // Calls the module method with no null check, unlike get().
    return instance.provideFightsApi(retrofit);
  }
}
