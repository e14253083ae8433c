/*
 * User model that adds a category and a feed count to the shared profile, relationship, VIP and
 * extra data. Each factory builds a new instance through the full positional constructor, leaves
 * its input untouched, copies most fields and replaces only a few. In that constructor, is_friend
 * and has_followed follow the decoration URLs, and is_vip, vip_icon_url and vip_level come after
 * them. A field added to the constructor has to be placed at the same position in all five
 * factories.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class FeedBusinessUser implements UserInfoModel, RelationshipInfo, VipCheck, ExtraVariable, Parcelable {

    public static TypeAdapter<FeedBusinessUser> typeAdapter(Gson gson) {
        return new $AutoValue_FeedBusinessUser.GsonTypeAdapter(gson);
    }

    /**
     * Copies an ApiUser field by field, but sets username_cool and username_gold to false,
     * category to null and feed_count to 0, because those four are not read from the ApiUser.
     */
    public static FeedBusinessUser createFrom(ApiUser user) {
        return new AutoValue_FeedBusinessUser(user.uid(), user.id(), user.username(), user.gender(), user.country(), user.province(), user.city(), user.avatar_url(), user.signature(), user.birthday(),
                user.latest_location(), user.voice_url(), user.achievement_level(), user.is_follower(), user.level(),
                user.pendant_decoration_url(), user.background_decoration_url(), user.pendant_static_decoration_url(), user.pendant_decoration_small_url(), user.is_friend(), user.has_followed(),
                user.is_vip(), user.vip_icon_url(), user.vip_level(), user.feature_images(), user.achievements(), user.room_live_id(), user.pretty_id(), user.is_ban(), user.is_cancel(), user.is_official(),
                user.meet_avatar_url(), user.meet_rank_score(), user.meet_dresssing_screen(), user.marriage(), user.username_effect(), false, false, null, 0);
    }

    /**
     * Clears both relationship flags, setting is_friend and has_followed to false, and keeps every
     * other field, is_follower included.
     */
    public static FeedBusinessUser updateDeleteFollowing(FeedBusinessUser user) {
        return new AutoValue_FeedBusinessUser(user.uid(), user.id(), user.username(), user.gender(), user.country(), user.province(), user.city(), user.avatar_url(), user.signature(), user.birthday(), user.latest_location(),
                user.voice_url(), user.achievement_level(), user.is_follower(), user.level(),
                user.pendant_decoration_url(), user.background_decoration_url(), user.pendant_static_decoration_url(), user.pendant_decoration_small_url(), false, false, user.is_vip(), user.vip_icon_url(), user.vip_level(),
                user.feature_images(), user.achievements(), user.room_live_id(), user.pretty_id(), user.is_ban(), user.is_cancel(), user.is_official(),
                user.meet_avatar_url(), user.meet_rank_score(), user.meet_dresssing_screen(), user.marriage(), user.username_effect(), user.username_cool(), user.username_gold(), user.category(), user.feed_count());
    }

    /**
     * Sets has_followed to true and copies is_follower into is_friend, so following a user who
     * already follows back makes a friend: is_follower true gives is_friend true, and is_follower
     * false gives is_friend false.
     */
    public static FeedBusinessUser updateHasFollowed(FeedBusinessUser user) {
        return new AutoValue_FeedBusinessUser(user.uid(), user.id(), user.username(), user.gender(), user.country(), user.province(), user.city(), user.avatar_url(), user.signature(), user.birthday(), user.latest_location(),
                user.voice_url(), user.achievement_level(), user.is_follower(), user.level(),
                user.pendant_decoration_url(), user.background_decoration_url(), user.pendant_static_decoration_url(), user.pendant_decoration_small_url(), user.is_follower(), true, user.is_vip(), user.vip_icon_url(), user.vip_level(),
                user.feature_images(), user.achievements(), user.room_live_id(), user.pretty_id(), user.is_ban(), user.is_cancel(), user.is_official(),
                user.meet_avatar_url(), user.meet_rank_score(), user.meet_dresssing_screen(), user.marriage(), user.username_effect(), user.username_cool(), user.username_gold(), user.category(), user.feed_count());
    }

    /**
     * Replaces only the username with name; name is not checked, so a null or empty value passes
     * through as given.
     */
    public static FeedBusinessUser updateName(FeedBusinessUser user, String name) {
        return new AutoValue_FeedBusinessUser(user.uid(), user.id(), name, user.gender(), user.country(), user.province(), user.city(), user.avatar_url(), user.signature(), user.birthday(), user.latest_location(),
                user.voice_url(), user.achievement_level(), user.is_follower(), user.level(),
                user.pendant_decoration_url(), user.background_decoration_url(), user.pendant_static_decoration_url(), user.pendant_decoration_small_url(), user.is_friend(), user.has_followed(),
                user.is_vip(), user.vip_icon_url(), user.vip_level(), user.feature_images(), user.achievements(), user.room_live_id(), user.pretty_id(), user.is_ban(), user.is_cancel(), user.is_official(),
                user.meet_avatar_url(), user.meet_rank_score(), user.meet_dresssing_screen(), user.marriage(), user.username_effect(), user.username_cool(), user.username_gold(), user.category(), user.feed_count());
    }

    /**
     * Builds the current user from a Self with both relationship flags false, the VIP values from
     * the arguments, category null and feed_count 0; unlike BasicUser.fakeSelf, it copies
     * meet_avatar_url as is, with no avatar fallback.
     */
    public static FeedBusinessUser mySelf(Self self, boolean isVip, String vipIconUrl, int vipLevel) {
        return new AutoValue_FeedBusinessUser(self.uid(), self.id(), self.username(), self.gender(), self.country(), self.province(), self.city(), self.avatar_url(), self.signature(), self.birthday(), self.latest_location(),
                self.voice_url(), self.achievement_level(), self.is_follower(), self.level(),
                self.pendant_decoration_url(), self.background_decoration_url(), self.pendant_static_decoration_url(), self.pendant_decoration_small_url(), false, false, isVip, vipIconUrl, vipLevel,
                self.feature_images(), self.achievements(), self.room_live_id(), self.pretty_id(), self.is_ban(), self.is_cancel(), self.is_official(), self.meet_avatar_url(), self.meet_rank_score(),
                self.meet_dresssing_screen(), self.marriage(), self.username_effect(), self.username_cool(), self.username_gold(), null, 0);
    }

    @Nullable
    public abstract String category();

    /**
     * Zero for instances built by createFrom or mySelf; the update factories carry the existing
     * count forward.
     */
    public abstract int feed_count();
}
