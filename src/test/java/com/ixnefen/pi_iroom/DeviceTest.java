package com.ixnefen.pi_iroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.ixnefen.pi_iroom.api.AudioDeviceManager;
import com.ixnefen.pi_iroom.data.MicState;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.transcoder.PslStreamingLib;
import com.ixnefen.uac.LibUAC;
import com.ixnefen.uac.UACVolumeController;
import com.ixnefen.uac.UacLib;
import com.ixnefen.utils.DeviceUtil;

import net.powerinfo.player.IMediaPlayer;
import net.powerinfo.videoview.PIVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's function state and mic control, audio routing and echo cancellation, network, battery
 * and capability monitoring, and USB audio.
 */
public class DeviceTest extends PeerTestBase {

    @Test
    public void functionStateAndMicControl() {
        // Sets the server's fs_bc_self_interval config to 1 before any peer is made.
        server.rxConfig("fs_bc_self_interval", 1);
        Recorder hostCb = new Recorder();
        Recorder viewerCb = new Recorder();
        PIiRoomPeer host = newPeer("1001", hostCb);
        PIiRoomPeer viewer = newPeer("1002", viewerCb);
        configureAudio(host, root, hostCb);
        configureAudio(viewer, root, viewerCb);
        host.joinAsParticipator("501", null, null);
        await("host pushes", () -> hostCb.has("pushed 501 1001"));
        // The viewer joins only once the host is pushing, so there is a stream of the host for it
        // to play.
        viewer.joinAsViewer("501", 2, "1001", null);
        await("viewer plays", () -> viewerCb.has("audio 501 1001"));

        host.changeExternalState("{\"game\":1}");
        await("own state", () -> hostCb.has("external {\"game\":1}"));
        // The state change takes the group's first function sequence number, and the mic control
        // takes the second.
        assertEquals(1, server.functionSeq(GROUP));
        host.controlAllMics(0, false, Collections.emptyList());
        await("second seq", () -> server.functionSeq(GROUP) == 2);
        // The states travel in the host's stream; the viewer's player hands them over.
        await("the viewer takes both", () -> {
            // Delivery is repeated on every round, because the events may not have been posted yet
            // the first time. Repeats that did change something would show up in the counts of 1
            // checked below.
            deliverStreamEvents(host, viewer, "501", "1001");
            return viewerCb.has("external {\"game\":1}") && viewerCb.has("mic false 0 false");
        });
        List<MicState> micStates = viewer.getAllMicState();
        // The last MicState is expected to be the viewer's own, with self control off after the
        // host's command.
        assertFalse("its own state comes last", micStates.get(micStates.size() - 1).selfControl());

        // Under the host's control the viewer cannot change its own mic, and old states change nothing.
        viewer.setMicVolume(100, 80);
        // The same stream events are delivered a second time, after the viewer's own volume
        // change.
        deliverStreamEvents(host, viewer, "501", "1001");
        // Gives the looper and the SDK threads 300 ms to produce any stray event before counting.
        idle(300);
        // Counting by prefix: "mic false" matches every mic event not made by the viewer itself.
        assertEquals(1, viewerCb.count("mic false"));
        assertEquals(1, viewerCb.count("external"));
    }

    @Test
    public void audioRoutingAndEchoCancellation() {
        // Telephony is declared before the peer is created, so its audio setup sees the feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Another client pushes in room 501 first, so once the host joins it both pushes and
        // plays.
        otherClient("501", "1003", true);
        Recorder cb = new Recorder();
        PIiRoomPeer host = newPeer("1001", cb);
        configureAudio(host, root, cb);
        host.joinAsParticipator("501", null, null);
        await("pushes and plays", () -> cb.has("pushed 501 1001") && cb.has("audio 501 1003"));

        // Pushing and playing in hybrid mode (4) opens echo cancellation, routed as a call.
        await("aec on", () -> cb.has("aec true"));
        assertTrue(host.getAecStatus());
        // The system audio mode changes along with echo cancellation, and output starts on the
        // speaker phone.
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertEquals(AudioDeviceManager.AudioDevice.SPEAKER_PHONE, host.getAudioDevice());

        // Speaker off moves output to the earpiece. A headset-plug broadcast with state 1 then
        // moves it to the wired headset, which the callback also reports.
        host.toggleSpeaker(false);
        await("earpiece", () -> host.getAudioDevice() == AudioDeviceManager.AudioDevice.EARPIECE);
        assertFalse(audioManager.isSpeakerphoneOn());
        activity.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        await("headset", () -> host.getAudioDevice() == AudioDeviceManager.AudioDevice.WIRED_HEADSET);
        assertTrue(cb.has("device WIRED_HEADSET"));

        // Smart mode (3) leaves hardware echo cancellation off on a headset, and off (1) all of it.
        host.changeAecMode(3);
        await("hardware aec off", () -> cb.has("aec false"));
        // The callback reports "aec false" while getAecStatus stays true, and the system mode goes
        // back to normal.
        assertTrue("software aec stays", host.getAecStatus());
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        // Mode 1 turns the status itself off.
        host.changeAecMode(1);
        await("aec off", () -> !host.getAecStatus());
    }

    @Test
    public void networkBatteryAndCapabilityMonitoring() {
        Recorder cb = new Recorder();
        // Copy-on-write, so the reads in await never meet a list being changed by a callback on
        // another thread.
        List<Integer> appNetwork = new CopyOnWriteArrayList<>();
        PIiRoomPeer host = newPeer("1001", cb);
        configureAudio(host, root, cb);
        // As LiveRoomManager2 and PartyGameActivity listen to the network.
        host.setNetworkChangeCallback(appNetwork::add);
        host.joinAsParticipator("501", null, null);
        await("pushed", () -> cb.has("pushed 501 1001"));
        // Refresh requests so far. Reconnecting must push this count higher.
        int refreshes = server.requestCount("/rooms/memberships/refresh/");

        // No active network: the app callback and the peer callback both report 8, and the first
        // transcoder's pushStatus goes to 1.
        setNetwork(null);
        await("offline", () -> appNetwork.contains(8) && cb.has("network 8"));
        await("the push reports no network", () -> host.getTranscoderStatus().get(0).pushStatus == 1);
        setNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi is reported as 2, and pushStatus goes back to 0.
        await("wifi", () -> appNetwork.contains(2));
        await("pushing again", () -> host.getTranscoderStatus().get(0).pushStatus == 0);
        await("refreshed after reconnecting", () -> server.requestCount("/rooms/memberships/refresh/") > refreshes);

        // Charging comes from a sticky battery broadcast, while power-save mode and capacity 42
        // come from the shadow services. The getters are checked right away, with no await.
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf((PowerManager) activity.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        shadowOf((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 42);
        assertTrue(host.isBatteryCharging());
        assertTrue(host.isLowPowerMode());
        assertEquals(42, host.getBatteryLevel());
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        assertFalse(host.isBatteryCharging());

        // A device the service does not clear for audio group chat takes in no room messages.
        DeviceUtil.onPisResponse("{\"audio_group_chat\":0}");
        try {
            // A new client's join answer is relayed to the host, which must fail it with error
            // 2000 and never play that client.
            relayAnswer(otherClient("501", "1003", true), host);
            await("capability refused", () -> cb.has("error 2000"));
            assertFalse(cb.has("audio 501 1003"));
        } finally {
            DeviceUtil.onPisResponse(PIiLiveBaseJNI.getPisResponse());
        }
    }

    @Test
    public void usbAudioVolume() {
        UsbManager usbManager = (UsbManager) activity.getSystemService(Context.USB_SERVICE);
        UsbDevice device = usbAudioDevice();
        // The fake sound card is attached, with permission granted, before LibUAC starts.
        shadowOf(usbManager).addOrUpdateUsbDevice(device, true);
        // The base library's PIS answer allows USB audio on this device.
        try {
            // Initialized with 1. The finally block uninitializes it, so a failure here leaves no
            // card open for later tests.
            LibUAC.initialize(activity.getApplicationContext(), 1);
            assertTrue("the attached sound card is opened", LibUAC.available());
            assertEquals("Maker", LibUAC.connectedDeviceManufacturer());
            List<Integer> errors = new CopyOnWriteArrayList<>();
            // Collects LibUAC error codes. The available callback does nothing.
            LibUAC.addCallback(new LibUAC.Callback() {
                @Override
                public void onUacDeviceAvailable() {
                }

                @Override
                public void onUacError(int error) {
                    errors.add(error);
                }
            });

            UACVolumeController volume = new UACVolumeController();
            // Volume starts at 5. Seven up presses would reach 12, but it holds at 10, and one
            // down press then gives 9. Each press sends a down event and an up event, and only the
            // down event is checked as consumed.
            assertEquals(5, UacLib.getVolume());
            for (int i = 0; i < 7; i++) {
                assertTrue(volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
                volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
            }
            assertEquals("held at the top", 10, UacLib.getVolume());
            volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertEquals(9, UacLib.getVolume());
            // A key other than volume up or down is not consumed.
            assertFalse(volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));

            // A peer captures from the sound card while it is there.
            Recorder cb = new Recorder();
            PIiRoomPeer host = newPeer("1001", cb);
            configureAudio(host, root, cb);
            host.joinAsParticipator("501", null, null);
            await("pushed", () -> cb.has("pushed 501 1001"));

            // Detach is simulated by removing the device from the shadow manager and broadcasting
            // ACTION_USB_DEVICE_DETACHED to this package. LibUAC must then report ERR_DETACHED and
            // become unavailable.
            shadowOf(usbManager).removeUsbDevice(device);
            activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                    .putExtra(UsbManager.EXTRA_DEVICE, device).setPackage(activity.getPackageName()));
            await("detached", () -> errors.contains(LibUAC.ERR_DETACHED));
            assertFalse(LibUAC.available());
        } finally {
            LibUAC.uninitialize();
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The IA events the pusher's stream carried reach the viewer's player of it. */
    static void deliverStreamEvents(PIiRoomPeer pusher, PIiRoomPeer viewer, String room, String uid) {
        // Takes the viewer's player for the pusher's stream and reads its private info2Listeners
        // list by reflection. It calls every listener with info 100002 for each IA event posted on
        // the pusher's first psl id. Every call hands over all posted events again, not only new
        // ones.
        PIVideoView view = viewer.getPlayer2(room, uid);
        List<IMediaPlayer.OnInfo2Listener> listeners = ReflectionHelpers.getField(view, "info2Listeners");
        for (String event : PslStreamingLib.getPostedIAEvents(pusher.getPslIds().get(0))) {
            for (IMediaPlayer.OnInfo2Listener listener : listeners) {
                listener.onInfo(100002, 0, 0, event);
            }
        }
    }

    /**
     * Sets the active network (null means none), then broadcasts CONNECTIVITY_ACTION so receivers
     * pick up the new state.
     */
    void setNetwork(NetworkInfo info) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(info);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** A USB sound card: one audio class interface. */
    static UsbDevice usbAudioDevice() {
        // One configuration holding one audio-class interface with no endpoints. The manufacturer
        // "Maker" is what usbAudioVolume checks after the card opens.
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 0);
        UsbInterface audio = new UsbInterface(0, 0, "audio", UsbConstants.USB_CLASS_AUDIO, 1, 0);
        audio.setEndpoints(new UsbEndpoint[0]);
        configuration.setInterfaces(new UsbInterface[]{audio});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1234, 0x5678, 0, 0, 0, "Maker", "Sound card", "1.0",
                new UsbConfiguration[]{configuration}, "serial", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        // The serial reader answers "serial" whatever package asks.
                        return "serial";
                    }
                });
    }
}
