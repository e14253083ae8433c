package com.dalvebex.model.fights;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Fight (1v1 game) endpoints.
 */
public interface FightsApi {

    /**
     * Reports the end of fight fight_id as the player's game saw it (close_data: the game's close
     * figures).
     */
    @FormUrlEncoded
    @PATCH("/fights/{fight_id}")
    Observable<Object> fightResult(@Path("fight_id") long fightId, @Field("close_data") String closeData);
}
