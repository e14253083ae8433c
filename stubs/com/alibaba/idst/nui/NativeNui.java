// Stand-in for the Alibaba speech SDK (com.alibaba.idst.nui, a native AAR, not served): the
// recognizer engine. It keeps its state and accepts every call; it recognizes nothing.
package com.alibaba.idst.nui;

public class NativeNui {

    private static final NativeNui INSTANCE = new NativeNui();

    private INativeNuiCallback callback;
    private boolean initialized;
    private boolean dialogOpen;

    public static NativeNui GetInstance() {
        return INSTANCE;
    }

    public synchronized int initialize(INativeNuiCallback callback, String parameters,
            Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        initialized = true;
        return 0;
    }

    public synchronized int setParams(String params) {
        return initialized ? 0 : -1;
    }

    public synchronized int startDialog(Constants.VadMode vadMode, String params) {
        if (!initialized) {
            return -1;
        }
        dialogOpen = true;
        return 0;
    }

    public synchronized int stopDialog() {
        dialogOpen = false;
        return 0;
    }

    public synchronized int release() {
        dialogOpen = false;
        initialized = false;
        callback = null;
        return 0;
    }

    public synchronized boolean isDialogOpen() {
        return dialogOpen;
    }
}
