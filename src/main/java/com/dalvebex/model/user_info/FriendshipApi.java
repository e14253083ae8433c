/*
 * Retrofit endpoint that deletes one new-friend record, identified by its id in the path.
 */
package com.dalvebex.model.user_info;

import rx.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface FriendshipApi {

    @DELETE("/friendship/new_friends/{record_id}")
    Observable<Object> deleteNewFriendRecord(@Path("record_id") Long recordId);
}
