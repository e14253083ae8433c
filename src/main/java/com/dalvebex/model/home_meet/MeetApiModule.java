/*
 * Supplies MeetApi to dependency injection as a Retrofit-built implementation of that interface.
 */
package com.dalvebex.model.home_meet;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class MeetApiModule {

    @Provides
    MeetApi provideKnockoutApi(Retrofit retrofit) {
        return retrofit.create(MeetApi.class);
    }
}
