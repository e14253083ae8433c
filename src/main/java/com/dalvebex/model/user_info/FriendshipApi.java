package com.dalvebex.model.user_info;

import q.g_2;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

/**
 * Deletes one new-friend record. recordId fills the path segment.
 */
public interface FriendshipApi {

    @DELETE("/friendship/new_friends/{record_id}")
    g_2<Object> deleteNewFriendRecord(@Path("record_id") Long recordId);
}
