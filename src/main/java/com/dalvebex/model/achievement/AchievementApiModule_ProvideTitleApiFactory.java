package com.dalvebex.model.achievement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import p.n_2;

public final class AchievementApiModule_ProvideTitleApiFactory implements Factory<AchievementApi> {
  private final AchievementApiModule module;
  private final Provider<n_2> retrofitProvider;

  public AchievementApiModule_ProvideTitleApiFactory(AchievementApiModule module, Provider<n_2> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Throws NullPointerException instead of handing out null. The client is fetched from its
   * provider on every call.
   */
  @Override 
  public AchievementApi get() {  
    return Preconditions.checkNotNull(
        module.provideTitleApi(retrofitProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AchievementApi> create(AchievementApiModule module, Provider<n_2> retrofitProvider) {  
    return new AchievementApiModule_ProvideTitleApiFactory(module, retrofitProvider);
  }

  /**
   * Calls the module directly, without the null check that get() applies.
   */
  public static AchievementApi proxyProvideTitleApi(AchievementApiModule instance, n_2 retrofit) {
    return instance.provideTitleApi(retrofit);
  }
}
