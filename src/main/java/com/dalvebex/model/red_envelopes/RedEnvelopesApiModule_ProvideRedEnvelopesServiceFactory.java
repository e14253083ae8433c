/*
 * Turns RedEnvelopesApiModule's provider method into a Dagger Factory. get() passes a Retrofit
 * from the provider to the module and rejects a null result. create builds a factory. The static
 * proxy calls the module method directly, without that null check.
 */
package com.dalvebex.model.red_envelopes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts RedEnvelopesApiModule.provideRedEnvelopesService into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory implements Factory<RedEnvelopesApi> {
  private final RedEnvelopesApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory(RedEnvelopesApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RedEnvelopesApi get() {
    // A null RedEnvelopesApi from the module throws a NullPointerException carrying this message,
    // instead of reaching whatever is being injected.
    return Preconditions.checkNotNull(
        module.provideRedEnvelopesService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RedEnvelopesApi> create(RedEnvelopesApiModule module, Provider<Retrofit> retrofitProvider) {
    return new RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link RedEnvelopesApiModule#provideRedEnvelopesService(Retrofit)}. */
  public static RedEnvelopesApi proxyProvideRedEnvelopesService(RedEnvelopesApiModule instance, Retrofit retrofit) {
    return instance.provideRedEnvelopesService(retrofit);
  }
}
