package com.ixnefen.pi_iroom.core;

import com.google.j2objc.annotations.ObjectiveCName;
import com.ixnefen.pi_iroom.PIiRoomShared;
import com.ixnefen.pi_iroom.api.Logger;
import com.ixnefen.pi_iroom.api.PIiLiveBaseApi;
import com.ixnefen.pi_iroom.data.ChangeRefreshRequestSpec;
import com.ixnefen.pi_iroom.data.ChangeRefreshResultSpec;
import com.ixnefen.pi_iroom.data.CmdSpec;
import com.ixnefen.pi_iroom.data.LegacyCmdSpec;
import com.ixnefen.pi_iroom.utils.JsonConverter;
import com.ixnefen.pi_iroom.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request layer of the room server: posts a request body to the room server (its base URL is the
 * PIiRoomShared setting) through PIiLiveBaseApi, and keeps the room-server cache. A result in the
 * cache (from PIiRoom.preload or the last refresh) answers the next change request for the same
 * rooms at once, while the request itself still goes to the server.
 */
public class PeerOptions {
    private static final String TAG = "PeerOptions";
    /**
     * A cached result older than this is not used.
     */
    private static final long CACHE_TTL_MS = 30000;

    private static final Map<String, CachedResult> rsCache = new HashMap<>();
    private static final AtomicInteger taskIds = new AtomicInteger();
    private static ExecutorService backgroundPoster;

    private final PIiLiveBaseApi liveApi;
    private final JsonConverter jsonConverter;
    private final Logger logger;

    @ObjectiveCName("initWithLiveApi:jsonConverter:logger:")
    public PeerOptions(PIiLiveBaseApi liveApi, JsonConverter jsonConverter, Logger logger) {
        this.liveApi = liveApi;
        this.jsonConverter = jsonConverter;
        this.logger = logger;
    }

    /**
     * Posts body (a String as is, anything else as JSON) to path on the room server and returns the
     * reply, or null when there is none. membershipOnly false lets a cached result answer a change
     * request.
     */
    String postRequest(int ndSelect, String groupId, String path, String reqId, Object body, int timeoutMs,
                       boolean membershipOnly) {
        String data = body instanceof String ? (String) body : jsonConverter.toJson(body);
        String baseUrl = PIiRoomShared.getRoomServerUrl();
        if (TextUtils.isEmpty(baseUrl)) {
            logger.e(TAG, "postRequest " + path + " but no room server url is set");
            return null;
        }
        String url = trimSlash(baseUrl) + path;
        String header = (reqId == null ? "" : reqId) + "GroupId: " + groupId + "\r\n" + "NdSelect: " + ndSelect + "\r\n";
        if (!membershipOnly && body instanceof ChangeRefreshRequestSpec) {
            String cached = takeCachedResult(roomsKey((ChangeRefreshRequestSpec) body));
            if (cached != null) {
                logger.s(TAG, "postRequest " + path + " answered from cache");
                postInBackground(url, header, data, timeoutMs);
                return cached;
            }
        }
        return post(url, header, data, timeoutMs);
    }

    private String post(String url, String header, String data, int timeoutMs) {
        int taskId = taskIds.incrementAndGet();
        logger.s(TAG, "post " + taskId + " " + url + " " + data);
        String response = liveApi.postRoomServer(taskId, url, header, data, timeoutMs);
        logger.s(TAG, "response " + taskId + " " + response);
        return response;
    }

    private void postInBackground(String url, String header, String data, int timeoutMs) {
        synchronized (PeerOptions.class) {
            if (backgroundPoster == null) {
                backgroundPoster = Executors.newSingleThreadExecutor(r -> {
                    Thread thread = new Thread(r, "rs-cache-post");
                    thread.setDaemon(true);
                    return thread;
                });
            }
        }
        backgroundPoster.execute(() -> post(url, header, data, timeoutMs));
    }

    /**
     * Keeps the last refresh result of the joined rooms.
     */
    void cacheRefreshResult(String uid, ChangeRefreshResultSpec result) {
        if (result == null || result.rs_result() != 0) {
            return;
        }
        putCachedResult(uid + "|" + roomsKey(result.getJoinedRoomsSafely()), jsonConverter.toJson(result), true);
    }

    /**
     * Stores the result expected for a change request before it is sent. refresh replaces a result
     * already cached for the same rooms.
     */
    public static void preload(JsonConverter jsonConverter, ChangeRefreshRequestSpec request,
                               ChangeRefreshResultSpec result, boolean refresh) {
        putCachedResult(roomsKey(request), jsonConverter.toJson(result), refresh);
    }

    /**
     * True when every command is a leave (no push, no play). An empty list is not a leave.
     */
    public static boolean isLeaveCmds(JsonConverter jsonConverter, List<CmdSpec> cmds) {
        if (cmds == null || cmds.isEmpty()) {
            return false;
        }
        for (CmdSpec cmd : cmds) {
            LegacyCmdSpec legacyCmd = jsonConverter.parseLegacyCmd(cmd.cmd());
            if (legacyCmd == null || legacyCmd.push_mode() != 0 || legacyCmd.play_mode() != 0) {
                return false;
            }
        }
        return true;
    }

    private static synchronized void putCachedResult(String key, String resultJson, boolean replace) {
        if (TextUtils.isEmpty(key) || resultJson == null) {
            return;
        }
        CachedResult old = rsCache.get(key);
        if (old != null && !old.isExpired() && !replace) {
            return;
        }
        rsCache.put(key, new CachedResult(resultJson));
    }

    private static synchronized String takeCachedResult(String key) {
        CachedResult cached = rsCache.remove(key);
        return cached == null || cached.isExpired() ? null : cached.json;
    }

    /**
     * A result answers only the user it was kept for.
     */
    private static String roomsKey(ChangeRefreshRequestSpec request) {
        List<String> rooms = new ArrayList<>();
        if (request.rooms() != null) {
            for (CmdSpec cmd : request.rooms()) {
                rooms.add(cmd.getSrid());
            }
        }
        return request.uid() + "|" + roomsKey(rooms);
    }

    private static String roomsKey(List<String> rooms) {
        List<String> sorted = new ArrayList<>();
        for (String room : rooms) {
            if (room != null) {
                sorted.add(room);
            }
        }
        Collections.sort(sorted);
        return TextUtils.join(",", sorted);
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    private static final class CachedResult {
        final String json;
        final long time = System.currentTimeMillis();

        CachedResult(String json) {
            this.json = json;
        }

        boolean isExpired() {
            return System.currentTimeMillis() - time > CACHE_TTL_MS;
        }
    }
}
