/*
 * Declares the Retrofit calls behind location, wallet balances, payment orders, gifts, settings,
 * identity checks, rename cards and withdrawals. Each method returns an rx Observable that emits
 * the decoded body, and nothing here holds state, so callers pass the uid on every per-user path.
 * Order endpoints come in pairs: a POST creates the order and a PATCH with a PatchPayOrder body
 * updates it by its id. Several paths are reused with different return types or field sets, so the
 * Java method chosen decides how the same response is decoded.
 */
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

import rx.Observable;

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

public interface SelfInfoApi {

    @GET("/users/{uid}/location")
    Observable<ResultLocation> getOtherSideLocation(@Path("uid") long uid);

    /**
     * Coordinates go as float form fields named lat and lon, posted to the same path
     * getOtherSideLocation reads with GET.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/location")
    Observable<ResultLocation> uploadLocation(@Path("uid") long uid,
                                         @Field("lat") float lat,
                                         @Field("lon") float lon);

    /**
     * The three account endpoints below all decode into AmountResult and differ only in the last
     * path segment.
     */
    @GET("/accounts/{uid}/balance")
    Observable<AmountResult> balance(@Path("uid") long uid);

    @GET("/accounts/{uid}/income")
    Observable<AmountResult> balanceIncome(@Path("uid") long uid);

    @GET("/accounts/{uid}/payment")
    Observable<AmountResult> balancePayment(@Path("uid") long uid);

    @GET("/users/{uid}/points")
    Observable<UserCoin> points(@Path("uid") long uid);

    /**
     * page and count are passed through unchecked as query parameters; coinRecords uses the same
     * paging pair and result type.
     */
    @GET("/users/{uid}/point_records")
    Observable<PagedPointRecords> pointRecords(@Path("uid") long uid, @Query("page") int page, @Query("count") int count);

    @GET("/users/{uid}/coins")
    Observable<UserCoin> coinBalance(@Path("uid") long uid);

    @GET("/users/{uid}/coin_records")
    Observable<PagedPointRecords> coinRecords(@Path("uid") long uid, @Query("page") int page, @Query("count") int count);

    @GET("/common/can_buy_one_time_product")
    Observable<PayOnceOrder> getCanBuyOneTimeProduct();

    /**
     * Coin orders are later updated through updatePayOrder at the matching coin_orders path with
     * the order id.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/coin_orders")
    Observable<PayOrder> createCoinOrder(@Path("uid") long uid,
                                    @Field("product_id") String product_id,
                                    @Field("channel") int channel,
                                    @Field("package") String packageName);

    /**
     * Game orders carry a game_info string instead of a product_id and are updated through
     * patchGameOrder.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/game_orders")
    Observable<PayOrder> createGameOrder(@Path("uid") long uid,
                                    @Field("game_info") String gameInfo,
                                    @Field("channel") int channel,
                                    @Field("package") String packageName);

    /**
     * For equal arguments this sends exactly the same request as createCoinOrder: same path, same
     * four fields.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/coin_orders")
    Observable<PayOrder> createVipFirstChargeOrder(@Path("uid") long uid,
                                              @Field("product_id") String product_id,
                                              @Field("channel") int channel,
                                              @Field("package") String packageName);

    /**
     * Unlike the other order creators this path has no uid; the activity id is sent as a form
     * field, and patchRewardOrder updates the order by its id.
     */
    @FormUrlEncoded
    @POST("/lively_market/orders/upgrade_reward")
    Observable<PayOrder> createRewardOrder(@Field("activity_id") long activityId,
                                      @Field("product_id") String product_id,
                                      @Field("channel") int channel,
                                      @Field("package") String packageName);

    /**
     * The reply is typed as Object, so callers get no parsed fields back.
     */
    @PATCH("/users/{uid}/coin_orders/{coin_order_id}")
    Observable<Object> updatePayOrder(@Path("uid") long uid,
                                 @Path("coin_order_id") long coinOrderId,
                                 @Body PatchPayOrder patchPayOrder);

    @PATCH("/users/{uid}/game_orders/{game_order_id}")
    Observable<Object> patchGameOrder(@Path("uid") long uid,
                                 @Path("game_order_id") long gameOrderId,
                                 @Body PatchPayOrder patchPayOrder);

    @PATCH("/lively_market/orders/{orderId}/upgrade_reward")
    Observable<Object> patchRewardOrder(@Path("orderId") long orderId,
                                   @Body PatchPayOrder patchPayOrder);

    @GET("/common/meet_gifts")
    Observable<List<Gift>> getStreetGifts();

    @GET("/meet/emoticons")
    Observable<List<PropInfo>> getStreetProps();

    @FormUrlEncoded
    @POST("/users/{uid}/meet_gifts")
    Observable<Object> giveStreetGift(@Path("uid") long uid, @Field("gift_id") String giftId);

    @GET("/rooms/emoticons")
    Observable<List<PropInfo>> getProps();

    @GET("/rooms/party_emoticons")
    Observable<List<PropInfo>> getPartyProps();

    @GET("/rooms/gift_audio_config")
    Observable<List<GiftAudioInfo>> downloadGiftAudio();

    /**
     * The live, lucky and charm gift lists take a channel query, while getGifts sends no
     * parameters.
     */
    @GET("/common/live_gifts")
    Observable<List<Gift>> getLiveGifts(@Query("channel") String channel);

    @GET("/common/lucky_gifts")
    Observable<List<Gift>> getLuckyGifts(@Query("channel") String channel);

    @GET("/common/gifts")
    Observable<List<Gift>> getGifts();

    @GET("/common/rank_gifts")
    Observable<List<Gift>> getCharmGifts(@Query("channel") String channel);

    @FormUrlEncoded
    @POST("/users/{uid}/gifts")
    Observable<LuckyGiftResult> giveGift(@Path("uid") long uid,
                                    @Field("gift_id") String giftId,
                                    @Field("room_id") Long roomId,
                                    @Field("room_is_directional") Integer roomIsDirectional,
                                    @Field("channel") String channel);


    /**
     * Same path and fields as giveGift plus group_id; a null groupId drops that field, making the
     * request identical to giveGift.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/gifts")
    Observable<LuckyGiftResult> giveGroupGift(@Path("uid") long uid,
                                         @Field("gift_id") String giftId,
                                         @Field("room_id") Long roomId,
                                         @Field("room_is_directional") Integer roomIsDirectional,
                                         @Field("channel") String channel,
                                         @Field("group_id") Long groupId);

    /**
     * Backpack gifts are identified by an int gift_id, while the direct gift calls send a String.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/backpack_gifts")
    Observable<LuckyGiftResult> giveGroupBackpackGift(@Path("uid") long uid,
                                                 @Field("gift_id") int giftId,
                                                 @Field("room_id") Long roomId,
                                                 @Field("room_is_directional") Integer roomIsDirectional,
                                                 @Field("channel") String channel,
                                                 @Field("group_id") Long groupId);

    /**
     * The feed id goes in the path and the reply decodes as FeedComment instead of
     * LuckyGiftResult.
     */
    @FormUrlEncoded
    @POST("/feeds/{feedUniqId}/feed_gifts")
    Observable<FeedComment> giveFeedGift(@Field("gift_id") String gift_id,
                                    @Path("feedUniqId") String feedUniqId);

    /**
     * The Java parameter named gift_id is sent as the ring_id form field.
     */
    @FormUrlEncoded
    @POST("/feeds/{feedUniqId}/backpack_rings")
    Observable<FeedComment> giveFeedRingGift(@Field("ring_id") String gift_id,
                                        @Path("feedUniqId") String feedUniqId);



    @FormUrlEncoded
    @POST("/feeds/{feedUniqId}/backpack_gifts")
    Observable<FeedComment> giveFeedBackpackageGift(@Field("gift_id") int gift_id,
                                               @Path("feedUniqId") String feedUniqId);


    /**
     * times is sent as an int with no bound checked here, to a lucky_gifts path separate from the
     * plain gifts path.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/lucky_gifts")
    Observable<LuckyGiftResult> giveMultiGift(@Path("uid") long uid,
                                         @Field("gift_id") String giftId,
                                         @Field("times") int times,
                                         @Field("room_id") Long roomId,
                                         @Field("room_is_directional") Integer roomIsDirectional,
                                         @Field("channel") String channel);

    @GET("/games/level")
    Observable<GameLevel> getGameLevel();

    @FormUrlEncoded
    @POST("/users/{uid}/play_records")
    Observable<Object> playRecord(@Path("uid") long uid,
                             @Field("game_id") String game_id,
                             @Field("type") String type);

    /**
     * Carries the same Auth-Type:Basic header as signup and resetPassword in SelfApi.
     */
    @GET("/users/phone_exists")
    @Headers("Auth-Type:Basic")
    Observable<UserExistenceResult> isPhoneBind(@Query("phone") String phone);

    @POST("/users/{uid}/phone")
    Observable<Self> bindPhone(@Path("uid") long uid,
                          @Query("phone") String phone,
                          @Query("password") String password,
                          @Query("code") String code);

    /**
     * Both frequent-game calls return bare lists of strings rather than a wrapped result.
     */
    @GET("/users/{uid}/frequent_play_games")
    Observable<List<String>> getAllFrequentPlayGames(@Path("uid") long uid);

    @GET("/users/{uid}/double_frequent_play_games")
    Observable<List<String>> getDoubleFrequentPlayGames(@Path("uid") long uid);

    @GET("/users/{uid}/latest_dynamic")
    Observable<LatestNotice> getLatestNotice(@Path("uid") long uid);

    /**
     * getUserSetting and getMyselfSetting hit the same GET path; the declared type alone decides
     * whether the body becomes UserSetting or MyselfSetting.
     */
    @GET("/users/{uid}/settings")
    Observable<UserSetting> getUserSetting(@Path("uid") long uid);

    @GET("/users/{uid}/settings")
    Observable<MyselfSetting> getMyselfSetting(@Path("uid") long uid);

    /**
     * The PatchSetting is serialized as the body, and the reply decodes as MyselfSetting, the type
     * getMyselfSetting reads.
     */
    @PATCH("/users/{uid}/settings")
    Observable<MyselfSetting> updateMyselfSetting(@Path("uid") long uid,
                                             @Body PatchSetting patchSetting);

    /**
     * Start and stop differ only by the trailing /close segment; both send password as a form
     * field and read a BooleanResult.
     */
    @POST("/users/{uid}/teenager_mode")
    @FormUrlEncoded
    Observable<BooleanResult> startTeenagerMode(@Path("uid") long uid,
                                           @Field("password") String password);

    @POST("/users/{uid}/teenager_mode/close")
    @FormUrlEncoded
    Observable<BooleanResult> stopTeenagerMode(@Path("uid") long uid,
                                          @Field("password") String password);

    @GET("/users/{uid}/id_information")
    Observable<UserVerifyStatus> getUserVerifiedStatus(@Path("uid") long uid);

    /**
     * Posts to the same id_information path that getUserVerifiedStatus reads, with name, id number
     * and image URL as form fields, and leaves the reply untyped.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/id_information")
    Observable<Object> uploadIdInfo(@Path("uid") long uid,
                               @Field("name") String name,
                               @Field("id_num") String idNum,
                               @Field("id_img_url") String idImgUrl);

    @GET("/users/{uid}/pay_authentication")
    Observable<BooleanResult> authPay(@Path("uid") long uid);

    /**
     * No uid in the path; getTaxInfo sends the same point_amount value as a query parameter and
     * decodes a TaxInfo.
     */
    @FormUrlEncoded
    @POST("/withdrawals")
    Observable<WithdrawRecord> withdraw(
            @Field("point_amount") int pointsCount,
            @Field("channel") int channel,
            @Field("package") String packageName);

    // user's emoticon packages
    @GET("/common/emoticons")
    Observable<List<EmoticonPackage>> userEmoticonPackages();

    @GET("/users/{uid}/rename_records")
    Observable<List<RenameRecord>> getRenameRecord(@Path("uid") long uid);

    @GET("/users/{uid}/rename_card_info")
    Observable<RenameInfo> getRenameInfo(@Path("uid") long uid);

    /**
     * Returns RenameCardCount, the same type SelfApi.rename returns.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/rename_card_purchase")
    Observable<RenameCardCount> buyRenameRecord(@Path("uid") long uid,
                                           @Field("card_id") String cardId);

    /**
     * The record id is a String path segment, and this path uses the singular rename_record,
     * unlike the plural listing path.
     */
    @DELETE("/users/{uid}/rename_record/{record_id}")
    Observable<BooleanResult> deleteRenameRecord(@Path("uid") long uid,
                                            @Path("record_id") String recordId);

    @GET("/ring/backpack_rings")
    Observable<List<RingGift>> getRingGifts(@Query("channel") String channel);

    /**
     * Mirrors giveGroupBackpackGift but sends a String ring_id to backpack_rings; the nullable
     * room and group fields are omitted when null.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/backpack_rings")
    Observable<LuckyGiftResult> giveRingGift(@Path("uid") long uid,
                                        @Field("ring_id") String ringId,
                                        @Field("room_id") Long roomId,
                                        @Field("room_is_directional") Integer roomIsDirectional,
                                        @Field("channel") String channel,
                                        @Field("group_id") Long groupId);

    /**
     * Reads the bind_coins path into UserCoin, the same type points and coinBalance use.
     */
    @GET("/users/{uid}/bind_coins")
    Observable<UserCoin> getGoldAmount(@Path("uid") long uid);

    @GET("/withdrawals/tax_info")
    Observable<TaxInfo> getTaxInfo(@Query("point_amount") int pointsCount);

    @GET("/users/{uid}/backpack_gifts")
    Observable<List<Gift>> getBackpackGifts(@Path("uid") long uid, @Query("channel") String channel);

    /**
     * Sends its int argument as the gift_id field, with the uid in the path and the nullable room
     * fields omitted when null.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/backpack_gifts")
    Observable<LuckyGiftResult> giveBackpackGift(@Path("uid") long uid,
                                            @Field("gift_id") int receiver,
                                            @Field("room_id") Long roomId,
                                            @Field("room_is_directional") Integer roomIsDirectional,
                                            @Field("channel") String channel);

    /**
     * A PATCH with no body: the new per-minute amount goes as a query parameter.
     */
    @PATCH("/users/{uid}/voice_chat_price")
    Observable<VoiceChatPrice> updateVoiceChatPrice(@Path("uid") long uid, @Query("per_minute_amount") int perMinuteAmount);

    @PATCH("/users/{uid}/personality_image")
    Observable<UserPersonalImage> updatePersonalImage(@Path("uid") long uid, @Query("personality_image_id") String id);

    @GET("/common/first_coin_product")
    Observable<FirstCoinInfo> getFirstCoinInfo();
}
