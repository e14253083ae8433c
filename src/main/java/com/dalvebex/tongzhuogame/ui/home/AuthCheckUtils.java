package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.Nullable;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.common.AppStartConfig;
import com.dalvebex.model.common.RoomGuideConfig;
import com.dalvebex.tongzhuogame.app.AppLike;

/**
 * The user's checks that the start config and the signed-in user decide. Without a config the
 * defaults hold: no guide config, no id card, no privilege.
 */
public final class AuthCheckUtils {

    private static AppStartConfig config;

    private AuthCheckUtils() {
    }

    static void setConfig(@Nullable AppStartConfig startConfig) {
        config = startConfig;
    }

    @Nullable
    public static RoomGuideConfig getRoomGuideConfig() {
        return config == null ? null : config.room_guide_config();
    }

    /** Set from the user's settings (SETTING_TEENAGER_MODE). */
    public static boolean isTeenagerMode() {
        return PreferenceUtils.getBoolean("SETTING_TEENAGER_MODE", false);
    }

    /** The user must verify their identity before going live or on a seat. */
    public static boolean needAuth() {
        return Boolean.TRUE.equals(AppLike.selfInfo().need_verify());
    }

    public static String getIdCard() {
        return config == null || config.id_card() == null ? "" : config.id_card();
    }

    /** Password rooms open without the password for the room police. */
    public static boolean isPrivileged() {
        return config != null && config.in_room_police_white_list();
    }

    /** Seconds between street keep-alives; 0 when unknown. */
    public static long getSocketActiveTime() {
        return config == null ? 0 : config.street_refresh_time_interval();
    }
}
