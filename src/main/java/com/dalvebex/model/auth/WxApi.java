package com.dalvebex.model.auth;

import q.g_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WxApi {

  /**
   * Sends the app secret as a query parameter, which is why the log lines are redacted.
   */
  @GET("/sns/oauth2/access_token")
  g_2<WxToken> token(@Query("appid") String appId, @Query("secret") String secret,
                       @Query("code") String code, @Query("grant_type") String grantType);

  @GET("/sns/userinfo")
  g_2<WxUserInfo> userInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
