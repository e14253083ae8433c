/*
 * Declares the friendship REST endpoints as a Retrofit interface whose calls return RxJava 1
 * Observables, which FriendRepo in this package calls. Paged reads take a page number and a page
 * size as query parameters. Calls that target one friend or one request put its id in the URL
 * path, and sending a request is a form-encoded POST.
 */
package com.dalvebex.model.user_info;

import com.dalvebex.model.HashResult;
import com.dalvebex.model.user_info.types.FriendRequest;
import com.dalvebex.model.user_info.types.PagedApiUser;
import com.dalvebex.model.user_info.types.PagedNewFriendRecord;
import com.dalvebex.model.user_info.types.UpdateFriendParam;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface FriendInfoApi {

    @GET("/friendship")
    Observable<PagedApiUser> friendList(@Query("page") int page,
                                 @Query("count") int count);

    @GET("/friendship/hash")
    Observable<HashResult> friendListHash();

    /**
     * Both values go as form fields; FriendRepo passes its reason argument here as the channel
     * field.
     */
    @FormUrlEncoded
    @POST("/friendship/requests")
    Observable<FriendRequest> sendRequest(@Field("friend_uid") long friendUid,
                                   @Field("channel") String channel);

    @GET("/friendship/new_friends")
    Observable<PagedNewFriendRecord> getNewFriendRecords(@Query("page") int page,
                                                  @Query("count") int count);

    /**
     * FriendRepo sends the literal string "{}" as this body.
     */
    @PATCH("/friendship/requests/{request_id}")
    Observable<FriendRequest> acceptRequest(@Path("request_id") long requestId,
                                     @Body String str);

    @DELETE("/friendship/{friend_uid}")
    Observable<Object> deleteFriend(@Path("friend_uid") long friendUid);

    @PATCH("/friendship/{friend_uid}")
    Observable<Object> updateFriendInfo(@Path("friend_uid") long uid, @Body UpdateFriendParam updateParam);

    /**
     * Clears the unread counter of new-friend records with a DELETE on its own sub-path.
     */
    @DELETE("/friendship/new_friends/unread_count")
    Observable<Object> clearNewFriendsUnread();
}
