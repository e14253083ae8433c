/*
 * Lets the container hand out a VisitorApi that Retrofit builds from the interface's annotations.
 */
package com.dalvebex.model.visitor;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class VisitorModule {

    @Provides
    VisitorApi provideVisitorApi(Retrofit retrofit) {
        return retrofit.create(VisitorApi.class);
    }
}
