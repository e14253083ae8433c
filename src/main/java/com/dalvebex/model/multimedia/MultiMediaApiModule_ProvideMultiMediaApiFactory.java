/*
 * Lets Dagger obtain MultiMediaApi by calling the module method with a Retrofit taken from the
 * provider.
 */
package com.dalvebex.model.multimedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts MultiMediaApiModule.provideMultiMediaApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class MultiMediaApiModule_ProvideMultiMediaApiFactory implements Factory<MultiMediaApi> {
  private final MultiMediaApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public MultiMediaApiModule_ProvideMultiMediaApiFactory(MultiMediaApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MultiMediaApi get() {
    // If the module returns null, this throws a NullPointerException carrying the message instead
    // of handing null to the injection site.
    return Preconditions.checkNotNull(
        module.provideMultiMediaApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static Factory<MultiMediaApi> create(MultiMediaApiModule module, Provider<Retrofit> retrofitProvider) {
    return new MultiMediaApiModule_ProvideMultiMediaApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link MultiMediaApiModule#provideMultiMediaApi(Retrofit)}. */
  public static MultiMediaApi proxyProvideMultiMediaApi(MultiMediaApiModule instance, Retrofit retrofit) {
    // Calls the module directly with a ready Retrofit, with no provider and no null check.
    return instance.provideMultiMediaApi(retrofit);
  }
}
