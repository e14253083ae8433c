/*
 * Delivers numbered events to at most one registered listener and defines the data objects that
 * travel with them. register sets a static Callback slot and unregister clears it; both are
 * synchronized on the class. The package-private onPslEvent reads that slot and forwards each
 * event with a pslId, an event code, an info value and a Params holder of one int, one string and
 * one byte array. Cmd names an encoder command and can carry video and audio encoder configs;
 * VEConfig and AEConfig can be filled from the first video or audio entry of a PushConfig.
 */
package com.ixnefen.transcoder;

import com.ixnefen.transcoder.sink.EidAllocator;
import java.util.List;

public class PslStreamingCallback {

    /**
     * Holds at most one listener. It is guarded by the class monitor, which both synchronized
     * static methods and the block in onPslEvent lock.
     */
    private static Callback sCallback = null;

    /**
     * Values passed as the event argument of onPslEvent. The numbers are not contiguous, so code
     * must match them by exact value, not by range.
     */
    public static final int PSL_CMD_CONNECT_SUCCEED = 1; // Connect succeed.
    public static final int PSL_CMD_PUSH_SUCCEED = 2;  // Push succeed.
    public static final int PSL_CMD_FOUND_KEY_FRAME = 6;  // Video key frame found.
    public static final int PSL_CMD_EXT = 7;
    public static final int PSL_CMD_MSC_STATUS = 9;
    public static final int PSL_CMD_CONNECT_START = 10;  // Connect start.
    public static final int PSL_CMD_USER_MESSAGE = 11;
    public static final int PSL_CMD_CORE_STATUS = 12;
    public static final int PSL_CMD_USER_DATA = 13;

    /**
     * Stores its three values as given, with no null checks. The byte array is kept and returned
     * by reference, so the producer and every reader share the same array.
     */
    public static class Params {

        private final int mInt;
        private final String mStr;
        private final byte[] mBytes;

        public Params(int i, String str, byte[] bytes) {
            mInt = i;
            mStr = str;
            mBytes = bytes;
        }

        public int getInt() {
            return mInt;
        }

        public String getStr() {
            return mStr;
        }

        public byte[] getBytes() {
            return mBytes;
        }

        /**
         * Prints only the byte array's length, or null, so logging a Params never dumps its
         * payload.
         */
        @Override
        public String toString() {
            return "{" +
                    "mInt: " + mInt +
                    ", mStr: " + mStr +
                    ", mBytes: " + (mBytes == null ? "null" : mBytes.length + " len") +
                    "}";
        }
    }

    /**
     * Mutable command holder. cmd holds a command name, such as one of the CMD_ constants below.
     * The other fields are plain properties with no check against the chosen command: unset
     * references stay null, and pid and eid stay 0.
     */
    public static class Cmd {

        public static final String CMD_INSERT_INTRA = "insertIntra";
        public static final String CMD_NEW_VE = "newVE";
        public static final String CMD_NEW_AE = "newAE";
        public static final String CMD_CHANGE_VE = "changeVE";
        public static final String CMD_CHANGE_AE = "changeAE";
        public static final String CMD_STOP_VE = "stopVE";
        public static final String CMD_STOP_AE = "stopAE";
        public static final String CMD_ROUTE_VE_TO_P = "routeVEtoP";
        public static final String CMD_ROUTE_AE_TO_P = "routeAEtoP";

        private String cmd;
        private PslStreamingCallback.Cmd.VEConfig VE;
        /**
         * VE_P and AE_P are stored and returned by reference, not copied, so later changes to the
         * caller's list show through this Cmd.
         */
        private List<Integer> VE_P;
        private PslStreamingCallback.Cmd.AEConfig AE;
        private List<Integer> AE_P;
        private int pid;
        private int eid;

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public VEConfig getVE() {
            return VE;
        }

        public void setVE(VEConfig VE) {
            this.VE = VE;
        }

        public AEConfig getAE() {
            return AE;
        }

        public void setAE(AEConfig AE) {
            this.AE = AE;
        }

        public List<Integer> getVE_P() {
            return VE_P;
        }

        public void setVE_P(List<Integer> VE_P) {
            this.VE_P = VE_P;
        }

        public List<Integer> getAE_P() {
            return AE_P;
        }

        public void setAE_P(List<Integer> AE_P) {
            this.AE_P = AE_P;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getEid() {
            return eid;
        }

        public void setEid(int eid) {
            this.eid = eid;
        }

        @Override
        public String toString() {
            return "Cmd{" +
                    "cmd='" + cmd + '\'' +
                    ", VE=" + VE +
                    ", VE_P=" + VE_P +
                    ", AE=" + AE +
                    ", AE_P=" + AE_P +
                    ", pid=" + pid +
                    ", eid=" + eid +
                    '}';
        }

        public static class VEConfig {

            public static final float MIN_KEY_FRAME_INTERVAL_DIFF = 0.01f;

            private int eid;
            private int datasource;
            private int format;
            private int bitrateMode;
            private int bitrate;
            private int fps;
            private int width;
            private int height;
            private int profile;
            private int v_enc_input_yuv_format;
            // Key frame interval seconds. Two key frames will be `keyinterval_sec` seconds apart.
            private float keyinterval_sec;
            private int need_reset;

            /**
             * Fills a video encoder config from the first entry of config.getVideoParam(), cast to
             * VideoEncParam, so any other element type there fails with ClassCastException. The
             * eid comes from EidAllocator.nextEid() rather than from the PushConfig, so each call
             * uses up one allocator value.
             */
            public static VEConfig fromPushConfig4Rec(PushConfig config) {
                VEConfig result = new VEConfig();
                result.setEid(EidAllocator.nextEid());
                VideoEncParam videoParam = (VideoEncParam) config.getVideoParam().get(0);
                result.setDatasource(videoParam.getVDatasource());
                // The format is set to 1 here instead of being copied from the video parameter's
                // getVFormat().
                result.setFormat(1);
                result.setBitrateMode(videoParam.getVEncBitrateMode());
                result.setBitrate(videoParam.getVBitrate());
                result.setFps(videoParam.getVFps());
                result.setWidth(videoParam.getVWidth());
                result.setHeight(videoParam.getVHeight());
                result.setProfile(videoParam.getVEncProfile());
                result.setV_enc_input_yuv_format(videoParam.getVEncInputYuvFormat());
                result.setKeyinterval_sec(videoParam.getVKeyintervalSec());
                return result;
            }

            public int getEid() {
                return eid;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public int getDatasource() {
                return datasource;
            }

            public void setDatasource(int datasource) {
                this.datasource = datasource;
            }

            public int getFormat() {
                return format;
            }

            public void setFormat(int format) {
                this.format = format;
            }

            public int getBitrateMode() {
                return bitrateMode;
            }

            public void setBitrateMode(int bitrateMode) {
                this.bitrateMode = bitrateMode;
            }

            public int getBitrate() {
                return bitrate;
            }

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }

            public int getFps() {
                return fps;
            }

            public void setFps(int fps) {
                this.fps = fps;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getProfile() {
                return profile;
            }

            public void setProfile(int profile) {
                this.profile = profile;
            }

            public int getV_enc_input_yuv_format() {
                return v_enc_input_yuv_format;
            }

            public void setV_enc_input_yuv_format(int v_enc_input_yuv_format) {
                this.v_enc_input_yuv_format = v_enc_input_yuv_format;
            }

            public float getKeyinterval_sec() {
                return keyinterval_sec;
            }

            public void setKeyinterval_sec(float keyinterval_sec) {
                this.keyinterval_sec = keyinterval_sec;
            }

            public int getNeed_reset() {
                return need_reset;
            }


            @Override
            public String toString() {
                return "VEConfig{" +
                        "eid=" + eid +
                        ", datasource=" + datasource +
                        ", format=" + format +
                        ", bitrateMode=" + bitrateMode +
                        ", bitrate=" + bitrate +
                        ", fps=" + fps +
                        ", width=" + width +
                        ", height=" + height +
                        ", profile=" + profile +
                        ", v_enc_input_yuv_format=" + v_enc_input_yuv_format +
                        ", keyinterval_sec=" + keyinterval_sec +
                        ", need_reset=" + need_reset +
                        '}';
            }
        }

        public static class AEConfig {

            /**
             * Mirrors the video version. It reads the first entry of config.getAudioParam() as
             * AudioEncParam, takes the eid from EidAllocator.nextEid(), and copies format,
             * bitrate, sample rate, channel count and samples per frame.
             */
            public static AEConfig fromPushConfig4Rec(PushConfig config) {
                AEConfig result = new AEConfig();
                result.setEid(EidAllocator.nextEid());
                AudioEncParam audioParam = (AudioEncParam) config.getAudioParam().get(0);
                result.setFormat(audioParam.getAFormat());
                result.setBitrate(audioParam.getABitrate());
                result.setSamplerate(audioParam.getASampleRate());
                result.setChannel(audioParam.getAChannelNum());
                result.setSampleperframe(audioParam.getASamplesPerFrame());
                return result;
            }

            private int eid;
            private int datasource;
            private int format;
            private int bitrate;
            private int samplerate;
            private int channel;
            private int sampleperframe;

            public int getEid() {
                return eid;
            }

            public void setEid(int eid) {
                this.eid = eid;
            }

            public int getDatasource() {
                return datasource;
            }

            public void setDatasource(int datasource) {
                this.datasource = datasource;
            }

            public int getFormat() {
                return format;
            }

            public void setFormat(int format) {
                this.format = format;
            }

            public int getBitrate() {
                return bitrate;
            }

            public void setBitrate(int bitrate) {
                this.bitrate = bitrate;
            }

            public int getSamplerate() {
                return samplerate;
            }

            public void setSamplerate(int samplerate) {
                this.samplerate = samplerate;
            }

            public int getChannel() {
                return channel;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public int getSampleperframe() {
                return sampleperframe;
            }

            public void setSampleperframe(int sampleperframe) {
                this.sampleperframe = sampleperframe;
            }

            @Override
            public String toString() {
                return "AEConfig{" +
                        "eid=" + eid +
                        ", datasource=" + datasource +
                        ", format=" + format +
                        ", bitrate=" + bitrate +
                        ", samplerate=" + samplerate +
                        ", channel=" + channel +
                        ", sampleperframe=" + sampleperframe +
                        '}';
            }
        }
    }

    public interface Callback {

        /**
         * Runs on whichever thread calls the static onPslEvent, with event usually one of the
         * PSL_CMD_ codes above.
         */
        void onPslEvent(int pslId, int event, int info, Params params);
    }

    /*package*/
    static void onPslEvent(int pslId, int event, int info, Params params) {
        // Read the callback under the lock, invoke it outside of it.
        Callback callback = null;
        // Only the read of sCallback is locked. Calling the listener while holding the class
        // monitor would block register and unregister on other threads until it returned. As a
        // result, a listener that another thread unregisters at this moment can still receive this
        // one event.
        synchronized (PslStreamingCallback.class) {
            callback = sCallback;
        }
        // With no listener registered, the event is dropped without any log.
        if (callback != null) {
            callback.onPslEvent(pslId, event, info, params);
        }
    }

    /**
     * Replaces any current listener instead of refusing; in that case it first logs an error. It
     * returns true in every case, and passing null has the same effect as unregister.
     */
    public synchronized static boolean register(Callback callback) {
        if (sCallback != null) {
            PSLog.e("PslStreamingCallback", "register new callback before unregister");
        }
        sCallback = callback;
        return true;
    }

    /**
     * Clears the slot no matter which listener set it; events that arrive afterwards are dropped.
     */
    public synchronized static void unregister() {
        sCallback = null;
    }
}
