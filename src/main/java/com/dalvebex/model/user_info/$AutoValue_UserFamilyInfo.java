/*
 * Holds nine immutable properties with value equality over all of them. The constructor accepts
 * null for every field except im_group_id, which it rejects with a NullPointerException. equals
 * and hashCode rely on that by using im_group_id without null checks while guarding the six
 * nullable reference fields. Adding a property means updating the constructor, accessor, toString,
 * equals and hashCode together.
 */
package com.dalvebex.model.user_info;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;

/**
 * Immutable properties of UserFamilyInfo, with equals, hashCode and toString over all of them.
 * The constructor rejects a null im_group_id.
 */
abstract class $AutoValue_UserFamilyInfo extends UserFamilyInfo {
    private final long id;
    private final long group_id;
    private final String im_group_id;
    private final String name;
    private final String icon_url;
    /**
     * Boxed Long, so a missing owner uid stays null instead of collapsing to 0.
     */
    private final Long owner_uid;
    private final String type;
    private final BasicUser owner_user;
    private final String title_icon_url;

    $AutoValue_UserFamilyInfo(
            long id,
            long group_id,
            String im_group_id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable Long owner_uid,
            @Nullable String type,
            @Nullable BasicUser owner_user,
            @Nullable String title_icon_url) {
        this.id = id;
        this.group_id = group_id;
        // Fails construction before the object can be used; a null here would otherwise surface
        // later as a NullPointerException inside equals or hashCode.
        if (im_group_id == null) {
            throw new NullPointerException("Null im_group_id");
        }
        this.im_group_id = im_group_id;
        this.name = name;
        this.icon_url = icon_url;
        this.owner_uid = owner_uid;
        this.type = type;
        this.owner_user = owner_user;
        this.title_icon_url = title_icon_url;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public long group_id() {
        return group_id;
    }

    @Override
    public String im_group_id() {
        return im_group_id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String icon_url() {
        return icon_url;
    }

    @Nullable
    @Override
    public Long owner_uid() {
        return owner_uid;
    }

    @Nullable
    @Override
    public String type() {
        return type;
    }

    @Nullable
    @Override
    public BasicUser owner_user() {
        return owner_user;
    }

    @Nullable
    @Override
    public String title_icon_url() {
        return title_icon_url;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the text null, e.g. name=null.
        return "UserFamilyInfo{"
                + "id=" + id + ", "
                + "group_id=" + group_id + ", "
                + "im_group_id=" + im_group_id + ", "
                + "name=" + name + ", "
                + "icon_url=" + icon_url + ", "
                + "owner_uid=" + owner_uid + ", "
                + "type=" + type + ", "
                + "owner_user=" + owner_user + ", "
                + "title_icon_url=" + title_icon_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserFamilyInfo) {
            UserFamilyInfo that = (UserFamilyInfo) o;
            // Compares against the other object's accessors, so any UserFamilyInfo implementation
            // can match; each nullable field counts as equal when both sides are null, and
            // owner_user defers to BasicUser.equals.
            return (this.id == that.id())
                    && (this.group_id == that.group_id())
                    && (this.im_group_id.equals(that.im_group_id()))
                    && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                    && ((this.owner_uid == null) ? (that.owner_uid() == null) : this.owner_uid.equals(that.owner_uid()))
                    && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                    && ((this.owner_user == null) ? (that.owner_user() == null) : this.owner_user.equals(that.owner_user()))
                    && ((this.title_icon_url == null) ? (that.title_icon_url() == null) : this.title_icon_url.equals(that.title_icon_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in one field, so field order changes the
        // result, and objects equal under equals get equal hashes.
        int h = 1;
        h *= 1000003;
        // Folds the long into an int the way Long.hashCode does: for id 0x100000001, (id >>> 32)
        // is 1, the XOR gives 0x100000000, and the int cast keeps the low 32 bits, 0.
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        h ^= (int) ((group_id >>> 32) ^ group_id);
        h *= 1000003;
        h ^= im_group_id.hashCode();
        h *= 1000003;
        // Null fields contribute 0, matching equals, where two nulls compare equal.
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (icon_url == null) ? 0 : icon_url.hashCode();
        h *= 1000003;
        h ^= (owner_uid == null) ? 0 : owner_uid.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (owner_user == null) ? 0 : owner_user.hashCode();
        h *= 1000003;
        h ^= (title_icon_url == null) ? 0 : title_icon_url.hashCode();
        return h;
    }
}
