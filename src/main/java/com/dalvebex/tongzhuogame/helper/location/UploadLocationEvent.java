package com.dalvebex.tongzhuogame.helper.location;

/** Posted after the location upload, with its outcome. */
public class UploadLocationEvent {
    private final boolean success;

    public UploadLocationEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
