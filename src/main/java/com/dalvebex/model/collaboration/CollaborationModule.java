/*
 * Supplies CollaborationApi to Dagger by having the injected Retrofit create an implementation of
 * that interface.
 */
package com.dalvebex.model.collaboration;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class CollaborationModule {

    @Provides
    CollaborationApi provideCollaborationApi(Retrofit retrofit) {
        return retrofit.create(CollaborationApi.class);
    }
}
