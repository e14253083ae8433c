/*
 * Wraps PayCallModule.providePayCallApi as a Dagger Factory and also exposes a static proxy that
 * calls the module method directly.
 */
package com.dalvebex.model.call;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts PayCallModule.providePayCallApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class PayCallModule_ProvidePayCallApiFactory implements Factory<PayCallApi> {
  private final PayCallModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PayCallModule_ProvidePayCallApiFactory(PayCallModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PayCallApi get() {
    // A null from the module method fails here with the given message instead of being handed to
    // the dependent.
    return Preconditions.checkNotNull(
        module.providePayCallApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a fresh factory around the given module and provider.
   */
  public static Factory<PayCallApi> create(PayCallModule module, Provider<Retrofit> retrofitProvider) {
    return new PayCallModule_ProvidePayCallApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link PayCallModule#providePayCallApi(Retrofit)}. */
  public static PayCallApi proxyProvidePayCallApi(PayCallModule instance, Retrofit retrofit) {
    // Calls the module directly, without the null check that get() adds.
    return instance.providePayCallApi(retrofit);
  }
}
