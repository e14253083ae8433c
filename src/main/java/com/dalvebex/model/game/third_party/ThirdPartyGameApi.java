package com.dalvebex.model.game.third_party;

import com.dalvebex.model.game.doll.OtherGameData;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

/**
 * Endpoints of the games run by third parties: each answers the entry of its game, and a play is
 * counted through statistic.
 */
public interface ThirdPartyGameApi {

    @GET("/third_party_games/challenge")
    Observable<OtherGameData> getChallengeInfo();

    @GET("/third_party_games/challenge_single")
    Observable<OtherGameData> getChallengeInfoSingle();

    @GET("/third_party_games/doll")
    Observable<OtherGameData> getDollInfo();

    @GET("/third_party_games/doudizhu")
    Observable<OtherGameData> getDouDiZhuInfo();

    @GET("/third_party_games/knockout")
    Observable<OtherGameData> getKnockoutInfo();

    @POST("/third_party_games/{game_id}/statistic")
    Observable<Object> statistic(@Path("game_id") String gameId);
}
