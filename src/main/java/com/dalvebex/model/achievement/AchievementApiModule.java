package com.dalvebex.model.achievement;

import dagger.Module;
import dagger.Provides;

import p.n_2;

@Module
public class AchievementApiModule {

    /**
     * Unscoped binding, so every injection of AchievementApi calls restClient.a again.
     */
    @Provides
    AchievementApi provideTitleApi(n_2 restClient) {
        return restClient.a(AchievementApi.class);
    }
}
