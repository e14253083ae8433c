/*
 * Immutable value describing user info: seven nullable strings and the int sex. The constructor
 * stores each argument in a final field and the accessors return them. equals, hashCode and
 * toString all traverse the eight properties in declaration order, so these members must stay in
 * step when a property changes.
 */
package com.dalvebex.model.auth;

import android.support.annotation.Nullable;

abstract class $AutoValue_WxUserInfo extends WxUserInfo {
    private final String openid;
    private final String nickname;
    private final int sex;
    private final String province;
    private final String city;
    private final String country;
    private final String headimgurl;
    private final String unionid;

    /**
     * Accepts null for every string argument and any int for sex; nothing here restricts sex to
     * particular codes.
     */
    $AutoValue_WxUserInfo(
            @Nullable String openid,
            @Nullable String nickname,
            int sex,
            @Nullable String province,
            @Nullable String city,
            @Nullable String country,
            @Nullable String headimgurl,
            @Nullable String unionid) {
        this.openid = openid;
        this.nickname = nickname;
        this.sex = sex;
        this.province = province;
        this.city = city;
        this.country = country;
        this.headimgurl = headimgurl;
        this.unionid = unionid;
    }

    @Override
    @Nullable
    public String openid() {
        return this.openid;
    }

    @Override
    @Nullable
    public String nickname() {
        return this.nickname;
    }

    @Override
    public int sex() {
        return this.sex;
    }

    @Override
    @Nullable
    public String province() {
        return this.province;
    }

    @Override
    @Nullable
    public String city() {
        return this.city;
    }

    @Override
    @Nullable
    public String country() {
        return this.country;
    }

    @Override
    @Nullable
    public String headimgurl() {
        return this.headimgurl;
    }

    @Override
    @Nullable
    public String unionid() {
        return this.unionid;
    }

    @Override
    public String toString() {
        // Renders as WxUserInfo{openid=..., nickname=..., ...}, with null fields printed as null
        // and headimgurl included as plain text.
        return "WxUserInfo{"
                + "openid=" + openid
                + ", nickname=" + nickname
                + ", sex=" + sex
                + ", province=" + province
                + ", city=" + city
                + ", country=" + country
                + ", headimgurl=" + headimgurl
                + ", unionid=" + unionid
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WxUserInfo) {
            WxUserInfo that = (WxUserInfo) o;
            // Matches any WxUserInfo, not just this class, by reading the other side through its
            // accessors. Each string pair is equal when both are null or equals() holds, sex is
            // compared with ==, and the && chain stops at the first difference.
            return ((this.openid == null) ? (that.openid() == null) : this.openid.equals(that.openid()))
                    && ((this.nickname == null) ? (that.nickname() == null) : this.nickname.equals(that.nickname()))
                    && (this.sex == that.sex())
                    && ((this.province == null) ? (that.province() == null) : this.province.equals(that.province()))
                    && ((this.city == null) ? (that.city() == null) : this.city.equals(that.city()))
                    && ((this.country == null) ? (that.country() == null) : this.country.equals(that.country()))
                    && ((this.headimgurl == null) ? (that.headimgurl() == null) : this.headimgurl.equals(that.headimgurl()))
                    && ((this.unionid == null) ? (that.unionid() == null) : this.unionid.equals(that.unionid()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each of the eight properties in order, multiplies by 1000003 and
        // xors in its value: 0 for a null string and the raw int for sex. Overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= (this.openid == null) ? 0 : this.openid.hashCode();
        h *= 1000003;
        h ^= (this.nickname == null) ? 0 : this.nickname.hashCode();
        h *= 1000003;
        // Two profiles that differ only in sex, say 1 versus 2, differ by exactly 1 ^ 2 = 3 in h
        // right after this step, and the later multiplications spread that difference.
        h ^= this.sex;
        h *= 1000003;
        h ^= (this.province == null) ? 0 : this.province.hashCode();
        h *= 1000003;
        h ^= (this.city == null) ? 0 : this.city.hashCode();
        h *= 1000003;
        h ^= (this.country == null) ? 0 : this.country.hashCode();
        h *= 1000003;
        h ^= (this.headimgurl == null) ? 0 : this.headimgurl.hashCode();
        h *= 1000003;
        h ^= (this.unionid == null) ? 0 : this.unionid.hashCode();
        return h;
    }
}
