/*
 * Dagger module whose single provider gives the graph Retrofit's generated BlacklistsApi proxy;
 * the module holds no state.
 */
package com.dalvebex.model.blacklists;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Creates BlacklistsApi from the injected Retrofit.
 */
@Module
public class BlacklistsApiModule {

  @Provides
  BlacklistsApi provideBlacklistsApi(Retrofit retrofit) {
    return retrofit.create(BlacklistsApi.class);
  }
}
