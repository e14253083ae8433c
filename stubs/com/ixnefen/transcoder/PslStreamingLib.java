/*
 * Stand-in for the native streaming library (PSL) behind PSJNILib, SetPushConfigInterface and
 * PslStreamingCallback. It reaches no streaming server: for each push it keeps the push config,
 * the encoded frames' counts and the data posted to it, and drives the transcoder as the library
 * does, asking for one encoder per configured audio and video encoder (newVE/newAE, stopVE/stopAE
 * when they go) and reporting CONNECT_START, then FOUND_KEY_FRAME at the first key frame it gets
 * (the first audio frame for an audio-only push). Events come on the library's own thread.
 */
package com.ixnefen.transcoder;

import android.media.MediaCodec;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PslStreamingLib {
    public static final String VERSION = "1.9.2.0";

    private static final Gson gson = new Gson();
    private static final AtomicInteger nextEid = new AtomicInteger(10001);
    private static final ExecutorService eventThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PslStreamingLib");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<Integer, Push> pushes = new ConcurrentHashMap<>();
    private static final Map<String, String> pzbcInfo = new ConcurrentHashMap<>();
    private static volatile boolean networkConnected = true;
    private static volatile String mcGlobalParams;

    private static final class Push {
        final int psl;
        volatile PushConfig config;
        final List<Integer> videoEids = new ArrayList<>();
        final List<Integer> audioEids = new ArrayList<>();
        final List<String> iaEvents = Collections.synchronizedList(new ArrayList<>());
        final Map<Integer, Long> eventTracking = new ConcurrentHashMap<>();
        volatile boolean paused;
        volatile boolean videoEnabled = true;
        volatile boolean keyFrameFound;
        volatile int cameraFacing;
        volatile int axMode = 100;
        volatile String probeRule = "";
        volatile String streamParams = "";
        volatile int targetDelayMs;
        volatile float measuredFps;
        volatile int delayMs;
        long sentFrames;
        long sentBytes;
        long droppedFrames;
        long windowStartMs = System.currentTimeMillis();
        long windowBytes;
        volatile int dataBr;

        Push(int psl, PushConfig config) {
            this.psl = psl;
            this.config = config;
        }
    }

    private PslStreamingLib() {
    }

    public static String getVersion() {
        return VERSION;
    }

    static void add(int psl, PushConfig config, int more) {
        Push push = new Push(psl, config);
        pushes.put(psl, push);
        eventThread.execute(() -> {
            PslStreamingCallback.onPslEvent(psl, PslStreamingCallback.PSL_CMD_CONNECT_START, 0, null);
            for (VideoEncParam param : config.getVideoParam()) {
                int eid = nextEid.getAndIncrement();
                synchronized (push) {
                    push.videoEids.add(eid);
                }
                sendCmd(psl, videoCmd("newVE", eid, param, psl));
            }
            for (AudioEncParam param : config.getAudioParam()) {
                int eid = nextEid.getAndIncrement();
                synchronized (push) {
                    push.audioEids.add(eid);
                }
                sendCmd(psl, audioCmd("newAE", eid, param, psl));
            }
        });
    }

    static void remove(int psl, int more) {
        Push push = pushes.remove(psl);
        if (push == null) {
            return;
        }
        eventThread.execute(() -> {
            synchronized (push) {
                for (int eid : push.videoEids) {
                    sendCmd(psl, stopCmd("stopVE", eid));
                }
                for (int eid : push.audioEids) {
                    sendCmd(psl, stopCmd("stopAE", eid));
                }
            }
        });
    }

    /**
     * Changed encoder settings are passed on (changeVE/changeAE) for the encoders of the same
     * index; added or dropped encoders are created or stopped.
     */
    static void reset(int psl, PushConfig config, int more) {
        Push push = pushes.get(psl);
        if (push == null) {
            return;
        }
        PushConfig old = push.config;
        push.config = config;
        eventThread.execute(() -> {
            synchronized (push) {
                List<VideoEncParam> videoParams = config.getVideoParam();
                for (int i = 0; i < videoParams.size(); i++) {
                    if (i < push.videoEids.size()) {
                        if (i >= old.getVideoParam().size()
                                || !videoParams.get(i).toString().equals(old.getVideoParam().get(i).toString())) {
                            sendCmd(psl, videoCmd("changeVE", push.videoEids.get(i), videoParams.get(i), psl));
                        }
                    } else {
                        int eid = nextEid.getAndIncrement();
                        push.videoEids.add(eid);
                        sendCmd(psl, videoCmd("newVE", eid, videoParams.get(i), psl));
                    }
                }
                while (push.videoEids.size() > videoParams.size()) {
                    sendCmd(psl, stopCmd("stopVE", push.videoEids.remove(push.videoEids.size() - 1)));
                }
                List<AudioEncParam> audioParams = config.getAudioParam();
                for (int i = 0; i < audioParams.size(); i++) {
                    if (i < push.audioEids.size()) {
                        if (i >= old.getAudioParam().size()
                                || !audioParams.get(i).toString().equals(old.getAudioParam().get(i).toString())) {
                            sendCmd(psl, audioCmd("changeAE", push.audioEids.get(i), audioParams.get(i), psl));
                        }
                    } else {
                        int eid = nextEid.getAndIncrement();
                        push.audioEids.add(eid);
                        sendCmd(psl, audioCmd("newAE", eid, audioParams.get(i), psl));
                    }
                }
                while (push.audioEids.size() > audioParams.size()) {
                    sendCmd(psl, stopCmd("stopAE", push.audioEids.remove(push.audioEids.size() - 1)));
                }
            }
        });
    }

    static void pause(int psl, int pause, int more) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.paused = pause != 0;
        }
    }

    static void enableVideo(int psl, int enable, int more) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.videoEnabled = enable != 0;
        }
    }

    static void sendFrame(int psl, int eid, int mediaType, byte[] data, int size, long presentationTimeUs,
                          int flags) {
        Push push = pushes.get(psl);
        if (push == null || (flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            return;
        }
        boolean video = mediaType != 2;
        if (push.paused || (video && !push.videoEnabled) || !networkConnected) {
            synchronized (push) {
                push.droppedFrames++;
            }
            return;
        }
        long nowMs = System.currentTimeMillis();
        synchronized (push) {
            push.sentFrames++;
            push.sentBytes += size;
            push.windowBytes += size;
            if (nowMs - push.windowStartMs >= 1000) {
                push.dataBr = (int) (push.windowBytes * 8000 / (nowMs - push.windowStartMs));
                push.windowBytes = 0;
                push.windowStartMs = nowMs;
            }
        }
        push.delayMs = (int) Math.max(0, Math.min(Integer.MAX_VALUE, nowMs - presentationTimeUs / 1000));
        boolean keyFrame = video ? (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0
                : push.config.getVideoParam().isEmpty();
        if (keyFrame && !push.keyFrameFound) {
            push.keyFrameFound = true;
            eventThread.execute(() -> PslStreamingCallback.onPslEvent(psl, PslStreamingCallback.PSL_CMD_FOUND_KEY_FRAME,
                    eid, null));
        }
    }

    static void reportFps(int psl, int eid, float fps) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.measuredFps = fps;
        }
    }

    static void addPzbcInfo(String key, String data) {
        pzbcInfo.put(key, data == null ? "" : data);
    }

    static int getMPathStatistics(int psl, long[] curTotalBytes, long[] typeBytes, String[] typeNames) {
        Push push = pushes.get(psl);
        if (push == null) {
            return -1;
        }
        synchronized (push) {
            if (curTotalBytes != null && curTotalBytes.length > 0) {
                curTotalBytes[0] = push.sentBytes;
            }
            if (typeBytes != null && typeBytes.length > 0 && typeNames != null && typeNames.length > 0) {
                typeBytes[0] = push.sentBytes;
                typeNames[0] = "default";
            }
        }
        return 1;
    }

    static void onNetworkChange(int connected) {
        networkConnected = connected != 0;
    }

    static void setCameraFacing(int psl, int facing) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.cameraFacing = facing;
        }
    }

    static void insertEventTrackingData(int psl, int type, long value) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.eventTracking.put(type, value);
        }
    }

    /**
     * 0 while fine, 1 without a network, -1 for an unknown psl.
     */
    static int getPushStatus(int psl) {
        Push push = pushes.get(psl);
        if (push == null) {
            return -1;
        }
        return networkConnected ? 0 : 1;
    }

    static Transcoder.Status getStatus(int psl) {
        Push push = pushes.get(psl);
        if (push == null) {
            return null;
        }
        int expectBr = 0;
        for (VideoEncParam param : push.config.getVideoParam()) {
            expectBr += param.getVBitrate();
        }
        for (AudioEncParam param : push.config.getAudioParam()) {
            expectBr += param.getABitrate();
        }
        synchronized (push) {
            long total = push.sentFrames + push.droppedFrames;
            return new Transcoder.Status(push.dataBr, push.dataBr, push.delayMs, getPushStatus(psl),
                    push.measuredFps, expectBr, push.sentFrames, push.droppedFrames, push.sentBytes,
                    total == 0 ? 0f : push.droppedFrames / (float) total);
        }
    }

    static String getCap(int psl) {
        Push push = pushes.get(psl);
        if (push == null) {
            return null;
        }
        Map<String, Object> cap = new HashMap<>();
        cap.put("ax_mode", push.axMode);
        cap.put("probe", push.probeRule);
        return gson.toJson(cap);
    }

    static String reportUsPushState(int psl) {
        Push push = pushes.get(psl);
        if (push == null) {
            return null;
        }
        Map<String, Object> state = new HashMap<>();
        synchronized (push) {
            state.put("sent_bytes", push.sentBytes);
            state.put("sent_frames", push.sentFrames);
        }
        state.put("key_frame", push.keyFrameFound);
        state.put("paused", push.paused);
        return gson.toJson(state);
    }

    static void nsTestRule(int psl, String rule) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.probeRule = rule == null ? "" : rule;
        }
    }

    static void usEnablePush(int psl, int axMode) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.axMode = axMode;
        }
    }

    static void updateStreamParam(int psl, int type, String param) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.streamParams = type == 1 ? "" : param;
        }
    }

    static void postIAEvent(int psl, int type, String content, int flags) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.iaEvents.add(content);
        }
    }

    static void setTargetDelay(int psl, int delayMs) {
        Push push = pushes.get(psl);
        if (push != null) {
            push.targetDelayMs = delayMs;
        }
    }

    static void setMcGlobalParams(String json) {
        mcGlobalParams = json;
    }

    /**
     * What was kept for a push, for whoever checks it: its URL, its IA events and its stream
     * parameters.
     */
    public static String getPushUrl(int psl) {
        Push push = pushes.get(psl);
        return push == null ? null : push.config.getUrl();
    }

    public static List<String> getPostedIAEvents(int psl) {
        Push push = pushes.get(psl);
        if (push == null) {
            return Collections.emptyList();
        }
        synchronized (push.iaEvents) {
            return new ArrayList<>(push.iaEvents);
        }
    }

    public static String getStreamParams(int psl) {
        Push push = pushes.get(psl);
        return push == null ? null : push.streamParams;
    }

    public static String getPzbcInfo(String key) {
        return pzbcInfo.get(key);
    }

    private static PslStreamingCallback.Cmd videoCmd(String name, int eid, VideoEncParam param, int psl) {
        PslStreamingCallback.Cmd.VEConfig ve = new PslStreamingCallback.Cmd.VEConfig();
        ve.setEid(eid);
        ve.setDatasource(param.getVDatasource());
        ve.setFormat(param.getVFormat());
        ve.setBitrateMode(param.getVEncBitrateMode());
        ve.setBitrate(param.getVBitrate());
        ve.setFps(param.getVFps());
        ve.setWidth(param.getVWidth());
        ve.setHeight(param.getVHeight());
        ve.setProfile(param.getVEncProfile());
        ve.setV_enc_input_yuv_format(param.getVEncInputYuvFormat());
        ve.setKeyinterval_sec(param.getVKeyintervalSec());
        PslStreamingCallback.Cmd cmd = new PslStreamingCallback.Cmd();
        cmd.setCmd(name);
        cmd.setEid(eid);
        cmd.setPid(psl);
        cmd.setVE(ve);
        cmd.setVE_P(Collections.singletonList(psl));
        return cmd;
    }

    private static PslStreamingCallback.Cmd audioCmd(String name, int eid, AudioEncParam param, int psl) {
        PslStreamingCallback.Cmd.AEConfig ae = new PslStreamingCallback.Cmd.AEConfig();
        ae.setEid(eid);
        ae.setDatasource(param.getADatasource());
        ae.setFormat(param.getAFormat());
        ae.setBitrate(param.getABitrate());
        ae.setSamplerate(param.getASampleRate());
        ae.setChannel(param.getAChannelNum());
        ae.setSampleperframe(param.getASamplesPerFrame());
        PslStreamingCallback.Cmd cmd = new PslStreamingCallback.Cmd();
        cmd.setCmd(name);
        cmd.setEid(eid);
        cmd.setPid(psl);
        cmd.setAE(ae);
        cmd.setAE_P(Collections.singletonList(psl));
        return cmd;
    }

    private static PslStreamingCallback.Cmd stopCmd(String name, int eid) {
        PslStreamingCallback.Cmd cmd = new PslStreamingCallback.Cmd();
        cmd.setCmd(name);
        cmd.setEid(eid);
        return cmd;
    }

    private static void sendCmd(int psl, PslStreamingCallback.Cmd cmd) {
        PslStreamingCallback.onPslEvent(psl, PslStreamingCallback.PSL_CMD_EXT, 0,
                new PslStreamingCallback.Params(0, gson.toJson(cmd), null));
    }
}
