/*
 * Follows the wired headset through a broadcast receiver, works out the available routes on each
 * change and applies one to AudioManager. The listener is told only when the selected route
 * differs from the last one. start saves the audio mode and speakerphone state and stop restores
 * them, so the two must be paired. Route choice runs wired headset first, then Bluetooth, then the
 * user's speaker or earpiece choice, then speaker phone.
 */
package com.ixnefen.pi_iroom;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.ixnefen.transcoder.PSLog;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Chooses where audio plays: speaker phone, earpiece, wired headset or Bluetooth headset. A
 * plugged headset takes the audio from the speaker and earpiece, and gives it back when
 * unplugged. While started, the listener hears about every change of the selected route.
 */
public class AudioRouter {
    private static final String TAG = "AudioRouter";

    public enum AudioRoute {
        SPEAKER_PHONE, WIRED_HEADSET, EARPIECE, BLUETOOTH, NONE
    }

    public interface AudioRouteListener {
        void onAudioRouteChanged(AudioRoute selectedRoute, Set<AudioRoute> availableRoutes);
    }

    private final Context context;
    private final AudioManager audioManager;
    private AudioRouteListener listener;
    private AudioRoute selectedRoute = AudioRoute.NONE;
    /**
     * The speaker or earpiece choice that updateRoute falls back to when no headset is present.
     * Only selectAudioRoute changes it.
     */
    private AudioRoute userSelectedRoute = AudioRoute.SPEAKER_PHONE;
    private boolean wiredHeadset;
    private boolean started;
    /**
     * Read by the first start and written back by stop.
     */
    private int savedMode;
    private boolean savedSpeakerphoneOn;

    private final BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A plug event with no "state" extra counts as unplugged.
            wiredHeadset = intent.getIntExtra("state", 0) == 1;
            PSLog.s(TAG, "wired headset " + (wiredHeadset ? "plugged" : "unplugged"));
            // ACTION_HEADSET_PLUG is a sticky broadcast, so this can run right after registration
            // with the current state. updateRoute waits for start's lock and returns unless
            // started.
            updateRoute();
        }
    };

    private AudioRouter(Context context) {
        // Falls back to the given context only when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioRouter create(Context context) {
        return new AudioRouter(context);
    }

    public synchronized void start(AudioRouteListener listener) {
        // A second start only swaps the listener. The saved mode and speakerphone state are not
        // read again, so stop restores the state from the first start.
        if (started) {
            this.listener = listener;
            return;
        }
        this.listener = listener;
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        wiredHeadset = audioManager.isWiredHeadsetOn();
        context.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        started = true;
        PSLog.s(TAG, "start");
        updateRoute();
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        context.unregisterReceiver(headsetReceiver);
        // SCO is left running only while Bluetooth is the selected route, so it is turned off only
        // in that case.
        if (selectedRoute == AudioRoute.BLUETOOTH) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
        audioManager.setMode(savedMode);
        started = false;
        listener = null;
        // Resetting to NONE makes the first setRoute after the next start report a change to the
        // listener.
        selectedRoute = AudioRoute.NONE;
        PSLog.s(TAG, "stop");
    }

    /**
     * inCall routes audio as a call (communication mode, which hardware echo cancellation needs),
     * otherwise as media.
     */
    public synchronized void changeAudioRoute(boolean inCall) {
        audioManager.setMode(inCall ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        PSLog.s(TAG, "changeAudioRoute inCall " + inCall);
    }

    public synchronized AudioRoute getSelectedAudioRoute() {
        return selectedRoute;
    }

    /**
     * Selects a route the app asked for. A headset still wins while plugged; the choice applies
     * again once it is unplugged.
     */
    public synchronized void selectAudioRoute(AudioRoute route) {
        // The choice is kept even when its route is unavailable. For example, with a headset
        // plugged, EARPIECE is stored, the call returns early, and unplugging makes updateRoute
        // pick EARPIECE on a device with telephony.
        if (route == AudioRoute.SPEAKER_PHONE || route == AudioRoute.EARPIECE) {
            userSelectedRoute = route;
        }
        if (!getAvailableRoutes().contains(route)) {
            PSLog.e(TAG, "selectAudioRoute " + route + " not available");
            return;
        }
        setRoute(route);
    }

    public void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
    }

    private Set<AudioRoute> getAvailableRoutes() {
        Set<AudioRoute> routes = EnumSet.noneOf(AudioRoute.class);
        // A plugged headset removes the speaker and earpiece from the choices.
        if (wiredHeadset) {
            routes.add(AudioRoute.WIRED_HEADSET);
        } else {
            routes.add(AudioRoute.SPEAKER_PHONE);
            if (hasEarpiece()) {
                routes.add(AudioRoute.EARPIECE);
            }
        }
        if (hasBluetoothHeadset()) {
            routes.add(AudioRoute.BLUETOOTH);
        }
        return routes;
    }

    private boolean hasEarpiece() {
        // A device with the telephony feature is taken to have an earpiece.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @SuppressWarnings("MissingPermission")
    private boolean hasBluetoothHeadset() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    private synchronized void updateRoute() {
        if (!started) {
            return;
        }
        Set<AudioRoute> available = getAvailableRoutes();
        AudioRoute route;
        // For example, a headset unplugged with no Bluetooth and userSelectedRoute EARPIECE on a
        // device without telephony falls through to SPEAKER_PHONE.
        if (available.contains(AudioRoute.WIRED_HEADSET)) {
            route = AudioRoute.WIRED_HEADSET;
        } else if (available.contains(AudioRoute.BLUETOOTH)) {
            route = AudioRoute.BLUETOOTH;
        } else if (available.contains(userSelectedRoute)) {
            route = userSelectedRoute;
        } else {
            route = AudioRoute.SPEAKER_PHONE;
        }
        setRoute(route);
    }

    private void setRoute(AudioRoute route) {
        switch (route) {
            case SPEAKER_PHONE:
                audioManager.setSpeakerphoneOn(true);
                break;
            case BLUETOOTH:
                audioManager.setSpeakerphoneOn(false);
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                break;
            default:
                audioManager.setSpeakerphoneOn(false);
                break;
        }
        // SCO is stopped only after the new route is applied, and only when leaving Bluetooth.
        if (selectedRoute == AudioRoute.BLUETOOTH && route != AudioRoute.BLUETOOTH) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
        // The AudioManager calls above run every time, even when the route is unchanged. Only the
        // listener call depends on a change.
        boolean changed = route != selectedRoute;
        selectedRoute = route;
        PSLog.s(TAG, "route " + route);
        AudioRouteListener current = listener;
        if (changed && current != null) {
            // The listener gets a fresh read-only set of the routes available now.
            current.onAudioRouteChanged(route, Collections.unmodifiableSet(getAvailableRoutes()));
        }
    }
}
