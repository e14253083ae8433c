/*
 * Turns VisitorModule's provider method into an object whose get() builds a VisitorApi on demand.
 * The constructor and create() take the module and a Retrofit provider. proxyProvideVisitorApi
 * calls the module method directly, with a Retrofit already in hand and with no null check.
 */
package com.dalvebex.model.visitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts VisitorModule.provideVisitorApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class VisitorModule_ProvideVisitorApiFactory implements Factory<VisitorApi> {
  private final VisitorModule module;
  private final Provider<Retrofit> retrofitProvider;

  public VisitorModule_ProvideVisitorApiFactory(VisitorModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VisitorApi get() {
    // Nothing is cached: every get() calls provideVisitorApi, and so retrofit.create, again. A
    // null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideVisitorApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VisitorApi> create(VisitorModule module, Provider<Retrofit> retrofitProvider) {
    return new VisitorModule_ProvideVisitorApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link VisitorModule#provideVisitorApi(Retrofit)}. */
  public static VisitorApi proxyProvideVisitorApi(VisitorModule instance, Retrofit retrofit) {
    return instance.provideVisitorApi(retrofit);
  }
}
