/*
 * Exposes the AutoValue_UserExtraInfo constructor as a UserExtraModel.Creator; the class itself
 * cannot be instantiated.
 */
package com.dalvebex.model.user_info.types;

public final class UserExtraInfoCreator {

    public static final UserExtraModel.Creator<UserExtraInfo> CREATOR = AutoValue_UserExtraInfo::new;

    private UserExtraInfoCreator() {
    }
}
