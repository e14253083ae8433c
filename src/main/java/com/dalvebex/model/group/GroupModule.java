/*
 * Dagger module that supplies GroupApi by having Retrofit build an implementation of the
 * interface.
 */
package com.dalvebex.model.group;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class GroupModule {

    @Provides
    GroupApi provideGroupApi(Retrofit retrofit) {
        return retrofit.create(GroupApi.class);
    }
}
