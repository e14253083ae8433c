/*
 * Turns an analytics event's values into the JSON parameter string that goes with its name. Every
 * public builder passes alternating keys and values to the private json helper, which writes them
 * into one JSONObject and returns its text. The only exception is bubbleExpose, which lets Gson
 * serialise a collection. The class keeps no state, so any builder can be called from any place in
 * any order.
 */
package com.dalvebex.tongzhuogame.track;

import com.dalvebex.model.statistic.BubbleExposeInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Builds the JSON parameter string of an analytics event. */
public final class TrackParams {

    /**
     * The private constructor means the class is never instantiated, and its static builders are
     * its whole interface.
     */
    private TrackParams() {
    }

    /**
     * Reads its arguments as key, value, key, value and so on, and returns them as one flat JSON
     * object.
     */
    private static String json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            // The loop reads each key together with the value after it. With an odd count the last
            // key has no partner: "i + 1 < length" fails, and that key is left out. If a key
            // appears twice, put overwrites it, so the later value wins.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                // A null value is stored as JSONObject.NULL, so the key still appears. For
                // example, json("room_id", 5L, "content", null) gives
                // {"room_id":5,"content":null}. Each key is cast to String, so a key of any other
                // type throws ClassCastException.
                object.put((String) keysAndValues[i], keysAndValues[i + 1] == null
                        ? JSONObject.NULL : keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped here in an unchecked
            // IllegalArgumentException. Callers then need no try block.
            throw new IllegalArgumentException(e);
        }
        // JSONObject gives no fixed key order, so consumers should read fields by name, not by
        // position.
        return object.toString();
    }

    /** Where a page was opened from (vip, recharge, coin pages ...). */
    public static String of(int source) {
        // Overload resolution picks this method by the argument's type. of(3) with an int gives
        // {"source":3}, while of(3L) goes to of(long) and gives {"id":3}. Change a caller's
        // variable type and the key changes with it.
        return json("source", source);
    }

    public static String of(String value) {
        return json("value", value);
    }

    /**
     * Called with a long; an int argument would pick of(int) and give "source" as the key instead.
     */
    public static String of(long id) {
        return json("id", id);
    }

    public static String ofType(int type) {
        return json("type", type);
    }

    public static String ofTab(int position) {
        return json("tab", position);
    }

    public static String forUid(long uid) {
        return json("uid", uid);
    }

    public static String forRoom(long roomId) {
        return json("room_id", roomId);
    }

    public static String fromId(long id) {
        return json("red_envelope_id", id);
    }

    public static String activityClick(String activityId) {
        return json("activity_id", activityId);
    }

    /**
     * These two-argument of overloads differ only in their second parameter. A String gives
     * "content", a boolean gives "flag", and an int gives "seat_id".
     */
    public static String of(long roomId, String content) {
        return json("room_id", roomId, "content", content);
    }

    public static String of(long roomId, boolean flag) {
        return json("room_id", roomId, "flag", flag);
    }

    public static String of(long roomId, int seatId) {
        return json("room_id", roomId, "seat_id", seatId);
    }

    /** A live room entered from a user's avatar: room, entry point, user. */
    public static String of(long roomId, String source, long uid) {
        return json("room_id", roomId, "source", source, "uid", uid);
    }

    /** A voice seat switched on or off by the anchor or a manager. */
    public static String of(long roomId, String role, int enable, long target) {
        return json("room_id", roomId, "role", role, "enable", enable, "target", target);
    }

    public static String roomUserParams(long roomId, long uid) {
        return json("room_id", roomId, "uid", uid);
    }

    public static String roomParams(long roomId, int position, long uid) {
        return json("room_id", roomId, "position", position, "uid", uid);
    }

    public static String ofRoomAndType(long roomId, String type) {
        return json("room_id", roomId, "type", type);
    }

    public static String voiceRequestParams(long roomId, long uid, boolean party) {
        return json("room_id", roomId, "uid", uid, "party", party);
    }

    public static String voiceQuitParams(long roomId, long uid, long duration, int reason) {
        return json("room_id", roomId, "uid", uid, "duration", duration, "reason", reason);
    }

    public static String shareParams(long roomId, int way, boolean party, boolean owner) {
        return json("room_id", roomId, "way", way, "party", party, "owner", owner);
    }

    public static String propParams(long roomId, String propId) {
        return json("room_id", roomId, "prop_id", propId);
    }

    public static String seatKickParams(long roomId, long uid, String seat, String role) {
        return json("room_id", roomId, "uid", uid, "seat", seat, "role", role);
    }

    public static String setManagerParams(long roomId, long uid, String role) {
        return json("room_id", roomId, "uid", uid, "role", role);
    }

    public static String entryLiveRoom(long roomId, int mode) {
        return json("room_id", roomId, "mode", mode);
    }

    public static String quitLiveRoom(long roomId, String reason, long duration, int mode) {
        return json("room_id", roomId, "reason", reason, "duration", duration, "mode", mode);
    }

    /** A room the user opened: title, mode, and whether it has no cover. */
    public static String create(long roomId, String title, int mode, boolean noCover) {
        return json("room_id", roomId, "title", title, "mode", mode, "no_cover", noCover);
    }

    public static String followParams(long uid, String channel) {
        return json("uid", uid, "channel", channel);
    }

    public static String feedParams(String feedId, String source) {
        return json("feed_id", feedId, "source", source);
    }

    public static String joinGroupParams(long groupId, long uid, int type) {
        return json("group_id", groupId, "uid", uid, "type", type);
    }

    public static String roomCard(String conversationId, long roomId, String type) {
        return json("conversation_id", conversationId, "room_id", roomId, "type", type);
    }

    public static String webGameCard(String url, String type, String conversationId) {
        return json("url", url, "type", type, "conversation_id", conversationId);
    }

    public static String buildGame(String gameId) {
        return json("game_id", gameId);
    }

    public static String gameReadyParams(String gameId, int source) {
        return json("game_id", gameId, "source", source);
    }

    public static String buildGameParams(String gameId, long fightId, String type, long matchUid) {
        return json("game_id", gameId, "fight_id", fightId, "type", type, "match_uid", matchUid);
    }

    /**
     * All eight values go into one object, and exit_type, duration and the counts are written as
     * given.
     */
    public static String buildGameClose(String gameId, long fightId, int exitType, long matchUid, long duration,
                                        int moveCount, int clickCount, long roomId) {
        return json("game_id", gameId, "fight_id", fightId, "exit_type", exitType, "match_uid", matchUid,
                "duration", duration, "move_count", moveCount, "click_count", clickCount, "room_id", roomId);
    }

    public static String orderResult(long orderId, int result) {
        return json("order_id", orderId, "result", result);
    }

    public static String bannerShowParams(String type) {
        return json("type", type);
    }

    /**
     * Only the map's values are serialised, as a JSON array, and the Long keys are dropped. An
     * empty map gives "[]".
     */
    public static String bubbleExpose(Map<Long, BubbleExposeInfo> exposes, Gson gson) {
        return gson.toJson(exposes.values());
    }

    public static String bubbleCardClick(long uid, int position, String bubble, boolean live) {
        return json("uid", uid, "position", position, "bubble", bubble, "live", live);
    }

    public static String buildReasonClickParams(String reason, boolean selected) {
        return json("reason", reason, "selected", selected);
    }
}
