/*
 * Part of the stand-in for the app's API server (see ApiServer): the game catalogue and game data.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>What an operator enters is set by the public methods: the catalogue (addGame, setGame), the
 * entries of third-party games (setThirdPartyGame: "challenge", "challenge_single", "doll",
 * "doudizhu", "knockout"), the game page's entry and banners, users' bubbles, the street's page,
 * movies, dressing scores and the promoted room. What the app posts changes the rest: a game
 * record started (POST game_records) and ended (PATCH, with its score) counts as played (the
 * frequent games, the game's rank at GET /games/{id}/rank), gives {@link #EXPERIENCE_PER_GAME}
 * experience points (levels every 20 x level points) and adds a Dou Di Zhu score to the user's
 * talent; third-party plays are counted. A game order stays unpaid
 * (PATCH answers 402) unless a test's own call {@link #payGameOrder} says it was paid.
 */
public final class GameRoutes {

    static final int EXPERIENCE_PER_GAME = 10;

    private final ApiServer server;

    /** game id -> game, as GameInfo reads it. */
    private final Map<String, JsonObject> catalogue = new LinkedHashMap<>();
    private final Map<String, JsonObject> thirdParty = new HashMap<>();
    private final Map<String, Integer> thirdPartyPlays = new HashMap<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private JsonObject pageEntry;
    private String meetGameUrl;
    /** uid -> bubble (mood_id, name, reason, icon_url, color). */
    private final Map<Long, JsonObject> bubbles = new LinkedHashMap<>();
    private final Map<Long, Integer> bubbleLeft = new HashMap<>();
    /** uid -> game records, oldest first: {game_id, type, target_uid, from, exit_from, score}. */
    private final Map<Long, List<JsonObject>> records = new HashMap<>();
    private final Map<Long, Integer> experience = new HashMap<>();
    private final Map<Long, Integer> lastIncrease = new HashMap<>();
    private final Map<Long, long[]> dressScores = new HashMap<>();
    private final Map<Long, JsonObject> gameOrders = new LinkedHashMap<>();
    private final Map<Long, JsonObject> movies = new TreeMap<>();
    /** fight id -> what each player reported at its end: {uid, close_data}. */
    private final Map<Long, List<JsonObject>> fightResults = new HashMap<>();
    private JsonObject roomGuide;
    /** "game id/room code" -> the voice room of that multi-player game room. */
    private final Map<String, Long> gameRooms = new HashMap<>();
    private long nextVoiceRoomId = 900001;
    private long nextOrderId = 1;

    GameRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/games", this::games);
        server.route("GET", "/games/level", this::level);
        server.route("GET", "/games/([^/]+)/update_timestamp", this::updateTimestamp);
        server.route("GET", "/games/([^/]+)/rank", this::rank);
        server.route("GET", "/games/([^/]+)/rooms/([^/]+)", this::gameRoom);
        server.route("GET", "/games/([^/]+)", this::game);
        server.route("GET", "/common/game_page_entry", this::pageEntry);
        server.route("GET", "/common/game_homepage_config", this::homepageConfig);
        server.route("GET", "/bubbles/uids", this::bubbleUids);
        server.route("GET", "/bubbles/users", this::bubbleUsers);
        server.route("GET", "/bubbles/left_count", this::bubbleLeftCount);
        server.route("GET", "/meet/info", this::meetInfo);
        server.route("GET", "/third_party_games/([a-z_]+)", this::thirdPartyGame);
        server.route("POST", "/third_party_games/([^/]+)/statistic", this::thirdPartyStatistic);
        server.route("GET", "/doudizhu/talent", this::douDiZhuTalent);
        server.route("GET", "/doudizhu/friendships", this::douDiZhuFriendships);
        server.route("POST", "/users/(\\d+)/game_records", this::startRecord);
        server.route("PATCH", "/users/(\\d+)/game_records", this::endRecord);
        server.route("GET", "/users/(\\d+)/frequent_play_games", call -> frequentGames(call, false));
        server.route("GET", "/users/(\\d+)/double_frequent_play_games", call -> frequentGames(call, true));
        server.route("GET", "/users/(\\d+)/dressing/score", this::dressScore);
        server.route("GET", "/promotion/room_guide_user", this::roomGuideUser);
        server.route("POST", "/users/(\\d+)/game_orders", this::createOrder);
        server.route("PATCH", "/users/(\\d+)/game_orders/(\\d+)", this::patchOrder);
        server.route("PATCH", "/fights/(\\d+)", this::fightResult);
        server.route("GET", "/movies", this::movieList);
        server.route("GET", "/movies/(\\d+)", this::movie);
    }

    // ---------------------------------------------------------------- what an operator enters

    /**
     * Adds (or replaces) a catalogue game. type is "single", "fight", "collaboration" or "multi"
     * (the types the app lists); position orders the lists. Further fields (jsb_url, play_type
     * "voice", screen_orientation, icon_url ...) are set with setGame.
     */
    public void addGame(String id, String name, String type, String htmlUrl, int position) {
        synchronized (server) {
            JsonObject game = new JsonObject();
            game.addProperty("id", id);
            game.addProperty("name", name);
            game.addProperty("type", type);
            game.addProperty("html_url", htmlUrl);
            game.addProperty("screen_orientation", "portrait");
            game.addProperty("play_type", "normal");
            game.addProperty("support_voice_chat", false);
            game.addProperty("voice_chat_auto_on", false);
            game.addProperty("is_new", false);
            game.addProperty("open_directly", false);
            game.addProperty("is_recommend", false);
            game.addProperty("update_timestamp", 1L);
            game.addProperty("position", position);
            game.addProperty("send_params", false);
            catalogue.put(id, game);
        }
    }

    /** Sets one field of a catalogue game (a String, Number or Boolean; null removes it). */
    public void setGame(String id, String field, Object value) {
        synchronized (server) {
            JsonObject game = catalogue.get(id);
            if (game == null) {
                throw new IllegalArgumentException("no game " + id);
            }
            put(game, field, value);
        }
    }

    /**
     * Offers a third-party game of kind ("challenge", "challenge_single", "doll", "doudizhu",
     * "knockout") under gameUrl; null takes it off.
     */
    public void setThirdPartyGame(String kind, String name, String gameUrl, int rank) {
        synchronized (server) {
            if (name == null) {
                thirdParty.remove(kind);
                return;
            }
            JsonObject game = new JsonObject();
            game.addProperty("name", name);
            game.addProperty("rank", rank);
            game.addProperty("game_url", gameUrl);
            game.addProperty("to_url", gameUrl);
            game.addProperty("update_timestamp", 1L);
            thirdParty.put(kind, game);
        }
    }

    /** The game page's entry (GET /common/game_page_entry). */
    public void setGamePageEntry(String id, String icon, String url, boolean notice) {
        synchronized (server) {
            pageEntry = new JsonObject();
            pageEntry.addProperty("id", id);
            pageEntry.addProperty("icon", icon);
            pageEntry.addProperty("url", url);
            pageEntry.addProperty("notice", notice);
        }
    }

    /** Adds a banner of the game page, opening url. */
    public void addBanner(String id, String imageUrl, String url) {
        synchronized (server) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", id);
            banner.addProperty("image_url", imageUrl);
            banner.addProperty("url", url);
            banners.add(banner);
        }
    }

    /** The street's page (GET /meet/info). */
    public void setMeetGameUrl(String url) {
        synchronized (server) {
            meetGameUrl = url;
        }
    }

    /** Puts up user uid's bubble, shown to others on the game tab. */
    public void addBubble(long uid, String moodId, String name, String reason, String color) {
        synchronized (server) {
            server.requireUser(uid);
            JsonObject bubble = new JsonObject();
            bubble.addProperty("mood_id", moodId);
            bubble.addProperty("name", name);
            bubble.addProperty("reason", reason);
            bubble.addProperty("icon_url", "");
            bubble.addProperty("color", color);
            bubbles.put(uid, bubble);
        }
    }

    /** How many bubbles user uid may still send today (3 unless set). */
    public void setBubbleLeftCount(long uid, int count) {
        synchronized (server) {
            bubbleLeft.put(uid, count);
        }
    }

    public void setDressScore(long uid, long score, long total) {
        synchronized (server) {
            dressScores.put(uid, new long[]{score, total});
        }
    }

    /** The user and room that GET /promotion/room_guide_user recommends; roomInfo as RoomInfo reads it. */
    public void setRoomGuideUser(long uid, List<String> tags, JsonObject roomInfo) {
        synchronized (server) {
            roomGuide = new JsonObject();
            roomGuide.add("user", server.apiUser(server.requireUser(uid), null, null));
            JsonArray tagList = new JsonArray();
            for (String tag : tags) {
                tagList.add(tag);
            }
            roomGuide.add("tags", tagList);
            roomGuide.add("room_info", roomInfo);
        }
    }

    /** Adds a movie of the movie list, played from videoUrl. */
    public void addMovie(long id, String name, String coverUrl, String videoUrl) {
        synchronized (server) {
            JsonObject movie = new JsonObject();
            movie.addProperty("id", id);
            movie.addProperty("name", name);
            movie.addProperty("cover_url", coverUrl);
            movie.addProperty("video_url", videoUrl);
            movies.put(id, movie);
        }
    }

    /** The payment of game order id went through (only a test's own call says so). */
    public void payGameOrder(long orderId) {
        synchronized (server) {
            gameOrders.get(orderId).addProperty("paid", true);
        }
    }

    // ---------------------------------------------------------------- what the app posted

    /** The game records of uid, oldest first. */
    public List<JsonObject> gameRecords(long uid) {
        synchronized (server) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject record : recordsOf(uid)) {
                copy.add(record.deepCopy());
            }
            return copy;
        }
    }

    /** How many times the app counted a play of the third-party game. */
    public int thirdPartyPlays(String gameId) {
        synchronized (server) {
            return thirdPartyPlays.getOrDefault(gameId, 0);
        }
    }

    /** The game orders made, oldest first: {id, uid, game_info, channel, status, paid}. */
    public List<JsonObject> gameOrders() {
        synchronized (server) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject order : gameOrders.values()) {
                copy.add(order.deepCopy());
            }
            return copy;
        }
    }

    // ---------------------------------------------------------------- games

    /** GET /games?source: the catalogue by position. */
    private ApiServer.Response games(ApiServer.Call call) {
        List<JsonObject> list = new ArrayList<>(catalogue.values());
        list.sort((a, b) -> Integer.compare(a.get("position").getAsInt(), b.get("position").getAsInt()));
        JsonArray answer = new JsonArray();
        for (JsonObject game : list) {
            answer.add(game.deepCopy());
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /games/{game_id}. */
    private ApiServer.Response game(ApiServer.Call call) {
        return ApiServer.Response.ok(requireGame(call.group(1)).deepCopy());
    }

    /** GET /games/{game_id}/update_timestamp. */
    private ApiServer.Response updateTimestamp(ApiServer.Call call) {
        JsonObject game = requireGame(call.group(1));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", game.get("id").getAsString());
        answer.add("update_timestamp", game.get("update_timestamp"));
        return ApiServer.Response.ok(answer);
    }

    /** GET /games/{game_id}/rank: the users who ended most records of the game, their count as score. */
    private ApiServer.Response rank(ApiServer.Call call) {
        String gameId = call.group(1);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> entry : records.entrySet()) {
            int played = 0;
            for (JsonObject record : entry.getValue()) {
                if (gameId.equals(record.get("game_id").getAsString()) && record.has("exit_from")) {
                    played++;
                }
            }
            ApiServer.User user = server.users.get(entry.getKey());
            if (played > 0 && user != null) {
                JsonObject row = new JsonObject();
                row.add("user", server.apiUser(user, null, null));
                row.addProperty("score", played);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.compare(b.get("score").getAsInt(), a.get("score").getAsInt()));
        JsonArray answer = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            answer.add(rows.get(i));
        }
        return ApiServer.Response.ok(answer);
    }

    /**
     * GET /games/{game_id}/rooms/{code}: the voice room of the code's players, given at the first
     * ask and the same for every later one; no live room (0).
     */
    private ApiServer.Response gameRoom(ApiServer.Call call) {
        call.requireCaller();
        requireGame(call.group(1));
        long voiceRoom = gameRooms.computeIfAbsent(call.group(1) + "/" + call.group(2), k -> nextVoiceRoomId++);
        JsonObject answer = new JsonObject();
        answer.addProperty("voice_room_id", voiceRoom);
        answer.addProperty("live_room_id", 0);
        return ApiServer.Response.ok(answer);
    }

    /** GET /games/level: the caller's level, from the experience of the games they ended. */
    private ApiServer.Response level(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        int points = experience.getOrDefault(me.uid, 0);
        int level = 1;
        int prevLine = 0;
        while (points >= line(level)) {
            points -= line(level);
            prevLine = line(level);
            level++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("level", level);
        answer.addProperty("experience_point", points);
        answer.addProperty("incr_experience_point", lastIncrease.getOrDefault(me.uid, 0));
        answer.addProperty("level_experience_point_line", line(level));
        answer.addProperty("prev_level_experience_point_line", prevLine);
        return ApiServer.Response.ok(answer);
    }

    private static int line(int level) {
        return 20 * level;
    }

    /** GET /common/game_page_entry. */
    private ApiServer.Response pageEntry(ApiServer.Call call) {
        if (pageEntry == null) {
            return ApiServer.Response.error(404, 40420, "no game page entry");
        }
        return ApiServer.Response.ok(pageEntry.deepCopy());
    }

    /** GET /common/game_homepage_config: {homepage_banner: [...]}. */
    private ApiServer.Response homepageConfig(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject banner : banners) {
            list.add(banner.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("homepage_banner", list);
        return ApiServer.Response.ok(answer);
    }

    /** GET /meet/info. */
    private ApiServer.Response meetInfo(ApiServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("game_url", meetGameUrl);
        return ApiServer.Response.ok(answer);
    }

    // ---------------------------------------------------------------- bubbles

    /** GET /bubbles/uids?lat&lon: the users with a bubble, other than the caller. */
    private ApiServer.Response bubbleUids(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonArray answer = new JsonArray();
        for (long uid : bubbles.keySet()) {
            if (uid != me.uid) {
                answer.add(uid);
            }
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /bubbles/users?uids[]: those users with their bubbles and most played games. */
    private ApiServer.Response bubbleUsers(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonArray answer = new JsonArray();
        for (String text : call.queryAll("uids[]")) {
            long uid = Long.parseLong(text);
            ApiServer.User user = server.users.get(uid);
            if (user == null) {
                continue;
            }
            JsonObject json = server.apiUser(user, me, null);
            if (bubbles.containsKey(uid)) {
                json.add("bubble", bubbles.get(uid).deepCopy());
            }
            json.add("often_play_games", frequent(uid, false));
            answer.add(json);
        }
        return ApiServer.Response.ok(answer);
    }

    /**
     * GET /bubbles/left_count, as the app's bubble dialog confirms: takes one of the caller's
     * bubbles of the day and puts theirs up (kept as it is when they have one); 30101 when none is
     * left.
     */
    private ApiServer.Response bubbleLeftCount(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        int left = bubbleLeft.getOrDefault(me.uid, 3);
        if (left <= 0) {
            return ApiServer.Response.error(403, 30101, "no bubble left today");
        }
        bubbleLeft.put(me.uid, left - 1);
        if (!bubbles.containsKey(me.uid)) {
            JsonObject bubble = new JsonObject();
            for (String field : new String[]{"mood_id", "name", "reason", "icon_url", "color"}) {
                bubble.addProperty(field, "");
            }
            bubbles.put(me.uid, bubble);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", left - 1);
        return ApiServer.Response.ok(answer);
    }

    /** The users whose bubbles are up, in the order put up. */
    public List<Long> bubbleUids() {
        synchronized (server) {
            return new ArrayList<>(bubbles.keySet());
        }
    }

    // ---------------------------------------------------------------- third-party games

    /** GET /third_party_games/{kind}: 404 when it is not offered. */
    private ApiServer.Response thirdPartyGame(ApiServer.Call call) {
        JsonObject game = thirdParty.get(call.group(1));
        if (game == null) {
            return ApiServer.Response.error(404, 40421, "no third-party game " + call.group(1));
        }
        return ApiServer.Response.ok(game.deepCopy());
    }

    /** POST /third_party_games/{game_id}/statistic: counts a play. */
    private ApiServer.Response thirdPartyStatistic(ApiServer.Call call) {
        thirdPartyPlays.merge(call.group(1), 1, Integer::sum);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /doudizhu/talent: the sum of the caller's Dou Di Zhu scores. */
    private ApiServer.Response douDiZhuTalent(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        int score = 0;
        for (JsonObject record : recordsOf(me.uid)) {
            if ("Doudizhu".equals(record.get("game_id").getAsString()) && record.has("score")) {
                score += parseScore(record.get("score").getAsString());
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("score", score);
        return ApiServer.Response.ok(answer);
    }

    /** GET /doudizhu/friendships?uids[]: the caller's relation to each. */
    private ApiServer.Response douDiZhuFriendships(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonArray answer = new JsonArray();
        for (String text : call.queryAll("uids[]")) {
            long uid = Long.parseLong(text);
            JsonObject json = new JsonObject();
            json.addProperty("uid", uid);
            json.addProperty("is_friend", server.areFriends(me.uid, uid));
            json.addProperty("has_followed", server.follows(me.uid, uid));
            answer.add(json);
        }
        return ApiServer.Response.ok(answer);
    }

    // ---------------------------------------------------------------- records

    /** POST /users/{uid}/game_records: game_id, type, target_uid, from. */
    private ApiServer.Response startRecord(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        JsonObject record = new JsonObject();
        record.addProperty("game_id", call.requireField("game_id"));
        for (String field : new String[]{"type", "target_uid", "from"}) {
            if (call.field(field) != null) {
                record.addProperty(field, call.field(field));
            }
        }
        record.addProperty("created_at", ApiServer.now());
        recordsOf(me.uid).add(record);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** PATCH /users/{uid}/game_records, JSON exit_from, score: ends the latest open record. */
    private ApiServer.Response endRecord(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        JsonObject open = null;
        for (JsonObject record : recordsOf(me.uid)) {
            if (!record.has("exit_from")) {
                open = record;
            }
        }
        if (open == null) {
            return ApiServer.Response.error(404, 40422, "no game record to end");
        }
        JsonObject body = call.jsonBody();
        open.addProperty("exit_from", text(body, "exit_from", "auto"));
        String score = text(body, "score", null);
        if (score != null) {
            open.addProperty("score", score);
        }
        experience.merge(me.uid, EXPERIENCE_PER_GAME, Integer::sum);
        lastIncrease.put(me.uid, EXPERIENCE_PER_GAME);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /users/{uid}/(double_)frequent_play_games: game ids, most played first. */
    private ApiServer.Response frequentGames(ApiServer.Call call, boolean doubleOnly) {
        long uid = call.longGroup(1);
        if (!server.users.containsKey(uid)) {
            return ApiServer.Response.error(404, 40403, "no user " + uid);
        }
        return ApiServer.Response.ok(frequent(uid, doubleOnly));
    }

    private JsonArray frequent(long uid, boolean doubleOnly) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject record : recordsOf(uid)) {
            String gameId = record.get("game_id").getAsString();
            JsonObject game = catalogue.get(gameId);
            boolean single = game != null && "single".equals(game.get("type").getAsString());
            if (!doubleOnly || !single) {
                counts.merge(gameId, 1, Integer::sum);
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> entry : sorted) {
            answer.add(entry.getKey());
        }
        return answer;
    }

    /** GET /users/{uid}/dressing/score. */
    private ApiServer.Response dressScore(ApiServer.Call call) {
        long[] score = dressScores.getOrDefault(call.longGroup(1), new long[2]);
        JsonObject answer = new JsonObject();
        answer.addProperty("dress_score", score[0]);
        answer.addProperty("total_dress_score", score[1]);
        return ApiServer.Response.ok(answer);
    }

    /** GET /promotion/room_guide_user: 404 when no room is promoted. */
    private ApiServer.Response roomGuideUser(ApiServer.Call call) {
        if (roomGuide == null) {
            return ApiServer.Response.error(404, 40423, "no room to recommend");
        }
        return ApiServer.Response.ok(roomGuide.deepCopy());
    }

    /** PATCH /fights/{fight_id}, form close_data: the caller's report of the fight's end. */
    private ApiServer.Response fightResult(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonObject report = new JsonObject();
        report.addProperty("uid", me.uid);
        report.addProperty("close_data", call.field("close_data"));
        fightResults.computeIfAbsent(call.longGroup(1), k -> new ArrayList<>()).add(report);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** What the players reported at the end of fight fightId, in the order sent. */
    public List<JsonObject> fightResults(long fightId) {
        synchronized (server) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject report : fightResults.getOrDefault(fightId, new ArrayList<>())) {
                copy.add(report.deepCopy());
            }
            return copy;
        }
    }

    // ---------------------------------------------------------------- orders and movies

    /** POST /users/{uid}/game_orders: game_info, channel, package; an unpaid order. */
    private ApiServer.Response createOrder(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        long id = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("uid", me.uid);
        order.addProperty("game_info", call.requireField("game_info"));
        order.addProperty("channel", call.field("channel"));
        order.addProperty("paid", false);
        gameOrders.put(id, order);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + id);
        charge.addProperty("paid", false);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.add("charge", charge);
        return ApiServer.Response.ok(answer);
    }

    /** PATCH /users/{uid}/game_orders/{id}, JSON status: 402 while the order is unpaid. */
    private ApiServer.Response patchOrder(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        JsonObject order = gameOrders.get(call.longGroup(2));
        if (order == null || order.get("uid").getAsLong() != me.uid) {
            return ApiServer.Response.error(404, 40424, "no game order " + call.group(2));
        }
        order.addProperty("status", text(call.jsonBody(), "status", "0"));
        if (!order.get("paid").getAsBoolean()) {
            return ApiServer.Response.error(402, 40201, "order " + call.group(2) + " is not paid");
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /movies: every movie, by id. */
    private ApiServer.Response movieList(ApiServer.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject movie : movies.values()) {
            answer.add(movie.deepCopy());
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /movies/{id}. */
    private ApiServer.Response movie(ApiServer.Call call) {
        JsonObject movie = movies.get(call.longGroup(1));
        if (movie == null) {
            return ApiServer.Response.error(404, 40425, "no movie " + call.group(1));
        }
        return ApiServer.Response.ok(movie.deepCopy());
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject requireGame(String id) {
        JsonObject game = catalogue.get(id);
        if (game == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40426, "no game " + id));
        }
        return game;
    }

    private List<JsonObject> recordsOf(long uid) {
        return records.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static String text(JsonObject body, String field, String defValue) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? defValue : value.getAsString();
    }

    private static int parseScore(String score) {
        try {
            return Integer.parseInt(score.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void put(JsonObject json, String field, Object value) {
        if (value == null) {
            json.remove(field);
        } else if (value instanceof Number) {
            json.addProperty(field, (Number) value);
        } else if (value instanceof Boolean) {
            json.addProperty(field, (Boolean) value);
        } else {
            json.addProperty(field, value.toString());
        }
    }
}
