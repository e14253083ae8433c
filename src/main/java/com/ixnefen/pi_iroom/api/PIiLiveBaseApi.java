package com.ixnefen.pi_iroom.api;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Base api for PiLive
 */
@ObjectiveCName("PIiLiveBaseApi")
public interface PIiLiveBaseApi {

    // Pzvt schedule frequency
    int PZVT_FREQ_HIGH = 0;
    /**
     * Values for togglePzvtFrequency. HIGH is 0, so an int that was never assigned selects the
     * high frequency.
     */
    int PZVT_FREQ_LOW = 1;
    /**
     * Stopping is one more frequency value and goes through the same togglePzvtFrequency call.
     */
    int PZVT_FREQ_STOP = 2;

    // App foreground status
    int STATUS_BACKGROUND = 0;
    /**
     * Values for setForegroundStatus. BACKGROUND is 0, so an int that was never assigned reads as
     * background.
     */
    int STATUS_FOREGROUND = 1;

    /**
     * Get the current pzvt
     *
     * @return pzvt
     */
    long getPzvt();

    /**
     * Post a request to the room server
     *
     * @param taskId task id
     * @param url url
     * @param header request header
     * @param data the request content body
     * @param timeoutMillis the request timeout in millis
     */
    @ObjectiveCName("postRoomServer:url:header:body:timeoutMs:")
    String postRoomServer(int taskId, String url, String header, String data, int timeoutMillis);

    /**
     * Add a timer task
     *
     * @param task task callback
     * @param pzvt pzvt
     * @param data data for the task
     */
    @ObjectiveCName("psAddTask:pzvt:data:")
    int psAddTask(PsTimerCallbackApi task, long pzvt, String data);

    /**
     * Remove a timer task
     *
     * @param timerId timer id
     */
    @ObjectiveCName("psRemoveTask:")
    int psRemoveTask(int timerId);

    /**
     * Refresh pzvt
     *
     * @param initialDelay initial delay
     * @param callback called with the refresh result
     */
    @ObjectiveCName("refreshPzvt:callback:")
    void refreshPzvt(int initialDelay, RefreshCallback callback);

    /**
     * Set app foreground status
     *
     * @param status <code>STATUS_BACKGROUND</code> or <code>STATUS_FOREGROUND</code>
     */
    @ObjectiveCName("setForegroundStatus:")
    void setForegroundStatus(int status);

    /**
     * Change pzvt schedule frequency
     *
     * @param pzvtFreq pzvt frequency
     */
    @ObjectiveCName("togglePzvtFrequency:")
    void togglePzvtFrequency(int pzvtFreq);
}
