/*
 * Adapts the shared room engine to Android. The public constructor builds one set of shared parts
 * (logger, UI task runner, a UI-thread wrapper around the app's callback, error reporter) and
 * hands them to the base class. configure builds the transcoder and window wrapper from the app's
 * capture and push formats, then passes them to the core together with AEC, refresh and audio
 * device helpers. Those two objects live in volatile fields from configure until release clears
 * them, so readers copy them into a local before use. The base class calls the overridden hooks to
 * make microphone-only transcoders, preload a viewer's stream, show errors and check permissions.
 */
package com.ixnefen.pi_iroom;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PlayerApi;
import com.ixnefen.pi_iroom.api.TranscoderApi;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.core.CdnCacheManager;
import com.ixnefen.pi_iroom.core.PeerOptions;
import com.ixnefen.pi_iroom.core.PeerPlayer;
import com.ixnefen.pi_iroom.core.RoomPeerBase;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.data.PIiRoomConfig;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.RxConfigSpec;
import com.ixnefen.pi_iroom.impl.AndroidAecSwitch;
import com.ixnefen.pi_iroom.impl.AndroidAudioDeviceManager;
import com.ixnefen.pi_iroom.impl.AndroidCapability;
import com.ixnefen.pi_iroom.impl.AndroidHttpDnsApi;
import com.ixnefen.pi_iroom.impl.AndroidLiveBaseApi;
import com.ixnefen.pi_iroom.impl.AndroidPSLogger;
import com.ixnefen.pi_iroom.impl.AndroidPowerStatus;
import com.ixnefen.pi_iroom.impl.AndroidReachability;
import com.ixnefen.pi_iroom.impl.AndroidTranscoderImpl;
import com.ixnefen.pi_iroom.impl.AndroidUiTaskRunner;
import com.ixnefen.pi_iroom.impl.GuiWrapper;
import com.ixnefen.pi_iroom.impl.NoOpRefreshListener;
import com.ixnefen.pi_iroom.impl.SdkVersionInfo;
import com.ixnefen.pi_iroom.impl.TranscoderSettings;
import com.ixnefen.pi_iroom.utils.ErrorReporter;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.TextUtils;
import com.ixnefen.pi_iroom.utils.UiThreadPeerCallback;
import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.TranscoderConfigV2;
import com.ixnefen.utils.DeviceUtil;

import net.powerinfo.player.PIMediaPlayer;
import net.powerinfo.videoview.PIVideoView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The room peer on Android: it wires the Android parts (transcoder, views and players, audio
 * routing, AEC, network, battery and capability checks) into the room engine. Create it with the
 * user id, configure it once, then join rooms.
 */
public class PIiRoomPeer extends RoomPeerBase {
    /**
     * The domainResolver value for which preloadBeforeViewerJoin first maps the push URL through
     * the CDN cache manager; every other value leaves the URL unchanged.
     */
    private static final int DOMAIN_RESOLVER_HTTP_DNS = 1;

    private final Context context;
    /**
     * Stored once from the constructor and never changed afterwards.
     */
    private final boolean host;
    /**
     * Kept here because the UI-thread wrapper holds the app's callback only weakly.
     */
    private final PIiRoomShared.PeerCallback appCallback;
    private final UiThreadPeerCallback peerCallback;
    private final UiTaskRunner uiTaskRunner;
    private final CdnCacheManager cdnCacheManager;
    /**
     * Set by configure and cleared by release; volatile so another thread sees the latest
     * instance, and each reader copies it to a local so a concurrent release cannot null it
     * between check and use.
     */
    private volatile AndroidTranscoderImpl transcoderImpl;
    /**
     * Paired with transcoderImpl: created in the same configure call from that transcoder and
     * cleared with it in release.
     */
    private volatile GuiWrapper guiWrapper;
    /**
     * Last value from onChangeIoDuration; 0 until the first call.
     */
    private volatile int ioDuration;
    /**
     * Last value from onPlayerExtParam, replacing any earlier one; null until the first call.
     */
    private volatile String playerExtParam;

    /**
     * host is true for a peer that starts as a room's host (it pushes), false for one that starts
     * as a viewer.
     */
    public PIiRoomPeer(Context context, String uid, boolean host, SimplePeerCallback callback) {
        // Delegates so the Parts instance exists before super runs: Java allows no statements
        // ahead of super(), so building Parts as an argument lets the same logger, UI runner,
        // callback wrapper and error reporter reach both the base class and this class's fields.
        this(context, uid, host, callback, new Parts(callback));
    }

    private PIiRoomPeer(Context context, String uid, boolean host, PIiRoomShared.PeerCallback callback, Parts parts) {
        // Capability, reachability and PeerOptions get the same logger as the base itself, and
        // PeerOptions also shares its live API and JSON converter, so everything logs through one
        // logger instance.
        super(new AndroidCapability(context, parts.logger, parts.errorReporter),
                new AndroidReachability(context, parts.logger),
                parts.liveApi,
                SdkVersionInfo.getInstance(),
                parts.jsonConverter,
                parts.uiTaskRunner,
                parts.logger,
                new PeerOptions(parts.liveApi, parts.jsonConverter, parts.logger),
                SdkVersionInfo.getInstance().getIRoomVersion(),
                DeviceUtil.getDeviceId(),
                uid,
                null,
                parts.peerCallback,
                parts.errorReporter,
                new AndroidPowerStatus(context));
        this.context = context;
        this.host = host;
        this.appCallback = callback;
        this.peerCallback = parts.peerCallback;
        this.uiTaskRunner = parts.uiTaskRunner;
        // Resolves push URLs through the HTTP-DNS singleton; in this class it is used only by
        // preloadBeforeViewerJoin.
        this.cdnCacheManager = new CdnCacheManager(AndroidHttpDnsApi.getInstance(), parts.jsonConverter, parts.logger);
    }

    /**
     * What the peer is built from, made before the base class exists.
     */
    private static final class Parts {
        /**
         * Field initializers run in declaration order, so logger is already set when jsonConverter
         * is created from it.
         */
        final Logger logger = AndroidPSLogger.getInstance();
        final UiTaskRunner uiTaskRunner = new AndroidUiTaskRunner();
        final AndroidLiveBaseApi liveApi = AndroidLiveBaseApi.getInstance();
        final JsonConverter jsonConverter = JsonConverter.getInstance(logger);
        final UiThreadPeerCallback peerCallback;
        final ErrorReporter errorReporter;

        /**
         * The callback wrapper needs uiTaskRunner and logger, and the error reporter needs that
         * wrapper, so these two lines must stay in this order.
         */
        Parts(PIiRoomShared.PeerCallback callback) {
            peerCallback = new UiThreadPeerCallback(uiTaskRunner, callback, logger);
            errorReporter = new ErrorReporter(peerCallback, logger);
        }
    }

    /**
     * Sets the peer up: the room config, the layout of its windows, the working mode (1 audio and
     * video, 8 audio only), what to capture (source) and how to encode and push it (sink). The
     * status callback is added to the transcoder once it exists. Works once per peer.
     */
    public void configure(PIiRoomShared.Config config, PIiRoom.LayoutConfig layoutConfig, int workingMode,
                          TranscoderConfigV2.SourceFormat sourceFormat, TranscoderConfigV2.SinkFormat sinkFormat,
                          TranscoderCallbacks.StatusCallback statusCallback) {
        // Both guards return without building anything, so a repeated call keeps the first
        // transcoder and window wrapper.
        if (sick("configure")) {
            return;
        }
        if (configured) {
            logger.e(TAG, "configure but already configured");
            return;
        }
        // Libraries of other versions than the SDK are shown (showError), and the peer still runs.
        checkVersions();
        logger.s(TAG, "configure " + config + " " + layoutConfig + " workingMode " + workingMode);
        PIiRoomConfig roomConfig = config.roomConfig();
        // The default transcoder config lists exactly one sink, the sinkFormat passed in.
        TranscoderConfigV2 transcoderConfig = TranscoderConfigV2.builder()
                .mode(workingMode)
                .sourceFormat(sourceFormat)
                .sinkFormats(Collections.singletonList(sinkFormat))
                .build();
        // The preview callback is the status callback itself when that object also implements
        // PreviewCallback; otherwise none is set.
        TranscoderSettings settings = TranscoderSettings.builder()
                .captureParam(toCaptureParam(sourceFormat))
                .streamingParam(sinkFormat.toStreamingParam())
                .workingMode(workingMode)
                .defaultConfig(transcoderConfig)
                .statusCallback(statusCallback)
                .previewCallback(statusCallback instanceof TranscoderCallbacks.PreviewCallback
                        ? (TranscoderCallbacks.PreviewCallback) statusCallback : null)
                .build();
        AndroidTranscoderImpl transcoder = new AndroidTranscoderImpl(logger, roomConfig, settings, core, context);
        GuiWrapper gui = new GuiWrapper(logger, layoutConfig, transcoder, errorReporter, peerCallback, null, context);
        // Both are published before core.configure runs, so getTranscoder and createTranscoder
        // already see them during that call.
        transcoderImpl = transcoder;
        guiWrapper = gui;
        // The base takes its layout type from the window wrapper's initial state before the core
        // receives the wrapper.
        setLayoutType(gui.getState());
        core.configure(roomConfig, transcoder, gui, new AndroidAecSwitch(logger, transcoder),
                new NoOpRefreshListener(logger, errorReporter),
                new AndroidAudioDeviceManager(context, uiTaskRunner, roomConfig));
        // Set only after every step above returns, so an exception part way leaves configured
        // false.
        configured = true;
    }

    /**
     * The capture of a source format: camera or screen (videoType), its size and the microphone.
     */
    private static CaptureParam toCaptureParam(TranscoderConfigV2.SourceFormat source) {
        // Each capture setting is copied one to one from the source format; frame rate and the
        // camera preview of a screen share are optional and handled below.
        CaptureParam.Builder builder = CaptureParam.builder()
                .audioSampleRate(source.audioSampleRate())
                .audioChannelNum(source.audioChannelNum())
                .cameraDirection(source.defaultCamera())
                .videoCaptureType(source.videoType())
                .videoCaptureWidth(source.previewWidth())
                .videoCaptureHeight(source.previewHeight())
                .enableAudioAmplitude(source.enableAudioAmplitude())
                .useTextureViewForPreview(source.useTextureView())
                .forceLandscape(source.forceLandscape())
                .fixedGain(source.fixedGain())
                .mediaProjectionPermissionResultData(source.mediaProjectionPermissionResultData())
                .useSurfaceTextureHelperForScreenShare(source.useSurfaceTextureHelper());
        // With no fps in the source format, the builder's own default frame rate is kept.
        if (source.fps() != null) {
            builder.videoCaptureFps(source.fps());
        }
        // A screen share with a camera preview carries a second source format, converted by this
        // same method, so nesting goes as deep as the source formats do.
        if (source.screencastWithCameraPreviewFormat() != null) {
            builder.screenShareWithCameraPreviewParam(toCaptureParam(source.screencastWithCameraPreviewFormat()));
        }
        return builder.build();
    }

    /**
     * The transcoder of the room's push; null until the peer pushes.
     */
    public Transcoder getTranscoder() {
        // Copied to a local so a release between the null check and the call cannot cause a
        // NullPointerException.
        AndroidTranscoderImpl transcoder = transcoderImpl;
        return transcoder == null ? null : transcoder.getTranscoder();
    }

    @Deprecated
    public PIVideoView getPlayer(long rid, String uid) {
        // The numeric room id becomes its decimal string, e.g. 1234L becomes "1234", so both
        // lookups share one path.
        return getPlayer2(String.valueOf(rid), uid);
    }

    /**
     * The view playing the stream of uid in room rid, or null.
     */
    public PIVideoView getPlayer2(String rid, String uid) {
        PeerPlayer player = getPlayerInternal(rid, uid);
        if (player == null) {
            return null;
        }
        PlayerApi playerApi = player.getPlayer();
        // Fully qualified because the core PeerPlayer is imported under the same simple name; a
        // player whose PlayerApi is any other implementation yields null.
        return playerApi instanceof com.ixnefen.pi_iroom.impl.PeerPlayer
                ? ((com.ixnefen.pi_iroom.impl.PeerPlayer) playerApi).getPlayer() : null;
    }

    @Override
    protected void release() {
        logger.s(TAG, "release");
        // Clearing configured lets configure run again on this peer after a release.
        configured = false;
        transcoderImpl = null;
        guiWrapper = null;
    }

    /**
     * A transcoder for microphone capture alone (startMic), with the peer's capture settings when
     * it is configured.
     */
    @Override
    protected TranscoderApi createTranscoder() {
        AndroidTranscoderImpl transcoder = transcoderImpl;
        // A configured peer reuses the current working settings; otherwise capture uses
        // CaptureParam defaults and working mode 8, the audio-only mode. Each call returns a new
        // transcoder.
        TranscoderSettings settings = transcoder != null ? transcoder.getWorkingConfig()
                : TranscoderSettings.builder().captureParam(CaptureParam.builder().build()).workingMode(8).build();
        return new AndroidTranscoderImpl(logger, settings, context);
    }

    /**
     * Preloads the creator's stream of the room before the viewer joins: its URL (resolved
     * through HTTP-DNS when asked) goes to the player's global preload in stream mode 4, and the
     * expected join result to the room server cache.
     */
    @Override
    protected void preloadBeforeViewerJoin(String uid, String creatorUid, String roomId, int playStreamMode,
                                           String pubUrl, int domainResolver, boolean enableCache) {
        // The mode indexes a five-slot URL list below, so only 1 to 5 are accepted; anything else
        // logs and preloads nothing.
        if (playStreamMode < 1 || playStreamMode > 5) {
            logger.e(TAG, "preloadBeforeViewerJoin but playStreamMode is " + playStreamMode);
            return;
        }
        String url = pubUrl;
        if (domainResolver == DOMAIN_RESOLVER_HTTP_DNS) {
            String resolved = cdnCacheManager.resolveUrl(pubUrl);
            // An empty or null resolution falls back to the original pubUrl.
            if (!TextUtils.isEmpty(resolved)) {
                url = resolved;
            }
        }
        // Only stream mode 4 warms the player's global preload; the other modes only fill the room
        // server cache below.
        if (playStreamMode == 4) {
            PIMediaPlayer.psglobal_preload(url);
        }
        // The request and result mimic a successful join-as-viewer exchange: one change command
        // for the room, answered with rs_result 0, the room in joined_srooms and one play target
        // from the creator to this user.
        CmdSpec cmd = CmdSpec.create(roomId, jsonConverter.legacyCmdToJson(
                LegacyCmdSpec.createJoinAsViewerCmd(playStreamMode, enableCache)));
        ChangeRefreshRequestSpec request = ChangeRefreshRequestSpec.change(SdkVersionInfo.getInstance().getIRoomVersion(),
                DeviceUtil.getDeviceId(), PIiRoomShared.getGroupId(), uid, false, Collections.singletonList(cmd), "", "");
        List<String> urls = Arrays.asList("", "", "", "", "");
        // Slot playStreamMode - 1 holds the URL and the others stay empty, e.g. mode 3 gives ["",
        // "", url, "", ""]; the Arrays.asList list is fixed-size but allows set.
        urls.set(playStreamMode - 1, url);
        PlayTargetSpec playTarget = PlayTargetSpec.builder()
                .play_stream_mode(playStreamMode)
                .srid(roomId)
                .from_uid(creatorUid)
                .to_uid(uid)
                .pzb_data(Arrays.asList("", "", "", "", ""))
                .url(urls)
                .build();
        ChangeRefreshResultSpec result = ChangeRefreshResultSpec.builder()
                .rs_result(0)
                .joined_srooms(Collections.singletonList(roomId))
                .rx_config(RxConfigSpec.builder().build())
                .play_targets(Collections.singletonList(playTarget))
                .build();
        PIiRoom.preload(PIiRoomShared.getNdSelect(), PIiRoomShared.getGroupId(), request, result, false);
    }

    @Override
    protected void showError(String errorInfo) {
        // A Toast has to be shown from the UI thread, so it is posted through the UI task runner
        // rather than shown directly.
        uiTaskRunner.runOnUiThread(() -> Toast.makeText(context, errorInfo, Toast.LENGTH_LONG).show());
    }

    /**
     * The highest ax mode of the room (100, 300 or 500); kept for the next players.
     */
    @Override
    public void onChangeIoDuration(int duration) {
        logger.s(TAG, "onChangeIoDuration " + duration);
        // Only stored here; each change overwrites the previous value.
        ioDuration = duration;
    }

    @Override
    public void onPlayerExtParam(String extParam) {
        logger.s(TAG, "onPlayerExtParam " + extParam);
        playerExtParam = extParam;
    }

    @Override
    public boolean hasCameraPermission() {
        // checkCallingOrSelfPermission answers for the calling process or this app, so the result
        // reflects runtime grants at the moment of the call.
        return context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasMicPermission() {
        // Same check for the microphone; a permission revoked in the meantime shows up on the next
        // call.
        return context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
