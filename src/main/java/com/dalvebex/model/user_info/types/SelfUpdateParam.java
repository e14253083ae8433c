/*
 * Describes a partial update to the user's own profile, in which every property is nullable and a
 * null marks a field the request does not set. Static factories start a request with one field, or
 * one group of fields, set through the private builder. The patch methods copy every value and
 * replace one, so calls can be chained. For example, updateUsername("a").patchGender(2) yields
 * username "a", gender 2 and null elsewhere. typeAdapter supplies the Gson adapter that turns it
 * into JSON.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
public abstract class SelfUpdateParam {

    public static SelfUpdateParam fake() {
        return builder().build();
    }

    public static SelfUpdateParam updateUsername(String username) {
        return builder().username(username).build();
    }

    public static SelfUpdateParam updateGender(int gender) {
        return builder().gender(gender).build();
    }

    /**
     * Sets the three location fields together, and passing null for one of them leaves that field
     * unset.
     */
    public static SelfUpdateParam updateLocation(String country, String province, String city) {
        return builder().country(country).province(province).city(city).build();
    }

    public static SelfUpdateParam updateAvatar(String avatarUrl) {
        return builder().avatar_url(avatarUrl).build();
    }

    public static SelfUpdateParam updateintBirthday(String birthday) {
        return builder().birthday(birthday).build();
    }

    public static SelfUpdateParam updateintMarriage(int marriage) {
        return builder().marriage(marriage).build();
    }


    public static SelfUpdateParam updateSignature(String signature) {
        return builder().signature(signature).build();
    }

    public static SelfUpdateParam updateFeatures(List<String> feature_images) {
        return builder().feature_images(feature_images).build();
    }

    public static SelfUpdateParam updateTags(List<String> tags) {
        return builder().tags(tags).build();
    }

    public static SelfUpdateParam updateUsernameAndAvatar(String username, String avatar_url) {
        return builder().username(username).avatar_url(avatar_url).build();
    }

    public static SelfUpdateParam updateVoice(String voice_url) {
        return builder().voice_url(voice_url).build();
    }

    /**
     * Sets phone and code together and nothing else.
     */
    public static SelfUpdateParam bindPhone(String phone, String code) {
        return builder().phone(phone).code(code).build();
    }

    /**
     * This is private, so outside code can only begin with one of the factories above and then
     * chain patch methods.
     */
    private static Builder builder() {
        return new $AutoValue_SelfUpdateParam.Builder();
    }

    public static TypeAdapter<SelfUpdateParam> typeAdapter(Gson gson) {
        return new AutoValue_SelfUpdateParam.GsonTypeAdapter(gson);
    }

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String phone();

    /**
     * No factory or patch method sets password; the patch methods only copy whatever value is
     * already present.
     */
    @Nullable
    public abstract String password();

    @Nullable
    public abstract String code();

    @Nullable
    public abstract Integer gender();

    @Nullable
    public abstract String country();

    @Nullable
    public abstract String province();

    @Nullable
    public abstract String city();

    @Nullable
    public abstract String avatar_url();

    @Nullable
    public abstract String signature();

    @Nullable
    public abstract String voice_url();

    @Nullable
    public abstract String birthday();

    @Nullable
    public abstract Integer marriage();


    @Nullable
    public abstract List<String> feature_images();

    @Nullable
    public abstract List<String> tags();

    /**
     * Each patch method calls the constructor with all 15 values by position. The order is
     * username, phone, password, code, gender, country, province, city, avatar_url, signature,
     * birthday, feature_images, tags, voice_url, marriage. Adding a property means updating every
     * call in this order.
     */
    public SelfUpdateParam patchUsername(String username) {
        return new AutoValue_SelfUpdateParam(username, phone(), password(), code(), gender(), country(),
                province(), city(), avatar_url(), signature(), birthday(), feature_images(), tags(), voice_url(), marriage());
    }

    public SelfUpdateParam patchGender(int gender) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender, country(),
                province(), city(), avatar_url(), signature(), birthday(), feature_images(), tags(), voice_url(), marriage());
    }

    /**
     * Replaces all three location fields at once, so passing only a new city means supplying the
     * current country and province too.
     */
    public SelfUpdateParam patchLocation(String country, String province, String city) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country,
                province, city, avatar_url(), signature(), birthday(), feature_images(), tags(), voice_url(), marriage());
    }

    public SelfUpdateParam patchAvatar(String avatarUrl) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country(),
                province(), city(), avatarUrl, signature(), birthday(), feature_images(), tags(), voice_url(), marriage());
    }

    public SelfUpdateParam patchSignature(String signature) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country(),
                province(), city(), avatar_url(), signature, birthday(), feature_images(), tags(), voice_url(), marriage());
    }

    public SelfUpdateParam patchTags(List<String> tags) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country(),
                province(), city(), avatar_url(), signature(), birthday(), feature_images(), tags, voice_url(), marriage());
    }

    public SelfUpdateParam patchFeatures(List<String> feature_images) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country(),
                province(), city(), avatar_url(), signature(), birthday(), feature_images, tags(), voice_url(), marriage());
    }

    /**
     * The int is boxed into marriage. For example, patchMarriage(0) stores Integer 0, which counts
     * as a set value, unlike null.
     */
    public SelfUpdateParam patchMarriage(int marriage) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country(),
                province(), city(), avatar_url(), signature(),birthday(), feature_images(), tags(), voice_url(), marriage);
    }

    public SelfUpdateParam patchBirthday(String birthday) {
        return new AutoValue_SelfUpdateParam(username(), phone(), password(), code(), gender(), country(),
                province(), city(), avatar_url(), signature(), birthday, feature_images(), tags(), voice_url(), marriage());
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder username(String username);

        public abstract Builder phone(String phone);

        public abstract Builder password(String password);

        public abstract Builder code(String code);

        /**
         * Takes a boxed Integer, so the int passed to updateGender is autoboxed on the way in.
         */
        public abstract Builder gender(Integer gender);

        public abstract Builder country(String country);

        public abstract Builder province(String province);

        public abstract Builder city(String city);

        public abstract Builder avatar_url(String avatar_url);

        public abstract Builder signature(String signature);

        public abstract Builder voice_url(String voice_url);

        public abstract Builder birthday(String birthday);

        public abstract Builder marriage(Integer marriage);


        public abstract Builder feature_images(List<String> feature_images);

        public abstract Builder tags(List<String> tags);

        public abstract SelfUpdateParam build();
    }
}
