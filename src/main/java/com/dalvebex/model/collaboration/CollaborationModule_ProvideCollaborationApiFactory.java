/*
 * A Dagger factory for CollaborationApi. get() resolves Retrofit, passes it to the module's
 * provider method, and throws a NullPointerException with the message below if that method returns
 * null.
 */
package com.dalvebex.model.collaboration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts CollaborationModule.provideCollaborationApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class CollaborationModule_ProvideCollaborationApiFactory implements Factory<CollaborationApi> {
  /**
   * The module instance that does the actual creation, kept for the factory's lifetime.
   */
  private final CollaborationModule module;
  private final Provider<Retrofit> retrofitProvider;

  public CollaborationModule_ProvideCollaborationApiFactory(CollaborationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollaborationApi get() {
    return Preconditions.checkNotNull(
        module.provideCollaborationApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but typed as a plain Factory.
   */
  public static Factory<CollaborationApi> create(CollaborationModule module, Provider<Retrofit> retrofitProvider) {
    return new CollaborationModule_ProvideCollaborationApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link CollaborationModule#provideCollaborationApi(Retrofit)}. */
  public static CollaborationApi proxyProvideCollaborationApi(CollaborationModule instance, Retrofit retrofit) {
    // Calls the module directly with a caller-supplied Retrofit. There is no provider lookup and
    // no null check, unlike get().
    return instance.provideCollaborationApi(retrofit);
  }
}
