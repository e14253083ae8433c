/*
 * Stand-in for the native base library (PIiLiveBase) behind PIiLiveBaseJNI. It reaches no PIS
 * server: it answers as a PIS that forbids nothing, with the stand-in's own device policy (every
 * feature this SDK has, USB audio and acceleration modes 100, 300 and 500 included), allows every
 * USB sound card, accepts any non-empty PZB data and keeps the IP versions it is told.
 */
package com.ixnefen.ps_native;

public final class PIiLiveBaseLib {
    public static final String VERSION = "1.9.2.0";
    private static final String PIS_RESPONSE = "{\"group_chat\":1,\"push_stream\":1,\"audio_group_chat\":1,"
            + "\"audio_push_stream\":1,\"modify_audio_setting\":1,\"uac_a50\":1,\"ax_modes\":[100,300,500],"
            + "\"no_gl\":0,\"alsa\":0,\"opensl\":0,\"screencast_rotation\":0}";

    private static volatile int networkIpVersions;

    private PIiLiveBaseLib() {
    }

    static String getVersion() {
        return VERSION;
    }

    static int checkPzbDataAvailability(String data, int source) {
        return data == null || data.isEmpty() ? 1 : 0;
    }

    static int checkSoundCardSupport(String vendorIdHex, String productIdHex, int ndSelect, int timeoutMs) {
        return vendorIdHex == null || vendorIdHex.isEmpty() || productIdHex == null || productIdHex.isEmpty() ? 0 : 1;
    }

    static void setNetworkIpvx(int ipVersions) {
        networkIpVersions = ipVersions;
    }

    public static int getNetworkIpvx() {
        return networkIpVersions;
    }

    static String getPisResponse() {
        return PIS_RESPONSE;
    }
}
