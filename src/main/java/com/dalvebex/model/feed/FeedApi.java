/*
 * Declares the feed endpoints as a Retrofit interface. Every method returns an RxJava 1 Observable
 * of the parsed response body. Retrofit builds the implementation from these annotations, and
 * FeedApiModule hands that implementation out through Dagger, so each method's verb, path,
 * encoding and headers come only from what is declared here. Two endpoints have a twin that
 * differs only by an added Auth-Type:Basic header, and both /feeds and
 * /feeds/{feed_uniq_id}/comments have several overloads that send different sets of fields or
 * parts.
 */
package com.dalvebex.model.feed;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.FeedBusinessUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FeedApi {

    @GET("/recommendations/feeds")
    @Headers("Auth-Type:Basic")
    Observable<List<String>> getRecommendFeedsBasic(@Query("lat") Float lat, @Query("lon") Float lon);

    @GET("/recommendations/feeds")
    Observable<List<String>> getRecommendFeeds(@Query("lat") Float lat, @Query("lon") Float lon);

    /**
     * Text comment sent as a url-encoded form. commentId and toUid are boxed, so passing null
     * leaves those fields out of the form entirely.
     */
    @FormUrlEncoded
    @POST("/feeds/{feed_uniq_id}/comments")
    Observable<FeedComment> comment(@Path("feed_uniq_id") String feedId, @Field("content") String content, @Field("comment_id") Long commentId, @Field("to_uid") Long toUid);

    /**
     * Voice variant of the same endpoint. The audio goes as a prebuilt MultipartBody.Part that
     * carries its own part name, while the other values are named parts; Retrofit skips a part
     * whose value is null.
     */
    @Multipart
    @POST("/feeds/{feed_uniq_id}/comments")
    Observable<FeedComment> comment(@Path("feed_uniq_id") String feedId, @Part MultipartBody.Part form, @Part("voice_second") Integer time, @Part("comment_id") Long commentId, @Part("to_uid") Long toUid);

    @POST("/feeds/{feed_uniq_id}/stars")
    Observable<Object> starFeed(@Path("feed_uniq_id") String feedId);

    @DELETE("/feeds/{feed_uniq_id}/stars")
    Observable<Object> unStarFeed(@Path("feed_uniq_id") String feedId);

    /**
     * Each element of feedIds becomes its own feed_uniq_ids[] query parameter, so ids a and b give
     * ?feed_uniq_ids[]=a&feed_uniq_ids[]=b, and an empty array sends none.
     */
    @Headers("Auth-Type:Basic")
    @GET("/feeds/batch_info")
    Observable<SomeoneFeeds> multipleFeedInfoBasic(@Query("feed_uniq_ids[]") String... feedIds);

    @GET("/feeds/batch_info")
    Observable<SomeoneFeeds> multipleFeedInfo(@Query("feed_uniq_ids[]") String... feedIds);

    @FormUrlEncoded
    @POST("/feeds/tag")
    Observable<TagInfo> createFeedTag(@Field("tag") String tag);

    @GET("/feeds/tag/hot")
    Observable<List<TagInfo>> getHotFeedTags();

    @GET("/feeds/{feed_uniq_id}/star_list")
    Observable<List<Long>> getFeedStarList(@Path("feed_uniq_id") String feedId);

    @GET("/feeds/tag/recommendations")
    Observable<List<TagInfo>> getRecommendFeedTags();

    @GET("/feeds/tag/feed_unique_ids")
    @Headers("Auth-Type:Basic")
    Observable<TagFeedResult> getTagFeeds(@Query("tag_id") long tagId);

    @GET("/users/{uid}/latest_feed")
    Observable<FeedInfo> getLatestFeed(@Path("uid") long uid);

    @GET("/feeds/super_left_count")
    Observable<SuperFeedLeftCount> getSuperFeedLeftCount();

    /**
     * The text and image parts arrive through the PartMap, keyed by part name, and the scale,
     * coordinates and int flags go as separate named parts. tag_ids[] is put in the URL query, one
     * parameter per list element, not in the multipart body.
     */
    @POST("/feeds")
    @Multipart
    Observable<FeedInfo> createFeed(@PartMap Map<String, RequestBody> body,
                               @Part("pic_1_scale") float scale,
                               @Part("lat") Float latitude,
                               @Part("lon") Float longitude,
                               @Part("is_recommended") int isRecommended,
                               @Part("is_super") int isSuper,
                               @Query("tag_ids[]") ArrayList<Long> tagIds);

    /**
     * Posts to the same /feeds endpoint as createFeed but has no pic_1_scale part. is_recommended
     * comes before the coordinates here, so arguments must follow this signature rather than
     * createFeed's order.
     */
    @POST("/feeds")
    @Multipart
    Observable<FeedInfo> createSuperFeed(@PartMap Map<String, RequestBody> body,
                                    @Part("is_recommended") int isRecommended,
                                    @Part("lat") Float latitude,
                                    @Part("lon") Float longitude,
                                    @Part("is_super") int isSuper,
                                    @Query("tag_ids[]") ArrayList<Long> tagIds);

    @GET("/feeds/{feed_uniq_id}/received_gifts")
    Observable<List<FeedGift>> getFeedGifts(@Path("feed_uniq_id") String feedId);

    @GET("/feeds/tag/search")
    Observable<SearchTagResult> searchFeedTags(@Query("text") String text);

    @FormUrlEncoded
    @POST("/feeds/super_frame_buy")
    Observable<FeedFrame> buyFeedFrame(@Field("frame_id") String frameId);

    /**
     * Shares its endpoint with the one-argument buyFeedFrame. A null channel drops frame_channel,
     * which yields the same form as that overload.
     */
    @FormUrlEncoded
    @POST("/feeds/super_frame_buy")
    Observable<FeedFrame> buyFeedFrame(@Field("frame_id") String frameId,@Field("frame_channel") String channel);

    @GET("/feeds/super_frame_list")
    Observable<List<FeedFrame>> getSuperFeedFrames();

    @GET("/feeds/super_frame_remain")
    Observable<List<FeedFrame>> getMyFrames();

    @DELETE("/feeds/{feed_uniq_id}")
    Observable<BooleanResult> deleteFeed(@Path("feed_uniq_id") String feedId);

    @GET("/recommendations/feed_users")
    Observable<List<FeedBusinessUser>> getFeedRecommends(@Query("lat") Float latitude, @Query("lon") Float longitude);

    @GET("/feeds/{feed_uniq_id}")
    Observable<FeedDetailInfo> getFeed(@Path("feed_uniq_id") String feedId);

    @GET("/users/{uid}/feeds")
    Observable<SomeoneFeeds> getFeeds(@Path("uid") long uid, @Query("oldest_feed_uniq_id") String oldestFeedId);

    @GET("/rooms/feed_square/recommendation_rooms")
    @Headers("Auth-Type:Basic")
    Observable<List<RecommendRoomInfo>> getRecommendRooms();

    @GET("/rooms/feed_square/recommendation_rooms_all")
    @Headers("Auth-Type:Basic")
    Observable<List<RoomInfo>> getAllRecommendRooms(@Query("source") String source);

    @GET("/feeds/super_frame_free_use")
    Observable<FeedCountInfo> getFreeCount();

    @GET("/users/{uid}/feed_count")
    Observable<FeedsCount> getFeedsCount(@Path("uid") long uid);

    @GET("/users/{uid}/feed_followings")
    Observable<SomeoneFeeds> getFollowingFeeds(@Path("uid") long uid, @Query("oldest_feed_uniq_id") String oldestFeedId);

    @GET("/song_cards/{songCardId}")
    Observable<VoiceCardInfo> getVoiceCardById(@Path("songCardId") String songCardId);

    @GET("/recommendations/feeds/backend")
    Observable<SomeoneFeeds> getFollowingRecommendFeeds();

    @GET("/feeds/super_latest")
    Observable<List<String>> getSuperFeeds(@Query("count") int count);

    @DELETE("/feeds/{feed_uniq_id}/comments/{comment_id}")
    Observable<BooleanResult> deleteComment(@Path("feed_uniq_id") String feedUniqId, @Path("comment_id") long commentId);

    @Headers({
            "Content-type:application/octet-stream",
            "Host:nls-gateway.cn-shanghai.aliyuncs.com",
            "Auth-Type:Other"
    })
    @POST("https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/asr")
    Observable<FeedVoiceRecognizeResult> recognize(@Query("appkey") String appkey,
                                              @Query("enable_punctuation_prediction") boolean enable,
                                              @Header("X-NLS-Token") String token,
                                              @Header("Content-Length") long length,
                                              @Body RequestBody body);

    /**
     * Third overload of the comment endpoint, sending only the gif_data form field as a
     * caller-built string.
     */
    @FormUrlEncoded
    @POST("/feeds/{feed_uniq_id}/comments")
    Observable<FeedComment> comment(@Path("feed_uniq_id") String feedUniqId, @Field("gif_data") String gifInfo);

    @GET("/song_cards")
    Observable<List<VoiceCardInfo>> getVoiceCards(@Query("tag") String tag);

    @GET("/song_cards/tag")
    Observable<List<String>> getVoiceCardTags();

    /**
     * Voice feeds also post to /feeds and add song_card_id and song_card_voice_text parts. This
     * overload includes pic_1_scale, and neither voice overload sends is_super.
     */
    @Multipart
    @POST("/feeds")
    Observable<FeedInfo> createVoiceFeed(@PartMap Map<String, RequestBody> body,
                                    @Part("pic_1_scale") float scale,
                                    @Part("lat") Float latitude,
                                    @Part("lon") Float longitude,
                                    @Part("is_recommended") int isRecommended,
                                    @Part("song_card_id") long songCardId,
                                    @Part("song_card_voice_text") String voiceText,
                                    @Query("tag_ids[]") ArrayList<Long> tagIds);

    /**
     * Overload without pic_1_scale. Its parameter order differs from the overload above, with
     * is_recommended first and the coordinates after the song card fields.
     */
    @Multipart
    @POST("/feeds")
    Observable<FeedInfo> createVoiceFeed(@PartMap Map<String, RequestBody> body,
                                    @Part("is_recommended") int isRecommended,
                                    @Part("song_card_id") long songCardId,
                                    @Part("song_card_voice_text") String voiceText,
                                    @Part("lat") Float latitude,
                                    @Part("lon") Float longitude,
                                    @Query("tag_ids[]") ArrayList<Long> tagIds);

}
