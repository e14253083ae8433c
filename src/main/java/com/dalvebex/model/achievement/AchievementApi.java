/*
 * Declares the achievement HTTP endpoints as Retrofit methods that return RxJava 1 Observables.
 * Each {placeholder} in a path is filled from the matching @Path parameter, so uid 42 requests
 * /achievements/history_app/42.
 */
package com.dalvebex.model.achievement;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.achievement.types.AchievementRecord;

import java.util.List;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface AchievementApi {

    @GET("/achievements/history_app/{uid}")
    Observable<List<AchievementRecord> > getAchievementsRecord(@Path("uid") long uid);

    @GET("/achievements")
    Observable<List<AchievementInfo>> getAllAchievements();

    @PATCH("/achievements/{achievementId}")
    Observable<BooleanResult> changeAchievement(@Path("achievementId") String achievementId);

}
