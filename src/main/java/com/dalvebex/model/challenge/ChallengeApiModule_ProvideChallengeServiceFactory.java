/*
 * A Dagger factory for ChallengeApi. get() resolves Retrofit, passes it to the module's provider
 * method, and fails with a NullPointerException carrying the message below if that method returns
 * null.
 */
package com.dalvebex.model.challenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts ChallengeApiModule.provideChallengeService into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class ChallengeApiModule_ProvideChallengeServiceFactory implements Factory<ChallengeApi> {
  /**
   * The module instance whose method does the actual creation. It is held for the factory's whole
   * life.
   */
  private final ChallengeApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public ChallengeApiModule_ProvideChallengeServiceFactory(ChallengeApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChallengeApi get() {
    return Preconditions.checkNotNull(
        module.provideChallengeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but typed as a plain Factory.
   */
  public static Factory<ChallengeApi> create(ChallengeApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ChallengeApiModule_ProvideChallengeServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ChallengeApiModule#provideChallengeService(Retrofit)}. */
  public static ChallengeApi proxyProvideChallengeService(ChallengeApiModule instance, Retrofit retrofit) {
    // Calls the module directly with a Retrofit the caller already has. Unlike get(), it performs
    // no null check.
    return instance.provideChallengeService(retrofit);
  }
}
