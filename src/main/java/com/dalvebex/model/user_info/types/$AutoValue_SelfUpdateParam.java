/*
 * Holds fifteen nullable profile-update values (eleven strings, two Integers and two string lists)
 * that are fixed at construction and returned unchanged by their accessors. equals, hashCode and
 * toString each walk the fields in the same declared order and treat null as a value of its own.
 * The nested Builder keeps its own mutable set of the same fifteen slots and lets callers fill any
 * subset in any order. build() then hands all of them by position to the AutoValue_SelfUpdateParam
 * constructor, so unset slots arrive as null.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import java.util.List;

/**
 * Immutable properties of SelfUpdateParam, with equals, hashCode and toString over all of them.
 * Builder collects the properties and fails on build() if a required one was not set.
 */
abstract class $AutoValue_SelfUpdateParam extends SelfUpdateParam {
    /**
     * Every field is final and may be null; nothing is checked on the way in, so the object holds
     * exactly what the constructor received.
     */
    private final String username;
    private final String phone;
    private final String password;
    private final String code;
    private final Integer gender;
    private final String country;
    private final String province;
    private final String city;
    private final String avatar_url;
    private final String signature;
    private final String birthday;
    /**
     * The list fields keep the reference passed in rather than a copy made here, so equals,
     * hashCode and toString see the list's contents as they are at call time.
     */
    private final List<String> feature_images;
    private final List<String> tags;
    private final String voice_url;
    private final Integer marriage;

    /**
     * Arguments are positional and most share the type String, so swapping two of them still
     * compiles but stores values under the wrong names; Builder.build() passes them in this same
     * order.
     */
    $AutoValue_SelfUpdateParam(
            @Nullable String username,
            @Nullable String phone,
            @Nullable String password,
            @Nullable String code,
            @Nullable Integer gender,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String avatar_url,
            @Nullable String signature,
            @Nullable String birthday,
            @Nullable List<String> feature_images,
            @Nullable List<String> tags,
            @Nullable String voice_url,
            @Nullable Integer marriage) {
        this.username = username;
        this.phone = phone;
        this.password = password;
        this.code = code;
        this.gender = gender;
        this.country = country;
        this.province = province;
        this.city = city;
        this.avatar_url = avatar_url;
        this.signature = signature;
        this.birthday = birthday;
        this.feature_images = feature_images;
        this.tags = tags;
        this.voice_url = voice_url;
        this.marriage = marriage;
    }

    /**
     * Each accessor returns its field as stored, null included; equals reads the other object
     * through these accessors rather than through its fields.
     */
    @Nullable
    @Override
    public String username() {
        return username;
    }

    @Nullable
    @Override
    public String phone() {
        return phone;
    }

    @Nullable
    @Override
    public String password() {
        return password;
    }

    @Nullable
    @Override
    public String code() {
        return code;
    }

    @Nullable
    @Override
    public Integer gender() {
        return gender;
    }

    @Nullable
    @Override
    public String country() {
        return country;
    }

    @Nullable
    @Override
    public String province() {
        return province;
    }

    @Nullable
    @Override
    public String city() {
        return city;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Nullable
    @Override
    public String signature() {
        return signature;
    }

    @Nullable
    @Override
    public String birthday() {
        return birthday;
    }

    @Nullable
    @Override
    public List<String> feature_images() {
        return feature_images;
    }

    @Nullable
    @Override
    public List<String> tags() {
        return tags;
    }

    @Nullable
    @Override
    public String voice_url() {
        return voice_url;
    }

    @Nullable
    @Override
    public Integer marriage() {
        return marriage;
    }

    /**
     * Prints every field in declaration order as name=value, separated by ", ", with null shown as
     * the text null and lists rendered through their own toString.
     */
    @Override
    public String toString() {
        return "SelfUpdateParam{"
                + "username=" + username + ", "
                + "phone=" + phone + ", "
                + "password=" + password + ", "
                + "code=" + code + ", "
                + "gender=" + gender + ", "
                + "country=" + country + ", "
                + "province=" + province + ", "
                + "city=" + city + ", "
                + "avatar_url=" + avatar_url + ", "
                + "signature=" + signature + ", "
                + "birthday=" + birthday + ", "
                + "feature_images=" + feature_images + ", "
                + "tags=" + tags + ", "
                + "voice_url=" + voice_url + ", "
                + "marriage=" + marriage
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // When both references are the same object, this skips all fifteen field comparisons.
        if (o == this) {
            return true;
        }
        // Any SelfUpdateParam is accepted, not only this class, and the other side is read through
        // its accessors, so two different implementations holding matching values compare equal.
        if (o instanceof SelfUpdateParam) {
            SelfUpdateParam that = (SelfUpdateParam) o;
            // Each clause matches null only with null and otherwise uses the field's equals, so
            // the lists compare element by element in order; && stops at the first field that
            // differs.
            return ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                    && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()))
                    && ((this.password == null) ? (that.password() == null) : this.password.equals(that.password()))
                    && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
                    && ((this.gender == null) ? (that.gender() == null) : this.gender.equals(that.gender()))
                    && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
                    && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
                    && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                    && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                    && ((this.signature == null) ? (that.signature() == null) : this.signature.equals(that.signature()))
                    && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
                    && ((this.feature_images == null) ? (that.feature_images() == null) : this.feature_images.equals(that.feature_images()))
                    && ((this.tags == null) ? (that.tags() == null) : this.tags.equals(that.tags()))
                    && ((this.voice_url == null) ? (that.voice_url() == null) : this.voice_url.equals(that.voice_url()))
                    && ((this.marriage == null) ? (that.marriage() == null) : this.marriage.equals(that.marriage()));
        }
        // Null and objects of other types end here, since instanceof is false for null.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 1000003 before XOR-ing in each field, so equal values in
        // different fields move the hash differently, and int overflow simply wraps. A null field
        // adds 0, which keeps the hash consistent with equals, where two nulls count as equal.
        int h = 1;
        h *= 1000003;
        h ^= (username == null) ? 0 : username.hashCode();
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (province == null) ? 0 : province.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (avatar_url == null) ? 0 : avatar_url.hashCode();
        h *= 1000003;
        h ^= (signature == null) ? 0 : signature.hashCode();
        h *= 1000003;
        h ^= (birthday == null) ? 0 : birthday.hashCode();
        h *= 1000003;
        h ^= (feature_images == null) ? 0 : feature_images.hashCode();
        h *= 1000003;
        h ^= (tags == null) ? 0 : tags.hashCode();
        h *= 1000003;
        h ^= (voice_url == null) ? 0 : voice_url.hashCode();
        h *= 1000003;
        h ^= (marriage == null) ? 0 : marriage.hashCode();
        return h;
    }

    /**
     * Mutable collector for the same fifteen values; its fields start null and each setter
     * overwrites one of them, so the last call for a name wins and names never set stay null.
     */
    static final class Builder extends SelfUpdateParam.Builder {
        private String username;
        private String phone;
        private String password;
        private String code;
        private Integer gender;
        private String country;
        private String province;
        private String city;
        private String avatar_url;
        private String signature;
        private String birthday;
        private List<String> feature_images;
        private List<String> tags;
        private String voice_url;
        private Integer marriage;

        /**
         * All fields begin as null.
         */
        Builder() {
        }

        /**
         * Setters accept null and return this builder, typed as SelfUpdateParam.Builder, so calls
         * chain, as in builder.username("a").city("b").build().
         */
        @Override
        public SelfUpdateParam.Builder username(String username) {
            this.username = username;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder password(String password) {
            this.password = password;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder code(String code) {
            this.code = code;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder gender(Integer gender) {
            this.gender = gender;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder country(String country) {
            this.country = country;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder province(String province) {
            this.province = province;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder city(String city) {
            this.city = city;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder avatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder birthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        /**
         * Stores the caller's list reference without copying it here.
         */
        @Override
        public SelfUpdateParam.Builder feature_images(List<String> feature_images) {
            this.feature_images = feature_images;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder tags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder voice_url(String voice_url) {
            this.voice_url = voice_url;
            return this;
        }

        @Override
        public SelfUpdateParam.Builder marriage(Integer marriage) {
            this.marriage = marriage;
            return this;
        }

        /**
         * Can be called more than once; each call constructs a new object from the values set so
         * far, so later setter calls affect only later builds. No value is checked here, and with
         * nothing set all fifteen arguments are null.
         */
        @Override
        public SelfUpdateParam build() {
            return new AutoValue_SelfUpdateParam(
                    this.username,
                    this.phone,
                    this.password,
                    this.code,
                    this.gender,
                    this.country,
                    this.province,
                    this.city,
                    this.avatar_url,
                    this.signature,
                    this.birthday,
                    this.feature_images,
                    this.tags,
                    this.voice_url,
                    this.marriage);
        }
    }
}
