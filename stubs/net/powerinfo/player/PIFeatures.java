// Stand-in for the PowerInfo player SDK (net.powerinfo.player, closed native player, not served):
// the feature ids the app and the room SDK switch.
package net.powerinfo.player;

public final class PIFeatures {
    public static final int FID_PS_AUTO_HDECODE = 1;
    public static final int FID_PS_CUSTOM_MSG = 2;
    public static final int FID_PS_MSC_DETECT_SPEAKER_AND_VOLUME = 3;
    public static final int FID_PS_SHOW_BLACK_IF_NO_VIDEO = 4;

    private PIFeatures() {
    }
}
