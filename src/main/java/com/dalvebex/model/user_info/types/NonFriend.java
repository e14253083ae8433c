/*
 * Immutable, Parcelable user model for someone who is not a friend. It combines the profile, VIP,
 * extra and friend-request interfaces with an optional remark. Instances come from any
 * UserInfoModel, from an ApiUser along with its friendship requests, or from the full-argument
 * create. setRoomLiveId, setVip and setColorfulName return a new copy that differs only in the
 * fields they replace. firstLetterOfName lazily derives an index letter, preferring the remark
 * over the username.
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
import com.dalvebex.model.vip.VipInfo;

import java.util.List;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class NonFriend implements UserInfoModel, VipCheck,
        ExtraVariable, FriendRequestRecord, UserExtraModel, Parcelable {

    /**
     * Lazily filled cache for firstLetterOfName, where 0 means not yet computed. Being transient,
     * it is skipped by Gson and Java serialization, and each copy starts empty.
     */
    private transient char mFirstLetterOfName = 0;

    /**
     * Uses the remark when it is non-empty and otherwise the username, then caches the letter. If
     * LetterUtils.firstLetter returns 0, the cache stays empty and the letter is recomputed on
     * each call.
     */
    public char firstLetterOfName() {
        if (mFirstLetterOfName == 0) {
            String name = remark();
            if (TextUtils.isEmpty(name)) {
                name = username();
            }
            mFirstLetterOfName = LetterUtils.firstLetter(name);
        }
        return mFirstLetterOfName;
    }

    /**
     * An existing NonFriend is returned unchanged, and extraInfo is ignored in that case. Any
     * other model is copied with no friendship requests. extraInfo must then be non-null because
     * its remark is read.
     */
    public static NonFriend createFrom(@NonNull UserInfoModel model, UserExtraInfo extraInfo) {
        if (model instanceof NonFriend) {
            return (NonFriend) model;
        } else {
            return create(model, null, null, extraInfo);
        }
    }

    /**
     * Unlike createFrom, this keeps both friendship requests carried by the ApiUser.
     */
    public static NonFriend createFromApiUser(@NonNull ApiUser apiUser, UserExtraInfo extraInfo) {
        return create(apiUser, apiUser.from_me_friendship_request(), apiUser.to_me_friendship_request(), extraInfo);
    }

    @VisibleForTesting
    public static NonFriend create(long uid, @NonNull String id, @NonNull String username, int gender,
            @Nullable String country, @Nullable String province, @Nullable String city, @Nullable String avatar_url,
            @Nullable String signature, @Nullable ZonedDateTime birthday, @Nullable DbLocation latest_location,
            @Nullable String voice_url, @Nullable String achievement_level, @Nullable FriendRequest from_me_friendship_request,
            @Nullable FriendRequest to_me_friendship_request, @Nullable boolean is_follower, @Nullable int level,
            @Nullable String pendant_decoration_url, @Nullable String background_decoration_url, @Nullable String pendant_static_decoration_url,
            @Nullable String pendant_decoration_small_url, @Nullable boolean is_vip, @Nullable String vip_icon_url, int vip_level,
            @Nullable List<String> feature_images, @Nullable List<AchievementInfo> achievements,
            long room_live_id, @Nullable String pretty_id, boolean is_ban, boolean is_cancel, boolean is_official,
            String meet_avatar_url, long meet_rank_score, String meet_dresssing_screen, String marriage,
            @Nullable List<String> username_effect, boolean username_cool, boolean username_gold, @Nullable String remark) {
        // The constructor takes the two friendship requests after username_gold, not in this
        // method's parameter order. Callers go through this method and need not know the
        // constructor order.
        return new AutoValue_NonFriend(uid, id, username, gender, country, province, city, avatar_url, signature, birthday, latest_location,
                voice_url, achievement_level, is_follower, level, pendant_decoration_url, background_decoration_url,
                pendant_static_decoration_url, pendant_decoration_small_url, is_vip, vip_icon_url, vip_level,
                feature_images, achievements, room_live_id, pretty_id, is_ban, is_cancel, is_official,
                meet_avatar_url, meet_rank_score, meet_dresssing_screen, marriage,
                username_effect, username_cool, username_gold, from_me_friendship_request, to_me_friendship_request, remark);
    }

    /**
     * The user must also implement VipCheck and ExtraVariable, because the casts throw
     * ClassCastException otherwise. A null is_follower becomes false and a null level becomes 0,
     * so the primitive parameters never receive null.
     */
    private static NonFriend create(@NonNull UserInfoModel user, @Nullable FriendRequest from_me_friendship_request,
            @Nullable FriendRequest to_me_friendship_request, UserExtraInfo extraInfo) {

        return create(user.uid(), user.id(), user.username(), user.gender(),
                user.country(), user.province(), user.city(), user.avatar_url(), user.signature(),
                user.birthday(), user.latest_location(), user.voice_url(), user.achievement_level(),
                from_me_friendship_request, to_me_friendship_request, user.is_follower() == null ? false : user.is_follower(),
                user.level() == null ? 0 : user.level(),
                user.pendant_decoration_url(), user.background_decoration_url(), user.pendant_static_decoration_url(),
                user.pendant_decoration_small_url(), ((VipCheck) user).is_vip(), ((VipCheck) user).vip_icon_url(),
                ((VipCheck) user).vip_level(), ((ExtraVariable) user).feature_images(), ((ExtraVariable) user).achievements(),
                ((ExtraVariable) user).room_live_id(), ((ExtraVariable) user).pretty_id(),
                ((ExtraVariable) user).is_ban(), ((ExtraVariable) user).is_cancel(), ((ExtraVariable) user).is_official(),
                ((ExtraVariable) user).meet_avatar_url(), ((ExtraVariable) user).meet_rank_score(),
                ((ExtraVariable) user).meet_dresssing_screen(), ((ExtraVariable) user).marriage(),
                ((ExtraVariable) user).username_effect(), ((ExtraVariable) user).username_cool(), ((ExtraVariable) user).username_gold(),
                extraInfo.remark());
    }

    /**
     * Instances are immutable, so this returns a new copy with only room_live_id replaced. The
     * friendship requests and the remark carry over.
     */
    public static NonFriend setRoomLiveId(@NonNull NonFriend nonFriend, long liveId) {
        return NonFriend.create(nonFriend.uid(), nonFriend.id(), nonFriend.username(), nonFriend.gender(),
                nonFriend.country(), nonFriend.province(), nonFriend.city(), nonFriend.avatar_url(), nonFriend.signature(),
                nonFriend.birthday(), nonFriend.latest_location(), nonFriend.voice_url(), nonFriend.achievement_level(),
                nonFriend.from_me_friendship_request(), nonFriend.to_me_friendship_request(), nonFriend.is_follower() == null ? false : nonFriend.is_follower(),
                nonFriend.level() == null ? 0 : nonFriend.level(),
                nonFriend.pendant_decoration_url(), nonFriend.background_decoration_url(), nonFriend.pendant_static_decoration_url(),
                nonFriend.pendant_decoration_small_url(), nonFriend.is_vip(), nonFriend.vip_icon_url(),
                nonFriend.vip_level(), nonFriend.feature_images(), nonFriend.achievements(),
                liveId, nonFriend.pretty_id(),
                nonFriend.is_ban(), nonFriend.is_cancel(), nonFriend.is_official(),
                nonFriend.meet_avatar_url(), nonFriend.meet_rank_score(),
                nonFriend.meet_dresssing_screen(), nonFriend.marriage(),
                nonFriend.username_effect(), nonFriend.username_cool(), nonFriend.username_gold(), nonFriend.remark());
    }

    /**
     * Forces is_vip to true. The VIP icon, VIP level and the three username styling fields come
     * from vipInfo, and every other field is copied.
     */
    public static NonFriend setVip(@NonNull NonFriend nonFriend, @NonNull VipInfo vipInfo) {
        return create(nonFriend.uid(), nonFriend.id(), nonFriend.username(), nonFriend.gender(),
                nonFriend.country(), nonFriend.province(), nonFriend.city(), nonFriend.avatar_url(), nonFriend.signature(),
                nonFriend.birthday(), nonFriend.latest_location(), nonFriend.voice_url(), nonFriend.achievement_level(),
                nonFriend.from_me_friendship_request(), nonFriend.to_me_friendship_request(), nonFriend.is_follower() == null ? false : nonFriend.is_follower(),
                nonFriend.level() == null ? 0 : nonFriend.level(),
                nonFriend.pendant_decoration_url(), nonFriend.background_decoration_url(), nonFriend.pendant_static_decoration_url(),
                nonFriend.pendant_decoration_small_url(), true, vipInfo.vip_icon_url(),
                vipInfo.vip_level(), nonFriend.feature_images(), nonFriend.achievements(),
                nonFriend.room_live_id(), nonFriend.pretty_id(),
                nonFriend.is_ban(), nonFriend.is_cancel(), nonFriend.is_official(),
                nonFriend.meet_avatar_url(), nonFriend.meet_rank_score(),
                nonFriend.meet_dresssing_screen(), nonFriend.marriage(),
                vipInfo.username_effect(), vipInfo.username_cool(), vipInfo.username_gold(), nonFriend.remark());
    }

    /**
     * Replaces only username_effect. The is_follower expression maps null to false, just as the
     * other copy methods do.
     */
    public static NonFriend setColorfulName(NonFriend nonFriend, List<String> usernameEffects) {
        return NonFriend.create(nonFriend.uid(), nonFriend.id(), nonFriend.username(), nonFriend.gender(),
                nonFriend.country(), nonFriend.province(), nonFriend.city(), nonFriend.avatar_url(), nonFriend.signature(),
                nonFriend.birthday(), nonFriend.latest_location(), nonFriend.voice_url(), nonFriend.achievement_level(),
                nonFriend.from_me_friendship_request(), nonFriend.to_me_friendship_request(), nonFriend.is_follower() != null && nonFriend.is_follower(),
                nonFriend.level() == null ? 0 : nonFriend.level(),
                nonFriend.pendant_decoration_url(), nonFriend.background_decoration_url(), nonFriend.pendant_static_decoration_url(),
                nonFriend.pendant_decoration_small_url(), nonFriend.is_vip(), nonFriend.vip_icon_url(),
                nonFriend.vip_level(), nonFriend.feature_images(), nonFriend.achievements(),
                nonFriend.room_live_id(), nonFriend.pretty_id(),
                nonFriend.is_ban(), nonFriend.is_cancel(), nonFriend.is_official(),
                nonFriend.meet_avatar_url(), nonFriend.meet_rank_score(),
                nonFriend.meet_dresssing_screen(), nonFriend.marriage(),
                usernameEffects, nonFriend.username_cool(), nonFriend.username_gold(), nonFriend.remark());
    }
}
