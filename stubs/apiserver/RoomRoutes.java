/*
 * Part of the stand-in for the app's API server (see ApiServer): live and voice rooms, their seats and members, the live configs.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>Rooms: POST /rooms (or /rooms/star) opens a room of the caller (status 1, live) with
 * seatCount seats ("seat_1".."seat_n"); PATCH /rooms/{id} with status "end" ends it (status 2). The
 * summaries, the random room and the market list the live rooms, newest first. A seat is taken
 * ("up"), left ("down") or emptied by the host ("kick"), muted, locked; a kicked user can't enter
 * the room again. Configs, themes, props and the like are what a run or test set through the
 * public methods; until set, their endpoints answer 404.
 */
public final class RoomRoutes {

    static final int LIVE = 1;
    static final int ENDED = 2;

    private final ApiServer server;

    // ---- guarded by server ----
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    long nextRoomId = 1001;
    int seatCount = 8;
    JsonObject liveConfig;
    JsonObject titleConfig;
    JsonObject market;
    JsonObject festival;
    JsonObject nlsToken;
    final List<JsonObject> themes = new ArrayList<>();
    final List<JsonObject> props = new ArrayList<>();
    final List<JsonObject> partyProps = new ArrayList<>();
    final List<JsonObject> danmuStyles = new ArrayList<>();
    final Map<String, List<String>> propResults = new LinkedHashMap<>();
    final List<String> guessWords = new ArrayList<>();
    final String[] undercoverWords = new String[2];
    final Set<String> refusedImages = new HashSet<>();
    final Set<String> refusedWords = new HashSet<>();
    final Map<Long, String> enterEffects = new LinkedHashMap<>();
    /** undercover game room id -> party room id. */
    final Map<Long, Long> undercoverRooms = new LinkedHashMap<>();
    /** Every POST /statistic/live_duration: {room_id, uid, duration, switch_source}. */
    final List<JsonObject> durations = new ArrayList<>();

    RoomRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/rooms/summaries", this::summaries);
        server.route("GET", "/rooms/market", call -> configured(market));
        server.route("GET", "/rooms/party_themes", call -> list(themes));
        server.route("GET", "/rooms/festival_config", call -> configured(festival));
        server.route("GET", "/rooms/emoticons", call -> list(props));
        server.route("GET", "/rooms/danmu_styles", call -> list(danmuStyles));
        server.route("GET", "/rooms/party_emoticons", call -> list(partyProps));
        server.route("GET", "/rooms/undercover/(\\d+)", this::undercover);
        server.route("POST", "/rooms", call -> create(call, false));
        server.route("POST", "/rooms/star", call -> create(call, true));
        server.route("GET", "/rooms/(\\d+)", this::roomInfo);
        server.route("PATCH", "/rooms/(\\d+)", this::patchRoom);
        server.route("GET", "/rooms/(\\d+)/random", this::randomRoom);
        server.route("GET", "/rooms/(\\d+)/chat_info", this::chatInfo);
        server.route("GET", "/rooms/(\\d+)/summary", this::figures);
        server.route("POST", "/rooms/(\\d+)/gift_fights", this::createPk);
        server.route("POST", "/rooms/(\\d+)/guess_word", this::createGuessWord);
        server.route("GET", "/rooms/(\\d+)/guess_word", call -> guessWordAnswer(requireGuessWord(call)));
        server.route("POST", "/rooms/(\\d+)/guess_word/guess", this::guessWord);
        server.route("DELETE", "/rooms/(\\d+)/guess_word", this::breakGuessWord);
        server.route("POST", "/rooms/(\\d+)/undercover", this::createUndercover);
        server.route("GET", "/rooms/(\\d+)/undercover/word", this::undercoverWord);
        server.route("DELETE", "/rooms/(\\d+)/undercover", this::breakUndercover);
        server.route("POST", "/rooms/(\\d+)/emoticons_game", this::playGameProp);
        server.route("PATCH", "/rooms/(\\d+)/description", this::description);
        server.route("PATCH", "/rooms/(\\d+)/background", this::background);
        server.route("PATCH", "/rooms/(\\d+)/seats/([^/]+)", this::patchSeat);
        server.route("POST", "/rooms/(\\d+)/kick", this::kick);
        server.route("POST", "/rooms/(\\d+)/seats/invite", this::invite);
        server.route("POST", "/rooms/(\\d+)/seats/remove", this::removeFromSeat);
        server.route("POST", "/rooms/(\\d+)/record_start", this::recordStart);
        server.route("POST", "/rooms/(\\d+)/audio_upload", this::audioUpload);
        hostToolRoutes();
        server.route("GET", "/common/live_config", call -> configured(liveConfig));
        server.route("GET", "/common/live_title_config", call -> configured(titleConfig));
        server.route("GET", "/common/nls_token", call -> configured(nlsToken));
        server.route("POST", "/common/verify_image", this::verifyImage);
        server.route("POST", "/statistic/live_duration", this::liveDuration);
        server.route("GET", "/users/room_enter_effects/info", this::enterEffect);
        // the party games' steps, the PKs' ends and the song snatch
        server.route("GET", "/rooms/(\\d+)/gift_fights/([0-9a-f]+)", this::getPk);
        server.route("GET", "/rooms/(\\d+)/web_pk", call -> webPk());
        server.route("POST", "/rooms/(\\d+)/guess_word/(reveal|skip|next)", this::guessWordStep);
        server.route("POST", "/rooms/(\\d+)/undercover/pass", this::passUndercover);
        server.route("POST", "/rooms/(\\d+)/undercover/vote", this::voteUndercover);
        server.route("POST", "/rooms/(\\d+)/sing", this::createSing);
        server.route("POST", "/rooms/(\\d+)/sing/snatch", this::snatchSing);
        server.route("POST", "/rooms/(\\d+)/sing/finish", this::finishSing);
    }

    // ---------------------------------------------------------------- what a run or test sets

    /**
     * The live config (GET /common/live_config) as LiveConfig reads it: the SDK's groups, ports and
     * push/pull/audio settings, with the party room's game page and the star-room switch.
     */
    public void setLiveConfig(String groupId, String audioGroupId, int bitRate, int audioSampleRate,
                              int audioBitRate, String partyGameUrl, boolean starRoomEnabled) {
        JsonObject push = new JsonObject();
        push.addProperty("bitRate", bitRate);
        push.addProperty("bitRateMinPercent", 50);
        push.addProperty("bitRateMaxPercent", 120);
        push.addProperty("fpsMinPercent", 50);
        push.addProperty("audioSampleRate", audioSampleRate);
        push.addProperty("audioEncodeBitRate", audioBitRate);
        JsonObject pull = new JsonObject();
        pull.addProperty("maxDuration", 3000);
        pull.addProperty("targetDuration", 1000);
        JsonObject audio = new JsonObject();
        audio.addProperty("audioSampleRate", audioSampleRate);
        audio.addProperty("audioEncodeBitRate", audioBitRate);
        audio.addProperty("maxDuration", 3000);
        audio.addProperty("targetDuration", 1000);
        JsonObject party = new JsonObject();
        party.addProperty("game_url", partyGameUrl);
        JsonObject config = new JsonObject();
        config.addProperty("ndselect", 0);
        config.addProperty("groupid", groupId);
        config.addProperty("audio_groupid", audioGroupId);
        config.add("push", push);
        config.add("pull", pull);
        config.add("audio", audio);
        config.add("party_room_config", party);
        config.addProperty("star_room_enabled", starRoomEnabled);
        synchronized (server) {
            liveConfig = config;
        }
    }

    /** The title templates a host picks from (GET /common/live_title_config), for video and party rooms. */
    public void setLiveTitleConfig(List<String> templates, List<String> partyTemplates) {
        JsonObject config = new JsonObject();
        config.add("template", server.gson.toJsonTree(templates));
        config.add("party_template", server.gson.toJsonTree(partyTemplates));
        synchronized (server) {
            titleConfig = config;
        }
    }

    /** Adds a party theme (GET /rooms/party_themes), costing coinAmount of currency ("coin") for durationHours. */
    public void addPartyTheme(long id, String name, String backgroundUrl, int coinAmount, String currency,
                              int durationHours, String themeType) {
        JsonObject theme = new JsonObject();
        theme.addProperty("id", String.valueOf(id));
        theme.addProperty("name", name);
        theme.addProperty("background_url", backgroundUrl);
        theme.addProperty("index_multi_background_url", backgroundUrl);
        theme.addProperty("index_sigle_background_url", backgroundUrl);
        theme.addProperty("coin_amount", coinAmount);
        theme.addProperty("currency", currency);
        theme.addProperty("duration_hours", durationHours);
        theme.addProperty("remaining_seconds", durationHours * 3600L);
        theme.addProperty("remaining_times", 0);
        theme.addProperty("vip_level", 0);
        theme.addProperty("theme_type", themeType);
        synchronized (server) {
            themes.add(theme);
        }
    }

    /** The market entry of the live tab (GET /rooms/market). */
    public void setMarket(String iconUrl, String url, boolean notice) {
        JsonObject info = new JsonObject();
        info.addProperty("icon", iconUrl);
        info.addProperty("url", url);
        info.addProperty("notice", notice);
        synchronized (server) {
            market = info;
        }
    }

    /** The festival animation (GET /rooms/festival_config). */
    public void setFestival(String name, String zipUrl, String audioUrl) {
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("zip_url", zipUrl);
        info.addProperty("audio_url", audioUrl);
        synchronized (server) {
            festival = info;
        }
    }

    /** Adds a seat prop (GET /rooms/emoticons, or /rooms/party_emoticons when party). */
    public void addProp(boolean party, String id, String type, String iconUrl, String resultUrl, long duration) {
        JsonObject prop = new JsonObject();
        prop.addProperty("id", id);
        prop.addProperty("type", type);
        prop.addProperty("icon_url", iconUrl);
        prop.addProperty("result_url", resultUrl);
        prop.addProperty("duration", duration);
        synchronized (server) {
            (party ? partyProps : props).add(prop);
        }
    }

    /** Adds a danmu style (GET /rooms/danmu_styles); roomWhole sends its danmu to every room. */
    public void addDanmuStyle(String id, String name, String color, String backgroundUrl, int coinAmount,
                              boolean roomWhole) {
        JsonObject style = new JsonObject();
        style.addProperty("id", id);
        style.addProperty("name", name);
        style.addProperty("color", color);
        style.addProperty("currency", "coin");
        style.addProperty("coin_amount", coinAmount);
        style.addProperty("theme_background_url", backgroundUrl);
        style.addProperty("theme_background_url_ios", backgroundUrl);
        style.addProperty("room_whole", roomWhole);
        style.addProperty("rate", 1);
        style.addProperty("remaining_times", 0);
        style.addProperty("has_comment_area", true);
        style.addProperty("vip_level", 0);
        synchronized (server) {
            danmuStyles.add(style);
        }
    }

    /** Danmu style id, null for an unknown one. */
    JsonObject danmuStyle(String id) {
        for (JsonObject style : danmuStyles) {
            if (style.get("id").getAsString().equals(id)) {
                return style;
            }
        }
        return null;
    }

    /** The words of the party's guess-word game, one a round, in this order. */
    public void setGuessWords(List<String> words) {
        synchronized (server) {
            guessWords.clear();
            guessWords.addAll(words);
        }
    }

    /** The two words of the undercover game: the civilians' and the undercover's. */
    public void setUndercoverWords(String civilianWord, String undercoverWord) {
        synchronized (server) {
            undercoverWords[0] = civilianWord;
            undercoverWords[1] = undercoverWord;
        }
    }

    /** The uid of the undercover of the room's running game, 0 when none runs. */
    public long undercoverOf(long roomId) {
        synchronized (server) {
            Room room = requireRoom(roomId);
            return room.undercover == null ? 0 : room.undercover;
        }
    }

    /** Seats user uid on the room's seat, as their PATCH "up" does. */
    public void takeSeat(long roomId, long uid, String seatId) {
        synchronized (server) {
            Seat seat = requireRoom(roomId).seats.get(seatId);
            seat.uid = uid;
        }
    }

    /** The results a game prop (type "game") draws from, e.g. "1".."6" for a dice. */
    public void setPropResults(String propId, List<String> results) {
        synchronized (server) {
            propResults.put(propId, new ArrayList<>(results));
        }
    }

    /** The speech service's key and token (GET /common/nls_token). */
    public void setNlsToken(String appKey, String token) {
        JsonObject info = new JsonObject();
        info.addProperty("app_key", appKey);
        info.addProperty("token", token);
        synchronized (server) {
            nlsToken = info;
        }
    }

    /** An uploaded picture that POST /common/verify_image refuses. */
    public void refuseImage(String url) {
        synchronized (server) {
            refusedImages.add(url);
        }
    }

    /** A word that a room title may not hold (POST /rooms answers 10015). */
    public void refuseWord(String word) {
        synchronized (server) {
            refusedWords.add(word);
        }
    }

    /** The room entry effect user uid uses (GET /users/room_enter_effects/info). */
    public void setEnterEffect(long uid, String name) {
        synchronized (server) {
            enterEffects.put(uid, name);
        }
    }

    /** Ties an undercover game room to the party room it is played in (GET /rooms/undercover/{id}). */
    public void setUndercoverRoom(long gameRoomId, long roomId) {
        synchronized (server) {
            undercoverRooms.put(gameRoomId, roomId);
        }
    }

    /** How many seats a new voice or party room has. */
    public void setSeatCount(int count) {
        synchronized (server) {
            seatCount = count;
        }
    }

    /** Opens a room for user uid as POST /rooms does; returns its id. */
    public long openRoom(long uid, String title, int mode) {
        synchronized (server) {
            return newRoom(server.requireUser(uid), title, mode, false).id;
        }
    }

    /** Forgets every room, as a fresh server would have none. */
    public void clear() {
        synchronized (server) {
            rooms.clear();
            durations.clear();
            recommendsUsed.clear();
        }
    }

    /** Whether the server knows user uid (a run or test seeds each user once). */
    public boolean hasUser(long uid) {
        synchronized (server) {
            return server.users.containsKey(uid);
        }
    }

    // ---------------------------------------------------------------- what was sent, for a run or test to read

    /** The id of the live room user uid hosts, 0 when none. */
    public long liveRoomOf(long uid) {
        synchronized (server) {
            for (Room room : liveRooms()) {
                if (room.uid == uid) {
                    return room.id;
                }
            }
            return 0;
        }
    }

    /** How many rooms are live. */
    public int openRooms() {
        synchronized (server) {
            return liveRooms().size();
        }
    }

    /** The room as GET /rooms/{id} answers it (status, title, mode ...), null when there is none. */
    public JsonObject room(long roomId) {
        synchronized (server) {
            Room room = rooms.get(roomId);
            return room == null ? null : roomJson(room, null);
        }
    }

    /** The seat as GET /rooms/{id}/chat_info lists it. */
    public JsonObject seat(long roomId, String seatId) {
        synchronized (server) {
            return seatJson(requireRoom(roomId).seats.get(seatId));
        }
    }

    /** The room's running PK as chat_info tells it, null when none runs. */
    public JsonObject pk(long roomId) {
        synchronized (server) {
            Room room = requireRoom(roomId);
            return room.pkEnds > System.currentTimeMillis() ? pkJson(room) : null;
        }
    }

    /** The users kicked from the room. */
    public Set<Long> kicked(long roomId) {
        synchronized (server) {
            return new LinkedHashSet<>(requireRoom(roomId).kicked);
        }
    }

    /** The live durations reported, oldest first. */
    public List<JsonObject> durations() {
        synchronized (server) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject each : durations) {
                copy.add(each.deepCopy());
            }
            return copy;
        }
    }

    /** The recordings of the room: target uid -> bytes uploaded (0 while only started). */
    public Map<Long, Integer> recordings(long roomId) {
        synchronized (server) {
            return new LinkedHashMap<>(requireRoom(roomId).recordings);
        }
    }

    // ---------------------------------------------------------------- rooms

    /** GET /rooms/summaries: the live rooms, newest first, as RoomSummary. */
    private ApiServer.Response summaries(ApiServer.Call call) {
        JsonArray list = new JsonArray();
        for (Room room : liveRooms()) {
            JsonObject summary = new JsonObject();
            summary.addProperty("id", room.id);
            summary.addProperty("uid", room.uid);
            list.add(summary);
        }
        return ApiServer.Response.ok(list);
    }

    /** POST /rooms and /rooms/star: title, mode (1 video, 2 voice, 3 party), subtitle (the cover), party_name ... */
    private ApiServer.Response create(ApiServer.Call call, boolean star) {
        ApiServer.User me = call.requireCaller();
        String title = call.field("title");
        int mode = Integer.parseInt(call.requireField("mode"));
        if (mode != 2 && (title == null || title.trim().isEmpty())) {
            return ApiServer.Response.error(400, 40003, "missing field title");
        }
        for (String word : refusedWords) {
            if (title != null && title.contains(word)) {
                return ApiServer.Response.error(400, 10015, "the title holds a sensitive word");
            }
        }
        for (Room room : rooms.values()) {
            if (room.uid == me.uid && room.status == LIVE) {
                if (star && room.star) {
                    return ApiServer.Response.error(400, 22404, "your last star room is still open");
                }
                room.end();
            }
        }
        Room room = newRoom(me, title, mode, star);
        room.partyName = call.field("party_name");
        room.partyBanner = call.field("party_banner");
        room.city = call.field("city");
        room.background = call.field("subtitle");
        return ApiServer.Response.ok(roomJson(room, me));
    }

    private Room newRoom(ApiServer.User host, String title, int mode, boolean star) {
        Room room = new Room(nextRoomId++, host.uid, title, mode, star);
        if (mode != 1) {
            for (int i = 1; i <= seatCount; i++) {
                room.seats.put("seat_" + i, new Seat("seat_" + i));
            }
        }
        rooms.put(room.id, room);
        return room;
    }

    /** GET /rooms/{id}: the room; 403 for a user kicked from it. */
    private ApiServer.Response roomInfo(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        ApiServer.User caller = call.caller();
        if (caller != null && room.kicked.contains(caller.uid)) {
            return ApiServer.Response.error(403, 22402, "you were kicked out of this room");
        }
        if (caller != null && caller.uid != room.uid && room.status == LIVE) {
            room.viewers.add(caller.uid);
        }
        return ApiServer.Response.ok(roomJson(room, caller));
    }

    /** PATCH /rooms/{id}: the host starts ("start", game_id), ends ("end"), changes mode, game room or its password. */
    private ApiServer.Response patchRoom(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireHost(call, room);
        JsonObject body = call.jsonBody();
        if (body.has("status")) {
            String status = body.get("status").getAsString();
            if ("end".equals(status)) {
                room.end();
            } else if ("start".equals(status) && room.status == LIVE) {
                room.startedAt = System.currentTimeMillis();
            }
        }
        if (body.has("game_id")) {
            room.gameId = body.get("game_id").getAsString();
        }
        if (body.has("mode")) {
            room.mode = body.get("mode").getAsInt();
        }
        if (body.has("game_room_id")) {
            room.gameRoomId = body.get("game_room_id").getAsString();
        }
        if (body.has("game_room_password")) {
            room.password = body.get("game_room_password").getAsString();
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /rooms/{id}/random: another live room, the one after it in the list; 22401 when there is none. */
    private ApiServer.Response randomRoom(ApiServer.Call call) {
        long current = call.longGroup(1);
        ApiServer.User caller = call.caller();
        List<Room> live = liveRooms();
        int from = 0;
        for (int i = 0; i < live.size(); i++) {
            if (live.get(i).id == current) {
                from = i + 1;
            }
        }
        for (int i = 0; i < live.size(); i++) {
            Room room = live.get((from + i) % live.size());
            if (room.id != current && (caller == null || room.uid != caller.uid && !room.kicked.contains(caller.uid))) {
                return ApiServer.Response.ok(roomJson(room, caller));
            }
        }
        return ApiServer.Response.error(404, 22401, "no other live room");
    }

    /** POST /rooms/{id}/emoticons_game emoticon_id: draws one of the game prop's results, as EmoticonsGame. */
    private ApiServer.Response playGameProp(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        ApiServer.User me = call.requireCaller();
        String propId = call.requireField("emoticon_id");
        List<String> results = propResults.get(propId);
        if (results == null || results.isEmpty() || room.status != LIVE) {
            return ApiServer.Response.error(400, 40026, "no game prop " + propId);
        }
        String result = results.get(server.random.nextInt(results.size()));
        JsonObject game = new JsonObject();
        game.addProperty("uid", me.uid);
        game.addProperty("emoticon_id", propId);
        game.addProperty("result", result);
        game.addProperty("chat_message", me.username + " " + propId + " " + result);
        return ApiServer.Response.ok(game);
    }

    /** POST /rooms/{id}/gift_fights duration: a gift PK of the seated users (host or manager), as PkInfo. */
    private ApiServer.Response createPk(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        if (room.pkEnds > System.currentTimeMillis()) {
            return ApiServer.Response.error(409, 40902, "a PK is running");
        }
        room.pkId = server.randomHex(8);
        room.pkEnds = System.currentTimeMillis() + Long.parseLong(call.requireField("duration")) * 1000;
        room.pkScores.clear();
        for (Seat seat : room.seats.values()) {
            if (seat.uid != 0) {
                room.pkScores.put(seat.uid, 0L);
            }
        }
        return ApiServer.Response.ok(pkJson(room));
    }

    /** Adds to user uid's score in the room's running PK (a gift given to them); false when the room is unknown, none runs or they are not in it. */
    public boolean addPkScore(long roomId, long uid, long score) {
        synchronized (server) {
            Room room = rooms.get(roomId);
            if (room == null || room.pkEnds <= System.currentTimeMillis() || !room.pkScores.containsKey(uid)) {
                return false;
            }
            room.pkScores.put(uid, room.pkScores.get(uid) + score);
            return true;
        }
    }

    JsonObject pkJson(Room room) {
        JsonObject pk = new JsonObject();
        pk.addProperty("id", room.pkId);
        pk.addProperty("remain_seconds", Math.max(0, (room.pkEnds - System.currentTimeMillis()) / 1000));
        JsonArray ranks = new JsonArray();
        room.pkScores.entrySet().stream()
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .forEach(entry -> {
                    JsonObject rank = new JsonObject();
                    ApiServer.User user = server.users.get(entry.getKey());
                    if (user != null) {
                        rank.add("user", server.apiUser(user, null, null));
                    }
                    rank.addProperty("score", entry.getValue());
                    ranks.add(rank);
                });
        pk.add("rank_list", ranks);
        return pk;
    }

    /** POST /rooms/{id}/guess_word: a guess-word game of the seated users (host or manager); the first seated speaks first. */
    private ApiServer.Response createGuessWord(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        if (room.guessWord != null) {
            return ApiServer.Response.error(409, 40903, "a game is running");
        }
        GuessWord game = new GuessWord();
        for (Seat seat : room.seats.values()) {
            if (seat.uid != 0) {
                game.scores.put(seat.uid, 0);
            }
        }
        if (game.scores.size() < 2 || guessWords.isEmpty()) {
            return ApiServer.Response.error(400, 40028, "two seated players and the words are needed");
        }
        room.guessWord = game;
        return guessWordAnswer(room);
    }

    /** POST /rooms/{id}/undercover: an undercover game of the seated users (three at least); one of them, drawn, is the undercover. */
    private ApiServer.Response createUndercover(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        List<Long> players = new ArrayList<>();
        for (Seat seat : room.seats.values()) {
            if (seat.uid != 0) {
                players.add(seat.uid);
            }
        }
        if (room.undercover != null || players.size() < 3 || undercoverWords[0] == null) {
            return ApiServer.Response.error(400, 40029, "three seated players, the words and no running game are needed");
        }
        room.undercoverPlayers.clear();
        room.undercoverPlayers.addAll(players);
        room.undercover = players.get(server.random.nextInt(players.size()));
        room.undercoverIn.clear();
        room.undercoverIn.addAll(players);
        room.undercoverVotes.clear();
        room.undercoverSpoken = 0;
        room.undercoverSpeaker = players.get(0);
        JsonObject game = new JsonObject();
        game.add("players", server.gson.toJsonTree(players));
        game.addProperty("speaker_uid", room.undercoverSpeaker);
        return ApiServer.Response.ok(game);
    }

    /** GET /rooms/{id}/undercover/word: the caller's word, the undercover's for the undercover. */
    private ApiServer.Response undercoverWord(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        ApiServer.User me = call.requireCaller();
        if (room.undercover == null || !room.undercoverPlayers.contains(me.uid)) {
            return ApiServer.Response.error(404, 40427, "not playing undercover");
        }
        JsonObject word = new JsonObject();
        word.addProperty("word", undercoverWords[room.undercover == me.uid ? 1 : 0]);
        return ApiServer.Response.ok(word);
    }

    /** DELETE /rooms/{id}/undercover: the host stops the game. */
    private ApiServer.Response breakUndercover(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        room.undercover = null;
        room.undercoverPlayers.clear();
        room.undercoverIn.clear();
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /rooms/{id}/guess_word/guess word: a player other than the speaker said the round's word. */
    private ApiServer.Response guessWord(ApiServer.Call call) {
        Room room = requireGuessWord(call);
        GuessWord game = room.guessWord;
        ApiServer.User me = call.requireCaller();
        long speaker = game.speakerUid();
        if (!game.scores.containsKey(me.uid) || me.uid == speaker) {
            return ApiServer.Response.error(403, 40323, "not a guesser of this round");
        }
        if (game.revealed) {
            return ApiServer.Response.error(409, 40932, "the word was shown");
        }
        if (!guessWords.get(game.round % guessWords.size()).equals(call.requireField("word"))) {
            return ApiServer.Response.error(400, 40027, "not the word");
        }
        game.scores.put(me.uid, game.scores.get(me.uid) + 1);
        game.scores.put(speaker, game.scores.get(speaker) + 1);
        game.round++;
        game.speaker++;
        ApiServer.Response answer = guessWordAnswer(room);
        if (game.round >= guessWords.size()) {
            room.guessWord = null;
        }
        return answer;
    }

    /** DELETE /rooms/{id}/guess_word: the host stops the game. */
    private ApiServer.Response breakGuessWord(ApiServer.Call call) {
        Room room = requireGuessWord(call);
        requireManager(call, room);
        room.guessWord = null;
        return ApiServer.Response.ok(ApiServer.success());
    }

    private Room requireGuessWord(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        if (room.guessWord == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40426, "no guess-word game"));
        }
        return room;
    }

    private ApiServer.Response guessWordAnswer(Room room) {
        GuessWord game = room.guessWord;
        JsonObject answer = new JsonObject();
        JsonArray players = new JsonArray();
        for (Map.Entry<Long, Integer> entry : game.scores.entrySet()) {
            ApiServer.User user = server.users.get(entry.getKey());
            JsonObject player = new JsonObject();
            player.addProperty("uid", entry.getKey());
            player.addProperty("username", user == null ? "" : user.username);
            player.addProperty("avatar_url", user == null || !user.profile.has("avatar_url") ? ""
                    : user.profile.get("avatar_url").getAsString());
            player.addProperty("score", entry.getValue());
            players.add(player);
        }
        answer.add("players", players);
        boolean end = game.round >= guessWords.size();
        answer.addProperty("round", game.round);
        answer.addProperty("end", end);
        answer.addProperty("speaker_uid", game.speakerUid());
        answer.addProperty("word", end ? "" : guessWords.get(game.round));
        if (game.revealed) {
            answer.addProperty("revealed_word", guessWords.get(game.round));
        }
        return ApiServer.Response.ok(answer);
    }

    /** The guess-word scores of the room's game (uid -> score), empty when none runs. */
    public Map<Long, Integer> guessWordScores(long roomId) {
        synchronized (server) {
            GuessWord game = requireRoom(roomId).guessWord;
            return game == null ? new LinkedHashMap<>() : new LinkedHashMap<>(game.scores);
        }
    }

    /** PATCH /rooms/{id}/description room_description: the host's description of the room. */
    private ApiServer.Response description(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        room.description = call.requireField("room_description");
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** PATCH /rooms/{id}/background room_background_url: the host's picture of the room. */
    private ApiServer.Response background(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireHost(call, room);
        room.background = call.requireField("room_background_url");
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /rooms/{id}/summary: seconds live (to its end, or now) and how many users entered it. */
    private ApiServer.Response figures(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        JsonObject figures = new JsonObject();
        long end = room.status == LIVE ? System.currentTimeMillis() : room.endedAt;
        figures.addProperty("duration", (end - room.createdMillis) / 1000);
        figures.addProperty("viewer_count", room.viewers.size());
        return ApiServer.Response.ok(figures);
    }

    /** GET /rooms/{id}/chat_info: the seats, the manager and the PK, as ChatInfo. */
    private ApiServer.Response chatInfo(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        JsonObject info = new JsonObject();
        JsonArray seats = new JsonArray();
        for (Seat seat : room.seats.values()) {
            seats.add(seatJson(seat));
        }
        info.add("seat_list", seats);
        if (room.manager != 0) {
            info.addProperty("manager", room.manager);
        }
        if (room.pkEnds > System.currentTimeMillis()) {
            info.add("gift_fight", pkJson(room));
        }
        return ApiServer.Response.ok(info);
    }

    /**
     * PATCH /rooms/{id}/seats/{seat_id} {action}: "up" takes a free, unlocked seat (leaving the
     * caller's other seat), "down" leaves it (the host may take anyone down), "kick" empties it
     * (host), "mute"/"unmute" its voice (its user or the host), "lock"/"unlock" (host; a locked seat
     * must be empty).
     */
    private ApiServer.Response patchSeat(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        ApiServer.User me = call.requireCaller();
        Seat seat = room.seats.get(call.group(2));
        if (seat == null) {
            return ApiServer.Response.error(404, 40420, "no seat " + call.group(2));
        }
        if (room.status != LIVE) {
            return ApiServer.Response.error(400, 22403, "the room has ended");
        }
        boolean host = me.uid == room.uid || me.uid == room.manager;
        String action = call.jsonBody().get("action").getAsString();
        switch (action) {
            case "up":
                if (seat.locked) {
                    return ApiServer.Response.error(400, 31503, "the seat is locked");
                }
                if (seat.uid != 0 && seat.uid != me.uid) {
                    return ApiServer.Response.error(409, 31501, "the seat is taken");
                }
                for (Seat other : room.seats.values()) {
                    if (other.uid == me.uid) {
                        other.clear();
                    }
                }
                seat.uid = me.uid;
                break;
            case "down":
                if (seat.uid != me.uid && !host) {
                    return ApiServer.Response.error(403, 40321, "not your seat");
                }
                seat.clear();
                break;
            case "kick":
                requireHost(call, room);
                seat.clear();
                break;
            case "mute":
            case "unmute":
                if (seat.uid != me.uid && !host) {
                    return ApiServer.Response.error(403, 40321, "not your seat");
                }
                seat.muted = "mute".equals(action);
                break;
            case "lock":
                requireHost(call, room);
                seat.clear();
                seat.locked = true;
                break;
            case "unlock":
                requireHost(call, room);
                seat.locked = false;
                break;
            default:
                return ApiServer.Response.error(400, 40022, "unknown action " + action);
        }
        return ApiServer.Response.ok(seatJson(seat));
    }

    /** POST /rooms/{id}/kick uid: the host puts uid out of the room (and off its seat) for good. */
    private ApiServer.Response kick(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        long uid = Long.parseLong(call.requireField("uid"));
        if (uid == room.uid) {
            return ApiServer.Response.error(403, 40322, "the host can't be kicked");
        }
        room.kicked.add(uid);
        room.invited.remove(uid);
        for (Seat seat : room.seats.values()) {
            if (seat.uid == uid) {
                seat.clear();
            }
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /rooms/{id}/seats/invite uid: invites uid onto a seat; 31503 when every free seat is locked. */
    private ApiServer.Response invite(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        long uid = Long.parseLong(call.requireField("uid"));
        for (Seat seat : room.seats.values()) {
            if (seat.uid == 0 && !seat.locked) {
                room.invited.add(uid);
                return ApiServer.Response.ok(ApiServer.success());
            }
        }
        return ApiServer.Response.error(400, 31503, "no free seat");
    }

    /** POST /rooms/{id}/seats/remove uid: takes uid off their seat. */
    private ApiServer.Response removeFromSeat(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        long uid = Long.parseLong(call.requireField("uid"));
        for (Seat seat : room.seats.values()) {
            if (seat.uid == uid) {
                seat.clear();
                return ApiServer.Response.ok(ApiServer.success());
            }
        }
        return ApiServer.Response.error(404, 40421, uid + " is on no seat");
    }

    /** POST /rooms/{id}/record_start target_uid: a song recording of target begins. */
    private ApiServer.Response recordStart(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        call.requireCaller();
        room.recordings.put(Long.parseLong(call.requireField("target_uid")), 0);
        return ApiServer.Response.ok(ApiServer.success());
    }

    private static final Pattern TARGET_PART = Pattern.compile("name=\"target_uid\"[^\\n]*\\n(?:[^\\n]*\\S[^\\n]*\\n)*\\r?\\n(\\d+)");

    /** POST /rooms/{id}/audio_upload (multipart audio_file, target_uid): the recording of a started target. */
    private ApiServer.Response audioUpload(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        call.requireCaller();
        Matcher matcher = TARGET_PART.matcher(call.body);
        if (!matcher.find()) {
            return ApiServer.Response.error(400, 40003, "missing part target_uid");
        }
        long target = Long.parseLong(matcher.group(1));
        if (!room.recordings.containsKey(target)) {
            return ApiServer.Response.error(400, 40023, "no recording started for " + target);
        }
        room.recordings.put(target, call.body.length());
        server.notifyAll();
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /rooms/undercover/{game_room_id}: the party room an undercover game is played in. */
    private ApiServer.Response undercover(ApiServer.Call call) {
        Long roomId = undercoverRooms.get(call.longGroup(1));
        if (roomId == null) {
            return ApiServer.Response.error(404, 40424, "no such game room");
        }
        JsonObject info = new JsonObject();
        info.add("room_info", roomJson(requireRoom(roomId), call.caller()));
        // started while the room's undercover game runs (POST /rooms/{id}/undercover until its end)
        info.addProperty("game_start", requireRoom(roomId).undercover != null);
        return ApiServer.Response.ok(info);
    }


    // ---------------------------------------------------------------- PK ends, the party games' steps, song snatch

    final List<String> songs = new ArrayList<>();
    int songScore = 80;
    JsonObject webPk;

    /** The songs of the song snatch, one a round, in this order. */
    public void setSongs(List<String> names) {
        synchronized (server) {
            songs.clear();
            songs.addAll(names);
        }
    }

    /** The score the song recognizer gives a song whose recording arrived (a song nobody recorded scores 0). */
    public void setSongScore(int score) {
        synchronized (server) {
            songScore = score;
        }
    }

    /** A like (or unlike) given to the singer uid of the room's song snatch (the party's like gifts); false when none runs. */
    public boolean addSongLike(long roomId, long uid, boolean like) {
        synchronized (server) {
            Sing sing = requireRoom(roomId).sing;
            if (sing == null) {
                return false;
            }
            sing.figures.computeIfAbsent(uid, k -> new int[4])[like ? 2 : 3]++;
            return true;
        }
    }

    /**
     * The app-wide PK of rooms (GET /rooms/{id}/web_pk): announced for startAtTxt, or begun when
     * started; null title clears it.
     */
    public void setWebPk(String title, String type, String startAtTxt, boolean started, int fightingRemaining,
                         int displayingRemaining) {
        JsonObject info = null;
        if (title != null) {
            JsonObject data = new JsonObject();
            data.addProperty("title", title);
            data.addProperty("type", type);
            data.addProperty("rank_fighting_remaining", fightingRemaining);
            info = new JsonObject();
            info.addProperty("status", started ? "start" : "pre");
            if (started) {
                info.add("start_data", data);
            } else {
                data.addProperty("brief", title);
                data.addProperty("start_at_txt", startAtTxt);
                data.addProperty("rank_displaying_remaining", displayingRemaining);
                info.add("pre_data", data);
            }
        }
        synchronized (server) {
            webPk = info;
        }
    }

    /** GET /rooms/{id}/web_pk: the app-wide PK, {"status": "none"} while there is none. */
    private ApiServer.Response webPk() {
        if (webPk == null) {
            JsonObject none = new JsonObject();
            none.addProperty("status", "none");
            return ApiServer.Response.ok(none);
        }
        return ApiServer.Response.ok(webPk.deepCopy());
    }

    /** GET /rooms/{id}/gift_fights/{pk_id}: the PK as PkInfo, remain_seconds 0 and its ranking final once it has ended. */
    private ApiServer.Response getPk(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        if (room.pkId == null || !room.pkId.equals(call.group(2))) {
            return ApiServer.Response.error(404, 40428, "no PK " + call.group(2));
        }
        return ApiServer.Response.ok(pkJson(room));
    }

    /**
     * POST /rooms/{id}/guess_word/{reveal|skip|next} round: the speaker (or the host) shows the
     * word, takes another word, or passes the turn with the next word; a round that is not the
     * running one is refused (40930). Past the last word the game ends.
     */
    private ApiServer.Response guessWordStep(ApiServer.Call call) {
        Room room = requireGuessWord(call);
        GuessWord game = room.guessWord;
        long uid = call.requireCaller().uid;
        String step = call.group(2);
        if (uid != game.speakerUid() && (step.equals("skip") || (uid != room.uid && uid != room.manager))) {
            return ApiServer.Response.error(403, 40324, "not the speaker");
        }
        if (Integer.parseInt(call.requireField("round")) != game.round) {
            return ApiServer.Response.error(409, 40930, "round " + game.round + " is running");
        }
        if (step.equals("reveal")) {
            game.revealed = true;
            return guessWordAnswer(room);
        }
        game.round++;
        game.revealed = false;
        if (step.equals("next")) {
            game.speaker++;
        }
        ApiServer.Response answer = guessWordAnswer(room);
        if (game.round >= guessWords.size()) {
            room.guessWord = null;
        }
        return answer;
    }

    private Room requireUndercover(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        if (room.undercover == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40427, "not playing undercover"));
        }
        return room;
    }

    /** POST /rooms/{id}/undercover/pass: the speaker has spoken; the next player still in speaks, or the vote begins. */
    private ApiServer.Response passUndercover(ApiServer.Call call) {
        Room room = requireUndercover(call);
        if (call.requireCaller().uid != room.undercoverSpeaker) {
            return ApiServer.Response.error(403, 40324, "not the speaker");
        }
        JsonObject answer = new JsonObject();
        if (++room.undercoverSpoken >= room.undercoverIn.size()) {
            room.undercoverSpeaker = 0;
            answer.addProperty("stage", "voting");
            JsonArray players = new JsonArray();
            for (long uid : room.undercoverIn) {
                JsonObject player = new JsonObject();
                player.addProperty("uid", uid);
                player.addProperty("username", server.users.containsKey(uid) ? server.users.get(uid).username : "");
                players.add(player);
            }
            answer.add("players", players);
        } else {
            room.undercoverSpeaker = room.undercoverIn.get(
                    (room.undercoverIn.indexOf(room.undercoverSpeaker) + 1) % room.undercoverIn.size());
            answer.addProperty("stage", "speaking");
            answer.addProperty("speaker_uid", room.undercoverSpeaker);
        }
        return ApiServer.Response.ok(answer);
    }

    /**
     * POST /rooms/{id}/undercover/vote target_uid: once every player still in has voted, the one
     * most voted for is out (nobody on a tie). The undercover out: the civilians win; two players
     * left with the undercover among them: the undercover wins; else a new round of speaking.
     */
    private ApiServer.Response voteUndercover(ApiServer.Call call) {
        Room room = requireUndercover(call);
        long uid = call.requireCaller().uid;
        long target = Long.parseLong(call.requireField("target_uid"));
        if (room.undercoverSpeaker != 0) {
            return ApiServer.Response.error(409, 40933, "the players are still speaking");
        }
        if (!room.undercoverIn.contains(uid)) {
            return ApiServer.Response.error(403, 40325, "not a player still in");
        }
        if (room.undercoverVotes.containsKey(uid)) {
            return ApiServer.Response.error(409, 40934, "voted already");
        }
        if (target == uid || !room.undercoverIn.contains(target)) {
            return ApiServer.Response.error(400, 40029, "not a player to vote for");
        }
        room.undercoverVotes.put(uid, target);
        JsonObject answer = new JsonObject();
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (long voted : room.undercoverVotes.values()) {
            counts.merge(voted, 1, Integer::sum);
        }
        answer.add("votes", server.gson.toJsonTree(counts));
        if (room.undercoverVotes.size() < room.undercoverIn.size()) {
            answer.addProperty("stage", "voting");
            return ApiServer.Response.ok(answer);
        }
        int most = Collections.max(counts.values());
        long out = 0;
        for (Map.Entry<Long, Integer> count : counts.entrySet()) {
            if (count.getValue() == most) {
                out = out == 0 ? count.getKey() : -1;
            }
        }
        out = Math.max(out, 0);
        room.undercoverIn.remove(out);
        room.undercoverVotes.clear();
        answer.addProperty("out_uid", out);
        long undercover = room.undercover;
        if (out == undercover || room.undercoverIn.size() <= 2) {
            answer.addProperty("stage", "end");
            answer.addProperty("winner", out == undercover ? "civilian" : "undercover");
            answer.addProperty("undercover_uid", undercover);
            room.undercover = null;
            room.undercoverPlayers.clear();
            room.undercoverIn.clear();
        } else {
            room.undercoverSpoken = 0;
            room.undercoverSpeaker = room.undercoverIn.get(0);
            answer.addProperty("stage", "speaking");
            answer.addProperty("speaker_uid", room.undercoverSpeaker);
        }
        return ApiServer.Response.ok(answer);
    }

    /** POST /rooms/{id}/sing: the host starts the song snatch with the first song; the songs must be set. */
    private ApiServer.Response createSing(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireManager(call, room);
        if (room.sing != null) {
            return ApiServer.Response.error(409, 40903, "a game is running");
        }
        if (songs.isEmpty()) {
            return ApiServer.Response.error(400, 40028, "no songs");
        }
        room.sing = new Sing();
        return ApiServer.Response.ok(songJson(room.sing));
    }

    private JsonObject songJson(Sing sing) {
        JsonObject song = new JsonObject();
        song.addProperty("song_name", songs.get(sing.index));
        song.addProperty("index", sing.index);
        song.addProperty("count", songs.size());
        return song;
    }

    private Room requireSing(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        if (room.sing == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40429, "no song snatch"));
        }
        return room;
    }

    /** POST /rooms/{id}/sing/snatch: the first caller sings the song, as PartySongSnatchResult. */
    private ApiServer.Response snatchSing(ApiServer.Call call) {
        Room room = requireSing(call);
        ApiServer.User me = call.requireCaller();
        if (room.sing.singer != 0) {
            return ApiServer.Response.error(409, 40931, "snatched already");
        }
        room.sing.singer = me.uid;
        room.sing.figures.computeIfAbsent(me.uid, k -> new int[4])[1]++;
        room.recordings.remove(me.uid);
        JsonObject result = new JsonObject();
        result.add("snatch_user", server.apiUser(me, null, null));
        result.addProperty("song_name", songs.get(room.sing.index));
        return ApiServer.Response.ok(result);
    }

    /** POST /rooms/{id}/sing/finish: the singer has sung; the song is scored with their recording and the next one comes, or the results. */
    private ApiServer.Response finishSing(ApiServer.Call call) {
        Room room = requireSing(call);
        Sing sing = room.sing;
        if (call.requireCaller().uid != sing.singer) {
            return ApiServer.Response.error(403, 40326, "not the singer");
        }
        // a started recording, which the singer's app sends as the song ends, is waited for (10 s at most)
        for (long until = System.currentTimeMillis() + 10_000; room.recordings.getOrDefault(sing.singer, -1) == 0
                && System.currentTimeMillis() < until; ) {
            try {
                server.wait(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        int score = room.recordings.getOrDefault(sing.singer, 0) > 0 ? songScore : 0;
        sing.figures.get(sing.singer)[0] += score;
        sing.singer = 0;
        sing.index++;
        JsonObject answer = new JsonObject();
        JsonObject recognized = new JsonObject();
        recognized.addProperty("score", score);
        answer.add("recognize_result", recognized);
        if (sing.index < songs.size()) {
            answer.add("next", songJson(sing));
            return ApiServer.Response.ok(answer);
        }
        JsonArray results = new JsonArray();
        sing.figures.entrySet().stream()
                .sorted((a, b) -> Integer.compare(b.getValue()[0], a.getValue()[0]))
                .forEach(entry -> {
                    JsonObject result = new JsonObject();
                    result.add("user", server.apiUser(server.users.get(entry.getKey()), null, null));
                    result.addProperty("total_score", entry.getValue()[0]);
                    result.addProperty("snatch_times", entry.getValue()[1]);
                    result.addProperty("like_count", entry.getValue()[2]);
                    result.addProperty("unlike_count", entry.getValue()[3]);
                    results.add(result);
                });
        answer.add("results", results);
        room.sing = null;
        return ApiServer.Response.ok(answer);
    }

    // ---------------------------------------------------------------- often viewers, recommendation, reduction, manager

    /** How many of a host's rooms a user must have entered to watch the host often. */
    int oftenVisits = 3;
    /** How many times a day a VIP host may have a room recommended. */
    int recommendTimes;
    /** host uid -> recommendations used today. */
    final Map<Long, Integer> recommendsUsed = new LinkedHashMap<>();
    /** The rooms recommended (listed first) and those reduced while silent (listed last, recommended or not). */
    final Set<Long> recommended = new LinkedHashSet<>();
    final Set<Long> reduced = new LinkedHashSet<>();

    /** How many of a host's rooms a user must have entered to count as one who watches them often. */
    public void setOftenVisits(int roomCount) {
        synchronized (server) {
            oftenVisits = roomCount;
        }
    }

    /** How many times a day a VIP host may have a room recommended. */
    public void setRecommendTimes(int times) {
        synchronized (server) {
            recommendTimes = times;
        }
    }

    /** Whether the room is reduced (a silent room, listed last). */
    public boolean reduced(long roomId) {
        synchronized (server) {
            return reduced.contains(roomId);
        }
    }

    /** The room's manager, 0 when none. */
    public long manager(long roomId) {
        synchronized (server) {
            return requireRoom(roomId).manager;
        }
    }

    private void hostToolRoutes() {
        server.route("GET", "/rooms/(\\d+)/often_on_look", this::oftenOnLook);
        server.route("GET", "/rooms/(\\d+)/recommend_times", call -> recommendTimesLeft(hostRoom(call)));
        server.route("POST", "/rooms/(\\d+)/recommend", this::recommend);
        server.route("POST", "/rooms/(\\d+)/reduction", call -> reduction(call, true));
        server.route("DELETE", "/rooms/(\\d+)/reduction", call -> reduction(call, false));
        server.route("POST", "/rooms/(\\d+)/manager", this::setManager);
        server.route("GET", "/rooms/(\\d+)/recommend_rooms", this::recommendRooms);
        server.route("POST", "/rooms/(\\d+)/feedback", this::feedback);
        server.route("GET", "/common/tab_finding", this::tabFinding);
    }

    private Room hostRoom(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        requireHost(call, room);
        return room;
    }

    /** GET /rooms/{id}/often_on_look: {often_on_look}, whether the caller entered oftenVisits of the host's rooms. */
    private ApiServer.Response oftenOnLook(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        long me = call.requireCaller().uid;
        int visits = 0;
        for (Room each : rooms.values()) {
            if (each.uid == room.uid && each.viewers.contains(me)) {
                visits++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("often_on_look", me != room.uid && visits >= oftenVisits);
        return ApiServer.Response.ok(answer);
    }

    /** GET /rooms/{id}/recommend_times (host): the host's recommendations left today, as RecommendTimes. */
    private ApiServer.Response recommendTimesLeft(Room room) {
        JsonObject times = new JsonObject();
        times.addProperty("remaining_times", Math.max(0, recommendTimes - recommendsUsed.getOrDefault(room.uid, 0)));
        return ApiServer.Response.ok(times);
    }

    /** POST /rooms/{id}/recommend (its VIP host): lists the live room first; 40030 when none is left today. */
    private ApiServer.Response recommend(ApiServer.Call call) {
        Room room = hostRoom(call);
        ApiServer.User host = call.requireCaller();
        if (!host.profile.has("is_vip") || !host.profile.get("is_vip").getAsBoolean()) {
            return ApiServer.Response.error(403, 40324, "only a VIP may");
        }
        int used = recommendsUsed.getOrDefault(room.uid, 0);
        if (room.status != LIVE || used >= recommendTimes) {
            return ApiServer.Response.error(400, 40030, "no recommendation left today");
        }
        recommendsUsed.put(room.uid, used + 1);
        recommended.add(room.id);
        return recommendTimesLeft(room);
    }

    /** POST (reduce) or DELETE (recover) /rooms/{id}/reduction (host): a silent room is listed last. */
    private ApiServer.Response reduction(ApiServer.Call call, boolean reduce) {
        Room room = hostRoom(call);
        if (reduce) {
            reduced.add(room.id);
        } else {
            reduced.remove(room.id);
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /rooms/{id}/manager uid (host): the room's manager, 0 for none; answers {manager} as BasicUser. */
    private ApiServer.Response setManager(ApiServer.Call call) {
        Room room = hostRoom(call);
        long uid = Long.parseLong(call.requireField("uid"));
        ApiServer.User user = server.users.get(uid);
        if (uid != 0 && (user == null || uid == room.uid)) {
            return ApiServer.Response.error(400, 40031, "not a user who can manage the room");
        }
        room.manager = uid;
        JsonObject answer = new JsonObject();
        if (user != null) {
            answer.add("manager", server.apiUser(user, null, null));
        }
        return ApiServer.Response.ok(answer);
    }

    /** room id -> kind ("room_dice", "room_lucky_card", "room_crazy_countdown") -> the activity, with "ends" (millis). */
    final Map<Long, Map<String, JsonObject>> activities = new LinkedHashMap<>();

    /** Starts an activity of the room (kind "room_dice", "room_lucky_card" or "room_crazy_countdown") for seconds; the room info carries it while it runs. */
    public void startRoomActivity(long roomId, String kind, String id, String iconUrl, String url, long seconds) {
        JsonObject activity = new JsonObject();
        activity.addProperty("id", id);
        activity.addProperty("icon", iconUrl);
        activity.addProperty("url", url);
        activity.addProperty("duration_seconds", seconds);
        activity.addProperty("ends", System.currentTimeMillis() + seconds * 1000);
        synchronized (server) {
            activities.computeIfAbsent(roomId, id2 -> new LinkedHashMap<>()).put(kind, activity);
        }
    }

    /** The room's running activities under their kinds, as RoomActivityInfo with remain_seconds. */
    private void addRunningActivities(Room room, JsonObject json) {
        for (Map.Entry<String, JsonObject> entry : activities.getOrDefault(room.id, Collections.emptyMap()).entrySet()) {
            long remain = (entry.getValue().get("ends").getAsLong() - System.currentTimeMillis()) / 1000;
            if (remain > 0) {
                JsonObject activity = entry.getValue().deepCopy();
                activity.remove("ends");
                activity.addProperty("remain_seconds", remain);
                json.add(entry.getKey(), activity);
            }
        }
    }

    /** The home's red-envelope tip: its words and colour; null until set. */
    String envelopeTip;
    String envelopeTipColor;

    /** The words (and bubble colour) of the home's tip for a live room with a red envelope (GET /common/tab_finding). */
    public void setRedEnvelopeTip(String desc, String backgroundColor) {
        synchronized (server) {
            envelopeTip = desc;
            envelopeTipColor = backgroundColor;
        }
    }

    /** GET /common/tab_finding: the first listed live room with an open red envelope, as TabFindingInfo ({} when none). */
    private ApiServer.Response tabFinding(ApiServer.Call call) {
        if (envelopeTip == null) {
            return configured(null);
        }
        JsonObject finding = new JsonObject();
        for (Room room : liveRooms()) {
            if (server.gifts.currentRedEnvelope(room.id) != null) {
                JsonObject tip = new JsonObject();
                tip.addProperty("room_id", room.id);
                ApiServer.User host = server.users.get(room.uid);
                if (host != null && host.profile.has("avatar_url")) {
                    tip.addProperty("avatar_url", host.profile.get("avatar_url").getAsString());
                }
                tip.addProperty("background_color", envelopeTipColor);
                tip.addProperty("desc", envelopeTip);
                finding.addProperty("type", "red_envelope");
                finding.add("message", tip);
                break;
            }
        }
        return ApiServer.Response.ok(finding);
    }

    /** room id -> the users' feedback {uid, tags, content}, oldest first. */
    final Map<Long, List<JsonObject>> feedbacks = new LinkedHashMap<>();

    /** The users' feedback on the room ({uid, tags, content}), oldest first. */
    public List<JsonObject> feedbacks(long roomId) {
        synchronized (server) {
            List<JsonObject> copy = new ArrayList<>();
            for (JsonObject each : feedbacks.getOrDefault(roomId, Collections.emptyList())) {
                copy.add(each.deepCopy());
            }
            return copy;
        }
    }

    /** GET /rooms/{id}/recommend_rooms: the other live rooms (not the caller's own), as RoomItem, in list order. */
    private ApiServer.Response recommendRooms(ApiServer.Call call) {
        long current = call.longGroup(1);
        ApiServer.User caller = call.caller();
        JsonArray list = new JsonArray();
        for (Room room : liveRooms()) {
            if (room.id != current && (caller == null || room.uid != caller.uid)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", room.id);
                item.addProperty("uid", room.uid);
                ApiServer.User host = server.users.get(room.uid);
                if (host != null) {
                    item.add("user", server.apiUser(host, caller, null));
                }
                item.addProperty("title", room.title);
                item.addProperty("mode", room.mode);
                item.addProperty("status", room.status);
                item.addProperty("online_count", room.viewers.size());
                list.add(item);
            }
        }
        return ApiServer.Response.ok(list);
    }

    /** POST /rooms/{id}/feedback tags, content: a user's feedback on the room. */
    private ApiServer.Response feedback(ApiServer.Call call) {
        Room room = requireRoom(call.longGroup(1));
        JsonObject record = new JsonObject();
        record.addProperty("uid", call.requireCaller().uid);
        record.addProperty("tags", call.field("tags"));
        record.addProperty("content", call.requireField("content"));
        feedbacks.computeIfAbsent(room.id, id -> new ArrayList<>()).add(record);
        return ApiServer.Response.ok(ApiServer.success());
    }

    // ---------------------------------------------------------------- common

    /** POST /common/verify_image url, type: {"pass": false} for a refused picture. */
    private ApiServer.Response verifyImage(ApiServer.Call call) {
        call.requireCaller();
        JsonObject result = new JsonObject();
        result.addProperty("pass", !refusedImages.contains(call.requireField("url")));
        return ApiServer.Response.ok(result);
    }

    /** POST /statistic/live_duration room_id, duration, uid, platform, version, switch_source. */
    private ApiServer.Response liveDuration(ApiServer.Call call) {
        JsonObject record = new JsonObject();
        long roomId = Long.parseLong(call.requireField("room_id"));
        requireRoom(roomId);
        record.addProperty("room_id", roomId);
        record.addProperty("uid", Long.parseLong(call.requireField("uid")));
        record.addProperty("duration", Long.parseLong(call.requireField("duration")));
        record.addProperty("switch_source", call.field("switch_source"));
        durations.add(record);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /users/room_enter_effects/info: the caller's entry effect, as LiveEffectInfo. */
    private ApiServer.Response enterEffect(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonObject info = new JsonObject();
        info.addProperty("update_timestamp", enterEffects.containsKey(me.uid) ? 1 : 0);
        info.addProperty("using_enter_effect_name", enterEffects.get(me.uid));
        return ApiServer.Response.ok(info);
    }

    // ---------------------------------------------------------------- helpers

    private static ApiServer.Response configured(JsonObject value) {
        return value == null ? ApiServer.Response.error(404, 40425, "not configured")
                : ApiServer.Response.ok(value.deepCopy());
    }

    private static ApiServer.Response list(List<JsonObject> values) {
        JsonArray array = new JsonArray();
        for (JsonObject value : values) {
            array.add(value.deepCopy());
        }
        return ApiServer.Response.ok(array);
    }

    List<Room> liveRooms() {
        List<Room> live = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (room.status == LIVE) {
                live.add(room);
            }
        }
        Collections.reverse(live);
        // reduced (silent) rooms last, else recommended ones first
        live.sort(java.util.Comparator.comparingInt(room -> reduced.contains(room.id) ? 2 : recommended.contains(room.id) ? 0 : 1));
        return live;
    }

    Room requireRoom(long roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 22400, "no room " + roomId));
        }
        return room;
    }

    private static void requireHost(ApiServer.Call call, Room room) {
        if (call.requireCaller().uid != room.uid) {
            throw new ApiServer.HttpError(ApiServer.Response.error(403, 40320, "only the host may"));
        }
    }

    private static void requireManager(ApiServer.Call call, Room room) {
        long uid = call.requireCaller().uid;
        if (uid != room.uid && uid != room.manager) {
            throw new ApiServer.HttpError(ApiServer.Response.error(403, 40320, "only the host may"));
        }
    }

    JsonObject roomJson(Room room, ApiServer.User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", room.id);
        json.addProperty("uid", room.uid);
        ApiServer.User host = server.users.get(room.uid);
        if (host != null) {
            json.add("user", server.apiUser(host, viewer, null));
        }
        json.addProperty("title", room.title);
        json.addProperty("mode", room.mode);
        json.addProperty("status", room.status);
        json.addProperty("orientation", 0);
        JsonObject stream = new JsonObject();
        String base = server.baseUrl() == null ? "" : server.baseUrl();
        stream.addProperty("pull_url", base + "streams/" + room.id);
        if (viewer != null && viewer.uid == room.uid) {
            stream.addProperty("push_url", base + "streams/" + room.id);
        }
        if (room.mode != 1) {
            stream.addProperty("audio_pull_new_url", base + "streams/" + room.id + "/audio");
        }
        json.add("stream", stream);
        json.addProperty("star_room", room.star);
        if (room.gameId != null) {
            json.addProperty("latest_game_id", room.gameId);
        }
        if (room.password != null && !room.password.isEmpty()) {
            json.addProperty("password", room.password);
        }
        if (room.description != null) {
            json.addProperty("room_description", room.description);
        }
        JsonObject envelope = server.gifts.currentRedEnvelope(room.id);
        if (envelope != null) {
            json.add("red_envelope", envelope);
        }
        addRunningActivities(room, json);
        if (room.background != null) {
            json.addProperty("room_background_url", room.background);
        }
        if (room.guessWord != null) {
            json.addProperty("party_game_playing", "guess_word");
        }
        json.addProperty("created_at", room.createdAt);
        return json;
    }

    JsonObject seatJson(Seat seat) {
        JsonObject json = new JsonObject();
        json.addProperty("seat_id", seat.id);
        ApiServer.User user = server.users.get(seat.uid);
        if (user != null) {
            // an empty seat has no uid
            json.addProperty("uid", seat.uid);
            json.add("user", server.apiUser(user, null, null));
        }
        json.addProperty("status", seat.locked ? 2 : seat.uid != 0 ? 1 : 0);
        json.addProperty("voice_status", seat.muted ? 1 : 0);
        return json;
    }

    static final class Room {
        final long id;
        final long uid;
        final boolean star;
        final String createdAt = ApiServer.now();
        final long createdMillis = System.currentTimeMillis();
        String title;
        int mode;
        int status = LIVE;
        long startedAt;
        long endedAt;
        String gameId;
        String gameRoomId;
        String password;
        String description;
        /** The host's cover (the subtitle it opened the room with) or the picture set since. */
        String background;
        String partyName;
        String partyBanner;
        String city;
        long manager;
        GuessWord guessWord;
        Long undercover;
        final List<Long> undercoverPlayers = new ArrayList<>();
        String pkId;
        long pkEnds;
        /** uid -> score in the running PK. */
        final Map<Long, Long> pkScores = new LinkedHashMap<>();
        final Map<String, Seat> seats = new LinkedHashMap<>();
        final Set<Long> kicked = new LinkedHashSet<>();
        final Set<Long> invited = new LinkedHashSet<>();
        /** Users other than the host who entered while it was live. */
        final Set<Long> viewers = new LinkedHashSet<>();
        final Map<Long, Integer> recordings = new LinkedHashMap<>();
        /** The undercover game: the players still in, who speaks now, how many spoke this round, the votes (voter -> target). */
        final List<Long> undercoverIn = new ArrayList<>();
        long undercoverSpeaker;
        int undercoverSpoken;
        final Map<Long, Long> undercoverVotes = new LinkedHashMap<>();
        Sing sing;

        Room(long id, long uid, String title, int mode, boolean star) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.mode = mode;
            this.star = star;
        }

        void end() {
            status = ENDED;
            endedAt = System.currentTimeMillis();
            for (Seat seat : seats.values()) {
                seat.clear();
            }
        }
    }

    /** A guess-word game: its players' scores in seat order, and the round (the word's index). */
    static final class GuessWord {
        final Map<Long, Integer> scores = new LinkedHashMap<>();
        int round;
        /** The turn: the speaker is the player at this index (modulo their number). */
        int speaker;
        /** The round's word was shown to everyone. */
        boolean revealed;

        long speakerUid() {
            List<Long> uids = new ArrayList<>(scores.keySet());
            return uids.get(speaker % uids.size());
        }
    }

    /** A song snatch: the song sung now, its singer (0 until snatched) and each singer's figures. */
    static final class Sing {
        int index;
        long singer;
        /** uid -> {total_score, snatch_times, like_count, unlike_count}. */
        final Map<Long, int[]> figures = new LinkedHashMap<>();
    }

    static final class Seat {
        final String id;
        long uid;
        boolean muted;
        boolean locked;

        Seat(String id) {
            this.id = id;
        }

        void clear() {
            uid = 0;
            muted = false;
        }
    }
}
