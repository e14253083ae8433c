// Stand-in for the PowerInfo player SDK (net.powerinfo.player, closed native player, not served):
// the global player registry (pzb infos, preloaded URLs, refreshes) and a player's channel mix,
// kept as set. No media is played.
package net.powerinfo.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PIMediaPlayer {
    private static final String VERSION = "1.9.2.0";

    private static final Map<String, String> pzbcInfos = new HashMap<>();
    private static final List<String> preloadedUrls = new ArrayList<>();
    private static int refreshCount;

    private int audioChannelMix;

    public static String getVersion() {
        return VERSION;
    }

    public static synchronized void psglobal_pzbcinfo(String url, String pzbData) {
        pzbcInfos.put(url, pzbData);
    }

    public static synchronized void psglobal_preload(String url) {
        preloadedUrls.add(url);
    }

    /**
     * Called when the network is back.
     */
    public static synchronized void psglobal_refresh() {
        refreshCount++;
    }

    public synchronized void audio_channelmix(int mix) {
        audioChannelMix = mix;
    }
}
