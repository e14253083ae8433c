/*
 * Dagger module that supplies MovieApi by asking the injected Retrofit to implement that
 * interface.
 */
package com.dalvebex.model.video;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class MovieModule {

    @Provides
    MovieApi provideMovieApi(Retrofit retrofit) {
        return retrofit.create(MovieApi.class);
    }
}
