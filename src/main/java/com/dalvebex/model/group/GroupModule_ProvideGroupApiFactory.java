/*
 * Dagger factory around GroupModule.provideGroupApi. get passes the Retrofit from its provider to
 * the module method and rejects a null result; create builds the factory from a module and a
 * provider; proxyProvideGroupApi calls the module method directly.
 */
package com.dalvebex.model.group;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts GroupModule.provideGroupApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class GroupModule_ProvideGroupApiFactory implements Factory<GroupApi> {
  private final GroupModule module;
  private final Provider<Retrofit> retrofitProvider;

  public GroupModule_ProvideGroupApiFactory(GroupModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GroupApi get() {
    // checkNotNull throws with the given message if the module returns null, so callers of get
    // never receive a null GroupApi.
    return Preconditions.checkNotNull(
        module.provideGroupApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupApi> create(GroupModule module, Provider<Retrofit> retrofitProvider) {
    return new GroupModule_ProvideGroupApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link GroupModule#provideGroupApi(Retrofit)}. */
  public static GroupApi proxyProvideGroupApi(GroupModule instance, Retrofit retrofit) {
    // Unlike get, this path has no null check.
    return instance.provideGroupApi(retrofit);
  }
}
