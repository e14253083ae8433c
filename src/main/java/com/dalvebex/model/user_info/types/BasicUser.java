/*
 * Base user model that compares by uid alone, with factories for placeholder users and for a user
 * copied from a Self, and a typeAdapter hook for its Gson adapter.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class BasicUser implements UserInfoModel, VipCheck, ExtraVariable, Parcelable {

    /**
     * Builds a placeholder with uid -1, an empty id and username, gender 0 and every other value
     * null, empty, false or zero; every fake shares uid -1 and so equals every other fake.
     */
    public static BasicUser fake() {
        return new AutoValue_BasicUser(-1L, "", "", 0, null, null, null,
                null, null, null, null, null, null, null, 0, null, null, null, null, null, null, 0, null, null, 0L, "", false, false, false, "", 0L, "", "", null, false, false);
    }

    public static BasicUser fake(String avatarUrl) {
        return new AutoValue_BasicUser(-1L, "", "", 0, null, null, null,
                avatarUrl, null, null, null, null, null, null, 0, null, null, null, null, null, null, 0, null, null, 0L, "", false, false, false, "", 0L, "", "", null, false, false);
    }

    /**
     * Copies every profile field from self and takes the three VIP values from the arguments; when
     * meet_avatar_url is null or empty, avatar_url is used in its place.
     */
    public static BasicUser fakeSelf(Self self, boolean isVip, String vipIconUrl, int vipLevel) {
        return new AutoValue_BasicUser(self.uid(), self.id(), self.username(), self.gender(),
                self.country(), self.province(), self.city(), self.avatar_url(),
                self.signature(), self.birthday(), self.latest_location(), self.voice_url(),
                self.achievement_level(), self.is_follower(), self.level(), self.pendant_decoration_url(), self.background_decoration_url(), self.pendant_static_decoration_url(), self.pendant_decoration_small_url(),
                isVip, vipIconUrl, vipLevel, self.feature_images(), self.achievements(), self.room_live_id(), self.pretty_id(), self.is_ban(), self.is_cancel(), self.is_official(),
                TextUtils.isEmpty(self.meet_avatar_url()) ? self.avatar_url() : self.meet_avatar_url(), self.meet_rank_score(), self.meet_dresssing_screen(), self.marriage(),
                self.username_effect(), self.username_cool(), self.username_gold());
    }

    public static TypeAdapter<BasicUser> typeAdapter(Gson gson) {
        return new $AutoValue_BasicUser.GsonTypeAdapter(gson);
    }

    @Override
    public boolean equals(@Nullable final Object obj) {
        return obj instanceof BasicUser && ((BasicUser) obj).uid() == uid();
    }

    /**
     * Same mixing as Long.hashCode: for uid 4294967301, uid >>> 32 is 1, the XOR is 4294967300,
     * and the int cast keeps the low 32 bits, giving 4.
     */
    @Override
    public int hashCode() {
        // Hashes uid alone, the field equals compares.
        return (int) (uid() ^ (uid() >>> 32));
    }
}
