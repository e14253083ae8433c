package com.ixnefen.pi_iroom.utils;

/**
 * Gets the push status of the first push stream whenever it changes.
 */
public interface PushStatusChangeCallback {
    void onPushStatusChange(int status);
}
