/*
 * Exposes the AutoValue_FriendInfo constructor as the Creator that FriendInfoModel's Factory uses.
 */
package com.dalvebex.model.user_info.types;

public final class FriendInfoCreator {
    private FriendInfoCreator() {
    }

    public static final FriendInfoModel.Creator<FriendInfo> CREATOR = AutoValue_FriendInfo::new;
}
