/*
 * Stores the nullable id and url of a personality image. A null on either side counts as a value
 * of its own when comparing, hashing or printing.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;

/**
 * Immutable properties of UserPersonalImage, with equals, hashCode and toString over all of them.
 */
abstract class $AutoValue_UserPersonalImage extends UserPersonalImage {
    private final String personality_image_id;
    private final String personality_image_url;

    $AutoValue_UserPersonalImage(
            @Nullable String personality_image_id,
            @Nullable String personality_image_url) {
        this.personality_image_id = personality_image_id;
        this.personality_image_url = personality_image_url;
    }

    @Nullable
    @Override
    public String personality_image_id() {
        return personality_image_id;
    }

    @Nullable
    @Override
    public String personality_image_url() {
        return personality_image_url;
    }

    @Override
    public String toString() {
        // A null field prints as the word null, e.g. UserPersonalImage{personality_image_id=null,
        // personality_image_url=null}.
        return "UserPersonalImage{"
                + "personality_image_id=" + personality_image_id + ", "
                + "personality_image_url=" + personality_image_url
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserPersonalImage) {
            UserPersonalImage that = (UserPersonalImage) o;
            // Checks the id first and then the url, through the other object's accessors. Two
            // nulls match, but a null never matches an empty string.
            return ((this.personality_image_id == null) ? (that.personality_image_id() == null) : this.personality_image_id.equals(that.personality_image_id()))
                    && ((this.personality_image_url == null) ? (that.personality_image_url() == null) : this.personality_image_url.equals(that.personality_image_url()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the id and then the url as ((1000003 ^ idHash) * 1000003) ^ urlHash, with int
        // arithmetic that wraps on overflow and 0 standing for a null. Swapping the two strings
        // therefore usually changes the hash.
        int h = 1;
        h *= 1000003;
        h ^= (personality_image_id == null) ? 0 : personality_image_id.hashCode();
        h *= 1000003;
        h ^= (personality_image_url == null) ? 0 : personality_image_url.hashCode();
        return h;
    }
}
