/*
 * Dagger factory for FollowApi. Each get() resolves Retrofit from its provider and passes it to
 * UserInfoModule.provideFollowingApi, so every call returns a newly created proxy. create only
 * stores the module and provider, and the static proxy method lets code call the module directly.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserInfoModule_ProvideFollowingApiFactory implements Factory<FollowApi> {
  private final UserInfoModule module;
  private final Provider<Retrofit> retrofitProvider;

  public UserInfoModule_ProvideFollowingApiFactory(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FollowApi get() {
    // Throws NullPointerException with this message if the module method returns null, because the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideFollowingApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FollowApi> create(UserInfoModule module, Provider<Retrofit> retrofitProvider) {
    return new UserInfoModule_ProvideFollowingApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link UserInfoModule#provideFollowingApi} */
  public static FollowApi proxyProvideFollowingApi(UserInfoModule instance, Retrofit retrofit) {
    // Calls the module method directly, without the null check that get() applies.
    return instance.provideFollowingApi(retrofit);
  }
}
