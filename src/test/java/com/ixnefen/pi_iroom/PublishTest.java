/*
 * Publishing tests: each one configures a host, joins it to room 501 as a participator and waits
 * for streaming to be reported. Video tests use configureVideo with a source format and a Status
 * callback, and the rest use configureAudio. Results are read from the streaming library's push
 * URL for the peer's first psl id, from the transcoder status (expected bitrate and sent frames)
 * and from the room server's records. Robolectric shadows supply the camera info and the media
 * duration. The nested Projection and Status classes record the media projection calls and the
 * transcoder status events.
 */
package com.ixnefen.pi_iroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.os.Bundle;

import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.api.TranscoderStatus;
import com.ixnefen.pi_iroom.data.EncParam;
import com.ixnefen.pi_iroom.data.MixMusicConfigSpec;
import com.ixnefen.pi_iroom.data.PushTargetConfigSpec;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.transcoder.PslStreamingLib;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;

import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Publishing the camera, the screen and the microphone through the transcoder to its sink (the
 * streaming library), local microphone capture, and music and metronome mixing.
 */
public class PublishTest extends PeerTestBase {
    /**
     * A converter shared by all the tests, which parses the mixer configs from their compact JSON
     * form.
     */
    private static final JsonConverter JSON = JsonConverter.getInstance(AndroidPSLogger.getInstance());

    @Test
    public void publishCamera() {
        // A front-facing camera is registered at id 0, so choosing the front camera as default
        // should open id 0, which is checked after the join.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Recorder cb = new Recorder();
        Status status = new Status();
        PIiRoomPeer host = newPeer("1001", cb);
        configureVideo(host, root, cb, TranscoderConfigV2.SourceFormat.builder()
                .defaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT).previewWidth(320).previewHeight(240)
                .fixedGain(25).build(), status);
        // As ScreenLiveActivity joins with the room's push URL.
        String pushUrl = "rtmp://127.0.0.1/live/1001";
        // An explicit push URL is given here, while the other tests pass null and push to the
        // server's /live/room/uid address instead.
        host.joinAsParticipator("501", pushUrl, server.baseUrl() + "/cdn/1001.flv");

        await("stream added", () -> status.events.contains("streaming 2002"));
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        // The streaming library keeps one push URL per psl id, and the peer's first psl id is the
        // one carrying this stream.
        assertEquals(pushUrl, PslStreamingLib.getPushUrl(host.getPslIds().get(0)));
        assertSame("the preview is in the host's window", root, host.getTranscoder().getPreviewParentView().getParent().getParent());
        // Sent frames come from the transcoder status, which is empty until a transcoder reports;
        // sentFrames returns 0 until then.
        await("audio frames reach the sink", () -> sentFrames(host) > 0);
        // 432 compares with the 32 of audio alone in publishMicrophone, so here the video encoder
        // adds to the expected bitrate.
        assertEquals("audio and video bitrates", 432, host.getTranscoderStatus().get(0).expectBr);
        // A failure to open the camera would surface as an error event on the Recorder.
        assertFalse("the camera started", cb.events.stream().anyMatch(e -> e.startsWith("error")));
    }

    @Test
    public void publishScreenCast() {
        Recorder cb = new Recorder();
        Status status = new Status();
        PIiRoomPeer host = newPeer("1001", cb);
        // As ScreenLiveActivity with the media projection permission's result.
        Bundle granted = new Bundle();
        Projection screen = new Projection();
        // The projection binder travels in the permission result's extras under the media
        // projection key, which is where the capture looks for it.
        granted.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", screen);
        Intent projection = new Intent().putExtras(granted);
        // With videoType 2 and the permission data set, the capture is expected to call start on
        // the granted Projection instead of opening a camera.
        configureVideo(host, root, cb, TranscoderConfigV2.SourceFormat.builder()
                .previewWidth(240).previewHeight(320).videoType(2).fixedGain(25)
                .mediaProjectionPermissionResultData(projection).build(), status);
        // No push URL is given, so the push goes to the server's /live/501/1001, checked below.
        host.joinAsParticipator("501", null, null);

        await("stream added", () -> status.events.contains("streaming 2002"));
        await("the capture runs on the granted projection", () -> screen.calls.contains("start"));
        await("audio frames reach the sink", () -> sentFrames(host) > 0);
        assertEquals(server.baseUrl() + "/live/501/1001", PslStreamingLib.getPushUrl(host.getPslIds().get(0)));
        assertFalse(cb.events.stream().anyMatch(e -> e.startsWith("error")));
        // Shutting the peer down must release the projection, which shows up as its stop call.
        host.forceShutdown();
        await("the projection is released", () -> screen.calls.contains("stop"));
    }

    @Test
    public void publishMicrophone() {
        Recorder cb = new Recorder();
        PIiRoomPeer host = newPeer("1001", cb);
        configureAudio(host, root, cb);
        host.joinAsParticipator("501", null, null);

        await("pushed", () -> cb.has("pushed 501 1001"));
        int psl = host.getPslIds().get(0);
        assertEquals(server.baseUrl() + "/live/501/1001", PslStreamingLib.getPushUrl(psl));
        await("audio frames reach the sink", () -> sentFrames(host) > 0);
        // configureAudio leaves video push off (configurePeer checks pushVideo is false), so only
        // the audio encoder counts toward the expected bitrate.
        assertEquals("the audio bitrate alone", 32, host.getTranscoderStatus().get(0).expectBr);
        // The server lists the host as the only pusher in the room.
        assertEquals(Collections.singletonList("1001"), server.pushers("501"));
    }

    @Test
    public void pushConfigAndModeChanges() {
        Recorder cb = new Recorder();
        PIiRoomPeer host = newPeer("1001", cb);
        configureAudio(host, root, cb);
        host.joinAsParticipator("501", null, null);
        await("pushed", () -> cb.has("pushed 501 1001"));

        // A new bitrate for the audio encoder in use (the encoder lists of a push config).
        host.updatePushConfig(PushTargetConfigSpec.builder()
                .audioEncParam(Collections.singletonList(EncParam.builder().dataSource(1).format(14).bitrate(64)
                        .width(0).height(0).fps(0).keyIntervalSec(0).encProfile(0).adjustBrMinRatio(0)
                        .adjustBrMaxRatio(0).adjustFpsMinRatio(0).encBitrateMode(0).encInputYuvFormat(0).build()))
                .videoEncParam(Collections.emptyList()).build());
        // The single audio EncParam at bitrate 64 replaces the running encoder's 32, and the
        // status shows it once the change has been applied.
        await("the sink's encoder changes", () -> host.getTranscoderStatus().get(0).expectBr == 64);
        // A config that does not match the encoders in use changes none.
        host.updatePushConfig(PushTargetConfigSpec.builder().audioEncParam(Collections.emptyList())
                .videoEncParam(Collections.emptyList()).build());
        // The pause gives the empty config time to take effect before checking that 64 is still in
        // place.
        idle(200);
        assertEquals(64, host.getTranscoderStatus().get(0).expectBr);

        // In background (behaviour 0) commands are dropped until the peer resumes.
        host.onPause();
        // While paused this join is dropped, so after the idle the server still has no member in
        // 502.
        host.joinAsParticipator("502", null, null);
        idle(300);
        assertTrue(server.members("502").isEmpty());
        host.onResume();
        // The join is sent again after onResume because the one sent while paused was never acted
        // on.
        host.joinAsParticipator("502", null, null);
        await("joined after resume", () -> server.members("502").contains("1001"));
    }

    @Test
    public void localMicrophoneCapture() {
        Recorder cb = new Recorder();
        PIiRoomPeer peer = newPeer("1001", cb);
        configureAudio(peer, root, cb);
        List<String> captured = new CopyOnWriteArrayList<>();
        // As ScreenLiveActivity listens to the microphone (TranscoderCallbacks.AudioCaptureCallback).
        peer.setAudioCaptureCallback(new TranscoderApi.AudioCaptureCallback() {
            @Override
            public void onAudioCaptureStarted(int sampleRate, int channelNum) {
                // Records the sample rate the capture opened with, which is checked against 48000.
                captured.add("started " + sampleRate);
            }

            @Override
            public void onAudioCaptured(byte[] bytes, int size, long timestamp, long extraTs, boolean isMute) {
                // Only the array's length is kept; the size argument is not recorded.
                captured.add("frame " + bytes.length);
            }
        });

        peer.startMic();
        // More than three entries means the start entry plus at least three frames.
        await("frames", () -> captured.size() > 3);
        assertEquals("opened at 48 kHz", "started 48000", captured.get(0));
        peer.joinAsParticipator("501", null, null);
        // A join is refused while the standalone capture runs.
        await("no join while the microphone is captured alone", () -> cb.has("error 3100"));
        peer.stopMic();
        // stopMic tears the capture transcoder down asynchronously, and the field turning null
        // marks the end.
        await("the capture's transcoder is gone", () -> ReflectionHelpers.getField(peer, "audioTranscoder") == null);
        // The count is fixed here and compared after the idle, so any frame arriving after stopMic
        // would fail the check.
        int frames = captured.size();
        idle(200);
        assertEquals("capture stopped", frames, captured.size());
        peer.joinAsParticipator("501", null, null);
        await("joined", () -> cb.has("joined 501"));
        peer.startMic();
        // Once the peer is in a room, the reverse also holds: a standalone capture is refused.
        await("no capture alone while in a room", () -> cb.has("error 3101"));
    }

    @Test
    public void musicAndMetronomeMixing() throws Exception {
        // The songs live in an app folder, and prepareMusicSource names it as the only place mixed
        // files may come from.
        File dir = activity.getDir("music", 0);
        File song = new File(dir, "song.mp3");
        Files.write(song.toPath(), new byte[1024]);
        // The song's bytes are all zero; its duration of 600 comes from the shadow metadata, and
        // the progress percentages below are based on that value.
        ShadowMediaMetadataRetriever.addMetadata(song.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600");
        File note = new File(dir, "tick.pcm");
        Files.write(note.toPath(), new byte[400 + 882]);
        Recorder cb = new Recorder();
        PIiRoomPeer host = newPeer("1001", cb);
        configureAudio(host, root, cb);
        host.joinAsParticipator("501", null, null);
        await("pushed", () -> cb.has("pushed 501 1001"));

        host.prepareMusicSource(dir.getPath());
        // Progress is reported every 100, so a song of 600 yields several progress events.
        host.setMixerProgressCallbackInterval(100);
        // A mode of 1 goes with a music config (ssrc 7), while the metronome start below passes 0
        // with a metronome config instead.
        host.startMixer(1, 0, music(7, "song.mp3"), null);
        await("music starts", () -> cb.has("mixerStart"));
        await("music ends", () -> cb.count("mixerFinished") == 1);
        List<String> progress = cb.events.stream().filter(e -> e.startsWith("progress")).collect(Collectors.toList());
        assertFalse(progress.isEmpty());
        for (String event : progress) {
            String[] values = event.split(" ");
            // Each progress event carries a position and its percent of the 600 duration; for
            // example, a position of 300 must come with 50.0, to within 0.001.
            assertEquals(event, Long.parseLong(values[1]) * 100f / 600, Float.parseFloat(values[2]), 0.001f);
        }
        // Once the song has finished, the reported progress is at least the full 600.
        assertTrue(host.getMixerMusicProgress() >= 600);

        // Only files inside the music folder are mixed; a missing one is reported.
        host.startMixer(1, 0, music(8, "../song.mp3"), null);
        // ssrc 8 tries to leave the folder with ../ and ssrc 9 names a file in it that does not
        // exist; only ssrc 9 reports mixerError, with code 1.
        host.startMixer(1, 0, music(9, "missing.mp3"), null);
        await("missing music", () -> cb.has("mixerError 9 1"));
        // Two starts are counted: the song and missing.mp3, which starts before its error, while
        // ../song.mp3 adds none.
        assertEquals("the one outside the folder never started", 2, cb.count("mixerStart"));

        host.startMixer(0, 0, null, JSON.parseMetronomeChannelConfig(
                "{\"a\":8,\"c\":4,\"d\":120,\"e\":4,\"f\":100,\"g\":true,\"i\":[\"tick.pcm\"],\"j\":[0,0,0,0]}"));
        // The metronome gives the third start.
        await("metronome starts", () -> cb.count("mixerStart") == 3);
        // stopMixer(false) is expected to end the metronome, which reports metronomeStopped.
        host.stopMixer(false);
        await("metronome stopped", () -> cb.has("metronomeStopped"));
    }

    static MixMusicConfigSpec music(int ssrc, String source) {
        // Builds a music config whose "a" is the ssrc seen in mixer errors (as in "mixerError 9
        // 1") and whose "g" is the file's path relative to the music folder.
        return JSON.parseMixMusicConfig("{\"a\":" + ssrc + ",\"c\":80,\"d\":true,\"g\":\"" + source + "\",\"i\":0}");
    }

    static long sentFrames(PIiRoomPeer peer) {
        List<TranscoderStatus> statuses = peer.getTranscoderStatus();
        // Returns 0 until the transcoder reports, so await can poll it from the moment of joining.
        return statuses.isEmpty() ? 0 : statuses.get(0).totalSendFrames;
    }

    /** The screen capture the system grants with the permission. */
    static class Projection extends IMediaProjection.Stub {
        /**
         * Filled by the capture through the binder and read by polling await, hence a concurrent
         * list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        @Override
        public void start(IMediaProjectionCallback callback) {
            calls.add("start");
        }

        @Override
        public void stop() {
            calls.add("stop");
        }

        @Override
        public boolean canProjectAudio() {
            return false;
        }

        @Override
        public boolean canProjectVideo() {
            return true;
        }

        @Override
        public boolean canProjectSecureVideo() {
            return false;
        }

        @Override
        public int applyVirtualDisplayFlags(int flags) {
            // Returns the flags unchanged, so virtual displays get exactly the flags the capture
            // asks for.
            return flags;
        }

        @Override
        public void registerCallback(IMediaProjectionCallback callback) {
        }

        @Override
        public void unregisterCallback(IMediaProjectionCallback callback) {
        }

        @Override
        public ActivityOptions.LaunchCookie getLaunchCookie() {
            return null;
        }

        @Override
        public int getTaskId() {
            return -1;
        }

        @Override
        public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
        }

        @Override
        public void setTaskId(int taskId) {
        }

        @Override
        public boolean isValid() {
            // Reports the projection as valid so the capture goes ahead with it.
            return true;
        }

        @Override
        public void notifyVirtualDisplayCreated(int displayId) {
            // Records each created virtual display by id; the tests wait only for start and stop.
            calls.add("display " + displayId);
        }
    }

    /** Records what the transcoder reports to the app's status callback. */
    static class Status implements TranscoderCallbacks.StatusCallback {
        /**
         * Written by the callback and read by polling await, hence a concurrent list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onStreamingEvent(int psl, int event) {
            // Only the event code is kept; the tests wait for 2002, which they treat as the stream
            // having been added.
            events.add("streaming " + event);
        }

        @Override
        public void onCaptureStatusChanged(int code, int psl) {
            events.add("capture " + code);
        }

        @Override
        public void onNetworkStatusChanged(int status, int psl) {
            events.add("network " + status);
        }
    }
}
