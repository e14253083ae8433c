/*
 * Dagger module that turns the injected Retrofit instance into implementations of six API
 * interfaces, each built with retrofit.create. None of the methods carries a scope annotation, so
 * Dagger calls them again for every injection. Each call builds a new proxy, and every proxy
 * shares the base URL, client and converters of the one Retrofit instance.
 */
package com.dalvebex.model.user_info;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class UserInfoModule {

    @Provides
    UserInfoApi provideUserInfoApi(Retrofit retrofit) {
        // The proxy checks the interface's annotations when it is created or called, so a
        // malformed endpoint declaration fails here or on first use.
        return retrofit.create(UserInfoApi.class);
    }

    @Provides
    SelfInfoApi provideSelfInfoApi(Retrofit retrofit) {
        return retrofit.create(SelfInfoApi.class);
    }

    @Provides
    FriendshipApi provideFriendshipApi(Retrofit retrofit) {
        return retrofit.create(FriendshipApi.class);
    }

    @Provides
    FriendInfoApi provideFriendInfoApi(Retrofit retrofit) {
        return retrofit.create(FriendInfoApi.class);
    }

    @Provides
    FollowApi provideFollowingApi(Retrofit retrofit) {
        return retrofit.create(FollowApi.class);
    }

    @Provides
    SelfApi provideSelfApi(Retrofit retrofit) {
        return retrofit.create(SelfApi.class);
    }
}
