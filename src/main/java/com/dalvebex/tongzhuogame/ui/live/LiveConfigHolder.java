package com.dalvebex.tongzhuogame.ui.live;

import com.dalvebex.model.common.LiveConfig;

/**
 * The live config fetched once per process (CommonApi.getLiveConfig) for the streaming SDK.
 */
public final class LiveConfigHolder {

    private static volatile LiveConfig config;

    private LiveConfigHolder() {
    }

    /** The cached config, or null before the first fetch. */
    public static LiveConfig get() {
        return config;
    }

    public static boolean hasConfig() {
        return config != null;
    }

    public static void set(LiveConfig liveConfig) {
        config = liveConfig;
    }

    /** Whether hosts may open star rooms: the switch of the live config, off before it is fetched. */
    public static boolean isStarRoomEnabled() {
        return config != null && config.star_room_enabled();
    }
}
