/*
 * Declares Retrofit endpoints for the signed-in account, each turned into an HTTP call whose
 * Observable emits the decoded body. Form methods send @Field values in an urlencoded body, @Query
 * and @Path values go into the URL, and @Body serializes a whole object.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.user_info.types.ApiUser;
import com.dalvebex.model.user_info.types.SelfUpdateParam;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Account endpoints for signup, password reset, payout binding, renaming and profile updates. Each
 * returns a Observable of the decoded response.
 */
interface SelfApi {

    /**
     * Only this method and signup carry the Auth-Type:Basic header; shumei_device_id travels in
     * the query string while the other values go in the form body.
     */
    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/common/reset_password")
    Observable<ApiUser> resetPassword(
            @Field("phone") String phone,
            @Field("new_password") String newPassword,
            @Field("code") String code,
            @Query("shumei_device_id") String shumei_device_id);

    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/users")
    Observable<ApiUser> signup(
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("code") String code,
            @Query("shumei_device_id") String shumei_device_id);


    /**
     * Shares its path with the overload below; the two differ only in which form fields they send.
     */
    @FormUrlEncoded
    @POST("/users/{uid}/alipay")
    Observable<ApiUser> bindAlipay(@Path("uid") long uid,
                              @Field("alipay_account") String account,
                              @Field("alipay_real_name") String realName);

    @FormUrlEncoded
    @POST("/users/{uid}/alipay")
    Observable<ApiUser> bindAlipay(@Path("uid") long uid, @Field("alipay_code") String code);

    @FormUrlEncoded
    @POST("/users/{uid}/wxpay")
    Observable<ApiUser> bindWeiXinPay(@Path("uid") long uid, @Field("wx_code") String wxCode);

    /**
     * No body is sent: the new username and the device id are query parameters, and the reply
     * decodes as RenameCardCount rather than ApiUser.
     */
    @PATCH("/users/{uid}/rename")
    Observable<RenameCardCount> rename(
            @Path("uid") long uid, @Query("username") String username,
            @Query("shumei_device_id") String shumeiDeviceId);

    /**
     * The SelfUpdateParam is serialized as the request body, while shumei_device_id stays in the
     * query string.
     */
    @PATCH("/users/{uid}")
    Observable<ApiUser> updateUserInfo(@Path("uid") long uid,
                                  @Body SelfUpdateParam selfUpdateParam, @Query("shumei_device_id") String shumei_device_id);
}
