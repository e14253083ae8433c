/*
 * Implements every PeerCallback method with an empty body, so a subclass compiles while overriding
 * only the events it needs. PIiRoomPeer's public constructor takes this type and wraps it in a
 * UI-thread callback. Overrides do not chain: each stub is separate, so handling the deprecated
 * numeric-id form of an event does nothing for the String-id form, and the reverse.
 */
package com.ixnefen.pi_iroom;

import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.data.Cap;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.pi_iroom.data.User;
import com.ixnefen.pi_iroom.data.UserAxMode;

import java.util.List;
import java.util.Map;

/**
 * A PeerCallback that ignores every event; the app overrides the ones it handles. No window
 * container is given (null).
 */
public class SimplePeerCallback implements PIiRoomShared.PeerCallback {

    @Override
    public void onAecStatusChanged(boolean opened) {
    }

    @Override
    public void onAudioCaptureVolumeChange(int captureVolume, int streamingVolume) {
    }

    @Override
    public void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
    }

    @Override
    public void onCameraStart() {
    }

    @Override
    public void onChangeExternalState(String state) {
    }

    @Override
    public void onChangeSelfExternalState(String state) {
    }

    @Override
    public void onChangeVeName(String roomId, String uid, String oldVeName, String newVeName) {
    }

    /**
     * Errors are dropped unless a subclass overrides this.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {
    }

    /**
     * Deprecated stubs are kept so this class implements the whole interface; the String-id form
     * below is a separate, equally empty stub.
     */
    @Deprecated
    @Override
    public void onIAEvent(long roomId, String uid, String data) {
    }

    @Override
    public void onIAEvent2(String roomId, String uid, String data) {
    }

    @Deprecated
    @Override
    public void onJoinediRoom(long roomId) {
    }

    @Override
    public void onJoinediRoom2(String roomId) {
    }

    @Override
    public void onKickout(String roomId) {
    }

    @Override
    public void onLeftAlliRoom() {
    }

    @Deprecated
    @Override
    public void onLeftiRoom(long roomId) {
    }

    @Override
    public void onLeftiRoom2(String roomId) {
    }

    @Override
    public void onMainVeLeft(String roomId) {
    }

    @Deprecated
    @Override
    public void onMessageOutput(long roomId, String uid, String data) {
    }

    @Override
    public void onMessageOutput2(String roomId, String uid, String data) {
    }

    @Override
    public void onMessageOutput3(String roomId, String uid, String veName, String data) {
    }

    @Override
    public void onMicStateChange(boolean changeBySelf, int micVolume, boolean micSelfControl) {
    }

    /**
     * PeerCallback declares the mixer events alongside the room events, so they are stubbed here
     * as well, apart from MixerCallback.
     */
    @Override
    public void onMetronomeStopped() {
    }

    @Override
    public void onMixerMusicError(int ssrc, int code) {
    }

    @Override
    public void onMixerMusicFinished(int ssrc) {
    }

    /**
     * Progress is passed as both an absolute value and a percent; neither is read here.
     */
    @Override
    public void onMixerMusicProgressChanged(long progress, float percent) {
    }

    @Override
    public void onMixerMusicStart() {
    }

    @Override
    public void onNetStatusResult(String uid, String veName, String result) {
    }

    @Override
    public void onNetworkChange(int connectionType) {
    }

    @Override
    public void onOtherPusherDelay(String uid, String veName, int delayMs) {
    }

    @Override
    public void onOthersMicStateChange(List<MicState> micStates) {
    }

    @Deprecated
    @Override
    public void onPeerLeft(long roomId, String uid) {
    }

    @Override
    public void onPeerLeft2(String roomId, String uid) {
    }

    @Override
    public void onPeerPushStatusChanged(String roomId, String uid, String veName, boolean pubAudio, boolean pubVideo) {
    }

    @Override
    public void onPeerVeJoined(String roomId, String uid, String veName) {
    }

    @Override
    public void onPeerVeLeft(String roomId, String uid, String veName) {
    }

    @Override
    public void onPlayerVolumeChange(String roomId, String uid, String veName, int volume) {
    }

    @Override
    public void onPsTimerFired(String data) {
    }

    @Override
    public void onPushDelayTooLarge(int psl, int delayMs) {
    }

    /**
     * The status is a raw int; nothing here interprets it.
     */
    @Override
    public void onPushStatusChange(int status) {
    }

    @Override
    public void onPushStreamingSuccess(String roomId, String uid) {
    }

    @Override
    public void onReceiveAppMessage(String roomId, String uid, String veName, String data) {
    }

    @Deprecated
    @Override
    public void oniRoomDestroyed(long roomId) {
    }

    @Override
    public void oniRoomDestroyed2(String roomId) {
    }

    @Override
    public void onReceiveAppPrivateData(String data) {
    }

    @Override
    public void onReceiveEventFromPlayer(String data) {
    }

    @Override
    public void onReceiveEventFromPusher(String roomId, String uid, String data) {
    }

    @Override
    public void onReceivePeerAudioAndVideoTypeChange(String roomId, String uid, String veName, int pushType, int playType) {
    }

    @Deprecated
    @Override
    public void onReceivePeerAudioSuccess(long roomId, String uid) {
    }

    @Override
    public void onReceivePeerAudioSuccess2(String roomId, String uid) {
    }

    @Override
    public void onReceivePeerAudioSuccess3(String roomId, String uid, String veName) {
    }

    @Override
    public void onReceivePeerBufferEvent(String roomId, String uid, String veName, int media, int event) {
    }

    @Override
    public void onReceivePeerVideoSizeChanged(String roomId, String uid, String veName, int width, int height) {
    }

    @Deprecated
    @Override
    public void onReceivePeerVideoSuccess(long roomId, String uid) {
    }

    @Override
    public void onReceivePeerVideoSuccess2(String roomId, String uid) {
    }

    @Override
    public void onReceivePeerVideoSuccess3(String roomId, String uid, String veName) {
    }

    @Override
    public void onRoomAxModeChanged(int axMode) {
    }

    @Override
    public void onRoomAxModeListChanged(List<UserAxMode> axModes) {
    }

    @Override
    public void onRsSuccess(String rsReqId) {
    }

    @Override
    public void onSelfAxModeChanged(int axMode) {
    }

    @Override
    public void onTranscoderCreated() {
    }

    @Override
    public void onTranscoderDestroyed() {
    }

    /**
     * Caps are grouped by two User keys; the empty body reads none of them.
     */
    @Override
    public void onUserCapResult(Map<User, Map<User, List<Cap>>> caps) {
    }

    @Override
    public void onVeChangeResult(String roomId, String uid, String veName, boolean success) {
    }

    @Override
    public void onVeNameChanged(String roomId, String uid, String oldVeName, String newVeName) {
    }

    /**
     * Returning null leaves window placement to the layout controller, so an app that lays out
     * windows itself (layout type 2) overrides this to return its container.
     */
    @Override
    public Object createWindowContainer(String roomId, String uid, String veName) {
        return null;
    }
}
