package com.dalvebex.model.game;

import com.dalvebex.model.home_meet.MeetInfo;
import com.dalvebex.model.game_live.PkRankData;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Endpoints of the game catalogue. source names the page asking ("homepage", "im_gameroom"), so
 * the server can tailor the list to it.
 */
public interface GameApi {

    @GET("/games")
    Observable<List<GameInfo>> getGames(@Query("source") String source);

    /**
     * The same list for a visitor who has not signed in.
     */
    @GET("/games")
    @Headers("Auth-Type:Basic")
    Observable<List<GameInfo>> getGamesBasic(@Query("source") String source);

    @GET("/games/{game_id}")
    Observable<GameInfo> getGameInfo(@Path("game_id") String gameId, @Query("source") String source);

    @GET("/games/{game_id}/update_timestamp")
    Observable<GameUpdateTimestamp> getGameUpdateTimestamp(@Path("game_id") String gameId);

    /**
     * The game's ranking, best first: each user with their score.
     */
    @GET("/games/{game_id}/rank")
    Observable<List<PkRankData>> getGameRank(@Path("game_id") String gameId);

    /**
     * The voice room (and live room) of a multi-player game's room code: every player of the code
     * gets the same rooms.
     */
    @GET("/games/{game_id}/rooms/{code}")
    Observable<GameRoomInfo> getGameRoom(@Path("game_id") String gameId, @Path("code") String code);

    @GET("/meet/info")
    Observable<MeetInfo> getMeetInfo();
}
