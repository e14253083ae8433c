package com.dalvebex.model.blacklists;

import dagger.Module;
import dagger.Provides;

import p.n_2;

/**
 * Creates BlacklistsApi from the injected n_2.
 */
@Module
public class BlacklistsApiModule {

  @Provides
  BlacklistsApi provideBlacklistsApi(n_2 retrofit) {
    return retrofit.a(BlacklistsApi.class);
  }
}
