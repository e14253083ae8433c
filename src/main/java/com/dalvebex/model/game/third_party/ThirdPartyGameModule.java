/*
 * Lets Dagger supply ThirdPartyGameApi, which the injected Retrofit implements from the
 * interface's annotations.
 */
package com.dalvebex.model.game.third_party;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class ThirdPartyGameModule {

    @Provides
    ThirdPartyGameApi provideThirdPartyApi(Retrofit retrofit) {
        return retrofit.create(ThirdPartyGameApi.class);
    }
}
