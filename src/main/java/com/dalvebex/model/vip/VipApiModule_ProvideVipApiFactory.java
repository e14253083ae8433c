/*
 * Dagger factory for VipApi: get() pulls a Retrofit, calls VipApiModule.provideVipApi and rejects
 * a null result. create() and the proxy method give other ways in.
 */
package com.dalvebex.model.vip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts VipApiModule.provideVipApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class VipApiModule_ProvideVipApiFactory implements Factory<VipApi> {
  private final VipApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VipApiModule_ProvideVipApiFactory(VipApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipApi get() {
    // A null return from provideVipApi raises NullPointerException with this message instead of
    // passing null on to injection.
    return Preconditions.checkNotNull(
        module.provideVipApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VipApi> create(VipApiModule module, Provider<Retrofit> retrofitProvider) {
    return new VipApiModule_ProvideVipApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link VipApiModule#provideVipApi(Retrofit)}. */
  public static VipApi proxyProvideVipApi(VipApiModule instance, Retrofit retrofit) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideVipApi(retrofit);
  }
}
