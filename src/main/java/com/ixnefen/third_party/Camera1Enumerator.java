/*
 * Builds text names for android.hardware.Camera indices from their facing and orientation, and
 * parses the index back out of such a name.
 */
package com.ixnefen.third_party;

import android.hardware.Camera;

/**
 * Names of the android.hardware.Camera cameras.
 */
public final class Camera1Enumerator {

    private Camera1Enumerator() {
    }

    /**
     * The name of the first camera facing this way (Camera.CameraInfo.CAMERA_FACING_*), or null.
     */
    public static String getDeviceName(int facing) {
        // Indices whose info cannot be read are skipped.
        int count = Camera.getNumberOfCameras();
        for (int index = 0; index < count; index++) {
            Camera.CameraInfo info = getCameraInfo(index);
            if (info != null && info.facing == facing) {
                return getDeviceName(index, info);
            }
        }
        return null;
    }

    static String getDeviceName(int index, Camera.CameraInfo info) {
        // Any facing other than front is named back.
        String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
        return "Camera " + index + ", Facing " + facing + ", Orientation " + info.orientation;
    }

    static Camera.CameraInfo getCameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            Camera.getCameraInfo(index, info);
        } catch (Exception e) {
            // Any failure reading the info gives null.
            return null;
        }
        return info;
    }

    /**
     * The index in a name made by getDeviceName, or -1.
     */
    static int getCameraIndex(String deviceName) {
        if (deviceName == null || !deviceName.startsWith("Camera ")) {
            return -1;
        }
        int end = deviceName.indexOf(',');
        try {
            // Example: "Camera 1, Facing front, Orientation 270" gives the text between the
            // 7-character prefix and the first comma, 1.
            return Integer.parseInt(deviceName.substring(7, end < 0 ? deviceName.length() : end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
