/*
 * Supplies AchievementApi instances to Dagger by calling the module's provideTitleApi with a
 * Retrofit taken from the provider. get() does this again on every call, with no caching, and
 * throws if the module returns null.
 */
package com.dalvebex.model.achievement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AchievementApiModule_ProvideTitleApiFactory implements Factory<AchievementApi> {
  private final AchievementApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  public AchievementApiModule_ProvideTitleApiFactory(AchievementApiModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public AchievementApi get() {  
    return Preconditions.checkNotNull(
        module.provideTitleApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AchievementApi> create(AchievementApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new AchievementApiModule_ProvideTitleApiFactory(module, retrofitProvider);
  }

  /**
   * Calls the module directly and skips the null check that get() applies.
   */
  public static AchievementApi proxyProvideTitleApi(AchievementApiModule instance, Retrofit retrofit) {
    return instance.provideTitleApi(retrofit);
  }
}
