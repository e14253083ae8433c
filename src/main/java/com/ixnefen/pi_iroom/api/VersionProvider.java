package com.ixnefen.pi_iroom.api;

/**
 * Versions of the SDK and of the libraries it runs on.
 */
public interface VersionProvider {

    String getIRoomVersion();

    String getTranscoderVersion();

    String getMediaPlayerVersion();

    String getMediaCoreVersion();

    String getPslStreamingVersion();

    String getILiveBaseVersion();

    String getSdkBuildVersion();

    String getSdkCommitVersion();
}
