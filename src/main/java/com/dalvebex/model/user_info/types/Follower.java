/*
 * Follower record with id, uid, profile, VIP, channel and pendant fields, converted through the
 * Gson adapter that typeAdapter returns; remark produces a copy that shows a remark in place of
 * the username.
 */
package com.dalvebex.model.user_info.types;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import org.threeten.bp.ZonedDateTime;

@AutoValue
public abstract class Follower {

    public static TypeAdapter<Follower> typeAdapter(Gson gson) {
        return new AutoValue_Follower.GsonTypeAdapter(gson);
    }

    public abstract long id();

    public abstract long uid();

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String avatar_url();

    public abstract int gender();

    @Nullable
    public abstract String signature();

    @Nullable
    public abstract ZonedDateTime birthday();

    @Nullable
    public abstract String country();

    @Nullable
    public abstract String province();

    @Nullable
    public abstract String city();

    @Nullable
    public abstract String voice_url();

    public abstract boolean is_vip();

    @Nullable
    public abstract String vip_icon_url();

    public abstract int vip_level();

    @Nullable
    public abstract String channel();

    @Nullable
    public abstract String pendant_decoration_url();

    /**
     * Returns a new Follower with every field copied and the username replaced by remark, unless
     * remark is null or empty, in which case the current username stays; for example, remark("")
     * gives a copy with the same username, and the original object is not changed.
     */
    public Follower remark(String remark) {
        return new AutoValue_Follower(
                id(),
                uid(),
                TextUtils.isEmpty(remark) ? username() : remark,
                avatar_url(),
                gender(),
                signature(),
                birthday(),
                country(),
                province(),
                city(),
                voice_url(),
                is_vip(),
                vip_icon_url(),
                vip_level(),
                channel(),
                pendant_decoration_url());
    }
}
