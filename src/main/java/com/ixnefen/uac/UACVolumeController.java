package com.ixnefen.uac;

import android.view.KeyEvent;

import com.ixnefen.libaec.Logging;

public class UACVolumeController {
    private static final String TAG = "UACVolumeController";

    /**
     * Sends an absolute volume level to the native library; the private overload below calls this
     * one after clamping.
     */
    public static void adjustVolume(int volume) { UacLib.adjustVolume(volume); }

    public static final int START_VOLUME = 5;
    public static final int MAX_VOLUME = 10;

    /**
     * Kept between 0 and MAX_VOLUME and sent to the native library once when the object is
     * constructed.
     */
    private int mVolume = START_VOLUME;

    public UACVolumeController() {
        adjustVolume(mVolume);
        Logging.d(TAG, "new UACVolumeController current volume " + mVolume);
    }

    private void adjustVolume(boolean add) {
        // Clamps after each step; for example, 10 plus 1 gives 11, which becomes 10, and 0 minus 1
        // becomes 0.
        mVolume += add ? 1 : -1;
        mVolume = Math.max(0, mVolume);
        mVolume = Math.min(mVolume, MAX_VOLUME);
        Logging.d(TAG, "adjustVolume " + (add ? "up" : "down") + ", current volume " + mVolume);
        adjustVolume(mVolume);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Only key-down events change the volume, but volume key-up events are consumed as
                // well, so the system volume handling never sees either one.
                if (action == KeyEvent.ACTION_DOWN) {
                    adjustVolume(true);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    adjustVolume(false);
                }
                return true;
            default:
                return false;
        }
    }

    public int getVolume() {
        return mVolume;
    }
}
