/*
 * Holds one person record as a fixed set of values that are passed once to the package-private
 * constructor and read back through accessors that override the parent's, each returning its
 * stored field unchanged. equals, hashCode and toString all walk the same twenty-three fields in
 * declaration order, so two instances of this class that compare equal also hash alike. Only id
 * and username are checked for null at construction. Every other reference field may be null and
 * gets a null-aware branch in equals and hashCode. Adding or removing a field means changing the
 * constructor, the accessors and all three of those methods together.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

import org.threeten.bp.ZonedDateTime;

/**
 * Immutable properties of Person, with equals, hashCode and toString over all of them.
 * The constructor rejects a null id, username.
 */
abstract class $AutoValue_NewFriendRecord_Person extends NewFriendRecord.Person {
    /**
     * Every field is final and set exactly once in the constructor, so an instance never changes
     * afterwards unless an object it refers to changes.
     */
    private final long uid;
    private final String id;
    private final String username;
    /**
     * gender, uid and vip_level are primitives, so they always hold a value and equals compares
     * them with ==; a caller has no way to mark them as absent other than passing some number such
     * as 0.
     */
    private final int gender;
    private final String country;
    private final String province;
    private final String city;
    private final String avatar_url;
    private final String signature;
    private final ZonedDateTime birthday;
    private final DbLocation latest_location;
    private final String voice_url;
    private final String achievement_level;
    /**
     * is_follower, level and is_vip are boxed and may be null, so equals and hashCode keep null as
     * its own state, apart from false or 0, instead of folding it into them.
     */
    private final Boolean is_follower;
    private final Integer level;
    private final String pendant_decoration_url;
    private final String background_decoration_url;
    private final String pendant_static_decoration_url;
    private final String pendant_decoration_small_url;
    private final Boolean is_vip;
    private final String vip_icon_url;
    private final int vip_level;
    private final String phone;

    /**
     * Parameters are positional and many share the type String, so swapping two arguments still
     * compiles and silently stores each value under the other's name.
     */
    $AutoValue_NewFriendRecord_Person(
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
            @Nullable Boolean is_vip,
            @Nullable String vip_icon_url,
            int vip_level,
            @Nullable String phone) {
        this.uid = uid;
        // A null id fails at once with a NullPointerException whose message is "Null id". This
        // check is what lets equals and hashCode call id.equals and id.hashCode with no null
        // branch.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        // Same rule for username: without this check, equals and hashCode would throw on an
        // instance that holds a null username.
        if (username == null) {
            throw new NullPointerException("Null username");
        }
        this.username = username;
        this.gender = gender;
        // From here on each argument is stored exactly as passed, null included, with no
        // validation or copying of the value.
        this.country = country;
        this.province = province;
        this.city = city;
        this.avatar_url = avatar_url;
        this.signature = signature;
        this.birthday = birthday;
        this.latest_location = latest_location;
        this.voice_url = voice_url;
        this.achievement_level = achievement_level;
        this.is_follower = is_follower;
        this.level = level;
        this.pendant_decoration_url = pendant_decoration_url;
        this.background_decoration_url = background_decoration_url;
        this.pendant_static_decoration_url = pendant_static_decoration_url;
        this.pendant_decoration_small_url = pendant_decoration_small_url;
        this.is_vip = is_vip;
        this.vip_icon_url = vip_icon_url;
        this.vip_level = vip_level;
        this.phone = phone;
    }

    @Override
    public long uid() {
        return uid;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public String username() {
        return username;
    }

    @Override
    public int gender() {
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
    public ZonedDateTime birthday() {
        return birthday;
    }

    @Nullable
    @Override
    public DbLocation latest_location() {
        return latest_location;
    }

    @Nullable
    @Override
    public String voice_url() {
        return voice_url;
    }

    @Nullable
    @Override
    public String achievement_level() {
        return achievement_level;
    }

    @Nullable
    @Override
    public Boolean is_follower() {
        return is_follower;
    }

    @Nullable
    @Override
    public Integer level() {
        return level;
    }

    @Nullable
    @Override
    public String pendant_decoration_url() {
        return pendant_decoration_url;
    }

    @Nullable
    @Override
    public String background_decoration_url() {
        return background_decoration_url;
    }

    @Nullable
    @Override
    public String pendant_static_decoration_url() {
        return pendant_static_decoration_url;
    }

    @Nullable
    @Override
    public String pendant_decoration_small_url() {
        return pendant_decoration_small_url;
    }

    @Nullable
    @Override
    public Boolean is_vip() {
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
    public String phone() {
        return phone;
    }

    /**
     * Prints every field as name=value in declaration order, separated by ", " inside Person{...}.
     * Null fields print as the text null through string concatenation, and birthday and
     * latest_location print through their own toString. For example, uid 7, id a and username b
     * give a string that starts Person{uid=7, id=a, username=b, gender=...
     */
    @Override
    public String toString() {
        return "Person{"
                + "uid=" + uid + ", "
                + "id=" + id + ", "
                + "username=" + username + ", "
                + "gender=" + gender + ", "
                + "country=" + country + ", "
                + "province=" + province + ", "
                + "city=" + city + ", "
                + "avatar_url=" + avatar_url + ", "
                + "signature=" + signature + ", "
                + "birthday=" + birthday + ", "
                + "latest_location=" + latest_location + ", "
                + "voice_url=" + voice_url + ", "
                + "achievement_level=" + achievement_level + ", "
                + "is_follower=" + is_follower + ", "
                + "level=" + level + ", "
                + "pendant_decoration_url=" + pendant_decoration_url + ", "
                + "background_decoration_url=" + background_decoration_url + ", "
                + "pendant_static_decoration_url=" + pendant_static_decoration_url + ", "
                + "pendant_decoration_small_url=" + pendant_decoration_small_url + ", "
                + "is_vip=" + is_vip + ", "
                + "vip_icon_url=" + vip_icon_url + ", "
                + "vip_level=" + vip_level + ", "
                + "phone=" + phone
                + "}";
    }

    /**
     * Returns true for the same reference right away. Otherwise any NewFriendRecord.Person can
     * compare equal, not only this class, because the other side is read through its accessors
     * rather than its fields. A null argument fails instanceof and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NewFriendRecord.Person) {
            NewFriendRecord.Person that = (NewFriendRecord.Person) o;
            // Primitives compare with ==, id and username call equals directly because they cannot
            // be null, and each nullable field matches only when both sides are null or when
            // equals holds. The && chain stops at the first difference, so a differing uid ends
            // the test before any string is compared.
            return (this.uid == that.uid())
                    && (this.id.equals(that.id()))
                    && (this.username.equals(that.username()))
                    && (this.gender == that.gender())
                    && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
                    && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
                    && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                    && ((this.avatar_url == null) ? (that.avatar_url() == null) : this.avatar_url.equals(that.avatar_url()))
                    && ((this.signature == null) ? (that.signature() == null) : this.signature.equals(that.signature()))
                    && ((this.birthday == null) ? (that.birthday() == null) : this.birthday.equals(that.birthday()))
                    && ((this.latest_location == null) ? (that.latest_location() == null) : this.latest_location.equals(that.latest_location()))
                    && ((this.voice_url == null) ? (that.voice_url() == null) : this.voice_url.equals(that.voice_url()))
                    && ((this.achievement_level == null) ? (that.achievement_level() == null) : this.achievement_level.equals(that.achievement_level()))
                    && ((this.is_follower == null) ? (that.is_follower() == null) : this.is_follower.equals(that.is_follower()))
                    && ((this.level == null) ? (that.level() == null) : this.level.equals(that.level()))
                    && ((this.pendant_decoration_url == null) ? (that.pendant_decoration_url() == null) : this.pendant_decoration_url.equals(that.pendant_decoration_url()))
                    && ((this.background_decoration_url == null) ? (that.background_decoration_url() == null) : this.background_decoration_url.equals(that.background_decoration_url()))
                    && ((this.pendant_static_decoration_url == null) ? (that.pendant_static_decoration_url() == null) : this.pendant_static_decoration_url.equals(that.pendant_static_decoration_url()))
                    && ((this.pendant_decoration_small_url == null) ? (that.pendant_decoration_small_url() == null) : this.pendant_decoration_small_url.equals(that.pendant_decoration_small_url()))
                    && ((this.is_vip == null) ? (that.is_vip() == null) : this.is_vip.equals(that.is_vip()))
                    && ((this.vip_icon_url == null) ? (that.vip_icon_url() == null) : this.vip_icon_url.equals(that.vip_icon_url()))
                    && (this.vip_level == that.vip_level())
                    && ((this.phone == null) ? (that.phone() == null) : this.phone.equals(that.phone()));
        }
        return false;
    }

    /**
     * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
     * field's hash, so the result depends on both the values and their order; int overflow wraps
     * around. A null field adds 0, the same as a field whose own hash is 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // Worked start: 1 times 1000003 is 1000003, so the first field is XORed into 1000003, not
        // into 1.
        h *= 1000003;
        // The long uid is folded to an int by XORing its high 32 bits into its low 32 bits. uid 5
        // gives 5, while uid 4294967297 (high word 1, low word 1) gives 0, the same as uid 0.
        h ^= (int) ((uid >>> 32) ^ uid);
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= username.hashCode();
        h *= 1000003;
        h ^= gender;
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
        h ^= (latest_location == null) ? 0 : latest_location.hashCode();
        h *= 1000003;
        h ^= (voice_url == null) ? 0 : voice_url.hashCode();
        h *= 1000003;
        h ^= (achievement_level == null) ? 0 : achievement_level.hashCode();
        h *= 1000003;
        // A boxed Boolean hashes to 1231 for true and 1237 for false, and null adds 0 here, so all
        // three states of is_follower stay distinct; the Integer level hashes to its own value.
        h ^= (is_follower == null) ? 0 : is_follower.hashCode();
        h *= 1000003;
        h ^= (level == null) ? 0 : level.hashCode();
        h *= 1000003;
        h ^= (pendant_decoration_url == null) ? 0 : pendant_decoration_url.hashCode();
        h *= 1000003;
        h ^= (background_decoration_url == null) ? 0 : background_decoration_url.hashCode();
        h *= 1000003;
        h ^= (pendant_static_decoration_url == null) ? 0 : pendant_static_decoration_url.hashCode();
        h *= 1000003;
        h ^= (pendant_decoration_small_url == null) ? 0 : pendant_decoration_small_url.hashCode();
        h *= 1000003;
        h ^= (is_vip == null) ? 0 : is_vip.hashCode();
        h *= 1000003;
        h ^= (vip_icon_url == null) ? 0 : vip_icon_url.hashCode();
        h *= 1000003;
        h ^= vip_level;
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        // Once the multiplications overflow, the result can be any int, negative values included.
        return h;
    }
}
