/*
 * Exposes the AutoValue_FollowingInfo constructor as the Creator that FollowingInfoModel's Factory
 * and Mapper need.
 */
package com.dalvebex.model.user_info.types;

public final class FollowingInfoCreator {
    private FollowingInfoCreator() {
    }

    public static final FollowingInfoModel.Creator<FollowingInfo> CREATOR = AutoValue_FollowingInfo::new;
}
