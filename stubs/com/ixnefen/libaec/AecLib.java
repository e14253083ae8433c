/*
 * Stand-in for the native echo cancellation library behind LibAecNative and LibAecAndroid. It
 * cancels no echo and plays nothing: it keeps the echo cancellation parameters it is given (a JSON
 * object) and the state of its standalone player.
 */
package com.ixnefen.libaec;

import org.json.JSONException;
import org.json.JSONObject;

public final class AecLib {
    private static volatile JSONObject ecParams;
    private static volatile long playerHandle;
    private static long nextHandle = 1;

    private AecLib() {
    }

    static int parseEcParams(String json) {
        if (json == null || json.isEmpty()) {
            return -1;
        }
        try {
            ecParams = new JSONObject(json);
            return 0;
        } catch (JSONException e) {
            return -1;
        }
    }

    static synchronized long changeStandalonePlayer(boolean enable, boolean lowLatency, int sampleRate,
                                                    int channels) {
        if (!enable || sampleRate <= 0 || channels <= 0) {
            playerHandle = 0;
            return 0;
        }
        if (playerHandle == 0) {
            playerHandle = nextHandle++;
        }
        return playerHandle;
    }

    public static JSONObject getEcParams() {
        return ecParams;
    }

    public static boolean isStandalonePlayerRunning() {
        return playerHandle != 0;
    }
}
