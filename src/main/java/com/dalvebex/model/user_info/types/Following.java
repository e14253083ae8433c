/*
 * Builds and copies immutable Following values, which join a user's profile, VIP and extra fields
 * with a remark, a FollowingInfo holding the uid, a channel and an address name. The factories
 * reach the AutoValue_Following constructor in two ways: compose and the createFrom variants go
 * through create, while the set methods call the constructor directly. Each source-specific
 * factory fills the fields its source lacks with fixed defaults. setColorfulName and setVip return
 * a new copy with a few fields replaced and leave the input untouched. firstLetterOfName caches,
 * per instance, the first letter of the remark, or of the username when there is no remark.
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
import com.dalvebex.model.contact.types.ContactUser;
import com.dalvebex.model.user_info.RecommendedUser;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipInfo;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Implements the profile, VIP and extra interfaces, so one Following can be passed wherever any of
 * them is expected, including back into compose as its first argument.
 */
@AutoValue
public abstract class Following implements UserInfoModel, VipCheck, ExtraVariable, UserExtraModel, Parcelable {

    /**
     * compose passes an empty string. The Follower factory copies the follower's channel,
     * createFromContact fixes it to "ab" and createFromRecommend fixes it to "nearby".
     */
    @Nullable
    public abstract String channel();

    /**
     * Only createFromContact fills this with a real value: the contact name, or the username when
     * that name is empty. Every other factory passes an empty string.
     */
    @Nullable
    public abstract String addressName();

    /**
     * Not marked nullable, so AutoValue rejects null here. Each createFrom-style factory builds it
     * from the same uid it stores as the user's uid.
     */
    public abstract FollowingInfo followingInfo();

    /**
     * Cache for firstLetterOfName, where Character.MIN_VALUE means not yet computed. It is not an
     * AutoValue property, so it stays out of equals and hashCode, and copies made by the set
     * methods start uncomputed.
     */
    private transient char mFirstLetterOfName = Character.MIN_VALUE;

    @VisibleForTesting
    public static Following compose(UserInfoModel u1, FollowingInfo u2, UserExtraInfo u3) {
        // u1 must also implement VipCheck and ExtraVariable, or these casts throw
        // ClassCastException.
        VipCheck vipCheck = (VipCheck) u1;
        ExtraVariable extra = (ExtraVariable) u1;
        // Unboxes u1's is_follower and level, turning null into false and 0. The remark comes from
        // u3, and channel and addressName are always empty strings.
        return Following.create(u1.uid(), u1.id(), u1.username(), u1.gender(), u1.country(), u1.province(), u1.city(),
                u1.avatar_url(), u1.signature(), u1.birthday(), u1.latest_location(), u1.voice_url(),
                u1.achievement_level(), u1.is_follower() != null && u1.is_follower(),
                u1.level() != null ? u1.level() : 0, u1.pendant_decoration_url(), u1.background_decoration_url(),
                u1.pendant_static_decoration_url(), u1.pendant_decoration_small_url(), vipCheck.is_vip(),
                vipCheck.vip_icon_url(), vipCheck.vip_level(), extra.feature_images(), extra.achievements(),
                extra.room_live_id(), extra.pretty_id(), extra.is_ban(), extra.is_cancel(), extra.is_official(),
                extra.meet_avatar_url(), extra.meet_rank_score(), extra.meet_dresssing_screen(), extra.marriage(),
                extra.username_effect(), extra.username_cool(), extra.username_gold(),
                u3.remark(), u2, "", "");
    }


    @VisibleForTesting
    public static Following create(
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


            @Nullable boolean is_vip,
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
            boolean userNameCool,
            boolean userNameGold,


            @Nullable String remark,
            @NonNull FollowingInfo followingInfo,
            @Nullable String channel,
            @Nullable String addressName
    ) {
        // The positional order must match AutoValue_Following's property order. Swapping two
        // arguments of the same type still compiles but stores each value in the other's field.
        return new AutoValue_Following(uid, id, username, gender, country, province, city,
                avatarUrl, signature, birthday, latestLocation, voiceUrl, achievementLevel, isFollower, level,
                pendantDecorationUrl, backgroundDecorationUrl, pendantStaticDecorationUrl, pendantDecorationSmallUrl,
                is_vip, vip_icon_url, vip_level,
                feature_images, achievements, room_live_id, pretty_id, is_ban, is_cancel, is_official, meet_avatar_url,
                meet_rank_score, meet_dresssing_screen, marriage, usernameEffect, userNameCool, userNameGold,
                remark, followingInfo, channel, addressName);
    }

    /**
     * Compose a following from an {@link ApiUser} and an {@link UserExtraInfo}.
     */
    public static Following createFrom(ApiUser user, UserExtraInfo info) {
        // Starts a fresh FollowingInfo from the user's uid. The ApiUser must also pass compose's
        // casts to VipCheck and ExtraVariable.
        return Following.compose(user, FollowingInfo.builder().uid(user.uid()).build(), info);
    }


    /**
     * Compose a following from an {@link Follower} and an {@link UserExtraInfo}.
     */
    public static Following createFrom(Follower follower, UserExtraInfo info) {
        FollowingInfo followingInfo = FollowingInfo.builder()
                .uid(follower.uid())
                .build();
        // Uses only what a Follower provides. isFollower is forced to true; level, room id and
        // meet score become 0; the string extras become empty strings; lists, location and the
        // other decoration urls become null; and is_ban, is_cancel, is_official and both username
        // flags become false. The id is turned into text with String.valueOf.
        return Following.create(follower.uid(), String.valueOf(follower.id()), follower.username(),
                follower.gender(), follower.country(), follower.province(), follower.city(), follower.avatar_url(),
                follower.signature(), follower.birthday(), null,
                follower.voice_url(), "", true, 0,
                follower.pendant_decoration_url(), null, null, null, follower.is_vip(), follower.vip_icon_url(),
                follower.vip_level(), null, null, 0L, "", false,
                false, false, "", 0, "", "", null,
                false, false, info.remark(), followingInfo, follower.channel(), "");
    }

    /**
     * Compose a Following from a ContactUser and remark.
     *
     * @param user   The ContactUser.
     * @param remark The remark for this following.
     */
    public static Following createFromContact(ContactUser user, @Nullable String remark) {
        FollowingInfo followingInfo = FollowingInfo.builder()
                .uid(user.friend_uid())
                .build();
        // The username comes from UserRepo.usernameOrRemark on the contact's user, a null level
        // becomes 0, the VIP fields are off, and the channel is "ab". TextUtils.isEmpty treats
        // null and "" alike, so contact_name "" with username "abc" gives addressName "abc".
        return Following.create(user.friend_uid(), user.user().id(), UserRepo.usernameOrRemark(user.user()),
                user.user().gender(), user.user().country(), user.user().province(),
                user.user().city(), user.user().avatar_url(), user.user().signature(),
                user.user().birthday(), null, user.user().voice_url(), "", false,
                (user.user().level() == null ? 0 : user.user().level()), user.user().pendant_decoration_url(),
                user.user().background_decoration_url(), user.user().pendant_static_decoration_url(),
                user.user().pendant_decoration_small_url(),
                false, null, 0, null, null, 0, "", false,
                false, false, "", 0, "", "", null,
                false, false, remark, followingInfo, "ab",
                TextUtils.isEmpty(user.contact_name()) ? user.user().username() : user.contact_name());
    }

    public static Following createFromRecommend(RecommendedUser recommendedUser) {
        FollowingInfo followingInfo = FollowingInfo.builder()
                .uid(recommendedUser.uid())
                .build();
        // A recommended user supplies only uid, username, gender, avatar, birthday and voice url.
        // The id, the location strings, the signature and the remark become empty strings, and the
        // channel is "nearby".
        return Following.create(recommendedUser.uid(), "", recommendedUser.username(),
                recommendedUser.gender(), "", "", "", recommendedUser.avatar_url(),
                "", recommendedUser.birthday(), null, recommendedUser.voice_url(),
                "", false, 0, null,
                null, null, null, false, null,
                0, null, null, 0, "", false,
                false, false, "", 0, "", "", null,
                false, false, "", followingInfo, "nearby", "");
    }


    public static Following setColorfulName(Following u, List<String> colorfulNames) {
        // Copies every field of u into a new Following, replacing only username_effect with
        // colorfulNames. As in compose, a null is_follower or level is stored as false or 0, so
        // the copy can differ from u in those two fields.
        return new AutoValue_Following(u.uid(), u.id(), u.username(), u.gender(),
                u.country(), u.province(), u.city(), u.avatar_url(), u.signature(),
                u.birthday(), u.latest_location(), u.voice_url(), u.achievement_level(),
                u.is_follower() != null && u.is_follower(), u.level() != null ? u.level() : 0,
                u.pendant_decoration_url(), u.background_decoration_url(), u.pendant_static_decoration_url(),
                u.pendant_decoration_small_url(), u.is_vip(), u.vip_icon_url(), u.vip_level(),
                u.feature_images(), u.achievements(), u.room_live_id(), u.pretty_id(), u.is_ban(),
                u.is_cancel(), u.is_official(), u.meet_avatar_url(), u.meet_rank_score(),
                u.meet_dresssing_screen(), u.marriage(), colorfulNames, u.username_cool(), u.username_gold(),
                u.remark(), u.followingInfo(), u.channel(), u.addressName());
    }

    public static Following setVip(Following following, VipInfo vipInfo) {

        // Works like setColorfulName, but is_vip is forced to true, and the icon, the level and
        // all three username fields (effect, cool, gold) are taken from vipInfo.
        return new AutoValue_Following(following.uid(), following.id(), following.username(), following.gender(),
                following.country(), following.province(), following.city(),
                following.avatar_url(), following.signature(), following.birthday(),
                following.latest_location(), following.voice_url(), following.achievement_level(), following.is_follower() != null &&
                following.is_follower(), following.level() != null ? following.level() : 0,
                following.pendant_decoration_url(), following.background_decoration_url(),
                following.pendant_static_decoration_url(), following.pendant_decoration_small_url(), true,
                vipInfo.vip_icon_url(), vipInfo.vip_level(), following.feature_images(), following.achievements(), following.room_live_id(), following.pretty_id(),
                following.is_ban(), following.is_cancel(), following.is_official(), following.meet_avatar_url(),
                following.meet_rank_score(), following.meet_dresssing_screen(), following.marriage(),
                vipInfo.username_effect(), vipInfo.username_cool(), vipInfo.username_gold(), following.remark(), following.followingInfo(), following.channel(), following.addressName());
    }

    public char firstLetterOfName() {
        // Computes once per instance. If LetterUtils.firstLetter itself returns
        // Character.MIN_VALUE, nothing is cached and the lookup runs again on each call.
        if (mFirstLetterOfName == Character.MIN_VALUE) {
            String remark = remark();
            // A null or empty remark falls back to the username, so a user without a remark is
            // ordered by their own name.
            if (!TextUtils.isEmpty(remark)) {
                mFirstLetterOfName = LetterUtils.firstLetter(remark);
            } else {
                mFirstLetterOfName = LetterUtils.firstLetter(username());
            }

        }
        return mFirstLetterOfName;
    }

    public String usernameOrFriendRemark() {
        // Delegates to UserRepo.usernameOrRemark, passing this whole Following.
        return UserRepo.usernameOrRemark(this);
    }

}
