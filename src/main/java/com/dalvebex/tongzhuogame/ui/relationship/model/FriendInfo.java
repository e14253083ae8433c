/*
 * Immutable row value for the relation lists; the adapter reads its public fields directly.
 */
package com.dalvebex.tongzhuogame.ui.relationship.model;

import com.dalvebex.model.user_info.types.UserInfoModel;

/** One user of a relation list. */
public class FriendInfo {

    public final long uid;
    public final String username;
    public final String avatarUrl;

    public FriendInfo(long uid, String username, String avatarUrl) {
        this.uid = uid;
        this.username = username;
        this.avatarUrl = avatarUrl;
    }

    /**
     * Copies uid, username and avatar_url from the model as they are, without null checks on the
     * strings.
     */
    public static FriendInfo from(UserInfoModel user) {
        return new FriendInfo(user.uid(), user.username(), user.avatar_url());
    }
}
