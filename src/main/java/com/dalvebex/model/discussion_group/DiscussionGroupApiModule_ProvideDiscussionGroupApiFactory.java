/*
 * Adapts the module's provider method to a Dagger factory. Each get() takes a Retrofit from its
 * provider, passes it to the module to build the API, and rejects a null result. Nothing is
 * cached, so two get() calls ask the module twice.
 */
package com.dalvebex.model.discussion_group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts DiscussionGroupApiModule.provideDiscussionGroupApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class DiscussionGroupApiModule_ProvideDiscussionGroupApiFactory implements Factory<DiscussionGroupApi> {
  private final DiscussionGroupApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public DiscussionGroupApiModule_ProvideDiscussionGroupApiFactory(DiscussionGroupApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiscussionGroupApi get() {
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches the place being injected.
    return Preconditions.checkNotNull(
        module.provideDiscussionGroupApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DiscussionGroupApi> create(DiscussionGroupApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DiscussionGroupApiModule_ProvideDiscussionGroupApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link DiscussionGroupApiModule#provideDiscussionGroupApi(Retrofit)}. */
  public static DiscussionGroupApi proxyProvideDiscussionGroupApi(DiscussionGroupApiModule instance, Retrofit retrofit) {
    // Calls the module directly with the given Retrofit and, unlike get(), makes no null check.
    return instance.provideDiscussionGroupApi(retrofit);
  }
}
