package com.dalvebex.model.user_info;

import com.dalvebex.model.BooleanResult;
import com.dalvebex.model.HashResult;
import com.dalvebex.model.user_info.types.PagedApiUser;
import com.dalvebex.model.user_info.types.PagedFollowing;

import rx.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the follow graph of the signed-in user, used by FollowRepo: the users
 * they follow (/followings) and the users following them (/followers).
 */
interface FollowApi {

    /**
     * A null tag is left out of the form body.
     */
    @FormUrlEncoded
    @POST("/followings")
    Observable<BooleanResult> postFollowing(@Field("following_uid") long uid,
                                            @Field("tag") String tag);

    @DELETE("/followers/{follower_uid}")
    Observable<Object> deleteFollower(@Path("follower_uid") long uid);

    @DELETE("/followings/{following_uid}")
    Observable<Object> deleteFollowing(@Path("following_uid") long uid);

    /**
     * FollowRepo starts at page 1 and asks for 100 per page.
     */
    @GET("/followers")
    Observable<PagedFollowing> getFollowers(@Query("page") int page,
                                            @Query("count") int count);

    @GET("/followings/hash")
    Observable<HashResult> getFollowingsHash();

    @GET("/followings")
    Observable<PagedApiUser> getFollowings(@Query("page") int page,
                                           @Query("count") int count);
}
