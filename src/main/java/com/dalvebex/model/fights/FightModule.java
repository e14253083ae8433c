/*
 * Supplies FightsApi to injection by letting the injected Retrofit implement that interface.
 */
package com.dalvebex.model.fights;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class FightModule {

    @Provides
    FightsApi provideFightsApi(Retrofit retrofit) {
        return retrofit.create(FightsApi.class);
    }
}
