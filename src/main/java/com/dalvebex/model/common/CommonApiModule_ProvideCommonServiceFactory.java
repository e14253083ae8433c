/*
 * Lets Dagger get CommonApi: get() takes a Retrofit from retrofitProvider and passes it to the
 * module's provider method.
 */
package com.dalvebex.model.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds CommonApi through CommonApiModule each time get() is called.
 */
public final class CommonApiModule_ProvideCommonServiceFactory implements Factory<CommonApi> {
  private final CommonApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CommonApiModule_ProvideCommonServiceFactory(CommonApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommonApi get() {
    // Each call asks the provider again and builds a new service. A null from the module throws a
    // NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCommonService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<CommonApi> create(CommonApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CommonApiModule_ProvideCommonServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link CommonApiModule#provideCommonService(Retrofit)}. */
  public static CommonApi proxyProvideCommonService(CommonApiModule instance, Retrofit retrofit) {
    return instance.provideCommonService(retrofit);
  }
}
