/*
 * Provides the SDK's platform services on Android through one process-wide instance.
 * postRoomServer makes blocking HTTP POSTs through httpPost. psAddTask and psRemoveTask keep a map
 * from task id to the future scheduled on a single daemon timer thread. A fired task removes its
 * own entry before calling back, so the map holds pending tasks. The foreground status and pzvt
 * frequency are stored and logged.
 */
package com.ixnefen.pi_iroom.impl;

import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PIiLiveBaseApi;
import com.ixnefen.pi_iroom.api.PsTimerCallbackApi;
import com.ixnefen.pi_iroom.api.RefreshCallback;
import com.ixnefen.pi_iroom.utils.ExceptionUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * PIiLiveBaseApi on Android: room server requests over HTTP, and the pzvt timer. The pzvt (the
 * time the peers of a room agree on) is the device clock in milliseconds, so a refresh always
 * succeeds; tasks fire when the clock reaches their pzvt.
 */
public class AndroidLiveBaseApi implements PIiLiveBaseApi {
    private static final String TAG = "AndroidLiveBase";
    private static final AndroidLiveBaseApi INSTANCE = new AndroidLiveBaseApi(AndroidPSLogger.getInstance());

    private final Logger logger;
    /**
     * One thread runs every fired callback in turn, so a slow onFired delays later tasks. The
     * thread is a daemon, so a pending task does not keep the JVM running.
     */
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "pzvt-timer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Maps ids from psAddTask to their futures. An entry leaves when its task fires or is removed.
     */
    private final Map<Integer, ScheduledFuture<?>> tasks = new ConcurrentHashMap<>();
    private final AtomicInteger taskIds = new AtomicInteger();
    private volatile int foregroundStatus = STATUS_FOREGROUND;
    private volatile int pzvtFrequency = PZVT_FREQ_LOW;

    AndroidLiveBaseApi(Logger logger) {
        this.logger = logger;
    }

    public static AndroidLiveBaseApi getInstance() {
        return INSTANCE;
    }

    @Override
    public long getPzvt() {
        return System.currentTimeMillis();
    }

    @Override
    public String postRoomServer(int taskId, String url, String header, String data, int timeoutMillis) {
        // Runs on the calling thread and blocks it until the reply arrives or a timeout passes.
        // Android rejects network calls made on the main thread.
        String response = httpPost(url, header, data, timeoutMillis);
        // A null reply covers both non-2xx codes and I/O errors. httpPost has already logged the
        // detail, and this line adds the task id.
        if (response == null) {
            logger.e(TAG, "postRoomServer " + taskId + " " + url + " failed");
        }
        return response;
    }

    /**
     * POSTs the JSON body with the header lines ("Name: value\r\n" each) and returns the body of a
     * 2xx reply, or null.
     */
    public static String httpPost(String url, String header, String data, int timeoutMillis) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            // This is set before the header lines, so a Content-Type line in header replaces it,
            // since setRequestProperty overwrites an existing name.
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (header != null) {
                for (String line : header.split("\r\n")) {
                    int colon = line.indexOf(':');
                    // A line with no colon, or one starting with a colon, is skipped. "Accept:
                    // text/plain" sets Accept to "text/plain" after trimming both sides.
                    if (colon > 0) {
                        connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                    }
                }
            }
            byte[] body = (data == null ? "" : data).getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Only codes 200 to 299 count as success. A 404 or 500 logs the code and returns null
            // without reading the body.
            if (code < 200 || code >= 300) {
                AndroidPSLogger.logError(TAG, "post " + url + " returned " + code);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                // Reads in 4096-byte chunks until read returns -1, then decodes the whole body at
                // once. This keeps UTF-8 characters that are split across chunks intact.
                byte[] chunk = new byte[4096];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            AndroidPSLogger.logError(TAG, "post " + url + " error: " + ExceptionUtils.getStackTrace(e));
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public int psAddTask(PsTimerCallbackApi task, long pzvt, String data) {
        int id = taskIds.incrementAndGet();
        // A pzvt already in the past gives a delay of 0, so the task fires as soon as the timer
        // thread is free. A pzvt 500 ms ahead gives 500.
        long delay = Math.max(0, pzvt - getPzvt());
        // The put holds the same lock the fired task takes before removing itself. A zero-delay
        // task therefore cannot remove its id before the put, which would leave a stale entry.
        synchronized (tasks) {
            tasks.put(id, timer.schedule(() -> {
                synchronized (tasks) {
                    tasks.remove(id);
                }
                // Runs on the timer thread after the entry is gone, so calling psRemoveTask from
                // inside onFired returns -1.
                task.onFired(data);
            }, delay, TimeUnit.MILLISECONDS));
        }
        logger.s(TAG, "psAddTask " + id + " at " + pzvt + " in " + delay + " ms");
        return id;
    }

    /**
     * 0 when the task was pending and is cancelled, -1 otherwise.
     */
    @Override
    public int psRemoveTask(int timerId) {
        ScheduledFuture<?> future = tasks.remove(timerId);
        if (future == null) {
            return -1;
        }
        // Passing false lets a callback that is already running finish; only a task that has not
        // started is stopped.
        future.cancel(false);
        return 0;
    }

    @Override
    public void refreshPzvt(int initialDelay, RefreshCallback callback) {
        // The device clock needs no refresh, so result 1 is returned at once on the calling thread
        // and initialDelay plays no part.
        if (callback != null) {
            callback.onRefreshResult(1);
        }
    }

    @Override
    public void setForegroundStatus(int status) {
        foregroundStatus = status;
        logger.s(TAG, "setForegroundStatus " + status);
    }

    @Override
    public void togglePzvtFrequency(int pzvtFreq) {
        pzvtFrequency = pzvtFreq;
        logger.s(TAG, "togglePzvtFrequency " + pzvtFreq);
    }
}
