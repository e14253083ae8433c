/*
 * Decides whether software and hardware echo cancellation should be on, from the AEC mode, the
 * push/play status and whether the current output route counts as a headset. It applies each
 * change to the AecController listener and the peer callback. The audio device manager reports
 * route changes through onAudioDeviceChanged, which stores the device and hands
 * notifyDeviceChanged to the executor; that notifies the peer and, when aecActive is set, re-runs
 * updateAec. Every method touching shared state is synchronized on this object. start() registers
 * this object with the device manager, and stop() switches AEC off before dropping the listener.
 */
package com.ixnefen.pi_iroom.core;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.AecController;
import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.api.CapabilityApi;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.UiTaskRunner;
import com.ixnefen.pi_iroom.utils.AudioRouteUtil;
import com.ixnefen.pi_iroom.utils.LogUtil;

import java.util.concurrent.Executor;

public class AecManager implements AudioDeviceManager.Callback {

    private static final String TAG = "AecManager";

    public static final int AEC_MODE_OFF = 1;
    public static final int AEC_MODE_ON = 2;
    public static final int AEC_MODE_SMART = 3;
    public static final int AEC_MODE_HYBRID = 4;

    private final CapabilityApi routeProbe;
    private final AudioDeviceManager audioDeviceManager;
    private final Logger logger;
    private final UiTaskRunner taskDispatcher;
    private final Executor executor;
    /**
     * Not final: setAecMode replaces it at runtime and re-applies AEC.
     */
    private int aecMode;
    private final boolean externalAudio;

    private AudioDeviceManager.AudioDevice audioDevice = AudioDeviceManager.AudioDevice.NONE;

    /**
     * Last values passed on by toggleAec; it compares against them to skip repeated requests.
     */
    private boolean swAecOn;
    private boolean hwAecOn;
    private int pushPlayStatus;
    private boolean preferHardwareAec;
    private boolean audioInterrupted;
    private AecController statusListener;
    /**
     * Gates whether a device change re-runs updateAec; set from the mode and also settable on its
     * own through setAecActive.
     */
    private boolean aecActive;
    private final PIiRoomShared.PeerCallback peerCallback;

    private boolean started;

    AecManager(
            CapabilityApi routeProbe,
            AudioDeviceManager audioDeviceManager,
            Logger logger,
            UiTaskRunner taskDispatcher,
            Executor executor,
            int aecMode,
            boolean externalAudio,
            PIiRoomShared.PeerCallback peerCallback) {
        this.routeProbe = routeProbe;
        this.audioDeviceManager = audioDeviceManager;
        this.logger = logger;
        this.taskDispatcher = taskDispatcher;
        this.executor = executor;
        this.aecMode = aecMode;
        this.externalAudio = externalAudio;
        // Only AEC_MODE_SMART and mode 5 start active, since only their result depends on the
        // route.
        this.aecActive = isHwAecMode(this.aecMode);
        this.preferHardwareAec = true;

        this.peerCallback = peerCallback;

        logger.s(TAG, "init AecMode " + this.aecMode);
    }

    /**
     * A wired headset always counts; Bluetooth counts only when AudioRouteUtil says it should be
     * treated as a headset.
     */
    private boolean isHeadsetRoute() {
        return audioDevice == AudioDeviceManager.AudioDevice.WIRED_HEADSET
                || (audioDevice == AudioDeviceManager.AudioDevice.BLUETOOTH
                        && AudioRouteUtil.treatsBluetoothAsHeadset());
    }

    /**
     * Yields 2 only for mode SMART or 5 on a headset route, otherwise 1; e.g. AEC_MODE_ON with a
     * wired headset still gives 1.
     */
    private int computeAecFlag() {
        return isHwAecMode(aecMode) && isHeadsetRoute()
                ? 2
                : 1;
    }

    /**
     * Runs on the executor; the peer always hears about the new device, and AEC is recomputed only
     * when aecActive.
     */
    private synchronized void notifyDeviceChanged() {
        peerCallback.onAudioDeviceChanged(audioDevice);

        if (!aecActive) {
            return;
        }
        updateAec(true, true);
    }

    synchronized void start() {
        audioDeviceManager.start(this);
        started = true;
        // External audio or an unsupported route probe leaves routing to correctAudioDevice
        // instead of changeAudioRoute.
        if (externalAudio || !routeProbe.isSupported()) {
            audioDeviceManager.correctAudioDevice();
        } else {
            // Re-applies AEC that was switched on before the manager started, since toggleAec
            // skips identical values and would not resend it.
            if ((swAecOn || hwAecOn) && statusListener != null) {
                // aec was already opened before this start
                audioDeviceManager.changeAudioRoute(hwAecOn);
                statusListener.toggleAec(swAecOn, hwAecOn, computeAecFlag());
            } else {
                audioDeviceManager.changeAudioRoute(false);
            }
        }
    }

    synchronized void stop() {
        if (!started) {
            return;
        }
        // Runs while statusListener is still set, so the listener is told AEC went off before it
        // is cleared below.
        toggleAec(false, false);

        // The device manager is stopped later on the UI task runner, not inline, so it may still
        // be running when this returns.
        taskDispatcher.post(
                audioDeviceManager::stop);
        started = false;
        statusListener = null;
    }

    /**
     * Overwrites any value set through setAecActive with the one implied by the mode.
     */
    synchronized void refreshAecMode() {
        aecActive = isHwAecMode(aecMode);
    }

    synchronized AudioDeviceManager.AudioDevice getAudioDevice() {
        return audioDevice;
    }

    @Override
    public synchronized void onAudioDeviceChanged(AudioDeviceManager.AudioDevice audioDevice) {
        logger.s(TAG, "onAudioDeviceChanged: " + audioDevice);
        this.audioDevice = audioDevice;
        // Only the field update happens under this call; the notification and recompute run
        // through the executor.
        executor.execute(this::notifyDeviceChanged);
    }

    /**
     * While set, updateAec does nothing; clearing it does not recompute by itself.
     */
    synchronized void setAudioInterrupted(boolean audioInterrupted) {
        this.audioInterrupted = audioInterrupted;
    }

    synchronized void setPreferHardwareAec(boolean preferHardwareAec) {
        this.preferHardwareAec = preferHardwareAec;
        updateAec(true, true);
    }

    synchronized void setAecActive(boolean aecActive) {
        this.aecActive = aecActive;
    }

    /**
     * Only stores the status; it takes effect at the next updateAec call.
     */
    synchronized void setPushPlayStatus(int status) {
        logger.s(TAG, "setStatus: " + LogUtil.pushPlayStatus(status));
        this.pushPlayStatus = status;
    }

    synchronized void setAecMode(int aecMode) {
        logger.s(TAG, "setAecMode " + aecMode);
        this.aecMode = aecMode;
        aecActive = isHwAecMode(this.aecMode);

        updateAec(true, true);
    }

    /**
     * onEnabled and onDisabled choose which direction of change may be applied; e.g.
     * updateAec(true, false) can turn AEC on but never off.
     */
    synchronized void updateAec(boolean onEnabled, boolean onDisabled) {
        if (audioInterrupted) {
            logger.e(TAG, "updateAec but audio interrupt");
            return;
        }

        boolean computedSwAec, computedHwAec;
        // Example for SMART: status 3 with a wired headset and preferHardwareAec true gives hw
        // false, sw true; without a headset both are true.
        switch (aecMode) {
            case AEC_MODE_OFF:
                // not open aec when off
                computedSwAec = false;
                computedHwAec = false;
                break;
            case AEC_MODE_HYBRID:
            case AEC_MODE_ON:
                computedSwAec =
                        (pushPlayStatus == 3)
                        ;
                computedHwAec = computedSwAec;
                break;
            case AEC_MODE_SMART:
                computedHwAec = pushPlayStatus == 3
                        && !isHeadsetRoute();
                computedSwAec =  pushPlayStatus == 3
                        && (!isHeadsetRoute() || preferHardwareAec);
                break;
            // Like SMART, but status 2 also enables AEC.
            case 5:
                computedHwAec = (pushPlayStatus == 3 || pushPlayStatus == 2)
                        && (!isHeadsetRoute());
                computedSwAec = (pushPlayStatus == 3
                            || pushPlayStatus == 2)
                        && (!isHeadsetRoute() || preferHardwareAec);
                break;
            case 6:
                computedHwAec = true;
                computedSwAec = false;
                break;
            case 7:
            case 8:
                computedHwAec = false;
                computedSwAec = true;
                break;
            case 9:
            case 10:
                computedHwAec = true;
                computedSwAec = true;
                break;
            // An unknown mode leaves the current AEC state untouched.
            default:
                return;
        }

        // Here a change is applied when either kind would be on, or when both are off; the branch
        // below looks at hardware AEC only. If neither AudioRouteUtil flag holds, nothing is
        // applied.
        if (AudioRouteUtil.togglesOnEitherAec()) {
            if ((onEnabled && (computedHwAec || computedSwAec))
                    || (onDisabled && !computedHwAec && !computedSwAec)) {
                toggleAec(computedSwAec, computedHwAec);
            }
        } else if (AudioRouteUtil.treatsBluetoothAsHeadset() || AudioRouteUtil.togglesOnHwAec()) {
            if ((onEnabled && computedHwAec) || (onDisabled && !computedHwAec)) {
                toggleAec(computedSwAec, computedHwAec);
            }
        }
    }

    /**
     * State is stored even without a listener, so a later start() can replay it; the peer callback
     * is notified either way.
     */
    synchronized void toggleAec(boolean computedSwAec, boolean computedHwAec) {
        logger.s(TAG, "toggleAec sw " + computedSwAec + ", hw " + computedHwAec);
        if (swAecOn == computedSwAec && hwAecOn == computedHwAec) {
            logger.e(TAG, "toggleAec to same");
            return;
        }

        swAecOn = computedSwAec;
        hwAecOn = computedHwAec;

        if (statusListener != null) {
            // Route switching follows hardware AEC only when the device manager owns routing,
            // matching the rule in start().
            if (!externalAudio && routeProbe.isSupported()) {
                audioDeviceManager.changeAudioRoute(computedHwAec);
            }
            statusListener.toggleAec(computedSwAec, computedHwAec, computeAecFlag());
        }

        peerCallback.onAecStatusChanged(computedHwAec);
    }

    synchronized void setStatusListener(AecController listener) {
        this.statusListener = listener;
    }

    private boolean isHwAecMode(int aecMode) {
        return aecMode == AEC_MODE_SMART || aecMode == 5;
    }

}
