/*
 * Lets the injector obtain MeetApi from MeetApiModule in two ways: as a Factory whose get()
 * rejects null, or through a static call that goes straight to the module.
 */
package com.dalvebex.model.home_meet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts MeetApiModule.provideKnockoutApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class MeetApiModule_ProvideKnockoutApiFactory implements Factory<MeetApi> {
  private final MeetApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public MeetApiModule_ProvideKnockoutApiFactory(MeetApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeetApi get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideKnockoutApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeetApi> create(MeetApiModule module, Provider<Retrofit> retrofitProvider) {
    return new MeetApiModule_ProvideKnockoutApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link MeetApiModule#provideKnockoutApi(Retrofit)}. */
  public static MeetApi proxyProvideKnockoutApi(MeetApiModule instance, Retrofit retrofit) {
    // Unlike get(), this passes the module's result through without a null check.
    return instance.provideKnockoutApi(retrofit);
  }
}
