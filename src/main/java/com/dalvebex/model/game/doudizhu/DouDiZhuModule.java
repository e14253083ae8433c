/*
 * Lets Dagger supply DouDiZhuApi, which the injected Retrofit implements from the interface's
 * annotated endpoints.
 */
package com.dalvebex.model.game.doudizhu;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class DouDiZhuModule {

    @Provides
    DouDiZhuApi provideDouDiZhuApi(Retrofit retrofit) {
        return retrofit.create(DouDiZhuApi.class);
    }
}
