/*
 * Manages one USB audio device at a time through a single process-wide instance whose state is
 * guarded by the LibUAC class lock. Initialize creates that instance and starts USB monitoring
 * right away if the PIS check already allows UAC; if not, monitoring starts later in
 * onPisResponse. When a device is attached it is checked for a suitable interface, by the native
 * library and by PIS, and then permission is requested. Once permission is granted, onConnect
 * opens the native device, waits for the native module to become ready, starts a 48000 Hz
 * standalone player and tells the callbacks. Detaching or uninitializing closes the device and
 * reports ERR_DETACHED.
 */
package com.ixnefen.uac;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import com.ixnefen.libaec.LibAecAndroid;
import com.ixnefen.libaec.Logging;
import com.ixnefen.ps_native.PIiLiveBaseJNI;
import com.ixnefen.utils.DeviceUtil;

import com.serenegiant.usb.USBMonitor;

import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(21)
public class LibUAC implements USBMonitor.OnDeviceConnectListener, DeviceUtil.PisResponseCallback {
    private static final String TAG = "LibUAC";

    /**
     * Error codes passed to Callback.onUacError.
     */
    public static final int ERR_DETACHED = 1;
    public static final int ERR_RECORD_FAIL = 2;
    public static final int ERR_PLAY_FAIL = 3;
    public static final int ERR_OPEN_DEVICE_FAIL = 4;
    public static final int ERR_UNSUPPORT_DEVICE = 5;

    private static LibUAC sLibUAC;

    public interface Callback {
        void onUacDeviceAvailable();

        void onUacError(int error);
    }

    private final Context mContext;
    private final int mNdSelect;
    /**
     * A copy-on-write list lets fireError loop over the callbacks without holding a lock while
     * other threads add or remove callbacks.
     */
    private final CopyOnWriteArrayList<Callback> mCallbacks = new CopyOnWriteArrayList<>();

    private boolean mDeviceOpened;
    private USBMonitor mUSBMonitor;
    private USBMonitor.UsbControlBlock mCtrlBlock;
    private long mNativePlayer;
    /**
     * Makes sure only one permission request is pending at a time; it is cleared in onDetach so
     * that the next attach can ask again.
     */
    private boolean mPermissionRequested;
    /**
     * Native handle and interface number saved in onAttach and used later in onConnect, after
     * permission has been granted.
     */
    private long mFlyingDeviceHandle;
    private int mFlyingDeviceType;

    private LibUAC(Context context, int ndSelect) {
        mContext = context;
        mNdSelect = ndSelect;
    }

    public static synchronized void addCallback(Callback callback) {
        if (sLibUAC != null) {
            sLibUAC.mCallbacks.add(callback);
        }
    }

    public static synchronized boolean available() {
        // Reports true only when a device is open and the native module also reports that it is
        // ready.
        return sLibUAC != null && sLibUAC.mDeviceOpened && UACNativeModuleReady();
    }

    public static synchronized String connectedDeviceManufacturer() {
        // Returns an empty string when no device is open, since mCtrlBlock is only read while the
        // device is open.
        return sLibUAC != null && sLibUAC.mDeviceOpened ? sLibUAC.mCtrlBlock.getManufacture() : "";
    }

    public static synchronized String connectedDeviceProduct() {
        return sLibUAC != null && sLibUAC.mDeviceOpened ? sLibUAC.mCtrlBlock.getProductName() : "";
    }

    private void destroy() {
        synchronized (LibUAC.class) {
            // Passing null gets past the other-device check in onDetach, so whatever device is
            // open gets torn down.
            onDetach(null);
            if (mUSBMonitor != null) {
                mUSBMonitor.unregister();
                mUSBMonitor.destroy();
                mUSBMonitor = null;
            }
            sLibUAC = null;
        }
    }

    private void fireError(int error) {
        for (Callback callback : mCallbacks) {
            callback.onUacError(error);
        }
    }

    public static synchronized void initialize(Context context, int ndSelect) {
        if (sLibUAC == null) {
            sLibUAC = new LibUAC(context, ndSelect);
            // The callback is registered first, so that if the PIS answer has not arrived yet,
            // onPisResponse can still start monitoring later.
            DeviceUtil.addPisResponseCallback(sLibUAC);
            if (DeviceUtil.pisSupportUacA50()) {
                Logging.d(TAG, "initialize startMonitor");
                sLibUAC.startMonitor();
            } else {
                Logging.d(TAG, "initialize maybe called before get PIS response");
            }
        }
    }

    public static synchronized void removeCallback(Callback callback) {
        if (sLibUAC != null) {
            sLibUAC.mCallbacks.remove(callback);
        }
    }

    private synchronized void startMonitor() {
        // The null check keeps a second call, from initialize or from onPisResponse, from
        // registering a second monitor.
        if (Build.VERSION.SDK_INT >= 21 && mUSBMonitor == null) {
            mUSBMonitor = new USBMonitor(mContext, this);
            mUSBMonitor.register();
        }
    }

    public static synchronized void uninitialize() {
        if (sLibUAC != null) {
            DeviceUtil.removePisResponseCallback(sLibUAC);
            sLibUAC.destroy();
            sLibUAC = null;
        }
    }

    @Override
    public void onAttach(UsbDevice device) {
        synchronized (LibUAC.class) {
            Logging.d(TAG, "onAttach " + device);
            int recordIfNum = mUSBMonitor.getInterfaceNumber(device, UsbConstants.USB_CLASS_AUDIO, 0);

            int vendorIfNum = mUSBMonitor.getInterfaceNumber(device, UsbConstants.USB_CLASS_VENDOR_SPEC, 0);
            if (recordIfNum < 0 && vendorIfNum < 0) {
                Logging.e(TAG, "onAttach device type unsupported");
                fireError(ERR_UNSUPPORT_DEVICE);
                return;
            }
            // Uses the audio interface number if there is one, and otherwise the vendor-specific
            // one; for example, values of -1 and 3 give a deviceType of 3.
            int deviceType = recordIfNum < 0 ? vendorIfNum : recordIfNum;
            long deviceHandle = UACCheckDevice(device.getVendorId(), device.getProductId(), deviceType);
            if (deviceHandle == 0) {
                Logging.e(TAG, "onAttach device unsupported");
                fireError(ERR_UNSUPPORT_DEVICE);
                return;
            }
            // A PIS result of 0 means this vendor and product pair is blocked for this ndSelect
            // value.
            int pisRes = PIiLiveBaseJNI.checkSoundCardSupport(Integer.toHexString(device.getVendorId()), Integer.toHexString(device.getProductId()), mNdSelect, 8000);
            if (pisRes == 0) {
                Logging.e(TAG, "onAttach PIS forbid device");
                fireError(ERR_UNSUPPORT_DEVICE);
                return;
            }
            // A second attach while a request is pending is ignored, so the saved handle and type
            // stay tied to the first device.
            if (mPermissionRequested) {
                Logging.e(TAG, "onAttach permission already requested");
                return;
            }
            mFlyingDeviceHandle = deviceHandle;
            mFlyingDeviceType = deviceType;
            mPermissionRequested = true;
            mUSBMonitor.requestPermission(device);
            Logging.d(TAG, "onAttach permission requested");
        }
    }

    @Override
    public void onCancel(UsbDevice device) {
        Logging.d(TAG, "onCancel " + device);
    }

    @Override
    public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
        Logging.d(TAG, "onConnect " + device);
        boolean open = false;
        int err;
        synchronized (LibUAC.class) {
            if (!mDeviceOpened) {
                mCtrlBlock = ctrlBlock;
                int fd = mCtrlBlock.getFileDescriptor();
                int busnum = mCtrlBlock.getBusNum();
                int devnum = mCtrlBlock.getDevNum();
                int vendorId = mCtrlBlock.getVenderId();
                int productId = mCtrlBlock.getProductId();
                String usbfs = USBMonitor.getUSBFSName(mCtrlBlock);
                // Uses the handle and type saved in onAttach, so it depends on the permission
                // request made there.
                err = UACCreateDevice(mFlyingDeviceType, mFlyingDeviceHandle, fd, busnum, devnum, vendorId, productId, usbfs);
                if (err == 0) {
                    Logging.d(TAG, "openDevice success");
                    mDeviceOpened = true;
                    open = true;
                } else {
                    Logging.e(TAG, "openDevice fail " + err);
                    fireError(ERR_OPEN_DEVICE_FAIL);
                }
            }
        }
        if (open) {
            int i = 0;
            // Polls up to 2000 times with 150 ms sleeps, which is about 300 s at most. The sleeps
            // happen outside the lock, so a detach can run in the meantime. An interrupted sleep
            // still uses up one try.
            while (i < 2000) {
                i++;
                if (!UACNativeModuleReady()) {
                    try {
                        Thread.sleep(150);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                    continue;
                }
                synchronized (LibUAC.class) {
                    // After sleeping without the lock, this checks that the device is still open
                    // and is the same connection; otherwise the player is not started.
                    if (!mDeviceOpened || mCtrlBlock != ctrlBlock) {
                        break;
                    }
                    // Callbacks are called while the class lock is held; because that lock is
                    // reentrant, they can still call the static methods of this class.
                    mNativePlayer = LibAecAndroid.changeStandalonePlayer(true, false, 48000, UACGetPlayChannelNum());
                    for (Callback cb : mCallbacks) {
                        cb.onUacDeviceAvailable();
                    }
                }
                break;
            }
            Logging.d(TAG, "onConnect wait native module ready " + i + " times, ready? " + UACNativeModuleReady());
            // A device that was detached while the module is ready exits the loop without raising
            // this error.
            if (!UACNativeModuleReady()) {
                fireError(ERR_OPEN_DEVICE_FAIL);
            }
        }
    }

    @Override
    public void onDetach(UsbDevice device) {
        Logging.d(TAG, "onDetach " + device);
        synchronized (LibUAC.class) {
            // When a device is open, a detach of some other USB device is ignored.
            if (device != null && mDeviceOpened && !device.equals(mCtrlBlock.getDevice())) {
                return;
            }
            mPermissionRequested = false;
            if (mDeviceOpened) {
                UACDestroyDevice(mNativePlayer);
                mNativePlayer = 0;
                mDeviceOpened = false;
            }
            if (mCtrlBlock != null) {
                mCtrlBlock.close();
                mCtrlBlock = null;
            }
        }
        // Runs outside the lock and even when nothing was open, so ERR_DETACHED fires on every
        // detach except that of another device while one is open, including the one from destroy().
        LibAecAndroid.changeStandalonePlayer(false, false, 48000, 2);
        fireError(ERR_DETACHED);
    }

    @Override
    public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
        Logging.d(TAG, "onDisconnect " + device);
    }

    @Override
    public void onPisResponse() {
        if (DeviceUtil.pisSupportUacA50()) {
            Logging.d(TAG, "onPisResponse startMonitor");
            startMonitor();
        } else {
            Logging.e(TAG, "onPisResponse: device not supported");
        }

    }

    private static long UACCheckDevice(int vendorId, int productId, int deviceType) { return UacLib.checkDevice(vendorId, productId, deviceType); }

    private static int UACCreateDevice(int deviceType, long devHandle, int nfd, int busnum, int devnum, int vendorId, int productId, String usbfs_path) { return UacLib.createDevice(deviceType, devHandle, nfd, busnum, devnum, vendorId, productId, usbfs_path); }

    private static void UACDestroyDevice(long devHandle) { UacLib.destroyDevice(devHandle); }

    private static boolean UACNativeModuleReady() { return UacLib.nativeModuleReady(); }

    public static int UACGetPlayChannelNum() { return UacLib.getPlayChannelNum(); }

    public static String UACGetVersionName() { return UacLib.getVersionName(); }
}
