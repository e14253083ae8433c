/*
 * Dagger module that supplies GameApi as a Retrofit-generated implementation of that interface.
 */
package com.dalvebex.model.game;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class GameModule {

    @Provides
    GameApi provideGameApi(Retrofit retrofit) {
        return retrofit.create(GameApi.class);
    }
}
