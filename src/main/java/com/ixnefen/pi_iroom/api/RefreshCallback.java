package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Callback for refresh result
 */
public interface RefreshCallback {

    /**
     * Called after refresh result returned
     *
     * @param code refresh result code
     */
    @ObjectiveCName("onRefreshResult:")
    void onRefreshResult(int code);

}
