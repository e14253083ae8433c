/*
 * Declares Retrofit calls that send statistics to the server. Each call returns an Observable of
 * Object, so callers learn only whether the request succeeded, not a typed result. The form
 * endpoints send their Field values as a form-encoded body, Path fills uid into the URL, and the
 * PATCH call serializes GameRecordBody through the configured converter.
 */
package com.dalvebex.model.statistic;

import com.dalvebex.model.statistic.types.GameRecordBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Statistics reported to the server.
 */
public interface StatisticApi {

    /**
     * Sends the room, the watched time in seconds, the user and the client's platform and version
     * as form fields, together with switch_source.
     */
    @FormUrlEncoded
    @POST("/statistic/live_duration")
    Observable<Object> liveDuration(@Field("room_id") long roomId,
                                    @Field("duration") long seconds,
                                    @Field("uid") long uid,
                                    @Field("platform") String platform,
                                    @Field("version") String version,
                                    @Field("switch_source") String switchSource);

    /**
     * Starts a game record of the user; target_uid is the opponent, when there is one.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/game_records")
    Observable<Object> gameRecords(@Path("uid") long uid,
                                   @Field("game_id") String gameId,
                                   @Field("type") String type,
                                   @Field("target_uid") Long targetUid,
                                   @Field("from") String from);

    /**
     * Completes the user's latest game record.
     */
    @PATCH("/users/{uid}/game_records")
    Observable<Object> patchGameRecords(@Path("uid") long uid, @Body GameRecordBody body);

}
