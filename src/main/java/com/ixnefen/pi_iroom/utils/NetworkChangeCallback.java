package com.ixnefen.pi_iroom.utils;

/**
 * Gets the new connection type (NetworkChangeNotifier.CONNECTION_*) after each network change.
 */
public interface NetworkChangeCallback {
    void onNetworkChange(int connectionType);
}
