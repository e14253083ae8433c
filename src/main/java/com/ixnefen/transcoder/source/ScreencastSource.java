/*
 * A CameraSource fixed to screen capture: a ScreenCapturerAndroid with an IdlePreprocessor, type 3
 * and encodeFrames false, so byte frames go to the preprocessor. When
 * useSurfaceTextureHelperForScreenShare is false, capture starts on the input surface of the first
 * VideoEncoder added and stops when a VideoEncoder is removed. Otherwise CameraSource.start begins
 * capture through the helper. Ending the MediaProjection raises error 1000.
 */
package com.ixnefen.transcoder.source;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.projection.MediaProjection;

import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.ScreenCapturerAndroid;
import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.preprocessor.IdlePreprocessor;

@TargetApi(21)
public class ScreencastSource extends CameraSource {
  public ScreencastSource(
      Context context,
      int mode,
      EglBase.Context eglCtx,
      CaptureParam captureParam) {
    super(
        context,
        mode,
        3,
        eglCtx,
        captureParam,
        0 /*cameraFacing*/,
        new IdlePreprocessor(),
        false,
        new ScreenCapturerAndroid(
            captureParam.mediaProjectionPermissionResultData(),
            new MediaProjection.Callback() {
              @Override
              public void onStop() {
                super.onStop();
                Transcoder.onError(
                    new RuntimeException(
                        "User revoked permission to capture the screen."),
                    1000);
              }
            },
            captureParam.useSurfaceTextureHelperForScreenShare()));
  }

  private static final String TAG = "ScreencastSource";

  /**
   * Forwards to the helper and does nothing once destroy has cleared it.
   */
  public void setPaused(boolean paused) {
    if (surfaceTextureHelper != null) {
      surfaceTextureHelper.setPauseUpdating(paused);
    }
  }

  private static void logCaptureStart() {
    PSLog.s(TAG, "startCapture at first addEncoder call");
  }

  @Override
  public void addEncoder(MediaEncoder encoder) {
    super.addEncoder(encoder);
    // encoderAttached allows only one surface start until removal. The capture rotation comes from
    // the encoder.
    if (capturer instanceof ScreenCapturerAndroid && encoder instanceof VideoEncoder && !encoderAttached && !mCaptureParam.useSurfaceTextureHelperForScreenShare()) {
      encoderAttached = true;
      VideoEncoder vl = (VideoEncoder) encoder;
      startCaptureWithSurface(vl.getEncoderSurface(),
          vl.getRotation(),
          ScreencastSource::logCaptureStart);
    }
  }

  private boolean encoderAttached;

  @Override
  public boolean removeEncoder(MediaEncoder encoder) {
    boolean b = super.removeEncoder(encoder);
    // Removing any VideoEncoder while attached stops capture and clears the flag. The next
    // VideoEncoder added then starts capture on its own surface.
    if (capturer instanceof ScreenCapturerAndroid && encoder instanceof VideoEncoder && encoderAttached) {
      encoderAttached = false;
      try {
        capturer.stopCapture();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    return b;
  }

  public void setCaptureTimestamp(long timeStamps) {
    if (capturer instanceof ScreenCapturerAndroid) {
      ((ScreenCapturerAndroid) capturer).setCaptureTimestamp(timeStamps);
    }
  }

  /**
   * Passed straight to the screen capturer; no range check is made here.
   */
  public void setFrameRate(int newFrameRate) {
    if (capturer instanceof ScreenCapturerAndroid) {
      ((ScreenCapturerAndroid) capturer).setFrameRate(newFrameRate);
    }
  }
}
