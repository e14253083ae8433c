/*
 * Lets Dagger obtain PrivilegeApi by calling the module method with a Retrofit taken from the
 * provider.
 */
package com.dalvebex.model.privilege;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts PrivilegeApiModule.providePrivilegeApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class PrivilegeApiModule_ProvidePrivilegeApiFactory implements Factory<PrivilegeApi> {
  private final PrivilegeApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public PrivilegeApiModule_ProvidePrivilegeApiFactory(PrivilegeApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrivilegeApi get() {
    // If the module returns null, this throws a NullPointerException with the message instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.providePrivilegeApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrivilegeApi> create(PrivilegeApiModule module, Provider<Retrofit> retrofitProvider) {
    // Equivalent to calling the constructor.
    return new PrivilegeApiModule_ProvidePrivilegeApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link PrivilegeApiModule#providePrivilegeApi(Retrofit)}. */
  public static PrivilegeApi proxyProvidePrivilegeApi(PrivilegeApiModule instance, Retrofit retrofit) {
    // Calls the module directly with a ready Retrofit, skipping the provider and the null check.
    return instance.providePrivilegeApi(retrofit);
  }
}
