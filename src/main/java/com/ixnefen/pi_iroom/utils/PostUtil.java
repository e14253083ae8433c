package com.ixnefen.pi_iroom.utils;

import android.os.Handler;
import android.os.Looper;

import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.impl.AndroidLiveBaseApi;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a JSON body to a path of the room server, off the UI thread, and reports the reply to the
 * callback on the UI thread. The server is the given URL, or the PIiRoomShared setting when none
 * is given.
 */
public class PostUtil {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PostUtil");
        thread.setDaemon(true);
        return thread;
    });

    private final String rsUrl;

    public PostUtil(String rsUrl) {
        this.rsUrl = rsUrl;
    }

    public void postRoomServer(String path, String body, RsCallback<String> callback) {
        String base = TextUtils.isEmpty(rsUrl) ? PIiRoomShared.getRoomServerUrl() : rsUrl;
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String response = TextUtils.isEmpty(base) ? null
                    : AndroidLiveBaseApi.httpPost(base.replaceAll("/+$", "") + path, "", body, PIiRoomShared.getRxTimeout());
            handler.post(() -> {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(response)) {
                    callback.onFailure(10000);
                } else {
                    callback.onResponse(response);
                }
            });
        });
    }
}
