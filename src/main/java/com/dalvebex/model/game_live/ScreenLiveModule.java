/*
 * Dagger module supplying ScreenLiveApi, built by the injected Retrofit instance from the
 * interface.
 */
package com.dalvebex.model.game_live;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ScreenLiveModule {

    @Provides
    ScreenLiveApi provideGameApi(Retrofit retrofit) {
        return retrofit.create(ScreenLiveApi.class);
    }
}
