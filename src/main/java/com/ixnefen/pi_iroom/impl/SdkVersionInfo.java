/*
 * Reports version strings for the SDK's components through one eagerly created instance.
 * Native-backed versions are queried from each library on every call, while the iRoom, build and
 * commit versions are fixed literals. The transcoder and streaming versions come from the same
 * PSJNILib call, so they always match.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.media_core.LibMediaCoreNative;
import com.ixnefen.pi_iroom.api.VersionProvider;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PSJNILib;

import net.powerinfo.player.PIMediaPlayer;

public class SdkVersionInfo implements VersionProvider {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SdkVersionInfo sInstance = new SdkVersionInfo();

    public static SdkVersionInfo getInstance() {
        return sInstance;
    }

    private SdkVersionInfo() {}

    @Override
    public String getMediaCoreVersion() {
        return LibMediaCoreNative.GetVersion();
    }

    @Override
    public String getTranscoderVersion() {
        return PSJNILib.GetVersion();
    }

    @Override
    public String getILiveBaseVersion() {
        return PIiLiveBaseJNI.Get_Base_Version();
    }

    @Override
    public String getIRoomVersion() {
        return "1.9.2.0-20200924-1000R-130-fix";
    }

    @Override
    public String getMediaPlayerVersion() {
        return PIMediaPlayer.getVersion();
    }

    @Override
    public String getPslStreamingVersion() {
        return PSJNILib.GetVersion();
    }

    @Override
    public String getSdkBuildVersion() {
        return "1.9.2.0-20200907-1430R-130-fix";
    }

    @Override
    public String getSdkCommitVersion() {
        return "1.9.2.0-130-fix-c6a34ceb0-20200923";
    }
}
