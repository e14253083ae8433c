/*
 * Holds one follower record as sixteen values fixed at construction. The five primitives always
 * have a value, while the ten strings and the birthday may be null. Accessors return the stored
 * values unchanged. equals, hashCode and toString walk the same fields in the same order, so
 * records that are equal field by field also hash alike. Equality accepts any Follower and reads
 * the other side only through its accessors.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of Follower, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_Follower extends Follower {
    private final long id;
    private final long uid;
    private final String username;
    private final String avatar_url;
    private final int gender;
    private final String signature;
    /**
     * Compared with ZonedDateTime.equals, which also compares offset and zone, so the same instant
     * stored in two different zones makes two records unequal.
     */
    private final ZonedDateTime birthday;
    private final String country;
    private final String province;
    private final String city;
    private final String voice_url;
    private final boolean is_vip;
    private final String vip_icon_url;
    private final int vip_level;
    private final String channel;
    private final String pendant_decoration_url;

    $AutoValue_Follower(
            long id,
            long uid,
            @Nullable String username,
            @Nullable String avatar_url,
            int gender,
            @Nullable String signature,
            @Nullable ZonedDateTime birthday,
            @Nullable String country,
            @Nullable String province,
            @Nullable String city,
            @Nullable String voice_url,
            boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable String channel,
            @Nullable String pendant_decoration_url) {
        this.id = id;
        this.uid = uid;
        this.username = username;
        this.avatar_url = avatar_url;
        this.gender = gender;
        this.signature = signature;
        this.birthday = birthday;
        this.country = country;
        this.province = province;
        this.city = city;
        this.voice_url = voice_url;
        this.is_vip = is_vip;
        this.vip_icon_url = vip_icon_url;
        this.vip_level = vip_level;
        this.channel = channel;
        this.pendant_decoration_url = pendant_decoration_url;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String username() {
        return username;
    }

    @Nullable
    @Override
    public String avatar_url() {
        return avatar_url;
    }

    @Override
    public int gender() {
        return gender;
    }

    @Nullable
    @Override
    public String signature() {
        return signature;
    }

    @Nullable
    @Override
    public ZonedDateTime birthday() {
        return birthday;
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
    public String voice_url() {
        return voice_url;
    }

    @Override
    public boolean is_vip() {
        return is_vip;
    }

    @Nullable
    @Override
    public String vip_icon_url() {
        return vip_icon_url;
    }

    @Override
    public int vip_level() {
        return vip_level;
    }

    @Nullable
    @Override
    public String channel() {
        return channel;
    }

    @Nullable
    @Override
    public String pendant_decoration_url() {
        return pendant_decoration_url;
    }

    @Override
    public String toString() {
        // Nulls print as the word null through string concatenation, so a null field and a field
        // holding the text "null" look alike here even though equals tells them apart.
        return "Follower{"
                + "id=" + id + ", "
                + "uid=" + uid + ", "
                + "username=" + username + ", "
                + "avatar_url=" + avatar_url + ", "
                + "gender=" + gender + ", "
                + "signature=" + signature + ", "
                + "birthday=" + birthday + ", "
                + "country=" + country + ", "
                + "province=" + province + ", "
                + "city=" + city + ", "
                + "voice_url=" + voice_url + ", "
                + "is_vip=" + is_vip + ", "
                + "vip_icon_url=" + vip_icon_url + ", "
                + "vip_level=" + vip_level + ", "
                + "channel=" + channel + ", "
                + "pendant_decoration_url=" + pendant_decoration_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // The identity check skips the field-by-field walk when a record is compared with itself.
        if (o == this) {
            return true;
        }
        // Any Follower can match, not just this class, since the other side is read through
        // accessors.
        if (o instanceof Follower) {
            Follower that = (Follower) o;
            // Primitives compare with ==. Each nullable field matches only when both sides are
            // null or its equals returns true, so a null never equals an empty string. The &&
            // chain stops at the first mismatch in field order.
            return (this.id == that.id())
                    && (this.uid == that.uid())
                    && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                    && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                    && (this.gender == that.gender())
                    && ((this.signature == null) ? (that.signature() == null) : this.signature.equals(that.signature()))
                    && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
                    && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
                    && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
                    && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                    && ((this.voice_url == null) ? (that.voice_url() == null) : this.voice_url.equals(that.voice_url()))
                    && (this.is_vip == that.is_vip())
                    && ((this.vip_icon_url == null) ? (that.vip_icon_url() == null) : this.vip_icon_url.equals(that.vip_icon_url()))
                    && (this.vip_level == that.vip_level())
                    && ((this.channel == null) ? (that.channel() == null) : this.channel.equals(that.channel()))
                    && ((this.pendant_decoration_url == null) ? (that.pendant_decoration_url() == null) : this.pendant_decoration_url.equals(that.pendant_decoration_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in constructor order, multiplies by 1000003 then XORs
        // the field in; int overflow wraps. Because each multiply comes before the next XOR,
        // position matters: swapping the values of country and city generally changes the result.
        int h = 1;
        h *= 1000003;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves. The unsigned shift
        // keeps negative values correct: id -1 gives 0, and id 4294967301 (high half 1, low half
        // 5) gives 4.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        // A null field contributes 0, which fits equals treating two nulls as equal.
        h ^= (username == null) ? 0 : username.hashCode();
        h *= 1000003;
        h ^= (avatar_url == null) ? 0 : avatar_url.hashCode();
        h *= 1000003;
        // The int fields gender and vip_level are XORed in as their own values.
        h ^= gender;
        h *= 1000003;
        h ^= (signature == null) ? 0 : signature.hashCode();
        h *= 1000003;
        h ^= (birthday == null) ? 0 : birthday.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (province == null) ? 0 : province.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (voice_url == null) ? 0 : voice_url.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so is_vip hashes
        // as a Boolean would.
        h ^= is_vip ? 1231 : 1237;
        h *= 1000003;
        h ^= (vip_icon_url == null) ? 0 : vip_icon_url.hashCode();
        h *= 1000003;
        h ^= vip_level;
        h *= 1000003;
        h ^= (channel == null) ? 0 : channel.hashCode();
        h *= 1000003;
        h ^= (pendant_decoration_url == null) ? 0 : pendant_decoration_url.hashCode();
        return h;
    }
}
