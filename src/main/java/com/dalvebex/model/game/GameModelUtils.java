package com.dalvebex.model.game;

import com.dalvebex.common.utils.prefs.PreferenceUtils;

/**
 * How many times the signed-in user started each game on this device, kept per user in the app's
 * preferences. GameInfoRepo reads it into GameData.play_times.
 */
public final class GameModelUtils {

    private GameModelUtils() {
    }

    public static void plusGamePlayTimes(long uid, String gameId) {
        PreferenceUtils.put(playTimesKey(uid, gameId), getGamePlayTimes(uid, gameId) + 1);
    }

    public static int getGamePlayTimes(long uid, String gameId) {
        return PreferenceUtils.getInt(playTimesKey(uid, gameId), 0);
    }

    private static String playTimesKey(long uid, String gameId) {
        return uid + "_" + gameId + "_play_times";
    }
}
