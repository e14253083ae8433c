/*
 * Declares a network watcher: start registers a callback that receives connection type changes as
 * an int, stop ends watching, and notifyNetworkChanged reports reachability directly.
 */
package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

public interface NetworkMonitorApi {

    @ObjectiveCName("start:")
    void start(ReachabilityCallback callback);

    void stop();

    /**
     * 手动通知网络环境切换
     */
    @ObjectiveCName("notifyNetWorkChanged:")
    void notifyNetworkChanged(boolean isReachable);

    @ObjectiveCName("PIReachabilityCallback")
    interface ReachabilityCallback {

        @ObjectiveCName("onConnectionTypeChanged:")
        void onConnectionTypeChanged(int connectionType);
    }
}
