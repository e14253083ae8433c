/*
 * Lets the dependency graph obtain StatisticApi on demand by wrapping StatisticApiModule. create
 * pairs a module with a Retrofit provider, and get() calls the module's provider method with the
 * current Retrofit and rejects a null result. Nothing is cached here, so every get() yields
 * whatever the module returns for that call.
 */
package com.dalvebex.model.statistic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts StatisticApiModule.provideStatisticApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class StatisticApiModule_ProvideStatisticApiFactory implements Factory<StatisticApi> {
  private final StatisticApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public StatisticApiModule_ProvideStatisticApiFactory(StatisticApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StatisticApi get() {
    // A null from provideStatisticApi makes get() throw a NullPointerException carrying this
    // message, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideStatisticApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatisticApi> create(StatisticApiModule module, Provider<Retrofit> retrofitProvider) {
    return new StatisticApiModule_ProvideStatisticApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link StatisticApiModule#provideStatisticApi(Retrofit)}. */
  public static StatisticApi proxyProvideStatisticApi(StatisticApiModule instance, Retrofit retrofit) {
    // Calls the module directly with a Retrofit the caller supplies; unlike get(), there is no
    // null check on the result.
    return instance.provideStatisticApi(retrofit);
  }
}
