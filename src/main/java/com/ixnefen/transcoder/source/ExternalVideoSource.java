package com.ixnefen.transcoder.source;

import android.view.Surface;
import android.view.ViewGroup;

import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.StreamingParam;
import com.ixnefen.transcoder.TranscoderCallbacks;
import com.ixnefen.transcoder.encoder.VideoEncoder;

/**
 * A video source the app draws itself: it shows its own view in the preview container and renders
 * into the encoders' input surfaces (VideoEncoder.getEncoderSurface), which change when an encoder
 * restarts.
 */
public abstract class ExternalVideoSource extends VideoSource {
    private TranscoderCallbacks.PreviewCallback previewCallback;

    protected ExternalVideoSource(int mode, int type, CaptureParam captureParam) {
        super(mode, type, StreamingParam.allocDataSourceId(), captureParam);
    }

    /**
     * Called before the transcoder starts, with the container the preview goes into; the source's
     * view is there already (see ExternalViewSource).
     */
    public void preparePreview(ViewGroup container, TranscoderCallbacks.PreviewCallback callback) {
        if (callback != null) {
            previewCallback = callback;
        }
    }

    public void setPreviewCallback(TranscoderCallbacks.PreviewCallback callback) {
        previewCallback = callback;
    }

    @Override
    public int start() {
        if (previewCallback != null && mVideoInputWidth > 0 && mVideoInputHeight > 0) {
            previewCallback.onPreviewSizeChanged(mVideoInputWidth, mVideoInputHeight);
        }
        return 0;
    }

    @Override
    public void stop() {
    }

    /**
     * The encoder is about to drop surface; the app stops drawing into it.
     */
    public void onEncoderPreRestart(VideoEncoder encoder, Surface surface) {
    }

    /**
     * The encoder draws from surface now.
     */
    public void onEncoderPostRestart(VideoEncoder encoder, Surface surface) {
    }

    /**
     * Takes the source's view out of the preview; notify tells the preview callback (size 0x0).
     */
    public void destroyPreview(boolean notify) {
        if (notify && previewCallback != null) {
            previewCallback.onPreviewSizeChanged(0, 0);
        }
    }

    @Override
    public void destroy() {
        destroyPreview(false);
        super.destroy();
    }
}
