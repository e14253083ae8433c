/*
 * Retrofit interface for the WeChat OAuth calls: exchange a code plus app id and secret for a
 * WxToken, then fetch WxUserInfo with that access token and openid.
 */
package com.dalvebex.model.auth;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WxApi {

  @GET("/sns/oauth2/access_token")
  Observable<WxToken> token(@Query("appid") String appId, @Query("secret") String secret,
                       @Query("code") String code, @Query("grant_type") String grantType);

  @GET("/sns/userinfo")
  Observable<WxUserInfo> userInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
