/*
 * Immutable holder behind ShareInnerInfo: a required type string plus nine nullable values (id,
 * title, icon_url, url, uid, username, content, innerPath, game_id). The constructor rejects only
 * a null type, and the accessors return fields as stored. equals, hashCode and toString walk all
 * ten fields in declaration order, so a new field must be added to each of them in the same place.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

abstract class $$AutoValue_ShareInnerInfo extends ShareInnerInfo {
    private final String type;
    private final String id;
    private final String title;
    private final String icon_url;
    private final String url;
    /**
     * uid is a boxed Long and may be null, while id is a String. They are separate fields and are
     * never compared with each other.
     */
    private final Long uid;
    private final String username;
    private final String content;
    private final String innerPath;
    private final String game_id;

    /**
     * Package-private, with ten positional parameters of which nine are Strings, so swapped String
     * arguments still compile and land in the wrong fields.
     */
    $$AutoValue_ShareInnerInfo(
            String type,
            @Nullable String id,
            @Nullable String title,
            @Nullable String icon_url,
            @Nullable String url,
            @Nullable Long uid,
            @Nullable String username,
            @Nullable String content,
            @Nullable String innerPath,
            @Nullable String game_id) {
        // Only type is checked: a null type throws NullPointerException with the message "Null
        // type", while every other argument may be null.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        // All values are kept as given; any non-null type string, whatever its content, passes the
        // check above.
        this.type = type;
        this.id = id;
        this.title = title;
        this.icon_url = icon_url;
        this.url = url;
        this.uid = uid;
        this.username = username;
        this.content = content;
        this.innerPath = innerPath;
        this.game_id = game_id;
    }

    @Override
    public String type() {
        return type;
    }

    @Nullable
    @Override
    public String id() {
        return id;
    }

    @Nullable
    @Override
    public String title() {
        return title;
    }

    @Nullable
    @Override
    public String icon_url() {
        return icon_url;
    }

    @Nullable
    @Override
    public String url() {
        return url;
    }

    @Nullable
    @Override
    public Long uid() {
        return uid;
    }

    @Nullable
    @Override
    public String username() {
        return username;
    }

    @Nullable
    @Override
    public String content() {
        return content;
    }

    @Nullable
    @Override
    public String innerPath() {
        return innerPath;
    }

    @Nullable
    @Override
    public String game_id() {
        return game_id;
    }

    @Override
    public String toString() {
        // Each null field prints as the word null, for example "ShareInnerInfo{type=..., id=null,
        // ...}".
        return "ShareInnerInfo{"
                + "type=" + type + ", "
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "icon_url=" + icon_url + ", "
                + "url=" + url + ", "
                + "uid=" + uid + ", "
                + "username=" + username + ", "
                + "content=" + content + ", "
                + "innerPath=" + innerPath + ", "
                + "game_id=" + game_id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ShareInnerInfo) {
            ShareInnerInfo that = (ShareInnerInfo) o;
            // type is compared first without a null check, since the constructor guarantees it.
            // The remaining fields match when both sides are null or equal by their own equals.
            return (this.type.equals(that.type()))
                && ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
                && ((this.title == null) ? (that.title() == null) : this.title.equals(that.title()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
                && ((this.uid == null) ? (that.uid() == null) : this.uid.equals(that.uid()))
                && ((this.username == null) ? (that.username() == null) : this.username.equals(that.username()))
                && ((this.content == null) ? (that.content() == null) : this.content.equals(that.content()))
                && ((this.innerPath == null) ? (that.innerPath() == null) : this.innerPath.equals(that.innerPath()))
                && ((this.game_id == null) ? (that.game_id() == null) : this.game_id.equals(that.game_id()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the other value types here: start at 1, then multiply by 1000003 and XOR
        // in each field's hash, with null as 0. For type "a", whose String hash is 97, the first
        // steps give 1000003, then 1000003 ^ 97 = 999970.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (this.id == null) ? 0 : this.id.hashCode();
        h *= 1000003;
        h ^= (this.title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.url == null) ? 0 : this.url.hashCode();
        h *= 1000003;
        h ^= (this.uid == null) ? 0 : this.uid.hashCode();
        h *= 1000003;
        h ^= (this.username == null) ? 0 : this.username.hashCode();
        h *= 1000003;
        h ^= (this.content == null) ? 0 : this.content.hashCode();
        h *= 1000003;
        h ^= (this.innerPath == null) ? 0 : this.innerPath.hashCode();
        h *= 1000003;
        h ^= (this.game_id == null) ? 0 : this.game_id.hashCode();
        // Returns the mix after all ten fields. Objects equal under equals get the same value
        // because both methods walk the same fields.
        return h;
    }
}
