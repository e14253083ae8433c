/*
 * Passes ApiUser's 52 properties up to the parent and supplies the Gson adapter that maps one JSON
 * object to an ApiUser and back. The adapter's constructor fetches one child adapter per property
 * from a single Gson instance. Read seeds one local per property from the default fields and
 * overwrites a local as each matching non-null key arrives, in any order. It then passes all the
 * locals to the constructor in declaration order, while write emits every property under its own
 * name in that same order. The setDefault methods are the only way the adapter's state changes,
 * and they affect only reads made after them.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.dalvebex.model.achievement.types.AchievementInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

/**
 * Adds the Gson adapter that reads and writes ApiUser.
 */
final class AutoValue_ApiUser extends $AutoValue_ApiUser {

    AutoValue_ApiUser(
            long uid,
            String id,
            String username,
            int gender,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String avatar_url,
            @Nullable String signature,
            @Nullable ZonedDateTime birthday,
            @Nullable DbLocation latest_location,
            @Nullable String voice_url,
            @Nullable String achievement_level,
            @Nullable Boolean is_follower,
            @Nullable Integer level,
            @Nullable String pendant_decoration_url,
            @Nullable String background_decoration_url,
            @Nullable String pendant_static_decoration_url,
            @Nullable String pendant_decoration_small_url,
            @Nullable String phone,
            @Nullable String formatted_phone,
            @Nullable String im_password,
            @Nullable String token,
            @Nullable String mac_key,
            @Nullable String wxpay_account,
            @Nullable String weixin_id,
            @Nullable String alipay_account,
            @Nullable String alipay_real_name,
            boolean is_new,
            @Nullable Boolean need_verify,
            @Nullable Boolean restricted,
            @Nullable List<String> feature_images,
            @Nullable List<AchievementInfo> achievements,
            long room_live_id,
            @Nullable String pretty_id,
            boolean is_ban,
            boolean is_cancel,
            boolean is_official,
            @Nullable String meet_avatar_url,
            long meet_rank_score,
            @Nullable String meet_dresssing_screen,
            @Nullable String marriage,
            @Nullable List<String> username_effect,
            boolean username_cool,
            boolean username_gold,
            boolean is_friend,
            boolean has_followed,
            @Nullable Boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable FriendRequest from_me_friendship_request,
            @Nullable FriendRequest to_me_friendship_request) {
        // The argument order must line up with the parent's parameter list. Several neighbours
        // share a type, such as the four decoration url strings or the runs of booleans, so a swap
        // would still compile and would quietly move values between properties.
        super(uid, id, username, gender, country, province, city, avatar_url, signature, birthday, latest_location, voice_url, achievement_level, is_follower, level, pendant_decoration_url, background_decoration_url, pendant_static_decoration_url, pendant_decoration_small_url, phone, formatted_phone, im_password, token, mac_key, wxpay_account, weixin_id, alipay_account, alipay_real_name, is_new, need_verify, restricted, feature_images, achievements, room_live_id, pretty_id, is_ban, is_cancel, is_official, meet_avatar_url, meet_rank_score, meet_dresssing_screen, marriage, username_effect, username_cool, username_gold, is_friend, has_followed, is_vip, vip_icon_url, vip_level, from_me_friendship_request, to_me_friendship_request);
    }

    /**
     * Reads and writes ApiUser as a JSON object keyed by the property names. Unknown keys
     * are skipped; a missing key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<ApiUser> {
        /**
         * One child adapter per property, all taken from the Gson passed to the constructor. They
         * alone decide the JSON shape of each value, including the nested DbLocation,
         * AchievementInfo, FriendRequest and ZonedDateTime ones.
         */
        private final TypeAdapter<Long> uidAdapter;
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> usernameAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> countryAdapter;
        private final TypeAdapter<String> provinceAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> avatar_urlAdapter;
        private final TypeAdapter<String> signatureAdapter;
        /**
         * The text form of birthday is whatever the adapter that the supplied Gson resolves for
         * ZonedDateTime reads and writes; nothing in this class parses dates itself.
         */
        private final TypeAdapter<ZonedDateTime> birthdayAdapter;
        /**
         * latest_location is a nested object handled entirely by the DbLocation adapter from the
         * same Gson.
         */
        private final TypeAdapter<DbLocation> latest_locationAdapter;
        private final TypeAdapter<String> voice_urlAdapter;
        private final TypeAdapter<String> achievement_levelAdapter;
        private final TypeAdapter<Boolean> is_followerAdapter;
        /**
         * level is a nullable Integer, unlike the primitive vip_level: a missing level stays null,
         * while a missing vip_level becomes 0.
         */
        private final TypeAdapter<Integer> levelAdapter;
        private final TypeAdapter<String> pendant_decoration_urlAdapter;
        private final TypeAdapter<String> background_decoration_urlAdapter;
        private final TypeAdapter<String> pendant_static_decoration_urlAdapter;
        private final TypeAdapter<String> pendant_decoration_small_urlAdapter;
        private final TypeAdapter<String> phoneAdapter;
        private final TypeAdapter<String> formatted_phoneAdapter;
        private final TypeAdapter<String> im_passwordAdapter;
        private final TypeAdapter<String> tokenAdapter;
        private final TypeAdapter<String> mac_keyAdapter;
        private final TypeAdapter<String> wxpay_accountAdapter;
        private final TypeAdapter<String> weixin_idAdapter;
        private final TypeAdapter<String> alipay_accountAdapter;
        private final TypeAdapter<String> alipay_real_nameAdapter;
        private final TypeAdapter<Boolean> is_newAdapter;
        private final TypeAdapter<Boolean> need_verifyAdapter;
        private final TypeAdapter<Boolean> restrictedAdapter;
        private final TypeAdapter<List<String>> feature_imagesAdapter;
        private final TypeAdapter<List<AchievementInfo>> achievementsAdapter;
        private final TypeAdapter<Long> room_live_idAdapter;
        private final TypeAdapter<String> pretty_idAdapter;
        private final TypeAdapter<Boolean> is_banAdapter;
        private final TypeAdapter<Boolean> is_cancelAdapter;
        private final TypeAdapter<Boolean> is_officialAdapter;
        private final TypeAdapter<String> meet_avatar_urlAdapter;
        private final TypeAdapter<Long> meet_rank_scoreAdapter;
        private final TypeAdapter<String> meet_dresssing_screenAdapter;
        private final TypeAdapter<String> marriageAdapter;
        private final TypeAdapter<List<String>> username_effectAdapter;
        private final TypeAdapter<Boolean> username_coolAdapter;
        private final TypeAdapter<Boolean> username_goldAdapter;
        private final TypeAdapter<Boolean> is_friendAdapter;
        private final TypeAdapter<Boolean> has_followedAdapter;
        private final TypeAdapter<Boolean> is_vipAdapter;
        private final TypeAdapter<String> vip_icon_urlAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<FriendRequest> from_me_friendship_requestAdapter;
        private final TypeAdapter<FriendRequest> to_me_friendship_requestAdapter;
        /**
         * These are the fallback values for each read: a property keeps its default when its key
         * is missing or holds JSON null. Numbers start at 0, the primitive booleans at false, and
         * every reference or boxed property at null.
         */
        private long defaultUid = 0L;
        private String defaultId = null;
        private String defaultUsername = null;
        private int defaultGender = 0;
        private String defaultCountry = null;
        private String defaultProvince = null;
        private String defaultCity = null;
        private String defaultAvatar_url = null;
        private String defaultSignature = null;
        private ZonedDateTime defaultBirthday = null;
        private DbLocation defaultLatest_location = null;
        private String defaultVoice_url = null;
        private String defaultAchievement_level = null;
        /**
         * Boxed defaults such as this one start at null, so a missing is_follower reads as null
         * rather than false, and "not sent" stays distinguishable from false.
         */
        private Boolean defaultIs_follower = null;
        private Integer defaultLevel = null;
        private String defaultPendant_decoration_url = null;
        private String defaultBackground_decoration_url = null;
        private String defaultPendant_static_decoration_url = null;
        private String defaultPendant_decoration_small_url = null;
        private String defaultPhone = null;
        private String defaultFormatted_phone = null;
        private String defaultIm_password = null;
        private String defaultToken = null;
        private String defaultMac_key = null;
        private String defaultWxpay_account = null;
        private String defaultWeixin_id = null;
        private String defaultAlipay_account = null;
        private String defaultAlipay_real_name = null;
        /**
         * A primitive default like this one can never be null, so an ApiUser read without is_new
         * has is_new false.
         */
        private boolean defaultIs_new = false;
        private Boolean defaultNeed_verify = null;
        private Boolean defaultRestricted = null;
        /**
         * Both list defaults start at null, so an absent key gives a null list rather than an
         * empty one.
         */
        private List<String> defaultFeature_images = null;
        private List<AchievementInfo> defaultAchievements = null;
        private long defaultRoom_live_id = 0L;
        private String defaultPretty_id = null;
        private boolean defaultIs_ban = false;
        private boolean defaultIs_cancel = false;
        private boolean defaultIs_official = false;
        private String defaultMeet_avatar_url = null;
        private long defaultMeet_rank_score = 0L;
        private String defaultMeet_dresssing_screen = null;
        private String defaultMarriage = null;
        private List<String> defaultUsername_effect = null;
        private boolean defaultUsername_cool = false;
        private boolean defaultUsername_gold = false;
        private boolean defaultIs_friend = false;
        private boolean defaultHas_followed = false;
        /**
         * This default is left at null, so an adapter built with new GsonTypeAdapter(gson) alone
         * reads a missing or null is_vip as null.
         */
        private Boolean defaultIs_vip = null;
        private String defaultVip_icon_url = null;
        private int defaultVip_level = 0;
        private FriendRequest defaultFrom_me_friendship_request = null;
        private FriendRequest defaultTo_me_friendship_request = null;

        /**
         * Resolves every child adapter once, up front, so read and write do no lookups. Any
         * exception Gson raises while creating one of them comes from this constructor, not from
         * read or write.
         */
        public GsonTypeAdapter(Gson gson) {
            this.uidAdapter = gson.getAdapter(Long.class);
            this.idAdapter = gson.getAdapter(String.class);
            this.usernameAdapter = gson.getAdapter(String.class);
            this.genderAdapter = gson.getAdapter(Integer.class);
            this.countryAdapter = gson.getAdapter(String.class);
            this.provinceAdapter = gson.getAdapter(String.class);
            this.cityAdapter = gson.getAdapter(String.class);
            this.avatar_urlAdapter = gson.getAdapter(String.class);
            this.signatureAdapter = gson.getAdapter(String.class);
            this.birthdayAdapter = gson.getAdapter(ZonedDateTime.class);
            this.latest_locationAdapter = gson.getAdapter(DbLocation.class);
            this.voice_urlAdapter = gson.getAdapter(String.class);
            this.achievement_levelAdapter = gson.getAdapter(String.class);
            this.is_followerAdapter = gson.getAdapter(Boolean.class);
            this.levelAdapter = gson.getAdapter(Integer.class);
            this.pendant_decoration_urlAdapter = gson.getAdapter(String.class);
            this.background_decoration_urlAdapter = gson.getAdapter(String.class);
            this.pendant_static_decoration_urlAdapter = gson.getAdapter(String.class);
            this.pendant_decoration_small_urlAdapter = gson.getAdapter(String.class);
            this.phoneAdapter = gson.getAdapter(String.class);
            this.formatted_phoneAdapter = gson.getAdapter(String.class);
            this.im_passwordAdapter = gson.getAdapter(String.class);
            this.tokenAdapter = gson.getAdapter(String.class);
            this.mac_keyAdapter = gson.getAdapter(String.class);
            this.wxpay_accountAdapter = gson.getAdapter(String.class);
            this.weixin_idAdapter = gson.getAdapter(String.class);
            this.alipay_accountAdapter = gson.getAdapter(String.class);
            this.alipay_real_nameAdapter = gson.getAdapter(String.class);
            this.is_newAdapter = gson.getAdapter(Boolean.class);
            this.need_verifyAdapter = gson.getAdapter(Boolean.class);
            this.restrictedAdapter = gson.getAdapter(Boolean.class);
            // A TypeToken subclass keeps the List<String> element type, which a Class literal
            // cannot express. Each element then goes through the String adapter, and the result is
            // a list of strings.
            this.feature_imagesAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            // The same applies to achievements. Without the type argument, Gson would fall back to
            // its Object handling and the elements would not become AchievementInfo objects.
            this.achievementsAdapter = gson.getAdapter(new TypeToken<List<AchievementInfo>>() {});
            this.room_live_idAdapter = gson.getAdapter(Long.class);
            this.pretty_idAdapter = gson.getAdapter(String.class);
            this.is_banAdapter = gson.getAdapter(Boolean.class);
            this.is_cancelAdapter = gson.getAdapter(Boolean.class);
            this.is_officialAdapter = gson.getAdapter(Boolean.class);
            this.meet_avatar_urlAdapter = gson.getAdapter(String.class);
            this.meet_rank_scoreAdapter = gson.getAdapter(Long.class);
            this.meet_dresssing_screenAdapter = gson.getAdapter(String.class);
            this.marriageAdapter = gson.getAdapter(String.class);
            // username_effect makes its own lookup for the same List<String> type as
            // feature_images, so both lists parse identically.
            this.username_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
            this.username_coolAdapter = gson.getAdapter(Boolean.class);
            this.username_goldAdapter = gson.getAdapter(Boolean.class);
            this.is_friendAdapter = gson.getAdapter(Boolean.class);
            this.has_followedAdapter = gson.getAdapter(Boolean.class);
            this.is_vipAdapter = gson.getAdapter(Boolean.class);
            this.vip_icon_urlAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            // Both friendship request properties share the FriendRequest type and are decoded the
            // same way; they differ only in the key they are read from and written to.
            this.from_me_friendship_requestAdapter = gson.getAdapter(FriendRequest.class);
            this.to_me_friendship_requestAdapter = gson.getAdapter(FriendRequest.class);
        }

        /**
         * Each setter replaces one default on this adapter and returns the adapter for chaining,
         * e.g. new GsonTypeAdapter(gson).setDefaultGender(2).setDefaultVip_level(1). A setter
         * changes only reads made after the call and has no effect on write.
         */
        public GsonTypeAdapter setDefaultUid(long defaultUid) {
            this.defaultUid = defaultUid;
            return this;
        }

        /**
         * A default for id or username only matters when the key is absent or null; a present
         * string always replaces it.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername(String defaultUsername) {
            this.defaultUsername = defaultUsername;
            return this;
        }

        public GsonTypeAdapter setDefaultGender(int defaultGender) {
            this.defaultGender = defaultGender;
            return this;
        }

        public GsonTypeAdapter setDefaultCountry(String defaultCountry) {
            this.defaultCountry = defaultCountry;
            return this;
        }

        public GsonTypeAdapter setDefaultProvince(String defaultProvince) {
            this.defaultProvince = defaultProvince;
            return this;
        }

        public GsonTypeAdapter setDefaultCity(String defaultCity) {
            this.defaultCity = defaultCity;
            return this;
        }

        public GsonTypeAdapter setDefaultAvatar_url(String defaultAvatar_url) {
            this.defaultAvatar_url = defaultAvatar_url;
            return this;
        }

        public GsonTypeAdapter setDefaultSignature(String defaultSignature) {
            this.defaultSignature = defaultSignature;
            return this;
        }

        public GsonTypeAdapter setDefaultBirthday(ZonedDateTime defaultBirthday) {
            this.defaultBirthday = defaultBirthday;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_location(DbLocation defaultLatest_location) {
            this.defaultLatest_location = defaultLatest_location;
            return this;
        }

        public GsonTypeAdapter setDefaultVoice_url(String defaultVoice_url) {
            this.defaultVoice_url = defaultVoice_url;
            return this;
        }

        public GsonTypeAdapter setDefaultAchievement_level(String defaultAchievement_level) {
            this.defaultAchievement_level = defaultAchievement_level;
            return this;
        }

        /**
         * Passing null restores the initial state of a boxed default. A non-null value here makes
         * a missing or null is_follower read as that value instead.
         */
        public GsonTypeAdapter setDefaultIs_follower(Boolean defaultIs_follower) {
            this.defaultIs_follower = defaultIs_follower;
            return this;
        }

        /**
         * Because level is an Integer, its default can be set to a number or back to null.
         */
        public GsonTypeAdapter setDefaultLevel(Integer defaultLevel) {
            this.defaultLevel = defaultLevel;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_url(String defaultPendant_decoration_url) {
            this.defaultPendant_decoration_url = defaultPendant_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_decoration_url(String defaultBackground_decoration_url) {
            this.defaultBackground_decoration_url = defaultBackground_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_static_decoration_url(String defaultPendant_static_decoration_url) {
            this.defaultPendant_static_decoration_url = defaultPendant_static_decoration_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPendant_decoration_small_url(String defaultPendant_decoration_small_url) {
            this.defaultPendant_decoration_small_url = defaultPendant_decoration_small_url;
            return this;
        }

        public GsonTypeAdapter setDefaultPhone(String defaultPhone) {
            this.defaultPhone = defaultPhone;
            return this;
        }

        public GsonTypeAdapter setDefaultFormatted_phone(String defaultFormatted_phone) {
            this.defaultFormatted_phone = defaultFormatted_phone;
            return this;
        }

        public GsonTypeAdapter setDefaultIm_password(String defaultIm_password) {
            this.defaultIm_password = defaultIm_password;
            return this;
        }

        public GsonTypeAdapter setDefaultToken(String defaultToken) {
            this.defaultToken = defaultToken;
            return this;
        }

        public GsonTypeAdapter setDefaultMac_key(String defaultMac_key) {
            this.defaultMac_key = defaultMac_key;
            return this;
        }

        public GsonTypeAdapter setDefaultWxpay_account(String defaultWxpay_account) {
            this.defaultWxpay_account = defaultWxpay_account;
            return this;
        }

        public GsonTypeAdapter setDefaultWeixin_id(String defaultWeixin_id) {
            this.defaultWeixin_id = defaultWeixin_id;
            return this;
        }

        public GsonTypeAdapter setDefaultAlipay_account(String defaultAlipay_account) {
            this.defaultAlipay_account = defaultAlipay_account;
            return this;
        }

        public GsonTypeAdapter setDefaultAlipay_real_name(String defaultAlipay_real_name) {
            this.defaultAlipay_real_name = defaultAlipay_real_name;
            return this;
        }

        /**
         * The parameter is primitive, so the is_new default can be true or false but never null.
         */
        public GsonTypeAdapter setDefaultIs_new(boolean defaultIs_new) {
            this.defaultIs_new = defaultIs_new;
            return this;
        }

        public GsonTypeAdapter setDefaultNeed_verify(Boolean defaultNeed_verify) {
            this.defaultNeed_verify = defaultNeed_verify;
            return this;
        }

        public GsonTypeAdapter setDefaultRestricted(Boolean defaultRestricted) {
            this.defaultRestricted = defaultRestricted;
            return this;
        }

        /**
         * The list given here is kept by reference and passed to the constructor on every read
         * that lacks feature_images, rather than a new list each time.
         */
        public GsonTypeAdapter setDefaultFeature_images(List<String> defaultFeature_images) {
            this.defaultFeature_images = defaultFeature_images;
            return this;
        }

        public GsonTypeAdapter setDefaultAchievements(List<AchievementInfo> defaultAchievements) {
            this.defaultAchievements = defaultAchievements;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_live_id(long defaultRoom_live_id) {
            this.defaultRoom_live_id = defaultRoom_live_id;
            return this;
        }

        public GsonTypeAdapter setDefaultPretty_id(String defaultPretty_id) {
            this.defaultPretty_id = defaultPretty_id;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_ban(boolean defaultIs_ban) {
            this.defaultIs_ban = defaultIs_ban;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_cancel(boolean defaultIs_cancel) {
            this.defaultIs_cancel = defaultIs_cancel;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_official(boolean defaultIs_official) {
            this.defaultIs_official = defaultIs_official;
            return this;
        }

        public GsonTypeAdapter setDefaultMeet_avatar_url(String defaultMeet_avatar_url) {
            this.defaultMeet_avatar_url = defaultMeet_avatar_url;
            return this;
        }

        /**
         * meet_rank_score is a long, so a score beyond the int range still fits, both as a default
         * and when read.
         */
        public GsonTypeAdapter setDefaultMeet_rank_score(long defaultMeet_rank_score) {
            this.defaultMeet_rank_score = defaultMeet_rank_score;
            return this;
        }

        public GsonTypeAdapter setDefaultMeet_dresssing_screen(String defaultMeet_dresssing_screen) {
            this.defaultMeet_dresssing_screen = defaultMeet_dresssing_screen;
            return this;
        }

        public GsonTypeAdapter setDefaultMarriage(String defaultMarriage) {
            this.defaultMarriage = defaultMarriage;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_effect(List<String> defaultUsername_effect) {
            this.defaultUsername_effect = defaultUsername_effect;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_cool(boolean defaultUsername_cool) {
            this.defaultUsername_cool = defaultUsername_cool;
            return this;
        }

        public GsonTypeAdapter setDefaultUsername_gold(boolean defaultUsername_gold) {
            this.defaultUsername_gold = defaultUsername_gold;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_friend(boolean defaultIs_friend) {
            this.defaultIs_friend = defaultIs_friend;
            return this;
        }

        public GsonTypeAdapter setDefaultHas_followed(boolean defaultHas_followed) {
            this.defaultHas_followed = defaultHas_followed;
            return this;
        }

        /**
         * With a non-null default here, an is_vip of null does not survive a write followed by a
         * read. The written null, or the dropped key, is ignored on read and the default takes its
         * place.
         */
        public GsonTypeAdapter setDefaultIs_vip(Boolean defaultIs_vip) {
            this.defaultIs_vip = defaultIs_vip;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_icon_url(String defaultVip_icon_url) {
            this.defaultVip_icon_url = defaultVip_icon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        /**
         * Defaults for the two request directions are independent; setting one leaves the other
         * null.
         */
        public GsonTypeAdapter setDefaultFrom_me_friendship_request(FriendRequest defaultFrom_me_friendship_request) {
            this.defaultFrom_me_friendship_request = defaultFrom_me_friendship_request;
            return this;
        }

        public GsonTypeAdapter setDefaultTo_me_friendship_request(FriendRequest defaultTo_me_friendship_request) {
            this.defaultTo_me_friendship_request = defaultTo_me_friendship_request;
            return this;
        }

        /**
         * Writes one JSON object with all 52 keys, in the same order as the fields, each value
         * through its child adapter. Null values are handed to the child adapters as they are.
         */
        @Override
        public void write(JsonWriter jsonWriter, ApiUser object) throws IOException {
            // A null ApiUser becomes a bare JSON null, which read maps back to null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("uid");
            // Primitive values are boxed on the way out (uid to Long, gender to Integer), so a 0
            // is written like any other value and is not treated as absent.
            uidAdapter.write(jsonWriter, object.uid());
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("username");
            usernameAdapter.write(jsonWriter, object.username());
            jsonWriter.name("gender");
            genderAdapter.write(jsonWriter, object.gender());
            jsonWriter.name("country");
            countryAdapter.write(jsonWriter, object.country());
            jsonWriter.name("province");
            provinceAdapter.write(jsonWriter, object.province());
            jsonWriter.name("city");
            cityAdapter.write(jsonWriter, object.city());
            jsonWriter.name("avatar_url");
            avatar_urlAdapter.write(jsonWriter, object.avatar_url());
            jsonWriter.name("signature");
            signatureAdapter.write(jsonWriter, object.signature());
            jsonWriter.name("birthday");
            // The same ZonedDateTime adapter is used by read, so a written birthday reads back
            // only as faithfully as that adapter round-trips it.
            birthdayAdapter.write(jsonWriter, object.birthday());
            jsonWriter.name("latest_location");
            latest_locationAdapter.write(jsonWriter, object.latest_location());
            jsonWriter.name("voice_url");
            voice_urlAdapter.write(jsonWriter, object.voice_url());
            jsonWriter.name("achievement_level");
            achievement_levelAdapter.write(jsonWriter, object.achievement_level());
            jsonWriter.name("is_follower");
            is_followerAdapter.write(jsonWriter, object.is_follower());
            jsonWriter.name("level");
            // level is written as given, so a null level goes out as null, whereas vip_level below
            // always has a number.
            levelAdapter.write(jsonWriter, object.level());
            jsonWriter.name("pendant_decoration_url");
            pendant_decoration_urlAdapter.write(jsonWriter, object.pendant_decoration_url());
            jsonWriter.name("background_decoration_url");
            background_decoration_urlAdapter.write(jsonWriter, object.background_decoration_url());
            jsonWriter.name("pendant_static_decoration_url");
            pendant_static_decoration_urlAdapter.write(jsonWriter, object.pendant_static_decoration_url());
            jsonWriter.name("pendant_decoration_small_url");
            pendant_decoration_small_urlAdapter.write(jsonWriter, object.pendant_decoration_small_url());
            jsonWriter.name("phone");
            phoneAdapter.write(jsonWriter, object.phone());
            jsonWriter.name("formatted_phone");
            formatted_phoneAdapter.write(jsonWriter, object.formatted_phone());
            jsonWriter.name("im_password");
            // Every property goes out, the credential fields im_password, token and mac_key
            // included, so the JSON holds the same values the object was read with.
            im_passwordAdapter.write(jsonWriter, object.im_password());
            jsonWriter.name("token");
            tokenAdapter.write(jsonWriter, object.token());
            jsonWriter.name("mac_key");
            mac_keyAdapter.write(jsonWriter, object.mac_key());
            jsonWriter.name("wxpay_account");
            wxpay_accountAdapter.write(jsonWriter, object.wxpay_account());
            jsonWriter.name("weixin_id");
            weixin_idAdapter.write(jsonWriter, object.weixin_id());
            jsonWriter.name("alipay_account");
            alipay_accountAdapter.write(jsonWriter, object.alipay_account());
            jsonWriter.name("alipay_real_name");
            alipay_real_nameAdapter.write(jsonWriter, object.alipay_real_name());
            jsonWriter.name("is_new");
            is_newAdapter.write(jsonWriter, object.is_new());
            jsonWriter.name("need_verify");
            need_verifyAdapter.write(jsonWriter, object.need_verify());
            jsonWriter.name("restricted");
            restrictedAdapter.write(jsonWriter, object.restricted());
            jsonWriter.name("feature_images");
            // The element-typed adapters write the lists as JSON arrays. An empty list stays an
            // empty array, distinct from a null list.
            feature_imagesAdapter.write(jsonWriter, object.feature_images());
            jsonWriter.name("achievements");
            achievementsAdapter.write(jsonWriter, object.achievements());
            jsonWriter.name("room_live_id");
            room_live_idAdapter.write(jsonWriter, object.room_live_id());
            jsonWriter.name("pretty_id");
            pretty_idAdapter.write(jsonWriter, object.pretty_id());
            jsonWriter.name("is_ban");
            is_banAdapter.write(jsonWriter, object.is_ban());
            jsonWriter.name("is_cancel");
            is_cancelAdapter.write(jsonWriter, object.is_cancel());
            jsonWriter.name("is_official");
            is_officialAdapter.write(jsonWriter, object.is_official());
            jsonWriter.name("meet_avatar_url");
            meet_avatar_urlAdapter.write(jsonWriter, object.meet_avatar_url());
            jsonWriter.name("meet_rank_score");
            // meet_rank_score is boxed to Long, so its full long range is written out.
            meet_rank_scoreAdapter.write(jsonWriter, object.meet_rank_score());
            jsonWriter.name("meet_dresssing_screen");
            meet_dresssing_screenAdapter.write(jsonWriter, object.meet_dresssing_screen());
            jsonWriter.name("marriage");
            marriageAdapter.write(jsonWriter, object.marriage());
            jsonWriter.name("username_effect");
            username_effectAdapter.write(jsonWriter, object.username_effect());
            jsonWriter.name("username_cool");
            username_coolAdapter.write(jsonWriter, object.username_cool());
            jsonWriter.name("username_gold");
            username_goldAdapter.write(jsonWriter, object.username_gold());
            jsonWriter.name("is_friend");
            is_friendAdapter.write(jsonWriter, object.is_friend());
            jsonWriter.name("has_followed");
            has_followedAdapter.write(jsonWriter, object.has_followed());
            jsonWriter.name("is_vip");
            // is_vip is written as given, null included; how it reads back depends on the reading
            // adapter's default.
            is_vipAdapter.write(jsonWriter, object.is_vip());
            jsonWriter.name("vip_icon_url");
            vip_icon_urlAdapter.write(jsonWriter, object.vip_icon_url());
            jsonWriter.name("vip_level");
            // vip_level is boxed from its int, so it is always a number here, 0 included.
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("from_me_friendship_request");
            from_me_friendship_requestAdapter.write(jsonWriter, object.from_me_friendship_request());
            jsonWriter.name("to_me_friendship_request");
            to_me_friendship_requestAdapter.write(jsonWriter, object.to_me_friendship_request());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a top-level JSON null. Otherwise it consumes exactly one object, gives
         * each property its default and then the value of its key if present and not null, and
         * builds an AutoValue_ApiUser. Keys may come in any order, and a repeated key keeps its
         * last value.
         */
        @Override
        public ApiUser read(JsonReader jsonReader) throws IOException {
            // peek only looks; nextNull must consume the null so that an enclosing reader can move
            // past it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws if the next token is neither null nor an object, such as a bare
            // number or an array where a user is expected.
            jsonReader.beginObject();
            // Every local starts from its default field, so defaults set before this call apply to
            // each property independently.
            long uid = this.defaultUid;
            String id = this.defaultId;
            String username = this.defaultUsername;
            int gender = this.defaultGender;
            String country = this.defaultCountry;
            String province = this.defaultProvince;
            String city = this.defaultCity;
            String avatar_url = this.defaultAvatar_url;
            String signature = this.defaultSignature;
            ZonedDateTime birthday = this.defaultBirthday;
            DbLocation latest_location = this.defaultLatest_location;
            String voice_url = this.defaultVoice_url;
            String achievement_level = this.defaultAchievement_level;
            Boolean is_follower = this.defaultIs_follower;
            Integer level = this.defaultLevel;
            String pendant_decoration_url = this.defaultPendant_decoration_url;
            String background_decoration_url = this.defaultBackground_decoration_url;
            String pendant_static_decoration_url = this.defaultPendant_static_decoration_url;
            String pendant_decoration_small_url = this.defaultPendant_decoration_small_url;
            String phone = this.defaultPhone;
            String formatted_phone = this.defaultFormatted_phone;
            String im_password = this.defaultIm_password;
            String token = this.defaultToken;
            String mac_key = this.defaultMac_key;
            String wxpay_account = this.defaultWxpay_account;
            String weixin_id = this.defaultWeixin_id;
            String alipay_account = this.defaultAlipay_account;
            String alipay_real_name = this.defaultAlipay_real_name;
            boolean is_new = this.defaultIs_new;
            Boolean need_verify = this.defaultNeed_verify;
            Boolean restricted = this.defaultRestricted;
            // If no feature_images key arrives, this local stays the default list itself, which
            // goes to the constructor as is.
            List<String> feature_images = this.defaultFeature_images;
            List<AchievementInfo> achievements = this.defaultAchievements;
            long room_live_id = this.defaultRoom_live_id;
            String pretty_id = this.defaultPretty_id;
            boolean is_ban = this.defaultIs_ban;
            boolean is_cancel = this.defaultIs_cancel;
            boolean is_official = this.defaultIs_official;
            String meet_avatar_url = this.defaultMeet_avatar_url;
            long meet_rank_score = this.defaultMeet_rank_score;
            String meet_dresssing_screen = this.defaultMeet_dresssing_screen;
            String marriage = this.defaultMarriage;
            List<String> username_effect = this.defaultUsername_effect;
            boolean username_cool = this.defaultUsername_cool;
            boolean username_gold = this.defaultUsername_gold;
            boolean is_friend = this.defaultIs_friend;
            boolean has_followed = this.defaultHas_followed;
            Boolean is_vip = this.defaultIs_vip;
            String vip_icon_url = this.defaultVip_icon_url;
            int vip_level = this.defaultVip_level;
            FriendRequest from_me_friendship_request = this.defaultFrom_me_friendship_request;
            FriendRequest to_me_friendship_request = this.defaultTo_me_friendship_request;
            // Loops until the closing brace, taking one name and its value per pass. Each branch
            // must consume exactly one value or the reader loses its place.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // An explicit null is read off and ignored, so the local keeps its default. This
                // is what lets a null uid, gender, is_new or any other primitive through without
                // an unboxing NullPointerException; {"uid":null} yields uid 0.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Names are matched exactly and case-sensitively, so "Uid" or "user_id" falls to
                // the skip branch.
                switch (_name) {
                    case "uid":
                        // Unboxes the Long from the child adapter. A JSON value with a fraction,
                        // or one beyond the long range, makes Gson throw instead of truncating.
                        uid = uidAdapter.read(jsonReader);
                        break;
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "username":
                        username = usernameAdapter.read(jsonReader);
                        break;
                    case "gender":
                        // gender is an int: a value such as 1.0 reads as 1, while 1.5 or a number
                        // past the int range makes Gson throw.
                        gender = genderAdapter.read(jsonReader);
                        break;
                    case "country":
                        country = countryAdapter.read(jsonReader);
                        break;
                    case "province":
                        province = provinceAdapter.read(jsonReader);
                        break;
                    case "city":
                        city = cityAdapter.read(jsonReader);
                        break;
                    case "avatar_url":
                        avatar_url = avatar_urlAdapter.read(jsonReader);
                        break;
                    case "signature":
                        signature = signatureAdapter.read(jsonReader);
                        break;
                    case "birthday":
                        // birthday goes through the same ZonedDateTime adapter that write uses. If
                        // that adapter throws on a value, the whole ApiUser read fails, not just
                        // this property.
                        birthday = birthdayAdapter.read(jsonReader);
                        break;
                    case "latest_location":
                        // A latest_location object is decoded whole by the DbLocation adapter; any
                        // unknown fields inside it are that adapter's concern, not this switch's.
                        latest_location = latest_locationAdapter.read(jsonReader);
                        break;
                    case "voice_url":
                        voice_url = voice_urlAdapter.read(jsonReader);
                        break;
                    case "achievement_level":
                        achievement_level = achievement_levelAdapter.read(jsonReader);
                        break;
                    case "is_follower":
                        is_follower = is_followerAdapter.read(jsonReader);
                        break;
                    case "level":
                        // level stays an Integer, so a JSON number sets it and nothing else does;
                        // absent or null leaves the default, null unless set.
                        level = levelAdapter.read(jsonReader);
                        break;
                    case "pendant_decoration_url":
                        pendant_decoration_url = pendant_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "background_decoration_url":
                        background_decoration_url = background_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "pendant_static_decoration_url":
                        pendant_static_decoration_url = pendant_static_decoration_urlAdapter.read(jsonReader);
                        break;
                    case "pendant_decoration_small_url":
                        pendant_decoration_small_url = pendant_decoration_small_urlAdapter.read(jsonReader);
                        break;
                    case "phone":
                        phone = phoneAdapter.read(jsonReader);
                        break;
                    case "formatted_phone":
                        formatted_phone = formatted_phoneAdapter.read(jsonReader);
                        break;
                    case "im_password":
                        im_password = im_passwordAdapter.read(jsonReader);
                        break;
                    case "token":
                        token = tokenAdapter.read(jsonReader);
                        break;
                    case "mac_key":
                        mac_key = mac_keyAdapter.read(jsonReader);
                        break;
                    case "wxpay_account":
                        wxpay_account = wxpay_accountAdapter.read(jsonReader);
                        break;
                    case "weixin_id":
                        weixin_id = weixin_idAdapter.read(jsonReader);
                        break;
                    case "alipay_account":
                        alipay_account = alipay_accountAdapter.read(jsonReader);
                        break;
                    case "alipay_real_name":
                        alipay_real_name = alipay_real_nameAdapter.read(jsonReader);
                        break;
                    case "is_new":
                        // This value is unboxed into the primitive is_new. With Gson's built-in
                        // Boolean adapter, a quoted "true" or "false" is also accepted, any other
                        // string such as "yes" reads as false, and a number such as 1 makes it
                        // throw.
                        is_new = is_newAdapter.read(jsonReader);
                        break;
                    case "need_verify":
                        need_verify = need_verifyAdapter.read(jsonReader);
                        break;
                    case "restricted":
                        restricted = restrictedAdapter.read(jsonReader);
                        break;
                    case "feature_images":
                        // The element-typed adapter builds a fresh list from the array. An empty
                        // array gives an empty list, while an absent key leaves the default.
                        feature_images = feature_imagesAdapter.read(jsonReader);
                        break;
                    case "achievements":
                        // Each achievement object is decoded by the AchievementInfo adapter, and a
                        // failure in any one element fails the whole ApiUser read.
                        achievements = achievementsAdapter.read(jsonReader);
                        break;
                    case "room_live_id":
                        // room_live_id is a long: absent or null gives 0, otherwise the JSON
                        // number as read.
                        room_live_id = room_live_idAdapter.read(jsonReader);
                        break;
                    case "pretty_id":
                        pretty_id = pretty_idAdapter.read(jsonReader);
                        break;
                    case "is_ban":
                        is_ban = is_banAdapter.read(jsonReader);
                        break;
                    case "is_cancel":
                        is_cancel = is_cancelAdapter.read(jsonReader);
                        break;
                    case "is_official":
                        is_official = is_officialAdapter.read(jsonReader);
                        break;
                    case "meet_avatar_url":
                        meet_avatar_url = meet_avatar_urlAdapter.read(jsonReader);
                        break;
                    case "meet_rank_score":
                        // meet_rank_score is read as a long, so scores past the int range are kept
                        // exactly.
                        meet_rank_score = meet_rank_scoreAdapter.read(jsonReader);
                        break;
                    case "meet_dresssing_screen":
                        meet_dresssing_screen = meet_dresssing_screenAdapter.read(jsonReader);
                        break;
                    case "marriage":
                        marriage = marriageAdapter.read(jsonReader);
                        break;
                    case "username_effect":
                        username_effect = username_effectAdapter.read(jsonReader);
                        break;
                    case "username_cool":
                        username_cool = username_coolAdapter.read(jsonReader);
                        break;
                    case "username_gold":
                        username_gold = username_goldAdapter.read(jsonReader);
                        break;
                    case "is_friend":
                        is_friend = is_friendAdapter.read(jsonReader);
                        break;
                    case "has_followed":
                        has_followed = has_followedAdapter.read(jsonReader);
                        break;
                    case "is_vip":
                        // Only a non-null JSON value changes is_vip; absent or null leaves the
                        // adapter's default, which is null unless it was set.
                        is_vip = is_vipAdapter.read(jsonReader);
                        break;
                    case "vip_icon_url":
                        vip_icon_url = vip_icon_urlAdapter.read(jsonReader);
                        break;
                    case "vip_level":
                        // vip_level is an int read the same way as gender, so 2.0 reads as 2 and a
                        // fractional level makes the read throw.
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    case "from_me_friendship_request":
                        // A FriendRequest object under either key replaces that direction's
                        // default. The two directions are never merged or checked against each
                        // other.
                        from_me_friendship_request = from_me_friendship_requestAdapter.read(jsonReader);
                        break;
                    case "to_me_friendship_request":
                        to_me_friendship_request = to_me_friendship_requestAdapter.read(jsonReader);
                        break;
                    // Skipping consumes the entire value, nested objects and arrays included, so
                    // unknown fields of any shape leave the reader at the next name.
                    default:
                        jsonReader.skipValue();
                }
            }
            // endObject consumes the closing brace, so the reader is positioned after this user,
            // ready for the next element of an enclosing array or object.
            jsonReader.endObject();
            // The locals are passed in declaration order. For example,
            // {"uid":5,"id":"a1","username":"x","is_vip":null} read with the default settings
            // gives uid 5, id a1, username x, gender 0, every primitive boolean false and is_vip
            // null.
            return new AutoValue_ApiUser(uid, id, username, gender, country, province, city, avatar_url, signature, birthday, latest_location, voice_url, achievement_level, is_follower, level, pendant_decoration_url, background_decoration_url, pendant_static_decoration_url, pendant_decoration_small_url, phone, formatted_phone, im_password, token, mac_key, wxpay_account, weixin_id, alipay_account, alipay_real_name, is_new, need_verify, restricted, feature_images, achievements, room_live_id, pretty_id, is_ban, is_cancel, is_official, meet_avatar_url, meet_rank_score, meet_dresssing_screen, marriage, username_effect, username_cool, username_gold, is_friend, has_followed, is_vip, vip_icon_url, vip_level, from_me_friendship_request, to_me_friendship_request);
        }
    }
}
