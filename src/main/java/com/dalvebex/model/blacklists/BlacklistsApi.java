/*
 * Retrofit interface for two server-side block lists. One blocks message notifications through
 * POST and DELETE on /blacklists. The other mutes single chats, and its ids can also be listed as
 * strings. Ids go in the form field block_uid when added and in a path segment when removed.
 */
package com.dalvebex.model.blacklists;

import com.dalvebex.model.BooleanResult;

import java.util.List;

import rx.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BlacklistsApi {

  @POST("/blacklists/")
  @FormUrlEncoded
  Observable<BlockUserResult> blockUserMsgNotification(@Field("block_uid") Long uid);

  @DELETE("/blacklists/{blocked_uid}")
  Observable<Object> deleteUserMsgNotificationBlock(@Path("blocked_uid") Long uid);

  @GET("/blacklists/single_chat")
  Observable<List<String>>getMuteIds();

  @POST("/blacklists/single_chat")
  @FormUrlEncoded
  Observable<BooleanResult>addMuteIds(@Field("block_uid")long uid);

  @DELETE("/blacklists/single_chat/{blocked_uid}")
  Observable<Object>removeMuteIds(@Path("blocked_uid")long uid);
}
