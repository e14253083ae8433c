/*
 * Bridges ThirdPartyGameModule's @Provides method to Dagger's Factory interface, keeping the
 * module and a Retrofit provider for get() to use.
 */
package com.dalvebex.model.game.third_party;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds ThirdPartyGameApi through ThirdPartyGameModule each time get() is called.
 */
public final class ThirdPartyGameModule_ProvideThirdPartyApiFactory implements Factory<ThirdPartyGameApi> {
  private final ThirdPartyGameModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ThirdPartyGameModule_ProvideThirdPartyApiFactory(ThirdPartyGameModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ThirdPartyGameApi get() {
    // A null from the module fails here with a NullPointerException carrying this message, because
    // the @Provides method isn't marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideThirdPartyApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThirdPartyGameApi> create(ThirdPartyGameModule module, Provider<Retrofit> retrofitProvider) {
    return new ThirdPartyGameModule_ProvideThirdPartyApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ThirdPartyGameModule#provideThirdPartyApi(Retrofit)}. */
  public static ThirdPartyGameApi proxyProvideThirdPartyApi(ThirdPartyGameModule instance, Retrofit retrofit) {
    // Calls the module directly with a Retrofit already in hand, skipping get()'s null check.
    return instance.provideThirdPartyApi(retrofit);
  }
}
