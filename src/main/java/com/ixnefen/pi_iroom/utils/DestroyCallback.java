package com.ixnefen.pi_iroom.utils;

/**
 * Called once when a player or transcoder has been destroyed.
 */
public interface DestroyCallback {
    void call();
}
