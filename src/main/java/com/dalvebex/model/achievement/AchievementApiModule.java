package com.dalvebex.model.achievement;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class AchievementApiModule {

    /**
     * Unscoped binding, so every injection of AchievementApi calls restClient.create again.
     */
    @Provides
    AchievementApi provideTitleApi(Retrofit restClient) {
        return restClient.create(AchievementApi.class);
    }
}
