/*
 * Adds camera lifecycle events and the result of front/back switches to the VideoCapturer
 * contract.
 */
package com.ixnefen.third_party;

/**
 * A camera capture, with camera events and switching between cameras.
 */
public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onCameraDisconnected();

        void onFirstFrameAvailable();

        void onCameraClosed();
    }

    interface CameraSwitchHandler {
        /**
         * Camera1Capturer passes true when the requested facing was front.
         */
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }
}
