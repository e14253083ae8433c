/*
 * Describes the sign-in endpoints for Retrofit: phone and password, three third-party tokens, a
 * token check at the jiguang verify path, token deletion and account cancellation. The five
 * sign-in calls post form fields, send the device id as a query parameter, carry an
 * "Auth-Type:Basic" header and return the server's ApiUser. Requests go to the base URL of the
 * Retrofit that creates this interface.
 */
package com.dalvebex.model.auth;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.user_info.types.ApiUser;

import rx.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface TokenApi {
    /**
     * Uses a GET on the same path that the phone sign-in posts to.
     */
    @GET("/tokens")
    Observable<TZToken> token();

    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/tokens")
    Observable<ApiUser> authWithPhone(@Field("phone") String phone,
                                 @Field("password") String password_md5,
                                 @Field("code") String code, @Query("shumei_device_id") String shumeiDeviceId);

    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/tokens/weibo")
    Observable<ApiUser> weiboToken(@Field("weibo_token") String token, @Query("shumei_device_id") String shumeiDeviceId);

    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/tokens/qq")
    Observable<ApiUser> qqToken(@Field("qq_token") String token, @Field("qq_openid") String openId, @Query("shumei_device_id") String shumeiDeviceId);

    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/tokens/weixin")
    Observable<ApiUser> wxToken(@Field("wx_code") String wxCode, @Query("shumei_device_id") String shumeiDeviceId);


    @DELETE("/tokens/{token}")
    Observable<Object> deleteToken(@Path("token") String token);

    @Headers("Auth-Type:Basic")
    @FormUrlEncoded
    @POST("/tokens/jiguang_login_token_verify")
    Observable<ApiUser> loginAuthVerify(@Field("jiguang_token") String token, @Query("shumei_device_id") String shumeiDeviceId);

    /**
     * Unlike the sign-in calls, this sends no Auth-Type header and no device id.
     */
    @FormUrlEncoded
    @POST("/users/cancel")
    Observable<BooleanResult>logoutAccount(@Field("reason") String reason);
}
