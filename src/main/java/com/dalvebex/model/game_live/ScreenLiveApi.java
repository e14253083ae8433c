package com.dalvebex.model.game_live;

import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.user_info.types.GiftRankInfo;
import com.dalvebex.model.user_info.types.RoomPointRankData;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Endpoints of the live, voice and party rooms.
 */
public interface ScreenLiveApi {

    /**
     * Opens a room with the fields of CreateRoomParams.map(); the device id goes as the query
     * shumei_device_id, as with the other sensitive requests.
     */
    @FormUrlEncoded
    @POST("/rooms")
    Observable<RoomInfo> create(@FieldMap Map<String, Object> params, @Query("shumei_device_id") String deviceId);

    /**
     * Opens a star-selection room; error 22404 tells that the host's last one is still open.
     */
    @FormUrlEncoded
    @POST("/rooms/star")
    Observable<RoomInfo> createStar(@FieldMap Map<String, Object> params, @Query("shumei_device_id") String deviceId);

    @GET("/rooms/{room_id}")
    Observable<RoomInfo> getRoomInfo(@Path("room_id") String roomId);

    /**
     * The room's contribution rank: who gave most in the room, highest first.
     */
    @GET("/rooms/{room_id}/gift_rank")
    Observable<GiftRankInfo> getGiftRank(@Path("room_id") long roomId, @Query("count") int count);

    /**
     * The room's point rank: who received most in the room, highest first.
     */
    @GET("/rooms/{room_id}/point_rank")
    Observable<List<RoomPointRankData>> getPointRank(@Path("room_id") long roomId, @Query("count") int count);

    /**
     * Pays a danmu line of the style (error 40201: too few coins) and answers the style with danmu_txt.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/danmus")
    Observable<DanmuStyleInfo> sendDanmu(@Path("room_id") long roomId, @Field("style_id") String styleId,
                                         @Field("text") String text);

    /**
     * Starts a red-envelope rain in the room, paid by the caller (error 40201: too few coins); the
     * answer is a JSON object {redenvelope_rain_id, duration}.
     */
    @POST("/rooms/{room_id}/redenvelope_rains")
    Observable<com.google.gson.JsonObject> startRain(@Path("room_id") long roomId);

    /**
     * How many envelopes of the rain the caller caught; the answer {redenvelope_count, bind_coins}
     * tells the coins they got.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/redenvelope_rains/{rain_id}")
    Observable<com.google.gson.JsonObject> catchRain(@Path("room_id") long roomId, @Path("rain_id") long rainId,
                                                     @Field("count") int count);

    @PATCH("/rooms/{room_id}")
    Observable<Object> patchRoom(@Path("room_id") String roomId, @Body PatchRoomParams params);

    /**
     * Another live room than roomId, for the viewer who slides on; error 22401 when there is none.
     */
    @GET("/rooms/{room_id}/random")
    Observable<RoomInfo> randomRoomInfo(@Path("room_id") long roomId);

    /**
     * The rooms a viewer slides through, nearest first when a location is given.
     */
    @GET("/rooms/summaries")
    Observable<List<RoomSummary>> getRoomSummaryList(@Query("lat") Float lat, @Query("lon") Float lon);

    /**
     * The party room of an "undercover" game room.
     */
    @GET("/rooms/undercover/{game_room_id}")
    Observable<PartyGameRoomInfo> undercoverRoomInfo(@Path("game_room_id") long gameRoomId);

    @FormUrlEncoded
    @POST("/rooms/{room_id}/kick")
    Observable<Object> kickUser(@Path("room_id") long roomId, @Field("uid") long uid);

    /**
     * Invites uid onto a seat; error 31503 when the seat is locked.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/seats/invite")
    Observable<Object> inviteC(@Path("room_id") long roomId, @Field("uid") long uid);

    @FormUrlEncoded
    @POST("/rooms/{room_id}/seats/remove")
    Observable<Object> removeC(@Path("room_id") long roomId, @Field("uid") long uid);

    /**
     * The host's description of the room (room_description of the room info).
     */
    @FormUrlEncoded
    @PATCH("/rooms/{room_id}/description")
    Observable<Object> updateDescription(@Path("room_id") String roomId, @Field("room_description") String description);

    /**
     * The host's picture of the room (room_background_url of the room info).
     */
    @FormUrlEncoded
    @PATCH("/rooms/{room_id}/background")
    Observable<Object> updateBackground(@Path("room_id") long roomId, @Field("room_background_url") String url);

    /**
     * Plays a game prop (a dice ...) of the room's props: the server draws its result.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/emoticons_game")
    Observable<EmoticonsGame> playGameProp(@Path("room_id") long roomId, @Field("emoticon_id") String emoticonId);

    /**
     * Starts a gift PK among the room's seated users for the given seconds.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/gift_fights")
    Observable<PkInfo> createPk(@Path("room_id") long roomId, @Field("duration") int seconds);

    /**
     * Starts the party's guess-word game among the seated users: {players (GuessWordPlayer), round,
     * speaker_uid, word, end}.
     */
    @POST("/rooms/{room_id}/guess_word")
    Observable<com.google.gson.JsonObject> createGuessWord(@Path("room_id") long roomId);

    /** The running guess-word game, as createGuessWord answers it. */
    @GET("/rooms/{room_id}/guess_word")
    Observable<com.google.gson.JsonObject> getGuessWord(@Path("room_id") long roomId);

    /** A player said the word: scores it and goes to the next round; error 40027 for another word. */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/guess_word/guess")
    Observable<com.google.gson.JsonObject> guessWord(@Path("room_id") long roomId, @Field("word") String word);

    @retrofit2.http.DELETE("/rooms/{room_id}/guess_word")
    Observable<Object> breakGuessWord(@Path("room_id") long roomId);

    /**
     * Starts the party's "who is undercover" game among the seated users: {players (uids)}.
     */
    @POST("/rooms/{room_id}/undercover")
    Observable<com.google.gson.JsonObject> createUndercover(@Path("room_id") long roomId);

    /** The caller's own word in the running undercover game: {word}. */
    @GET("/rooms/{room_id}/undercover/word")
    Observable<com.google.gson.JsonObject> getUndercoverWord(@Path("room_id") long roomId);

    @retrofit2.http.DELETE("/rooms/{room_id}/undercover")
    Observable<Object> breakUndercover(@Path("room_id") long roomId);

    /**
     * The room's seats, its manager and its PK.
     */
    @GET("/rooms/{room_id}/chat_info")
    Observable<ChatInfo> getChatInfo(@Path("room_id") long roomId);

    @PATCH("/rooms/{room_id}/seats/{seat_id}")
    Observable<Object> updateSeatInfo(@Path("room_id") long roomId, @Path("seat_id") String seatId,
                                      @Body PatchSeatParams params);

    /**
     * Starts recording what targetUid sings in the party song game.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/record_start")
    Observable<Object> recordStart(@Path("room_id") long roomId, @Field("target_uid") long targetUid);

    @Multipart
    @POST("/rooms/{room_id}/audio_upload")
    Observable<Object> audioUpload(@Path("room_id") long roomId, @Part MultipartBody.Part audio,
                                   @Part("target_uid") long targetUid);

    /**
     * What a room came to: "duration" (seconds live) and "viewer_count" (users who watched it).
     */
    @GET("/rooms/{room_id}/summary")
    Observable<Map<String, Long>> getRoomFigures(@Path("room_id") long roomId);

    /**
     * The styles a danmu (bullet comment) is sent in.
     */
    @GET("/rooms/danmu_styles")
    Observable<List<DanmuStyleInfo>> getDanmuStyles();

    @GET("/rooms/market")
    Observable<MarketInfo> initMarket();

    @GET("/rooms/party_themes")
    Observable<List<LivePartyThemeInfo>> getThemeList();

    @GET("/rooms/festival_config")
    Observable<FestivalData> getFestivalConfig();
}
