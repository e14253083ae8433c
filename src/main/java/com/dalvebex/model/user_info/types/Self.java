/*
 * Holds the signed-in user's profile, credentials and decorations as one immutable AutoValue
 * object, with a placeholder instance for the signed-out state. Instances come from the two
 * createFrom factories, which map an ApiUser field for field. Every later change goes through an
 * update method that builds a whole new object, copying each value from this one except the ones
 * it replaces. The constructor takes all 45 values by position, so each factory and update method
 * must list them in the same order. The only mutable state is a per-instance cache of the
 * username's first letter.
 */
package com.dalvebex.model.user_info.types;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalvebex.common.utils.letter.LetterUtils;

import java.util.List;

/**
 * Implements UserInfoModel, CredentialInfo and ExtraVariable, so a Self can be passed wherever
 * those views are expected, including to its own updateBasic and updateCredential.
 */
@AutoValue
public abstract class Self implements UserInfoModel, CredentialInfo, ExtraVariable, Parcelable {

    /**
     * Built once, when the class is initialised. logout returns a fresh placeholder with the same
     * values rather than this instance, so test for the signed-out state with equals, which
     * compares values, not with ==.
     */
    public static final Self NOT_LOGIN = fake();

    /**
     * This field is not an AutoValue property, so it takes no part in equals, hashCode or the
     * constructor, and transient keeps it out of Java serialization. Character.MIN_VALUE marks the
     * not-yet-computed state. Writes are unsynchronized, so two threads calling firstLetterOfName
     * at the same moment may both compute it.
     */
    private transient char mFirstLetterOfName = Character.MIN_VALUE;

    /**
     * Maps an ApiUser one field at a time and takes latest_location from the response. Two
     * nullable fields get defaults: a null is_follower reads as false, and a null level becomes 0.
     * For example, a response with level null and is_follower TRUE yields level 0 and is_follower
     * true. All other values are passed through as the response gives them.
     */
    public static Self createFrom(ApiUser apiUser) {
        // The arguments are positional in property order. Swapping two values of the same type,
        // such as two String URLs, still compiles, so keep this list aligned with every other
        // constructor call in the class.
        return new AutoValue_Self(
                apiUser.uid(),
                apiUser.id(),
                apiUser.username(),
                apiUser.gender(),
                apiUser.country(),
                apiUser.province(),
                apiUser.city(),
                apiUser.avatar_url(),
                apiUser.signature(),
                apiUser.birthday(),
                apiUser.latest_location(),
                apiUser.voice_url(),
                apiUser.achievement_level(),
                (apiUser.is_follower() != null) && apiUser.is_follower(),
                apiUser.level() != null ? apiUser.level() : 0,
                apiUser.pendant_decoration_url(),
                apiUser.background_decoration_url(),
                apiUser.pendant_static_decoration_url(),
                apiUser.pendant_decoration_small_url(),
                apiUser.phone(),
                apiUser.formatted_phone(),
                apiUser.im_password(),
                apiUser.token(),
                apiUser.mac_key(),
                apiUser.wxpay_account(),
                apiUser.weixin_id(),
                apiUser.alipay_account(),
                apiUser.alipay_real_name(),
                apiUser.is_new(),
                apiUser.need_verify(),
                apiUser.restricted(),
                apiUser.feature_images(),
                apiUser.achievements(),
                apiUser.room_live_id(),
                apiUser.pretty_id(),
                apiUser.is_ban(),
                apiUser.is_cancel(),
                apiUser.is_official(),
                apiUser.meet_avatar_url(),
                apiUser.meet_rank_score(),
            apiUser.meet_dresssing_screen(),
            apiUser.marriage(),
                apiUser.username_effect(),
                apiUser.username_cool(),
                apiUser.username_gold()
            );
    }

    /**
     * Uses the same mapping as createFrom(ApiUser), except that latest_location comes from the
     * given DbLocation instead of the response. The is_follower and level defaults apply in the
     * same way.
     */
    public static Self createFrom(ApiUser apiUser, DbLocation dbLocation) {
        return new AutoValue_Self(
                apiUser.uid(),
                apiUser.id(),
                apiUser.username(),
                apiUser.gender(),
                apiUser.country(),
                apiUser.province(),
                apiUser.city(),
                apiUser.avatar_url(),
                apiUser.signature(),
                apiUser.birthday(),
                dbLocation,
                apiUser.voice_url(),
                apiUser.achievement_level(),
                (apiUser.is_follower() != null) && apiUser.is_follower(),
                apiUser.level() != null ? apiUser.level() : 0,
                apiUser.pendant_decoration_url(),
                apiUser.background_decoration_url(),
                apiUser.pendant_static_decoration_url(),
                apiUser.pendant_decoration_small_url(),
                apiUser.phone(),
                apiUser.formatted_phone(),
                apiUser.im_password(),
                apiUser.token(),
                apiUser.mac_key(),
                apiUser.wxpay_account(),
                apiUser.weixin_id(),
                apiUser.alipay_account(),
                apiUser.alipay_real_name(),
                apiUser.is_new(),
                apiUser.need_verify(),
                apiUser.restricted(),
                apiUser.feature_images(),
                apiUser.achievements(),
                apiUser.room_live_id(),
                apiUser.pretty_id(),
                apiUser.is_ban(),
                apiUser.is_cancel(),
                apiUser.is_official(),
                apiUser.meet_avatar_url(),
                apiUser.meet_rank_score(),
            apiUser.meet_dresssing_screen(),
            apiUser.marriage(),
                apiUser.username_effect(),
                apiUser.username_cool(),
                apiUser.username_gold()
        );
    }


    /**
     * Builds the signed-out placeholder. It has uid -1L, id "-1", gender 1 (so isFemale is false),
     * level 0 and a default avatar URL. Most text fields are empty strings, including every
     * credential, and the boolean flags are false. room_live_id and meet_rank_score are 0L.
     * birthday, latest_location, need_verify, restricted, feature_images, achievements and
     * username_effect are null.
     */
    private static Self fake() {
        return new AutoValue_Self(-1L, "-1", "", 1, "", "", "", "https://static.app.example/default/thwj_avatar.png",
                "", null, null, "", "", false, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", false, null,
                null, null, null, 0L, "", false, false, false, "", 0L, "", "", null, false, false);
    }

    /**
     * Returns the Gson adapter that reads and writes Self as JSON, built around the caller's Gson
     * instance.
     */
    public static TypeAdapter<Self> typeAdapter(Gson gson) {
        return new $AutoValue_Self.GsonTypeAdapter(gson);
    }

    @Nullable
    @Override
    public abstract String im_password();

    @Nullable
    @Override
    public abstract String mac_key();

    @Nullable
    @Override
    public abstract String phone();

    @Nullable
    @Override
    public abstract String wxpay_account();

    /**
     * This is a primitive boolean, so it is never null, and fake sets it to false. Every update
     * method copies it from this instance; updateCredential does not take it from the
     * CredentialInfo.
     */
    @Override
    public abstract boolean is_new();

    /**
     * A boxed Boolean with three states: null, true or false. updateNeedVerify can only store true
     * or false, while updateCredential can store any of the three from its argument.
     */
    @Override
    @Nullable
    public abstract Boolean need_verify();

    /**
     * Every update method keeps the token from this instance, including updateCredential. Only the
     * createFrom factories and fake put a new value here, and the same holds for im_password and
     * mac_key.
     */
    @Override
    @Nullable
    public abstract String token();

    /**
     * Nullable like need_verify. Only createFrom and updateCredential take a new value for it;
     * every other update copies the current one.
     */
    @Override
    @Nullable
    public abstract Boolean restricted();

    /**
     * Computed on first call and kept for this instance. Update methods return new objects, so a
     * changed username always starts with an empty cache. If LetterUtils.firstLetter returns
     * Character.MIN_VALUE, the cache never fills and every call recomputes.
     */
    public char firstLetterOfName() {
        if (mFirstLetterOfName == Character.MIN_VALUE) {
            mFirstLetterOfName = LetterUtils.firstLetter(username());
        }
        return mFirstLetterOfName;
    }

    /**
     * Only gender 2 counts. Gender 1, which fake uses, and any other number give false.
     */
    public boolean isFemale() {
        return gender() == 2;
    }

    /**
     * Ignores every field of this instance and returns a new placeholder equal to NOT_LOGIN, so
     * the profile, credentials and location are all dropped. Because nothing is mutated, the
     * caller must replace its stored Self with the result.
     */
    public Self logout() {
        return Self.fake();
    }

    /**
     * Refreshes the public profile from any UserInfoModel while keeping this instance's uid,
     * credentials, account flags and extras. The fields from id through
     * pendant_decoration_small_url, including latest_location, is_follower and level, come from
     * the argument, and a null is_follower reads as false. Passing another Self copies only its
     * profile part, so its credentials never move across.
     */
    public Self updateBasic(UserInfoModel userInfoModel) {
        return new AutoValue_Self(uid(),
                userInfoModel.id(),
                userInfoModel.username(),
                userInfoModel.gender(),
                userInfoModel.country(),
                userInfoModel.province(),
                userInfoModel.city(),
                userInfoModel.avatar_url(),
                userInfoModel.signature(),
                userInfoModel.birthday(),
                userInfoModel.latest_location(),
                userInfoModel.voice_url(),
                userInfoModel.achievement_level(),
                (userInfoModel.is_follower() != null) && userInfoModel.is_follower(),
                userInfoModel.level(),
                userInfoModel.pendant_decoration_url(),
                userInfoModel.background_decoration_url(),
                userInfoModel.pendant_static_decoration_url(),
                userInfoModel.pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold()
        );
    }

    /**
     * Works like updateBasic(UserInfoModel), with two differences. latest_location comes from
     * dbLocation, and pretty_id, username_effect, username_cool and username_gold come from the
     * arguments instead of from this instance. Every credential still stays as it is.
     */
    public Self updateBasic(UserInfoModel userInfoModel,
                            DbLocation dbLocation,
                            String prettyId,
                            List<String> usernameEffect,
                            boolean usernameCool,
                            boolean usernameGold) {
        return new AutoValue_Self(uid(),
                userInfoModel.id(),
                userInfoModel.username(),
                userInfoModel.gender(),
                userInfoModel.country(),
                userInfoModel.province(),
                userInfoModel.city(),
                userInfoModel.avatar_url(),
                userInfoModel.signature(),
                userInfoModel.birthday(),
                dbLocation,
                userInfoModel.voice_url(),
                userInfoModel.achievement_level(),
                (userInfoModel.is_follower() != null) && userInfoModel.is_follower(),
                userInfoModel.level(),
                userInfoModel.pendant_decoration_url(),
                userInfoModel.background_decoration_url(),
                userInfoModel.pendant_static_decoration_url(),
                userInfoModel.pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                prettyId,
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                usernameEffect,
                usernameCool,
                usernameGold
                );
    }


    /**
     * Takes phone, formatted_phone, wxpay_account, weixin_id, alipay_account, alipay_real_name,
     * need_verify and restricted from credentialInfo. im_password, token, mac_key and is_new stay
     * from this instance, and every profile field is copied unchanged.
     */
    public Self updateCredential(CredentialInfo credentialInfo) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                credentialInfo.phone(),
                credentialInfo.formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                credentialInfo.wxpay_account(),
                credentialInfo.weixin_id(),
                credentialInfo.alipay_account(),
                credentialInfo.alipay_real_name(),
                is_new(),
                credentialInfo.need_verify(),
                credentialInfo.restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Replaces only avatar_url. The decoration URLs and meet_avatar_url are copied from this
     * instance. As in the other single-field updates, is_follower is rewritten so that a null
     * value becomes false in the copy.
     */
    public Self updateAvatar(String avatarUrl) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatarUrl,
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Stores title in achievement_level, and no other field changes.
     */
    public Self updateAchievementLevel(String title) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                title,
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Sets phone only, and formatted_phone keeps its old value. updateCredential and the
     * createFrom factories are the methods that set both fields together.
     */
    public Self updatePhone(String phone) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone,
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Replaces username only. username_effect, username_cool and username_gold are carried over
     * unchanged; only the second updateBasic replaces them.
     */
    public Self updateUserName(String username) {
        return new AutoValue_Self(uid(),
                id(),
                username,
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }


    /**
     * Replaces latest_location only. country, province and city are separate fields, and they keep
     * their old values.
     */
    public Self updateLocation(DbLocation dbLocation) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                dbLocation,
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Stores the given int with no range check; for example, updateLevel(-1) stores -1.
     */
    public Self updateLevel(int level) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level,
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Replaces marriage with whatever string the caller passes. In SelfUpdateParam the same field
     * is an Integer.
     */
    public Self updateUserMarriage(String marriage) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage,
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * Replaces feature_images with the given list; achievements and every other field are copied
     * from this instance.
     */
    public Self updatFeatureImages(List<String> feature_images) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                need_verify(),
                restricted(),
                feature_images,
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }

    /**
     * The boolean is boxed into need_verify, so the result is never null there, even when the old
     * value was.
     */
    public Self updateNeedVerify(boolean needVerify) {
        return new AutoValue_Self(uid(),
                id(),
                username(),
                gender(),
                country(),
                province(),
                city(),
                avatar_url(),
                signature(),
                birthday(),
                latest_location(),
                voice_url(),
                achievement_level(),
                is_follower() != null && is_follower(),
                level(),
                pendant_decoration_url(),
                background_decoration_url(),
                pendant_static_decoration_url(),
                pendant_decoration_small_url(),
                phone(),
                formatted_phone(),
                im_password(),
                token(),
                mac_key(),
                wxpay_account(),
                weixin_id(),
                alipay_account(),
                alipay_real_name(),
                is_new(),
                needVerify,
                restricted(),
                feature_images(),
                achievements(),
                room_live_id(),
                pretty_id(),
                is_ban(),
                is_cancel(),
                is_official(),
                meet_avatar_url(),
                meet_rank_score(),
                meet_dresssing_screen(),
                marriage(),
                username_effect(),
                username_cool(),
                username_gold());
    }
}
