/*
 * Passes frames supplied by the caller to the encoders attached to this source. It does not
 * capture anything itself. Each of the three push methods holds the lock on mEncoders for its
 * whole loop and hands the frame to every VideoEncoder in order. Entries that are not a
 * VideoEncoder are skipped. The input size is fixed from the capture parameters at construction.
 */
package com.ixnefen.transcoder.source;

import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.utils.FrameData;

public class BufferVideoSource extends VideoSource {

  public BufferVideoSource(int mode, int type, int sourceId, CaptureParam captureParam) {
    super(mode, type, sourceId, captureParam);
    // No capturer callback updates these dimensions here, so the configured capture size stays the
    // reported input size for the life of the source.
    mVideoInputWidth = captureParam.videoCaptureWidth();
    mVideoInputHeight = captureParam.videoCaptureHeight();
  }

  public void pushFrame(FrameData frame) {
    synchronized (mEncoders) {
      int size = mEncoders.size();
      for (int i = 0; i < size; i++) {
        MediaEncoder encoder = mEncoders.get(i);
        if (encoder instanceof VideoEncoder) {
          ((VideoEncoder) encoder).encodeFrame(frame.data, frame.size, frame.timestamp);
        }
      }
    }
  }

  public void pushTextureFrame(int texture, int w, int h, long captureTimeStampNs) {
    synchronized (mEncoders) {
      int size = mEncoders.size();
      for (int i = 0; i < size; i++) {
        MediaEncoder encoder = mEncoders.get(i);
        if (encoder instanceof VideoEncoder) {
          ((VideoEncoder) encoder).encodeTextureFrame(texture, w, h, captureTimeStampNs);
        }
      }
    }
  }

  /**
   * The byte count is taken from data.length. A null array therefore throws NullPointerException
   * at the first VideoEncoder, but passes silently when none is attached.
   */
  public void pushRawFrame(byte[] data, int width, int height, int stride, int cameraId, long captureTimeStampNs) {
    synchronized (mEncoders) {
      int size = mEncoders.size();
      for (int i = 0; i < size; i++) {
        MediaEncoder encoder = mEncoders.get(i);
        if (encoder instanceof VideoEncoder) {
          ((VideoEncoder) encoder).encodeByteFrame(data, data.length, width, height, stride, cameraId, captureTimeStampNs);
        }
      }
    }
  }
}
