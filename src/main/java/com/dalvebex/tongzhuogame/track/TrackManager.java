package com.dalvebex.tongzhuogame.track;

import android.content.Context;

import timber.log.Timber;

/** Records the app's analytics events (name plus a JSON string of parameters) in the log. */
public class TrackManager {

    private final Context context;

    public TrackManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void track(String event) {
        track(event, null);
    }

    public void track(String event, String params) {
        Timber.tag("track").d("%s %s", event, params == null ? "" : params);
    }
}
