package com.ixnefen.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What this device can do. The device policy comes from the PIS answer the base library gets
 * (a JSON object of flags); until there is one, the streaming features are allowed and the
 * optional ones (ALSA, OpenSL, USB audio, acceleration modes above 100) are off.
 */
public final class DeviceUtil {
    private static final String TAG = "DeviceUtil";

    /**
     * Told when the PIS answer arrives.
     */
    public interface PisResponseCallback {
        void onPisResponse();
    }

    private static final CopyOnWriteArrayList<PisResponseCallback> pisCallbacks = new CopyOnWriteArrayList<>();
    private static volatile JSONObject pisResponse;
    private static volatile String deviceId;

    private DeviceUtil() {
    }

    /**
     * The PIS answer, from the base library: e.g. {"group_chat":1, "uac_a50":1, "ax_modes":[100]}.
     */
    public static void onPisResponse(String json) {
        try {
            pisResponse = new JSONObject(json);
        } catch (JSONException | RuntimeException e) {
            PSLog.e(TAG, "bad PIS response " + json);
            return;
        }
        PSLog.s(TAG, "PIS response " + json);
        for (PisResponseCallback callback : pisCallbacks) {
            callback.onPisResponse();
        }
    }

    public static void addPisResponseCallback(PisResponseCallback callback) {
        pisCallbacks.addIfAbsent(callback);
    }

    public static void removePisResponseCallback(PisResponseCallback callback) {
        pisCallbacks.remove(callback);
    }

    private static JSONObject pis() {
        JSONObject response = pisResponse;
        if (response == null) {
            String json = PIiLiveBaseJNI.getPisResponse();
            if (json != null) {
                onPisResponse(json);
                response = pisResponse;
            }
        }
        return response;
    }

    private static boolean pisFlag(String key, boolean fallback) {
        JSONObject response = pis();
        if (response == null || !response.has(key)) {
            return fallback;
        }
        return response.optInt(key, fallback ? 1 : 0) != 0;
    }

    public static boolean pisSupportUacA50() {
        return pisFlag("uac_a50", false);
    }

    /**
     * Acceleration mode 100 (none) always; 300 and 500 where PIS lists them.
     */
    public static boolean supportAxMode(int axMode) {
        if (axMode == 100) {
            return true;
        }
        JSONObject response = pis();
        JSONArray modes = response == null ? null : response.optJSONArray("ax_modes");
        if (modes == null) {
            return false;
        }
        for (int i = 0; i < modes.length(); i++) {
            if (modes.optInt(i) == axMode) {
                return true;
            }
        }
        return false;
    }

    public static boolean supportGroupChat(Context context) {
        return pisFlag("group_chat", true);
    }

    public static boolean supportPushStream(Context context) {
        return pisFlag("push_stream", true);
    }

    public static boolean supportAudioGroupChat(Context context) {
        return pisFlag("audio_group_chat", true);
    }

    public static boolean supportAudioPushStream(Context context) {
        return pisFlag("audio_push_stream", true);
    }

    public static boolean supportModifyAudioSetting(Context context) {
        return pisFlag("modify_audio_setting", true);
    }

    /**
     * Devices whose OpenGL cannot be used: the camera shows its preview itself.
     */
    public static boolean noGL() {
        return pisFlag("no_gl", false);
    }

    public static boolean useAlsa() {
        return pisFlag("alsa", false);
    }

    public static boolean supportOpenSL() {
        return pisFlag("opensl", false);
    }

    /**
     * The rotation in degrees this device's screen capture needs.
     */
    public static int screencastRotation() {
        JSONObject response = pis();
        return response == null ? 0 : response.optInt("screencast_rotation", 0);
    }

    /**
     * 18 where encoders take a Surface as input, else 16.
     */
    public static int codecApiLevel(Context context) {
        return Build.VERSION.SDK_INT >= 18 ? 18 : 16;
    }

    /**
     * The audio output latency in ms as the platform reports it; 0 when unknown.
     */
    public static int getAudioLatency(Context context) {
        if (context == null) {
            return 0;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return 0;
        }
        try {
            int frames = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
            int rate = Integer.parseInt(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
            return rate <= 0 ? 0 : frames * 1000 / rate;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The IP versions this device has addresses of: 1 IPv4, 2 IPv6, 3 both, 0 none.
     */
    public static int getNetworkType() {
        boolean v4 = false;
        boolean v6 = false;
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address.isLoopbackAddress() || address.isLinkLocalAddress()) {
                        continue;
                    }
                    v4 |= address instanceof Inet4Address;
                    v6 |= address instanceof Inet6Address;
                }
            }
        } catch (SocketException | RuntimeException e) {
            PSLog.e(TAG, "getNetworkType: " + e);
        }
        return (v4 ? 1 : 0) | (v6 ? 2 : 0);
    }

    /**
     * A stable id of this device (its build), the same on every call.
     */
    public static String getDeviceId() {
        String id = deviceId;
        if (id == null) {
            String seed = Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.BOARD + "|" + Build.FINGERPRINT;
            id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
            deviceId = id;
        }
        return id;
    }
}
