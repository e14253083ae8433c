/*
 * Builds and copies immutable Friend values, which combine a user's profile, VIP and extra fields
 * with a remark and a FriendInfo holding the uid. compose reads the profile from one model and the
 * remark from a UserExtraInfo, then hands everything to create. create's positional arguments feed
 * the AutoValue_Friend constructor. setColorfulName, setVip and setRoomLiveId each return a new
 * copy with a few fields replaced and leave the input untouched. firstLetterOfName caches, per
 * instance, the first letter of the remark or else the username.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.dalvebex.common.utils.letter.LetterUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipInfo;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class Friend implements UserInfoModel, VipCheck, ExtraVariable, UserExtraModel, Parcelable {

    /**
     * Not marked nullable, so AutoValue rejects null here. createFrom builds it from the same uid
     * it stores as the user's uid.
     */
    public abstract FriendInfo friendInfo();

    /**
     * Cache for firstLetterOfName, where Character.MIN_VALUE means not yet computed. It is not an
     * AutoValue property, so equals and hashCode ignore it, and copies from the set methods
     * recompute it.
     */
    private transient char mFirstLetterOfName = Character.MIN_VALUE;

    @VisibleForTesting
    public static Friend compose(UserInfoModel u1, FriendInfo u2, UserExtraInfo u3) {
        VipCheck vipCheck = (VipCheck) u1;
        // u1 must also implement VipCheck and ExtraVariable, or these casts throw
        // ClassCastException.
        ExtraVariable extra = (ExtraVariable) u1;
        // A null is_follower becomes false and a null level becomes 0. All other values pass
        // through unchanged, with the remark taken from u3.
        return Friend.create(u1.uid(), u1.id(), u1.username(), u1.gender(), u1.country(), u1.province(), u1.city(),
                u1.avatar_url(), u1.signature(), u1.birthday(), u1.latest_location(), u1.voice_url(),
                u1.achievement_level(), u1.is_follower() != null && u1.is_follower(),
                u1.level() != null ? u1.level() : 0, u1.pendant_decoration_url(), u1.background_decoration_url(),
                u1.pendant_static_decoration_url(), u1.pendant_decoration_small_url(), vipCheck.is_vip(),
                vipCheck.vip_icon_url(), vipCheck.vip_level(), extra.feature_images(), extra.achievements(),
                extra.room_live_id(), extra.pretty_id(), extra.is_ban(), extra.is_cancel(), extra.is_official(),
                extra.meet_avatar_url(), extra.meet_rank_score(), extra.meet_dresssing_screen(), extra.marriage(),
                extra.username_effect(), extra.username_cool(), extra.username_gold(),
                u3.remark(), u2);
    }


    @VisibleForTesting
    public static Friend create(
            long uid,
            @NonNull String id,
            @NonNull String username,
            int gender,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String avatarUrl,
            @Nullable String signature,
            @Nullable ZonedDateTime birthday,
            @Nullable DbLocation latestLocation,
            @Nullable String voiceUrl,
            @Nullable String achievementLevel,

            @Nullable boolean isFollower,
            @Nullable int level,
            @Nullable String pendantDecorationUrl,
            @Nullable String backgroundDecorationUrl,
            @Nullable String pendantStaticDecorationUrl,
            @Nullable String pendantDecorationSmallUrl,


            boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable List<String> feature_images,

            @Nullable List<AchievementInfo> achievements,
            long room_live_id,
            @Nullable String pretty_id,
            boolean is_ban,
            boolean is_cancel,

            boolean is_official,
            String meet_avatar_url,
            long meet_rank_score,
            String meet_dresssing_screen,
            String marriage,
            @Nullable List<String> usernameEffect,
            boolean usernameCool,
            boolean usernameGold,

            @Nullable String remark,
            @NonNull FriendInfo friendInfo
    ) {
        // The positional order must match AutoValue_Friend's property order. Swapping two
        // same-typed arguments, such as two booleans, compiles but stores each value in the
        // other's field.
        return new AutoValue_Friend(uid, id, username, gender, country, province, city,
                avatarUrl, signature, birthday, latestLocation, voiceUrl, achievementLevel, isFollower, level,
                pendantDecorationUrl, backgroundDecorationUrl, pendantStaticDecorationUrl, pendantDecorationSmallUrl,
                is_vip, vip_icon_url, vip_level,
                feature_images, achievements, room_live_id, pretty_id, is_ban, is_cancel, is_official, meet_avatar_url,
                meet_rank_score, meet_dresssing_screen, marriage, usernameEffect, usernameCool, usernameGold,
                remark, friendInfo);
    }

    /**
     * Compose a friend from an {@link ApiUser} and an {@link UserExtraInfo}.
     */
    public static Friend createFrom(ApiUser user, UserExtraInfo info) {
        // Starts a fresh FriendInfo from the user's uid. The ApiUser must also pass compose's
        // casts.
        return Friend.compose(user, FriendInfo.builder().uid(user.uid()).build(), info);
    }


    public static Friend setColorfulName(Friend u, List<String> colorfulNames) {
        // Copies every field of u into a new Friend, replacing only username_effect with
        // colorfulNames. A null is_follower or level is stored as false or 0.
        return new AutoValue_Friend(u.uid(), u.id(), u.username(), u.gender(),
                u.country(), u.province(), u.city(), u.avatar_url(), u.signature(),
                u.birthday(), u.latest_location(), u.voice_url(), u.achievement_level(),
                u.is_follower() != null && u.is_follower(), u.level() != null ? u.level() : 0,
                u.pendant_decoration_url(), u.background_decoration_url(), u.pendant_static_decoration_url(),
                u.pendant_decoration_small_url(), u.is_vip(), u.vip_icon_url(), u.vip_level(),
                u.feature_images(), u.achievements(), u.room_live_id(), u.pretty_id(), u.is_ban(),
                u.is_cancel(), u.is_official(), u.meet_avatar_url(), u.meet_rank_score(),
                u.meet_dresssing_screen(), u.marriage(), colorfulNames, u.username_cool(), u.username_gold(),
                u.remark(), u.friendInfo());
    }

    public static Friend setVip(Friend following, VipInfo vipInfo) {

        // Forces is_vip to true and takes the icon, the level and the three username fields
        // (effect, cool, gold) from vipInfo. Every other field is copied from the given Friend.
        return new AutoValue_Friend(following.uid(), following.id(), following.username(), following.gender(),
                following.country(), following.province(), following.city(),
                following.avatar_url(), following.signature(), following.birthday(),
                following.latest_location(), following.voice_url(), following.achievement_level(), following.is_follower() != null &&
                following.is_follower(), following.level() != null ? following.level() : 0,
                following.pendant_decoration_url(), following.background_decoration_url(),
                following.pendant_static_decoration_url(), following.pendant_decoration_small_url(), true,
                vipInfo.vip_icon_url(), vipInfo.vip_level(), following.feature_images(), following.achievements(), following.room_live_id(), following.pretty_id(),
                following.is_ban(), following.is_cancel(), following.is_official(), following.meet_avatar_url(),
                following.meet_rank_score(), following.meet_dresssing_screen(), following.marriage(),
                vipInfo.username_effect(), vipInfo.username_cool(), vipInfo.username_gold(), following.remark(), following.friendInfo());
    }

    public static Friend setRoomLiveId(Friend friend, long roomId) {
        // Copies every field except room_live_id, which becomes roomId. For example, roomId 0
        // yields a copy whose room id is 0 whatever the original held.
        return new AutoValue_Friend(friend.uid(), friend.id(), friend.username(), friend.gender(),
                friend.country(), friend.province(), friend.city(), friend.avatar_url(), friend.signature(),
                friend.birthday(), friend.latest_location(), friend.voice_url(), friend.achievement_level(),
                friend.is_follower() != null && friend.is_follower(), friend.level() != null ? friend.level() : 0,
                friend.pendant_decoration_url(), friend.background_decoration_url(), friend.pendant_static_decoration_url(),
                friend.pendant_decoration_small_url(), friend.is_vip(), friend.vip_icon_url(), friend.vip_level(),
                friend.feature_images(), friend.achievements(), roomId, friend.pretty_id(), friend.is_ban(),
                friend.is_cancel(), friend.is_official(), friend.meet_avatar_url(), friend.meet_rank_score(),
                friend.meet_dresssing_screen(), friend.marriage(), friend.username_effect(), friend.username_cool(),
                friend.username_gold(), friend.remark(), friend.friendInfo());
    }

    public char firstLetterOfName() {
        // Computes once per instance. If LetterUtils.firstLetter returns Character.MIN_VALUE,
        // nothing is cached and the lookup repeats on each call.
        if (mFirstLetterOfName == Character.MIN_VALUE) {
            String remark = remark();
            // A null or empty remark falls back to the username.
            if (!TextUtils.isEmpty(remark)) {
                mFirstLetterOfName = LetterUtils.firstLetter(remark);
            } else {
                mFirstLetterOfName = LetterUtils.firstLetter(username());
            }

        }
        return mFirstLetterOfName;
    }

    public String usernameOrFriendRemark() {
        // Delegates to UserRepo.usernameOrRemark, passing this whole Friend.
        return UserRepo.usernameOrRemark(this);
    }

}
