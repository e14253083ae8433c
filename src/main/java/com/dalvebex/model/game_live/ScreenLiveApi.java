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

    /** The room's gift PK pkId: remain_seconds 0 once it has ended, and its ranking, final then. */
    @GET("/rooms/{room_id}/gift_fights/{pk_id}")
    Observable<PkInfo> getPk(@Path("room_id") long roomId, @Path("pk_id") String pkId);

    /** The app-wide PK of rooms that the room takes part in: its notice (pre_data) or, once begun, start_data. */
    @GET("/rooms/{room_id}/web_pk")
    Observable<WebPkInfo> getWebPkInfo(@Path("room_id") long roomId);

    /**
     * The speaker (or the host) shows everyone the word of the round: nobody may guess it any more.
     * Answers as createGuessWord, with revealed_word; error 40930 when round is not the running one.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/guess_word/reveal")
    Observable<com.google.gson.JsonObject> revealGuessWord(@Path("room_id") long roomId, @Field("round") int round);

    /** The speaker takes another word (the round goes on to the next word, the same speaker). */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/guess_word/skip")
    Observable<com.google.gson.JsonObject> skipGuessWord(@Path("room_id") long roomId, @Field("round") int round);

    /** The turn goes to the next player, with the next word. */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/guess_word/next")
    Observable<com.google.gson.JsonObject> nextGuessWordSpeaker(@Path("room_id") long roomId, @Field("round") int round);

    /**
     * The undercover game's speaker has spoken: {stage "speaking", speaker_uid} for the next one, or
     * {stage "voting", players [{uid, username}]} once every player still in has spoken.
     */
    @POST("/rooms/{room_id}/undercover/pass")
    Observable<com.google.gson.JsonObject> passUndercover(@Path("room_id") long roomId);

    /**
     * A player still in votes for another: {stage "voting", votes} until all have voted; then
     * {stage "speaking", out_uid, speaker_uid} for the next round (out_uid 0 on a tie), or
     * {stage "end", winner ("civilian" or "undercover"), undercover_uid, out_uid}.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/undercover/vote")
    Observable<com.google.gson.JsonObject> voteUndercover(@Path("room_id") long roomId, @Field("target_uid") long targetUid);

    /** Starts the song-snatch game: its first song {song_name, index, count}. */
    @POST("/rooms/{room_id}/sing")
    Observable<com.google.gson.JsonObject> createSing(@Path("room_id") long roomId);

    /** Snatches the running song: the first caller sings it; error 40931 when someone was first. */
    @POST("/rooms/{room_id}/sing/snatch")
    Observable<PartySongSnatchResult> snatchSing(@Path("room_id") long roomId);

    /**
     * The singer has sung: {recognize_result {score}}, with next (the next song, as createSing) or,
     * after the last song, results [{user, total_score, snatch_times, like_count, unlike_count}].
     */
    @POST("/rooms/{room_id}/sing/finish")
    Observable<com.google.gson.JsonObject> finishSing(@Path("room_id") long roomId);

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

    /** Whether the caller often watches the room's host: {often_on_look}. */
    @GET("/rooms/{room_id}/often_on_look")
    Observable<com.google.gson.JsonObject> isOftenOnLook(@Path("room_id") long roomId);

    /** How many more times today the host may have the room recommended. */
    @GET("/rooms/{room_id}/recommend_times")
    Observable<RecommendTimes> getRecommendTimes(@Path("room_id") long roomId);

    /** Recommends the (VIP) host's room in the lists; error 40030 when no time is left today. */
    @POST("/rooms/{room_id}/recommend")
    Observable<RecommendTimes> recommendRoom(@Path("room_id") long roomId);

    /** Lowers the room in the lists while nobody speaks in it. */
    @POST("/rooms/{room_id}/reduction")
    Observable<Object> reduceRoom(@Path("room_id") long roomId);

    /** Puts the room back in its place once its users speak again. */
    @retrofit2.http.DELETE("/rooms/{room_id}/reduction")
    Observable<Object> recoverRoom(@Path("room_id") long roomId);

    /**
     * Makes uid the room's manager (0: none); the answer {manager} holds the new manager as
     * BasicUser, no manager when none.
     */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/manager")
    Observable<com.google.gson.JsonObject> setManager(@Path("room_id") long roomId, @Field("uid") long uid);

    /** Other live rooms (not the caller's own), for the end page of a room. */
    @GET("/rooms/{room_id}/recommend_rooms")
    Observable<List<com.dalvebex.model.game_live.types.RoomItem>> getRecommendRooms(@Path("room_id") long roomId);

    /** A user's feedback on the room: the tags they chose (comma-separated, may be none) and their words. */
    @FormUrlEncoded
    @POST("/rooms/{room_id}/feedback")
    Observable<Object> sendFeedback(@Path("room_id") long roomId, @Field("tags") String tags,
                                    @Field("content") String content);
}
