/*
 * Stand-in for serenegiant's USBMonitor (UVCCamera's com.serenegiant.usb.USBMonitor, in the
 * modified form the SDK uses), which no registry serves. It watches USB devices through the
 * platform's UsbManager: attached and detached devices, the permission request, and opening a
 * device into a UsbControlBlock (file descriptor, bus and device number).
 */
package com.serenegiant.usb;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class USBMonitor {
    private static final String ACTION_USB_PERMISSION = "com.serenegiant.USB_PERMISSION";

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDetach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);
    }

    private final Context context;
    private final UsbManager usbManager;
    private final OnDeviceConnectListener listener;
    private final Map<String, UsbControlBlock> ctrlBlocks = new HashMap<>();
    private PendingIntent permissionIntent;
    private boolean destroyed;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null || destroyed) {
                return;
            }
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                listener.onAttach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                UsbControlBlock ctrlBlock;
                synchronized (ctrlBlocks) {
                    ctrlBlock = ctrlBlocks.remove(device.getDeviceName());
                }
                if (ctrlBlock != null) {
                    listener.onDisconnect(device, ctrlBlock);
                    ctrlBlock.close();
                }
                listener.onDetach(device);
            } else if (ACTION_USB_PERMISSION.equals(action)) {
                if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    processConnect(device);
                } else {
                    listener.onCancel(device);
                }
            }
        }
    };

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
    }

    /**
     * Starts watching; devices attached already are reported through onAttach.
     */
    public synchronized void register() {
        if (destroyed || permissionIntent != null) {
            return;
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        permissionIntent = PendingIntent.getBroadcast(context, 0, intent,
                Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        if (usbManager != null) {
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                listener.onAttach(device);
            }
        }
    }

    public synchronized void unregister() {
        if (permissionIntent != null) {
            context.unregisterReceiver(receiver);
            permissionIntent = null;
        }
    }

    /**
     * Stops watching and closes every opened device.
     */
    public void destroy() {
        unregister();
        destroyed = true;
        synchronized (ctrlBlocks) {
            for (UsbControlBlock ctrlBlock : ctrlBlocks.values()) {
                ctrlBlock.close();
            }
            ctrlBlocks.clear();
        }
    }

    /**
     * Opens the device now when permitted already, otherwise asks the user; the answer comes
     * through onConnect or onCancel. Returns false when it could not be asked.
     */
    public synchronized boolean requestPermission(UsbDevice device) {
        // In USBMonitor, requestPermission returns true when the request fails and false when it
        // succeeds, and it calls onCancel when it cannot ask. This stub returns the opposite
        // value, and for a destroyed monitor, a null device or a missing manager it returns false
        // without calling onCancel.
        if (destroyed || device == null || usbManager == null) {
            return false;
        }
        if (usbManager.hasPermission(device)) {
            processConnect(device);
        } else if (permissionIntent != null) {
            usbManager.requestPermission(device, permissionIntent);
        } else {
            listener.onCancel(device);
            return false;
        }
        return true;
    }

    /**
     * The number of the device's first interface of this class (and subclass, unless 0); -1 when
     * it has none.
     */
    public int getInterfaceNumber(UsbDevice device, int interfaceClass, int interfaceSubclass) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == interfaceClass
                    && (interfaceSubclass == 0 || usbInterface.getInterfaceSubclass() == interfaceSubclass)) {
                return usbInterface.getId();
            }
        }
        return -1;
    }

    /**
     * The usbfs directory the device lives under, e.g. /dev/bus/usb for /dev/bus/usb/001/002.
     */
    public static String getUSBFSName(UsbControlBlock ctrlBlock) {
        String name = ctrlBlock.getDevice().getDeviceName();
        String[] parts = name == null ? new String[0] : name.split("/");
        if (parts.length > 2) {
            StringBuilder path = new StringBuilder();
            for (int i = 1; i < parts.length - 2; i++) {
                path.append('/').append(parts[i]);
            }
            return path.toString();
        }
        return "/dev/bus/usb";
    }

    /**
     * This runs on the caller's thread, so onConnect comes synchronously from requestPermission or
     * from the broadcast receiver. USBMonitor instead posts connect handling to its own worker
     * handler.
     */
    private void processConnect(UsbDevice device) {
        UsbControlBlock ctrlBlock;
        boolean createNew;
        synchronized (ctrlBlocks) {
            ctrlBlock = ctrlBlocks.get(device.getDeviceName());
            createNew = ctrlBlock == null;
            if (createNew) {
                UsbDeviceConnection connection = usbManager.openDevice(device);
                if (connection == null) {
                    listener.onCancel(device);
                    return;
                }
                ctrlBlock = new UsbControlBlock(device, connection);
                ctrlBlocks.put(device.getDeviceName(), ctrlBlock);
            }
        }
        listener.onConnect(device, ctrlBlock, createNew);
    }

    /**
     * An opened USB device.
     */
    public static final class UsbControlBlock {
        private final UsbDevice device;
        private UsbDeviceConnection connection;
        private final int busNum;
        private final int devNum;

        UsbControlBlock(UsbDevice device, UsbDeviceConnection connection) {
            this.device = device;
            this.connection = connection;
            String[] parts = device.getDeviceName() == null ? new String[0] : device.getDeviceName().split("/");
            busNum = parts.length >= 2 ? parseInt(parts[parts.length - 2]) : 0;
            devNum = parts.length >= 1 ? parseInt(parts[parts.length - 1]) : 0;
        }

        private static int parseInt(String value) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public UsbDevice getDevice() {
            return device;
        }

        /**
         * A closed block gives -1 here, whereas USBMonitor's control block throws
         * IllegalStateException when its connection is closed.
         */
        public synchronized int getFileDescriptor() {
            return connection == null ? -1 : connection.getFileDescriptor();
        }

        public int getBusNum() {
            return busNum;
        }

        public int getDevNum() {
            return devNum;
        }

        public int getVenderId() {
            return device.getVendorId();
        }

        public int getProductId() {
            return device.getProductId();
        }

        public String getManufacture() {
            return device.getManufacturerName();
        }

        public String getProductName() {
            return device.getProductName();
        }

        public synchronized void close() {
            if (connection != null) {
                connection.close();
                connection = null;
            }
        }
    }
}
