/*
 * Gives Dagger a Factory for CountLimitApi: each get() takes Retrofit from its provider, passes it
 * to the module's provide method and throws if that returns null. create wraps a module and
 * provider, and the static proxy calls the module method directly.
 */
package com.dalvebex.model.count_limit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts CountLimitModule.provideSearchService into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class CountLimitModule_ProvideSearchServiceFactory implements Factory<CountLimitApi> {
  private final CountLimitModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Arguments are stored unchecked; a null module or provider surfaces as an exception on the
   * first get().
   */
  public CountLimitModule_ProvideSearchServiceFactory(CountLimitModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CountLimitApi get() {
    // A null from the module becomes a NullPointerException carrying this message rather than a
    // null binding.
    return Preconditions.checkNotNull(
        module.provideSearchService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CountLimitApi> create(CountLimitModule module, Provider<Retrofit> retrofitProvider) {
    return new CountLimitModule_ProvideSearchServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link CountLimitModule#provideSearchService(Retrofit)}. */
  public static CountLimitApi proxyProvideSearchService(CountLimitModule instance, Retrofit retrofit) {
    // No null check here, unlike get().
    return instance.provideSearchService(retrofit);
  }
}
