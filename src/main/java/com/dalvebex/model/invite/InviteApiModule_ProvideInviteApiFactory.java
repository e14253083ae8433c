/*
 * Lets the injector obtain InviteApi from InviteApiModule in two ways: as a Factory whose get()
 * rejects null, or through a static call that goes straight to the module.
 */
package com.dalvebex.model.invite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts InviteApiModule.provideInviteApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class InviteApiModule_ProvideInviteApiFactory implements Factory<InviteApi> {
  private final InviteApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public InviteApiModule_ProvideInviteApiFactory(InviteApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InviteApi get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of being injected.
    return Preconditions.checkNotNull(
        module.provideInviteApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InviteApi> create(InviteApiModule module, Provider<Retrofit> retrofitProvider) {
    return new InviteApiModule_ProvideInviteApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link InviteApiModule#provideInviteApi(Retrofit)}. */
  public static InviteApi proxyProvideInviteApi(InviteApiModule instance, Retrofit retrofit) {
    // Unlike get(), this passes the module's result through without a null check.
    return instance.provideInviteApi(retrofit);
  }
}
