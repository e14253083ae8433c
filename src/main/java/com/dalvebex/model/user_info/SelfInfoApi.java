package com.dalvebex.model.user_info;

import com.dalvebex.model.AmountResult;
import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.emoticon.EmoticonPackage;
import com.dalvebex.model.feed.FeedComment;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.GiftAudioInfo;
import com.dalvebex.model.gift.LuckyGiftResult;
import com.dalvebex.model.gift.RingGift;
import com.dalvebex.model.legacy_user.money.PagedPointRecords;
import com.dalvebex.model.legacy_user.money.WithdrawRecord;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.user_info.types.GameLevel;
import com.dalvebex.model.user_info.types.LatestNotice;
import com.dalvebex.model.user_info.types.MyselfSetting;
import com.dalvebex.model.user_info.types.PatchSetting;
import com.dalvebex.model.user_info.types.ResultLocation;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.UserCoin;
import com.dalvebex.model.user_info.types.UserExistenceResult;
import com.dalvebex.model.user_info.types.UserPersonalImage;
import com.dalvebex.model.user_info.types.UserSetting;
import com.dalvebex.model.user_info.types.UserVerifyStatus;
import com.dalvebex.model.user_info.types.VoiceChatPrice;
import com.dalvebex.model.user_info.types.money.PatchPayOrder;
import com.dalvebex.model.user_info.types.money.PayOnceOrder;
import com.dalvebex.model.user_info.types.money.PayOrder;

import java.util.List;

import q.g_2;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Per-user endpoints take the uid as a long path segment. Calls that need no uid act on the
 * server's notion of the current user.
 */
public interface SelfInfoApi {

    @GET("/users/{uid}/location")
    g_2<ResultLocation> getOtherSideLocation(@Path("uid") long uid);

    /**
     * Coordinates are sent as float form fields.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/location")
    g_2<ResultLocation> uploadLocation(@Path("uid") long uid,
                                         @Field("lat") float lat,
                                         @Field("lon") float lon);

    /**
     * Balance, income and payment share the AmountResult shape and differ only by path.
     */
    @GET("/accounts/{uid}/balance")
    g_2<AmountResult> balance(@Path("uid") long uid);

    @GET("/accounts/{uid}/income")
    g_2<AmountResult> balanceIncome(@Path("uid") long uid);

    @GET("/accounts/{uid}/payment")
    g_2<AmountResult> balancePayment(@Path("uid") long uid);

    @GET("/users/{uid}/points")
    g_2<UserCoin> points(@Path("uid") long uid);

    /**
     * Point and coin records page by the page and count query parameters.
     */
    @GET("/users/{uid}/point_records")
    g_2<PagedPointRecords> pointRecords(@Path("uid") long uid, @Query("page") int page, @Query("count") int count);

    @GET("/users/{uid}/coins")
    g_2<UserCoin> coinBalance(@Path("uid") long uid);

    @GET("/users/{uid}/coin_records")
    g_2<PagedPointRecords> coinRecords(@Path("uid") long uid, @Query("page") int page, @Query("count") int count);

    @GET("/common/can_buy_one_time_product")
    g_2<PayOnceOrder> getCanBuyOneTimeProduct();

    /**
     * createCoinOrder and createVipFirstChargeOrder post identical fields to the same path. Only
     * the product_id chosen by the caller distinguishes them.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/coin_orders")
    g_2<PayOrder> createCoinOrder(@Path("uid") long uid,
                                    @Field("product_id") String product_id,
                                    @Field("channel") int channel,
                                    @Field("package") String packageName);

    @FormUrlEncoded
    @POST("/users/{uid}/game_orders")
    g_2<PayOrder> createGameOrder(@Path("uid") long uid,
                                    @Field("game_info") String gameInfo,
                                    @Field("channel") int channel,
                                    @Field("package") String packageName);

    @FormUrlEncoded
    @POST("/users/{uid}/coin_orders")
    g_2<PayOrder> createVipFirstChargeOrder(@Path("uid") long uid,
                                              @Field("product_id") String product_id,
                                              @Field("channel") int channel,
                                              @Field("package") String packageName);

    /**
     * Reward orders are keyed by activity and carry no uid in the path.
     */
    @FormUrlEncoded
    @POST("/lively_market/orders/upgrade_reward")
    g_2<PayOrder> createRewardOrder(@Field("activity_id") long activityId,
                                      @Field("product_id") String product_id,
                                      @Field("channel") int channel,
                                      @Field("package") String packageName);

    /**
     * Coin, game and reward orders are each patched by their own order id with the same
     * PatchPayOrder body.
     */
    @PATCH("/users/{uid}/coin_orders/{coin_order_id}")
    g_2<Object> updatePayOrder(@Path("uid") long uid,
                                 @Path("coin_order_id") long coinOrderId,
                                 @Body PatchPayOrder patchPayOrder);

    @PATCH("/users/{uid}/game_orders/{game_order_id}")
    g_2<Object> patchGameOrder(@Path("uid") long uid,
                                 @Path("game_order_id") long gameOrderId,
                                 @Body PatchPayOrder patchPayOrder);

    @PATCH(" /lively_market/orders/{orderId}/upgrade_reward")
    g_2<Object> patchRewardOrder(@Path("orderId") long orderId,
                                   @Body PatchPayOrder patchPayOrder);

    /**
     * Street gifts and props load without a channel; the live, lucky and charm gift lists below
     * filter by channel.
     */
    @GET("/common/meet_gifts")
    g_2<List<Gift>> getStreetGifts();

    @GET("/meet/emoticons")
    g_2<List<PropInfo>> getStreetProps();

    @FormUrlEncoded
    @POST("/users/{uid}/meet_gifts")
    g_2<Object> giveStreetGift(@Path("uid") long uid, @Field("gift_id") String giftId);

    @GET("/rooms/emoticons")
    g_2<List<PropInfo>> getProps();

    @GET("/rooms/party_emoticons")
    g_2<List<PropInfo>> getPartyProps();

    @GET("/rooms/gift_audio_config")
    g_2<List<GiftAudioInfo>> downloadGiftAudio();

    @GET("/common/live_gifts")
    g_2<List<Gift>> getLiveGifts(@Query("channel") String channel);

    @GET("/common/lucky_gifts")
    g_2<List<Gift>> getLuckyGifts(@Query("channel") String channel);

    @GET("/common/gifts")
    g_2<List<Gift>> getGifts();

    @GET("/common/rank_gifts")
    g_2<List<Gift>> getCharmGifts(@Query("channel") String channel);

    /**
     * roomId and roomIsDirectional are boxed so callers can pass null. Retrofit omits null form
     * fields, leaving them out of the request.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/gifts")
    g_2<LuckyGiftResult> giveGift(@Path("uid") long uid,
                                    @Field("gift_id") String giftId,
                                    @Field("room_id") Long roomId,
                                    @Field("room_is_directional") Integer roomIsDirectional,
                                    @Field("channel") String channel);


    /**
     * Same path and fields as giveGift, plus an optional group_id.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/gifts")
    g_2<LuckyGiftResult> giveGroupGift(@Path("uid") long uid,
                                         @Field("gift_id") String giftId,
                                         @Field("room_id") Long roomId,
                                         @Field("room_is_directional") Integer roomIsDirectional,
                                         @Field("channel") String channel,
                                         @Field("group_id") Long groupId);

    /**
     * Backpack gift ids are ints, while shop gift ids are Strings.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/backpack_gifts")
    g_2<LuckyGiftResult> giveGroupBackpackGift(@Path("uid") long uid,
                                                 @Field("gift_id") int giftId,
                                                 @Field("room_id") Long roomId,
                                                 @Field("room_is_directional") Integer roomIsDirectional,
                                                 @Field("channel") String channel,
                                                 @Field("group_id") Long groupId);

    @FormUrlEncoded
    @POST("/feeds/{feedUniqId}/feed_gifts")
    g_2<FeedComment> giveFeedGift(@Field("gift_id") String gift_id,
                                    @Path("feedUniqId") String feedUniqId);

    /**
     * The value goes out as ring_id even though the parameter is named gift_id.
     */
    @FormUrlEncoded
    @POST("/feeds/{feedUniqId}/backpack_rings")
    g_2<FeedComment> giveFeedRingGift(@Field("ring_id") String gift_id,
                                        @Path("feedUniqId") String feedUniqId);



    @FormUrlEncoded
    @POST("/feeds/{feedUniqId}/backpack_gifts")
    g_2<FeedComment> giveFeedBackpackageGift(@Field("gift_id") int gift_id,
                                               @Path("feedUniqId") String feedUniqId);


    /**
     * Lucky gifts use their own path and send a times count with a single gift id.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/lucky_gifts")
    g_2<LuckyGiftResult> giveMultiGift(@Path("uid") long uid,
                                         @Field("gift_id") String giftId,
                                         @Field("times") int times,
                                         @Field("room_id") Long roomId,
                                         @Field("room_is_directional") Integer roomIsDirectional,
                                         @Field("channel") String channel);

    @GET("/games/level")
    g_2<GameLevel> getGameLevel();

    @FormUrlEncoded
    @POST("/users/{uid}/play_records")
    g_2<Object> playRecord(@Path("uid") long uid,
                             @Field("game_id") String game_id,
                             @Field("type") String type);

    /**
     * Works without a user session header, like signup; the phone is a query parameter.
     */
    @GET("/users/phone_exists")
    @Headers("Auth-Type:Basic")
    g_2<UserExistenceResult> isPhoneBind(@Query("phone") String phone);

    /**
     * Every argument goes in the query string; the request has no body.
     */
    @POST("/users/{uid}/phone")
    g_2<Self> bindPhone(@Path("uid") long uid,
                          @Query("phone") String phone,
                          @Query("password") String password,
                          @Query("code") String code);

    @GET("/users/{uid}/frequent_play_games")
    g_2<List<String>> getAllFrequentPlayGames(@Path("uid") long uid);

    @GET("/users/{uid}/double_frequent_play_games")
    g_2<List<String>> getDoubleFrequentPlayGames(@Path("uid") long uid);

    @GET("/users/{uid}/latest_dynamic")
    g_2<LatestNotice> getLatestNotice(@Path("uid") long uid);

    /**
     * getUserSetting and getMyselfSetting fetch the same URL. They decode into different types, so
     * choose by the fields needed.
     */
    @GET("/users/{uid}/settings")
    g_2<UserSetting> getUserSetting(@Path("uid") long uid);

    @GET("/users/{uid}/settings")
    g_2<MyselfSetting> getMyselfSetting(@Path("uid") long uid);

    /**
     * The response comes back as MyselfSetting, the same type as getMyselfSetting.
     */
    @PATCH("/users/{uid}/settings")
    g_2<MyselfSetting> updateMyselfSetting(@Path("uid") long uid,
                                             @Body PatchSetting patchSetting);

    /**
     * Turning teenager mode on and turning it off both require the password.
     */
    @POST("/users/{uid}/teenager_mode")
    @FormUrlEncoded
    g_2<BooleanResult> startTeenagerMode(@Path("uid") long uid,
                                           @Field("password") String password);

    @POST("/users/{uid}/teenager_mode/close")
    @FormUrlEncoded
    g_2<BooleanResult> stopTeenagerMode(@Path("uid") long uid,
                                          @Field("password") String password);

    @GET("/users/{uid}/id_information")
    g_2<UserVerifyStatus> getUserVerifiedStatus(@Path("uid") long uid);

    @FormUrlEncoded
    @POST("/users/{uid}/id_information")
    g_2<Object> uploadIdInfo(@Path("uid") long uid,
                               @Field("name") String name,
                               @Field("id_num") String idNum,
                               @Field("id_img_url") String idImgUrl);

    @GET("/users/{uid}/pay_authentication")
    g_2<BooleanResult> authPay(@Path("uid") long uid);

    /**
     * The withdrawal carries no uid. The amount is an int count of points.
     */
    @FormUrlEncoded
    @POST("/withdrawals")
    g_2<WithdrawRecord> withdraw(
            @Field("point_amount") int pointsCount,
            @Field("channel") int channel,
            @Field("package") String packageName);

    // user's emoticon packages
    @GET("/common/emoticons")
    g_2<List<EmoticonPackage>> userEmoticonPackages();

    /**
     * Rename records are listed per user, and a record is deleted by its String id.
     */
    @GET("/users/{uid}/rename_records")
    g_2<List<RenameRecord>> getRenameRecord(@Path("uid") long uid);

    @GET("/users/{uid}/rename_card_info")
    g_2<RenameInfo> getRenameInfo(@Path("uid") long uid);

    /**
     * A purchase returns the updated RenameCardCount, the same type rename returns.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/rename_card_purchase")
    g_2<RenameCardCount> buyRenameRecord(@Path("uid") long uid,
                                           @Field("card_id") String cardId);

    @DELETE("/users/{uid}/rename_record/{record_id}")
    g_2<BooleanResult> deleteRenameRecord(@Path("uid") long uid,
                                            @Path("record_id") String recordId);

    @GET("/ring/backpack_rings")
    g_2<List<RingGift>> getRingGifts(@Query("channel") String channel);

    @FormUrlEncoded
    @POST("/users/{uid}/backpack_rings")
    g_2<LuckyGiftResult> giveRingGift(@Path("uid") long uid,
                                        @Field("ring_id") String ringId,
                                        @Field("room_id") Long roomId,
                                        @Field("room_is_directional") Integer roomIsDirectional,
                                        @Field("channel") String channel,
                                        @Field("group_id") Long groupId);

    @GET("/users/{uid}/bind_coins")
    g_2<UserCoin> getGoldAmount(@Path("uid") long uid);

    /**
     * Takes the same point_amount value that withdraw posts.
     */
    @GET("/withdrawals/tax_info")
    g_2<TaxInfo> getTaxInfo(@Query("point_amount") int pointsCount);

    @GET("/users/{uid}/backpack_gifts")
    g_2<List<Gift>> getBackpackGifts(@Path("uid") long uid, @Query("channel") String channel);

    @FormUrlEncoded
    @POST("/users/{uid}/backpack_gifts")
    g_2<LuckyGiftResult> giveBackpackGift(@Path("uid") long uid,
                                            @Field("gift_id") int receiver,
                                            @Field("room_id") Long roomId,
                                            @Field("room_is_directional") Integer roomIsDirectional,
                                            @Field("channel") String channel);

    /**
     * The per-minute price is an int query parameter; the PATCH has no body.
     */
    @PATCH("/users/{uid}/voice_chat_price")
    g_2<VoiceChatPrice> updateVoiceChatPrice(@Path("uid") long uid, @Query("per_minute_amount") int perMinuteAmount);

    @PATCH("/users/{uid}/personality_image")
    g_2<UserPersonalImage> updatePersonalImage(@Path("uid") long uid, @Query("personality_image_id") String id);

    @GET("/common/first_coin_product")
    g_2<FirstCoinInfo> getFirstCoinInfo();
}
