/*
 * Retrofit interface for the HTTP endpoints behind user profiles, tags, relationships, remarks,
 * coins, effects and batch lookups. Retrofit builds the implementation in UserInfoModule. Each
 * method returns an RxJava 1 Observable, and the request runs when that Observable is subscribed.
 * @Path arguments are placed into the URL template, @Query arguments go into the query string, and
 * @Field arguments go into a form body.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.user_info.types.ApiUser;
import com.dalvebex.model.user_info.types.DressScoreData;
import com.dalvebex.model.user_info.types.FollowCountResult;
import com.dalvebex.model.user_info.types.GiftRankInfo;
import com.dalvebex.model.user_info.types.MarriageData;
import com.dalvebex.model.user_info.types.PagedUserExtraInfo;
import com.dalvebex.model.user_info.types.UserCoin;
import com.dalvebex.model.user_info.types.UserPersonalImage;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.model.user_info.types.VoiceChatPrice;

import java.util.List;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserInfoApi {

    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time
     * constant, 50, that callers read without an instance.
     */
    int BATCH_INFO_COUNT = 50;

    @GET("/users/{uid}")
    Observable<ApiUser> userInfo(@Path("uid") long uid);

    @POST("/users/{uid}/tags")
    Observable<BooleanResult> updateUserTags(@Path("uid") long uid, @Body UserTags userTags);

    /**
     * This overload sends no count parameter, so the server applies its own default.
     */
    @GET("/users/{uid}/relationship")
    Observable<List<UserRelationshipListData>> getUserRelationshipList(@Path("uid") long uid);

    /**
     * Same endpoint as above, but adds count to the query string, for example
     * /users/7/relationship?count=3.
     */
    @GET("/users/{uid}/relationship")
    Observable<List<UserRelationshipListData>> getUserRelationshipList(@Path("uid") long uid, @Query("count") int count);

    /**
     * Adds the header "Auth-Type: Basic" to this request only. The other methods send just the
     * client's default headers.
     */
    @GET("/users/{uid}/tags")
    @Headers("Auth-Type:Basic")
    Observable<UserTags> getUserTags(@Path("uid") long uid);

    @GET("/users/{uid}/family")
    Observable<UserFamilyInfo> getUserFamily(@Path("uid") long uid);

    @FormUrlEncoded
    @POST("/users/authentication")
    Observable<BooleanResult> postIdCardInfo(@Field("name") String name, @Field("id_card") String id_card);

    @GET("/users/{uid}/gift_rank")
    Observable<GiftRankInfo> getGiftRank(@Path("uid") long uid, @Query("count") int count);

    @GET("/users/month_score")
    Observable<CharmInfo> getMyCharm();

    @GET("/users/relationship")
    Observable<List<UserRelationData>> getMyRelationship();

    /**
     * Sends target_uid, letter_id and tag as form fields. The server replies with the created
     * application, whose id the letter endpoints below take as applyId.
     */
    @FormUrlEncoded
    @POST("/users/relationship/letter/apply")
    Observable<UserRelationApplyInfo> sendRelationship(@Field("target_uid") long uid, @Field("letter_id") String letterId, @Field("tag") String tag);

    @GET("/users/relationship/letter/{applyId}")
    Observable<UserRelationApplyInfo> getUserApplyInfo(@Path("applyId") String applyId);

    @POST("/users/relationship/letter/{applyId}/reject")
    Observable<BooleanResult> rejectRelationship(@Path("applyId") String applyId);

    @POST("/users/relationship/letter/{applyId}/agree")
    Observable<BooleanResult> agreeRelationship(@Path("applyId") String applyId);

    @GET("/users/relationship/{uid}/status")
    Observable<UserRelationStatus> getUserRelationship(@Path("uid") long uid);

    @POST("/users/relationship/{uid}/delete")
    Observable<BooleanResult> deletRelationship(@Path("uid") long uid);

    @GET("/users/{uid}/personality_image")
    Observable<UserPersonalImage> personalImage(@Path("uid") long uid);

    @GET("/users/{uid}/voice_chat_price")
    Observable<VoiceChatPrice> voiceChatPrice(@Path("uid") long uid);

    /**
     * The response type is Object, so the body is not bound to a model class. Callers receive
     * whatever generic structure the converter produces.
     */
    @GET("/users/voice_chat_remaining")
    Observable<Object> getVoiceChat();

    @POST("/users/voice_chat_upload")
    Observable<Object> uploadVoiceChat();

    @GET("/promotion/room_guide_user")
    Observable<RoomGuideUser> getRoomGuideUser();

    @GET("/users/{uid}/cp_user")
    Observable<CpUserInfo> getCpUser(@Path("uid") long uid);

    @GET("/users/{uid}/cp_coins")
    Observable<UserCoin> getMyCpCoins(@Path("uid") long uid);

    @GET("/users/room_enter_effects/info")
    Observable<LiveEffectInfo> getMyLiveEffect();

    @GET("/users/{uid}/follow_count")
    Observable<FollowCountResult> getFollowCount(@Path("uid") long uid);

    @GET("/users/phone_or_id/{phone_or_id}")
    Observable<ApiUser> searchUser(@Path("phone_or_id") String phoneOrId);

    @GET("/users/{uid}/dressing/score")
    Observable<DressScoreData> getDressingScore(@Path("uid") long uid);

    @GET("/users/marriage_list")
    Observable<MarriageData> getMarriageList();

    /**
     * Paged by query parameters. For example, page=2&count=20 asks for the second page of twenty
     * remark records.
     */
    @GET("/remarks")
    Observable<PagedUserExtraInfo> userRemark(@Query("page") int page, @Query("count") int count);

    /**
     * The caller's own uid goes in the uid field and the other user's uid goes in friend_uid.
     */
    @FormUrlEncoded
    @POST("/remarks")
    Observable<BooleanResult> updateRemark(@Field("uid") long selfUid, @Field("friend_uid") long friendUid, @Field("remark") String remark);

    /**
     * Unlike the other endpoints, uid here is a String and is put into the path exactly as given.
     */
    @GET("/users/{uid}/voice_feed_latest")
    Observable<FeedInfo> getLatestVoiceFeed(@Path("uid") String uid);

    /**
     * Retrofit repeats the key once per array element, so uids 1 and 2 become uids[]=1&uids[]=2.
     * An empty array sends no uids parameter at all.
     */
    @GET("/users/batch_info")
    Observable<List<ApiUser>> multipleUserInfo(@Query("uids[]") long... uids);

    @FormUrlEncoded
    @POST("/chat_dynamic/send_love")
    Observable<BooleanResult> sendMatchHeart(@Field("to_uid") String toUid);
}
