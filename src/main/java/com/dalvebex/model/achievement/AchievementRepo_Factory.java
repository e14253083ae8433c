/*
 * Builds a new AchievementRepo on every get(), taking a fresh UserRepo and Gson from the providers
 * each time. Whether those dependencies are shared depends on how the providers are scoped.
 */
package com.dalvebex.model.achievement;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchievementRepo_Factory implements Factory<AchievementRepo> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Gson> gsonProvider;

  public AchievementRepo_Factory(Provider<UserRepo> userRepoProvider, Provider<Gson> gsonProvider) {  
    this.userRepoProvider = userRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override 
  public AchievementRepo get() {  
    return new AchievementRepo(userRepoProvider.get(), gsonProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers.
   */
  public static Factory<AchievementRepo> create(
      Provider<UserRepo> userRepoProvider, Provider<Gson> gsonProvider) { 
    return new AchievementRepo_Factory(userRepoProvider, gsonProvider);
  }
}
