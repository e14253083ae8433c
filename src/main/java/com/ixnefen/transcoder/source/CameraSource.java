/*
 * Wraps a VideoCapturer, either the camera by default or a screen capturer passed in by a
 * subclass, and routes its frames to the encoders or to a FramePreprocessor. The constructor
 * creates a SurfaceTextureHelper whose handler thread serves as the capture thread, and all
 * preprocessor surface work is run on it through runOnCaptureThread. Preview setup needs two
 * things first: the capturer must report its size in onCapturerStarted, and a display surface must
 * become ready through surfaceChanged or onSurfaceTextureAvailable. Texture frames pass through
 * preprocess, may have their texture replaced, and then go to each encoder; the last one is kept
 * for requestFrameDelivery. The expected order of calls is construction, start, stop, then
 * destroy.
 */
package com.ixnefen.transcoder.source;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.ixnefen.third_party.Camera1Capturer;
import com.ixnefen.third_party.Camera1Enumerator;
import com.ixnefen.third_party.CameraVideoCapturer;
import com.ixnefen.third_party.EglBase;
import com.ixnefen.third_party.ScreenCapturerAndroid;
import com.ixnefen.third_party.SurfaceTextureHelper;
import com.ixnefen.third_party.ThreadUtils;
import com.ixnefen.third_party.VideoCapturer;
import com.ixnefen.third_party.TextureBufferImpl;
import com.ixnefen.third_party.VideoFrame;
import com.ixnefen.transcoder.CaptureParam;
import com.ixnefen.transcoder.PSLog;
import com.ixnefen.transcoder.StreamingParam;
import com.ixnefen.transcoder.Transcoder;
import com.ixnefen.transcoder.encoder.MediaEncoder;
import com.ixnefen.transcoder.encoder.VideoEncoder;
import com.ixnefen.transcoder.encoder.FrameEncoder;
import com.ixnefen.transcoder.encoder.VideoPreview;
import com.ixnefen.transcoder.functions.Action0;
import com.ixnefen.transcoder.preprocessor.FramePreprocessor;
import com.ixnefen.utils.DeviceUtil;

import java.util.concurrent.CountDownLatch;

public class CameraSource extends VideoSource
    implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, VideoCapturer.CapturerObserver {
  public static final int TYPE_CAMERA = 1;

  private static final String THREAD_NAME = "VideoCapturerThread";
  public static final int MAX_CAPTURE_RETRIES = 6;

  private static final String TAG = "CameraSource";
  public static final int DEFAULT_FPS = 25;
  public static final int MIN_FPS = 25;

  /**
   * Screen capturer initialize and dispose run on the main looper through this handler, and the
   * caller blocks for up to 8000 ms.
   */
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  protected final VideoCapturer capturer;

  protected SurfaceTextureHelper surfaceTextureHelper;

  private final FramePreprocessor preprocessor;

  /**
   * running is set by start and cleared by stop. The surface fields are written from view
   * callbacks and read on the capture thread, which is why they are volatile.
   */
  private volatile boolean running;
  private volatile boolean surfaceReady;
  private volatile int surfaceWidth;
  private volatile int surfaceHeight;

  private volatile int cameraFace;
  /**
   * Counts screencast errors since the last recovery callback; it is only touched from the two
   * screencast callbacks below.
   */
  private int errorCount;

  /**
   * When true, byte-buffer frames go to the VideoEncoders; when false they go to
   * preprocessor.onPreviewFrame instead.
   */
  private final boolean encodeFrames;

  public CameraSource(
      Context context,
      int mode,
      int type,
      EglBase.Context sharedContext,
      CaptureParam captureParam,
      int cameraFace,
      FramePreprocessor preprocessor,
      boolean encodeFrames) {
    // Builds a Camera1Capturer for the device name of cameraFace, with CameraErrorLogger turning
    // camera errors into code 1001.
    this(
        context,
        mode,
        type,
        sharedContext,
        captureParam,
        cameraFace,
        preprocessor,
        encodeFrames,
        new Camera1Capturer(
            Camera1Enumerator.getDeviceName(cameraFace),
            new CameraErrorLogger(),
            true,
            true));
  }

  protected CameraSource(
      Context context,
      int mode,
      int type,
      EglBase.Context sharedContext,
      CaptureParam captureParam,
      int cameraFace,
      FramePreprocessor preprocessor,
      boolean encodeFrames,
      VideoCapturer capturer) {
    // Each instance takes a fresh data source id from StreamingParam.
    super(mode, type, StreamingParam.allocDataSourceId(), captureParam);

    this.preprocessor = preprocessor;
    this.encodeFrames = encodeFrames;
    this.cameraFace = cameraFace;
    this.capturer = capturer;

    // Any exception here leaves the helper null. The check below then reports 1008 and returns
    // before the capturer is initialized, so start later returns -1.
    try {
      surfaceTextureHelper =
          SurfaceTextureHelper.create(THREAD_NAME, sharedContext);
    } catch (Exception e) {
      // reported by the null check below
    }
    if (surfaceTextureHelper == null) {
      Transcoder.onError(
          new RuntimeException("Create SurfaceTextureHelper fail"),
          1008);
      return;
    }

    // result[0] becomes true only when initCapturer runs to completion on the main thread within
    // the wait. If it stays false, error 1007 is raised.
    if (capturer instanceof ScreenCapturerAndroid) {
      final boolean[] result = new boolean[1];
      ThreadUtils.invokeAtFrontUninterruptibly(
          "mVideoCapturer.initialize",
          mainHandler,
          8000L,
          () -> {
            initCapturer(context, result);
          });

      if (!result[0]) {
        Transcoder.onError(
            new RuntimeException(""),
            1007);
      }
    } else {
      // Any other capturer is initialized directly on the calling thread.
      capturer.initialize(surfaceTextureHelper, context, this);
    }
  }

  /**
   * Chooses the capture size from the rotation. With a 1280x720 capture setting, rotation 90 gives
   * w=720, h=1280, and rotation 0 keeps 1280x720. On the helper screen-share path the device
   * screencast rotation is used instead and swapped the other way: screencastRotation 0 gives
   * w=720, h=1280.
   */
  protected void startCaptureWithSurface(
      Surface surface, int rotation, Action0 onCaptureingStarted) {

    int w, h;
    int screencastRotation = DeviceUtil.screencastRotation();
    if (mCaptureParam.useSurfaceTextureHelperForScreenShare()) {
      w =
          (screencastRotation % 180) == 0
              ? mCaptureParam.videoCaptureHeight()
              : mCaptureParam.videoCaptureWidth();
      h =
          (screencastRotation % 180) == 0
              ? mCaptureParam.videoCaptureWidth()
              : mCaptureParam.videoCaptureHeight();
    } else {
      w =
          (rotation % 180) == 0
              ? mCaptureParam.videoCaptureWidth()
              : mCaptureParam.videoCaptureHeight();
      h =
          (rotation % 180) == 0
              ? mCaptureParam.videoCaptureHeight()
              : mCaptureParam.videoCaptureWidth();
    }

    // A null surface uses the generic startCapture. A non-null surface casts to
    // ScreenCapturerAndroid, so only a screen capturer may be given one.
    if (surface == null)
      capturer.startCapture(
          w,
          h,
          mCaptureParam.videoCaptureFps(),
          onCaptureingStarted);
    else
      ((ScreenCapturerAndroid) capturer)
          .startCapture(
              w,
              h,
              mCaptureParam.videoCaptureFps(),
              surface,
              new Handler(Looper.getMainLooper()),
              onCaptureingStarted);
  }

  /**
   * Sets result[0] only after initialize returns, so an exception leaves it false.
   */
  private void initCapturer(Context context, boolean[] result) {
    capturer.initialize(surfaceTextureHelper, context, this);
    result[0] = true;
  }

  private void releaseCapturer(boolean[] result) {
    capturer.dispose();
    result[0] = true;
  }

  @Override
  public int getCameraFace() {
    return cameraFace;
  }

  /**
   * This and the other camera queries return neutral defaults (0, 1.0f or 0.0f) when the capturer
   * is not a Camera1Capturer.
   */
  @Override
  public int getMaxZoom() {
    return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMaxZoom() : 0;
  }

  @Override
  public float getMaxZoomRatio() {
    return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMaxZoomRatio() : 1.0f;
  }

  @Override
  public int getMinExposure() {
    return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMinExposure() : 0;
  }

  @Override
  public int getMaxExposure() {
    return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getMaxExposure() : 0;
  }

  @Override
  public float getExposureStep() {
    return capturer instanceof Camera1Capturer ? ((Camera1Capturer) capturer).getExposureStep() : 0.0f;
  }

  /**
   * mVideoInputWidth is nonzero only between onCapturerStarted and the next stop or camera switch.
   * Preview is therefore set up only while capture runs and a surface exists, whichever of the two
   * happens last.
   */
  private void startPreviewIfReady() {
    if (mVideoInputWidth != 0 && surfaceReady) {
      runOnCaptureThread(this::initPreprocessorSurface);
    }
  }

  /**
   * Runs on the capture thread with the latest stored surface size. Creation must come before the
   * size callback.
   */
  private void initPreprocessorSurface() {
    preprocessor.onSurfaceCreated();
    preprocessor.onSurfaceChanged(surfaceWidth, surfaceHeight);
  }

  /**
   * Returns -1 without a helper, -2 for an unknown capturer type, and 0 otherwise, even after a
   * timeout, which is reported as error 1001 instead. running is set before capture is attempted.
   */
  @Override
  public int start() {
    PSLog.s(TAG, "start");
    if (surfaceTextureHelper == null) {
      PSLog.e(TAG, "null mSurfaceTextureHelper");
      return -1;
    }
    running = true;
    CountDownLatch latch = new CountDownLatch(1);

    // The latch is counted down by the capture-started callback of the capturer.
    if (capturer instanceof Camera1Capturer) {
      capturer.startCapture(
          mCaptureParam.videoCaptureWidth(),
          mCaptureParam.videoCaptureHeight(),
          mCaptureParam.videoCaptureFps(),
          latch::countDown);
    } else if (capturer instanceof ScreenCapturerAndroid) {
      // Without the helper path, screen capture starts later on an encoder surface (see
      // ScreencastSource.addEncoder), so the latch is released at once. The rotation of 90 is
      // ignored on the helper path because screencastRotation decides the size there.
      if (mCaptureParam.useSurfaceTextureHelperForScreenShare())
        startCaptureWithSurface(null, 90, latch::countDown);
      else latch.countDown();
    } else {
      PSLog.e(TAG, "wrong capturer instance");
      return -2;
    }

    if (!ThreadUtils.awaitUninterruptibly(latch, 8000L)) {
      Transcoder.onError(
          new RuntimeException("start camera capture timeout"),
          1001);
    }
    PSLog.s(TAG, "start finish");
    return 0;
  }

  /**
   * The capturer is disposed first (on the main thread for screen capture). onSurfaceDestroyed
   * then runs on the capture thread and is waited for before the helper is disposed. Nulling the
   * helper turns runOnCaptureThread and requestFrameDelivery into no-ops afterwards.
   */
  @Override
  public void destroy() {
    PSLog.s(TAG, "destroy");
    if (capturer instanceof ScreenCapturerAndroid) {
      final boolean[] result = new boolean[1];
      ThreadUtils.invokeAtFrontUninterruptibly(
          "mVideoCapturer.dispose",
          mainHandler,
          8000L,
          () -> {
            releaseCapturer(result);
          });

      if (!result[0]) {
        Transcoder.onError(
            new RuntimeException(""),
            1007);
      }
    } else capturer.dispose();

    if (surfaceTextureHelper != null) {
      ThreadUtils.invokeAtFrontUninterruptibly(
          "CameraSource destroy",
          surfaceTextureHelper.getHandler(),
          8000L,
          preprocessor::onSurfaceDestroyed);
      surfaceTextureHelper.dispose();
      surfaceTextureHelper = null;
    }
  }

  /**
   * Does nothing unless start ran. Zeroing the input size stops startPreviewIfReady from firing
   * until the capturer reports a size again. running is cleared even if stopCapture is
   * interrupted.
   */
  @Override
  public void stop() {
    if (capturer != null) {
      if (running) {
        PSLog.s(TAG, "Stop video source.");
        mVideoInputWidth = mVideoInputHeight = 0;
        try {
          capturer.stopCapture();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        running = false;
      }
    }
  }

  private void notifyPreprocessorSize(int width, int height) {
    preprocessor.onSurfaceChanged(width, height);
  }

  /**
   * Returns false for any capturer that is not a Camera1Capturer.
   */
  @Override
  public boolean toggleTorch(boolean on) {
    return capturer instanceof Camera1Capturer
        ? ((Camera1Capturer) capturer).setTorch(on)
        : false;
  }

  @Override
  public void setZoom(int level) {
    if (capturer instanceof Camera1Capturer) ((Camera1Capturer) capturer).setZoom(level);
  }

  @Override
  public void setZoomRatio(float ratio) {
    if (capturer instanceof Camera1Capturer) ((Camera1Capturer) capturer).setZoomRatio(ratio);
  }

  @Override
  public void setExposure(int level) {
    if (capturer instanceof Camera1Capturer) ((Camera1Capturer) capturer).setExposure(level);
  }

  @Override
  public void setFocus(float x, float y) {
    if (capturer instanceof Camera1Capturer) ((Camera1Capturer) capturer).setFocus(x, y);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  /**
   * Marks the surface ready and records its size, then sets up the preview if capture has already
   * reported its size.
   */
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    PSLog.s(TAG, "surfaceChanged " + w + "x" + h);

    surfaceReady = true;
    surfaceWidth = w;
    surfaceHeight = h;
    startPreviewIfReady();
  }

  /**
   * Only clears readiness. The size fields keep their last values until the next surface arrives.
   */
  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    surfaceReady = false;
    runOnCaptureThread(preprocessor::onSurfaceDestroyed);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int w, int h) {
    surfaceReady = true;
    surfaceWidth = w;
    surfaceHeight = h;
    startPreviewIfReady();
  }

  /**
   * The size is always stored for the next setup, but it reaches the preprocessor only while
   * capture runs.
   */
  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int w, int h) {
    PSLog.s(TAG, "onSurfaceTextureSizeChanged " + w + "x" + h);
    surfaceWidth = w;
    surfaceHeight = h;
    if (running) {
      runOnCaptureThread(() -> notifyPreprocessorSize(w, h));
    }
  }

  /**
   * Returning false tells TextureView not to release the SurfaceTexture itself.
   */
  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  @Override
  public void switchCamera(int cameraFace) {
    switchCameraFace(cameraFace, null);
  }

  /**
   * Input size and rotation are reset so that preview setup waits for the next onCapturerStarted.
   * cameraFace is updated even when the capturer cannot switch.
   */
  public void switchCameraFace(int cameraFace, CameraVideoCapturer.CameraSwitchHandler handler) {
    mVideoInputWidth = 0;
    mVideoInputHeight = 0;
    rotation = 0;
    this.cameraFace = cameraFace;
    if (capturer instanceof Camera1Capturer)
      ((Camera1Capturer) capturer).switchCamera(cameraFace, handler);
  }

  @Override
  public void onCapturerStarted(boolean success, int w, int h, int rotation) {
    PSLog.s(TAG,
        "onCapturerStarted "
            + (success ? "success" : "fail")
            + ", "
            + w
            + "x"
            + h
            + ", rotation "
            + rotation);
    // A screen capturer reports its dimensions transposed relative to what is stored: w=720,
    // h=1280 is stored as a 1280x720 input.
    if (!success) return;
    if (capturer instanceof ScreenCapturerAndroid) {
      this.mVideoInputWidth = h;
      this.mVideoInputHeight = w;
    } else {
      this.mVideoInputWidth = w;
      this.mVideoInputHeight = h;
    }
    this.rotation = rotation;
    startPreviewIfReady();
  }

  @Override
  @Deprecated
  public void onTextureFrameCaptured(int w, int h, int strike, float[] transformMatrix, int texture2D, long timestampNs) {
    VideoCapturer.CapturerObserver.super.onTextureFrameCaptured(w, h, strike, transformMatrix, texture2D, timestampNs);
  }

  /**
   * Set from onCapturerStarted and reset to 0 by a camera switch.
   */
  private volatile int rotation;

  public int getRotation() {
    return rotation;
  }

  @Override
  public void onByteBufferFrameCaptured(byte[] data, int width, int height, int stride, int cameraId,
                long captureTimeStampNs) {
    // The encoder loop mirrors BufferVideoSource.pushRawFrame.
    if (encodeFrames) {
      synchronized (mEncoders) {
        int size = mEncoders.size();
        for (int i = 0; i < size; i++) {
          MediaEncoder encoder = mEncoders.get(i);
          if (encoder instanceof VideoEncoder) {
            ((VideoEncoder) encoder)
                .encodeByteFrame(
                    data,
                    data.length,
                    width,
                    height,
                    stride,
                    cameraId,
                    captureTimeStampNs);
          }
        }
      }
    } else preprocessor.onPreviewFrame(data);
  }

  /**
   * The most recent frame handed to the encoders. It is written on the capture thread and read in
   * deliverLastFrame, which is also posted to that thread.
   */
  private VideoFrame lastFrame;

  @Override
  public void onFrameCaptured(VideoFrame frame) {
    VideoFrame.Buffer buffer = frame.getBuffer();
    // Only TextureBufferImpl buffers carry a texture this path can replace. Other buffers are dropped.
    if (!(buffer instanceof TextureBufferImpl)) return;
    // preprocess returns -1 or 0 to drop the frame, -2 to keep the original texture, and any other
    // value as the id of a replacement texture.
    int texture = preprocessor.preprocess(((VideoFrame.TextureBuffer) buffer).getTextureId(), mVideoInputWidth, mVideoInputHeight,
        frame.getTimestampNs());
    if (texture == -1 || texture == 0) {
      PSLog.s(TAG, "preprocessor abandon one frame");
      return;
    }
    // The replacement is tagged RGB when the preprocessor targets GL_TEXTURE_2D and OES otherwise.
    if (texture != -2)
      ((TextureBufferImpl) buffer).replaceTexture(texture, preprocessor.getTargetType() == GLES20.GL_TEXTURE_2D ?
                       VideoFrame.TextureBuffer.Type.RGB : VideoFrame.TextureBuffer.Type.OES);
    lastFrame = frame;
    synchronized (mEncoders) {
      int size = mEncoders.size();
      // Every entry is cast to FrameEncoder, so on this path the list must hold only FrameEncoder
      // instances or a ClassCastException follows.
      for (int i = 0; i < size; i++) {
        ((FrameEncoder) mEncoders.get(i)).onFrame(frame);
      }
    }
  }

  /**
   * Runs the task inline when already on the helper looper and posts it otherwise. Tasks are
   * dropped when the helper is absent.
   */
  private void runOnCaptureThread(Runnable r) {
    if (surfaceTextureHelper == null) return;
    if (Looper.myLooper() == surfaceTextureHelper.getHandler().getLooper())
      r.run();
    else surfaceTextureHelper.getHandler().post(r);
  }

  /**
   * The third error without an intervening reset raises 1007. Earlier errors restart capture
   * through stop() and start(). onScreencastCaptureRecovered() resets the count.
   */
  @Override
  public void onScreencastCaptureError() {
    errorCount++;
    PSLog.e(TAG, "onScreencastCaptureError " + errorCount + " times");

    if (errorCount >= 3) {
      Transcoder.onError(
          new RuntimeException("screencast  onCaptureError"),
          1007);
    } else {
      // The projection is reset before the stop/start cycle; stop does nothing unless running.
      if (capturer instanceof ScreenCapturerAndroid) ((ScreenCapturerAndroid) capturer).resetProjection();
      stop();
      start();
    }
  }

  @Override
  public void onCapturerStopped() {
  }

  @Override
  public void onScreencastCaptureRecovered() {
    errorCount = 0;
  }

  /**
   * Posts to the capture thread, then sends the saved frame again only to VideoPreview entries;
   * before the first frame nothing is sent.
   */
  public void requestFrameDelivery() {
    if (surfaceTextureHelper != null)
      surfaceTextureHelper.getHandler().post(this::deliverLastFrame);
  }

  private void deliverLastFrame() {
    synchronized (mEncoders) {
      if (lastFrame == null)
        return;
      int size = mEncoders.size();
      for (int i = 0; i < size; i++) {
        if (mEncoders.get(i) instanceof VideoPreview)
          ((VideoPreview) mEncoders.get(i)).onFrame(lastFrame);
      }
    }
  }

  /**
   * Only onCameraError raises an error, code 1001. All other events are ignored.
   */
  private static class CameraErrorLogger implements CameraVideoCapturer.CameraEventsHandler {
    @Override
    public void onCameraError(String s) {
      Transcoder.onError(
          new RuntimeException("onCameraError " + s),
          1001);
    }

    @Override
    public void onCameraFreezed(String s) {
    }

    @Override
    public void onCameraOpening(String s) {
    }

    @Override
    public void onCameraDisconnected() {
    }

    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onCameraClosed() {
    }
  }
}
