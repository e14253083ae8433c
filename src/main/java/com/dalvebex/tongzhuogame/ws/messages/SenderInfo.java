/*
 * Names the sender of a websocket message as the chat displays it, and can be put in a Parcel. The
 * create methods build minimal senders, while self and createSelf describe the signed-in user from
 * AppLike. Gson reads incoming senders through typeAdapter.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

/** Who sent a websocket message, as the chat shows them. */
public abstract class SenderInfo implements Parcelable {

    public abstract Long uid();

    public abstract String username();

    public abstract String avatar_url();

    @Nullable
    public abstract Boolean is_vip();

    @Nullable
    public abstract AchievementInfo achievements();

    @Nullable
    public abstract String pendant_static_decoration_url();

    @Nullable
    public abstract String meet_avatar_url();

    @Nullable
    public abstract Long meet_rank_score();

    @Nullable
    public abstract List<String> username_effect();

    public abstract int gender();

    public abstract int vip_level();

    public abstract boolean username_cool();

    public abstract boolean username_gold();

    @Nullable
    public abstract CpLevelInfo cp_info();

    public static SenderInfo create(long uid, String username, String avatar_url) {
        // Delegates with a null VIP flag, so the resulting sender carries no VIP state.
        return create(uid, username, avatar_url, null);
    }

    public static SenderInfo create(long uid, String username, String avatar_url, Boolean is_vip) {
        // AutoValue takes properties in declaration order. After the four given values come five
        // nulls, gender 0, VIP level 0, both name flags false and a null couple info.
        return new AutoValue_SenderInfo(uid, username, avatar_url, is_vip, null, null, null, null, null,
                0, 0, false, false, null);
    }

    /** The signed-in user as the chat server names a sender (a user without avatar has ""). */
    public static SenderInfo self() {
        String avatar = AppLike.selfAvatar();
        // A null avatar becomes "", so the avatar is never null here; the uid and name pass
        // through as AppLike returns them.
        return create(AppLike.selfUid(), AppLike.selfName(), avatar != null ? avatar : "");
    }

    /** The signed-in user, wearing the given achievement. */
    public static SenderInfo createSelf(@Nullable AchievementInfo achievement) {
        Self self = AppLike.selfInfo();
        // Unlike self, this copies the full profile and takes the VIP state from AppLike rather
        // than from Self; the couple info is always null.
        return new AutoValue_SenderInfo(self.uid(), self.username(), self.avatar_url(), AppLike.isVip(),
                achievement, self.pendant_static_decoration_url(), self.meet_avatar_url(),
                self.meet_rank_score(), self.username_effect(), self.gender(), AppLike.vipLevel(),
                self.username_cool(), self.username_gold(), null);
    }

    public static TypeAdapter<SenderInfo> typeAdapter(Gson gson) {
        return new $AutoValue_SenderInfo.GsonTypeAdapter(gson);
    }
}
