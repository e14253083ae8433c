/*
 * Stand-in for the app's API server, which can't be had. A plain HTTP server on the JDK's
 * com.sun.net.httpserver, bound to 127.0.0.1, that keeps in memory what it is sent and answers
 * the endpoints the model's jobs call (com.dalvebex.model's Retrofit interfaces), in the JSON that
 * the model's Gson adapters read. Nothing is canned: users come from a sign-up (POST /users) or
 * from addUser(...), and every answer is built from what was stored.
 */
package apiserver;

import com.dalvebex.common.utils.hash.HashUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in API server. {@link #start(int)} binds it and returns its base URL, which the app's
 * API base-URL setting is pointed at.
 *
 * <p>Who calls: requests other than sign-up and sign-in name their user by the token that sign-in
 * or sign-up returned, sent anywhere in the Authorization header (e.g. "Bearer &lt;token&gt;" or
 * a MAC header with id="&lt;token&gt;"). Calls about "me" without a known token get 401.
 *
 * <p>Answers: success is 200 with JSON. Failures are JSON {"error_code": n, "error": text} with
 * the HTTP status (400, 401, 403, 404, 409); a path or method it does not know gets 404.
 * Lists are paged from page 1 with "next" the following page, or 0 after the last one.
 * Friend requests have status 1 while pending and 3 once accepted (both are friends then).
 * The friend and following hashes are the app's HashUtil.hash (lower-case MD5 hex) of the uids
 * concatenated in ascending order, the order in which the app's tables (uid primary key) return
 * them, so that FriendRepo and FollowRepo find them equal to their own.
 */
public final class ApiServer {

    static final int REQUEST_PENDING = 1;
    static final int REQUEST_ACCEPTED = 3;

    static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final List<Route> routes = new ArrayList<>();

    // ---- what was sent, guarded by this ----
    final Map<Long, User> users = new TreeMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** uid -> uids of their friends. */
    final Map<Long, Set<Long>> friends = new HashMap<>();
    /** request id -> request, in the order sent. */
    final Map<Long, FriendRequest> requests = new LinkedHashMap<>();
    /** follower uid -> (followed uid -> follow). */
    final Map<Long, Map<Long, Follow>> followings = new HashMap<>();
    /** uid -> uids whose messages they blocked (POST /blacklists/). */
    final Map<Long, Set<Long>> blocked = new HashMap<>();
    /** uid -> uids whose single chats they muted. */
    final Map<Long, Set<Long>> muted = new HashMap<>();
    /** uid -> (other uid -> remark). */
    final Map<Long, Map<Long, String>> remarks = new HashMap<>();
    /** achievement id -> its latest definition, over all users. */
    final Map<String, JsonObject> achievementCatalogue = new TreeMap<>();
    long nextRequestId = 1;
    long nextFollowId = 1;

    // ---- the areas, each registering its routes (one class per area) ----
    /** The account routes beyond sign-in: chat registration, versions, phone binding, ID verification, teenager mode, third-party tokens. */
    public final AccountRoutes accounts = new AccountRoutes(this);
    /** The game catalogue and game data. */
    public final GameRoutes games = new GameRoutes(this);
    /** Live and voice rooms, their seats and members, the live configs. */
    public final RoomRoutes rooms = new RoomRoutes(this);
    /** Gifts, backpacks, red envelopes and room rankings. */
    public final GiftRoutes gifts = new GiftRoutes(this);
    /** Feeds, song cards, pictures and feed tags. */
    public final FeedRoutes feeds = new FeedRoutes(this);
    /** Profile data: counts, tags, relationships, locations, ranks. */
    public final ProfileRoutes profiles = new ProfileRoutes(this);
    /** Groups, families and discussion groups. */
    public final GroupRoutes groups = new GroupRoutes(this);
    /** Coins, coin orders, points and withdrawals. */
    public final MoneyRoutes money = new MoneyRoutes(this);

    HttpServer server;
    ExecutorService executor;
    String baseUrl;

    // ---- the room news a call makes (a gift, a red envelope ...), pushed by the chat server stand-in ----
    /** Sends message to the sockets of room roomId, all but those of user exceptUid (0: none left out). */
    public interface RoomPush {
        void send(long roomId, JsonObject message, long exceptUid);
    }

    /** The chat server stand-in's push, wired where both are started (AppStart.standIns); null: the news go nowhere. */
    public volatile RoomPush roomPush;
    /** Pushes run here, in order, once the call has let this server's lock go: the chat server asks it for names under its own lock. */
    private final ExecutorService pushes = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "api-room-push");
        thread.setDaemon(true);
        return thread;
    });

    /** Tells room roomId's members (but exceptUid) what a call did: {type, data, sender_uid, sender_info of sender}. */
    void pushToRoom(long roomId, String type, JsonElement data, User sender, long exceptUid) {
        RoomPush push = roomPush;
        if (push == null) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        message.add("data", data);
        message.addProperty("sender_uid", sender.uid);
        message.add("sender_info", sender(sender.uid));
        pushes.execute(() -> push.send(roomId, message, exceptUid));
    }

    /**
     * User uid as the chat server names a message's sender (sender_info, the "online" data): uid,
     * username, avatar_url, gender and VIP; null for no such user.
     */
    public synchronized JsonObject sender(long uid) {
        User user = users.get(uid);
        if (user == null) {
            return null;
        }
        JsonObject full = apiUser(user, null, null);
        JsonObject sender = new JsonObject();
        for (String field : new String[]{"uid", "username", "avatar_url", "gender", "is_vip", "vip_level",
                "pendant_static_decoration_url", "meet_avatar_url"}) {
            if (full.has(field)) {
                sender.add(field, full.get(field));
            }
        }
        return sender;
    }

    public ApiServer() {
        route("POST", "/users", this::signUp);
        route("POST", "/tokens", this::signIn);
        route("GET", "/tokens", this::currentToken);
        route("DELETE", "/tokens/([^/]+)", this::signOut);
        route("POST", "/common/reset_password", this::resetPassword);
        route("GET", "/users/batch_info", this::batchInfo);
        route("GET", "/users/phone_or_id/([^/]+)", this::searchUser);
        route("GET", "/users/(\\d+)", this::userInfo);
        route("PATCH", "/users/(\\d+)", this::updateUser);
        route("GET", "/users/(\\d+)/settings", this::settings);
        route("PATCH", "/users/(\\d+)/settings", this::updateSettings);
        route("GET", "/remarks", this::remarkList);
        route("POST", "/remarks", this::updateRemark);
        route("GET", "/friendship", this::friendList);
        route("GET", "/friendship/hash", this::friendHash);
        route("POST", "/friendship/requests", this::sendFriendRequest);
        route("PATCH", "/friendship/requests/(\\d+)", this::acceptFriendRequest);
        route("GET", "/friendship/new_friends", this::newFriends);
        route("DELETE", "/friendship/new_friends/unread_count", this::clearNewFriendsUnread);
        route("DELETE", "/friendship/new_friends/(\\d+)", this::deleteNewFriend);
        route("DELETE", "/friendship/(\\d+)", this::deleteFriend);
        route("PATCH", "/friendship/(\\d+)", this::updateFriend);
        route("POST", "/followings", this::follow);
        route("DELETE", "/followings/(\\d+)", this::unfollow);
        route("GET", "/followings", this::followingList);
        route("GET", "/followings/hash", this::followingHash);
        route("GET", "/followers", this::followerList);
        route("DELETE", "/followers/(\\d+)", this::removeFollower);
        route("GET", "/achievements/history_app/(\\d+)", this::achievementHistory);
        route("GET", "/achievements", this::achievementList);
        route("PATCH", "/achievements/([^/]+)", this::useAchievement);
        route("GET", "/vip/info", this::vipInfo);
        route("GET", "/vip/batch_info", this::vipBatchInfo);
        route("GET", "/vip/colorful_names", this::colorfulNames);
        route("POST", "/blacklists", this::block);
        route("DELETE", "/blacklists/(\\d+)", this::unblock);
        route("GET", "/blacklists/single_chat", this::mutedList);
        route("POST", "/blacklists/single_chat", this::mute);
        route("DELETE", "/blacklists/single_chat/(\\d+)", this::unmute);
    }

    /**
     * Runs the stand-in on its own: {@code ApiServer [port] [uid:phone:password:username ...]}.
     * Port 0 or none takes any free port. Each further argument seeds a user. Prints the base URL
     * and serves until the process is stopped.
     */
    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer();
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(":", 4);
            if (parts.length != 4) {
                throw new IllegalArgumentException("user must be uid:phone:password:username, got " + args[i]);
            }
            apiServer.addUser(Long.parseLong(parts[0]), parts[1], parts[2], parts[3]);
        }
        String url = apiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server stand-in at " + url);
    }

    // ---------------------------------------------------------------- lifecycle and seeding

    /**
     * Binds 127.0.0.1:port (0 = any free port), starts serving and returns the base URL, e.g.
     * "http://127.0.0.1:41234/".
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started at " + baseUrl);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The base URL start returned, null before start. */
    public synchronized String baseUrl() {
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            baseUrl = null;
        }
    }

    /**
     * Seeds a user that can sign in with phone and password. Its display id is the uid as text.
     */
    public synchronized void addUser(long uid, String phone, String password, String username) {
        if (users.containsKey(uid)) {
            throw new IllegalArgumentException("uid " + uid + " exists");
        }
        if (userByPhone(phone) != null) {
            throw new IllegalArgumentException("phone " + phone + " exists");
        }
        User user = new User(uid, String.valueOf(uid), phone, password);
        user.username = username;
        users.put(uid, user);
    }

    /**
     * Gives user uid an achievement, as the app reads it back from GET /users/{uid} and
     * /achievements/history_app/{uid}. expiredAt is ISO-8601 with offset
     * ("2030-01-01T00:00:00+08:00") or null for one that never expires; iconUrl is its picture.
     * Giving the same id again replaces it and counts one more.
     */
    public synchronized void addAchievement(long uid, String achievementId, String name, int level,
                                            String expiredAt, String iconUrl) {
        User user = requireUser(uid);
        JsonObject achievement = new JsonObject();
        achievement.addProperty("id", achievementId);
        achievement.addProperty("name", name);
        achievement.addProperty("level", level);
        achievement.addProperty("using", false);
        achievement.addProperty("icon_url", iconUrl);
        if (expiredAt != null) {
            achievement.addProperty("expired_at", expiredAt);
        }
        Achievement old = user.achievements.get(achievementId);
        if (old != null) {
            achievement.addProperty("using", old.info.get("using").getAsBoolean());
        }
        user.achievements.put(achievementId, new Achievement(achievement, old == null ? 1 : old.count + 1));
        achievementCatalogue.put(achievementId, achievement.deepCopy());
    }

    /**
     * Makes user uid a VIP of the given level (0 = none), as /vip and /users answer it.
     */
    public synchronized void setVip(long uid, int level, String iconUrl) {
        User user = requireUser(uid);
        user.profile.addProperty("is_vip", level > 0);
        user.profile.addProperty("vip_level", level);
        if (iconUrl != null) {
            user.profile.addProperty("vip_icon_url", iconUrl);
        } else {
            user.profile.remove("vip_icon_url");
        }
    }

    /** The caller, who must be the user that path group 1 names (403 otherwise). */
    User requireSelf(Call call) {
        User me = call.requireCaller();
        if (me.uid != call.longGroup(1)) {
            throw new HttpError(Response.error(403, 40301, "only for oneself"));
        }
        return me;
    }

    /** Gives (delta > 0) or takes user uid's coins, as a run or test sets a balance. */
    public synchronized void addCoins(long uid, long delta, String title) {
        changeCoins(requireUser(uid), delta, title);
    }

    /** Gives (delta > 0) or takes user uid's points. */
    public synchronized void addPoints(long uid, long delta, String title) {
        changePoints(requireUser(uid), delta, title);
    }

    /** Changes the user's coins by delta and records it; false (nothing changed) when they would go below 0. */
    boolean changeCoins(User user, long delta, String title) {
        if (user.coins + delta < 0) {
            return false;
        }
        user.coins += delta;
        user.coinRecords.add(record(user.coinRecords.size() + 1, delta, title));
        return true;
    }

    /** Changes the user's points by delta and records it; false (nothing changed) when they would go below 0. */
    boolean changePoints(User user, long delta, String title) {
        if (user.points + delta < 0) {
            return false;
        }
        user.points += delta;
        user.pointRecords.add(record(user.pointRecords.size() + 1, delta, title));
        return true;
    }

    /** A record as PointRecord reads it: {id, amount, description, created_at}. */
    private static JsonObject record(long id, long amount, String title) {
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("amount", amount);
        record.addProperty("description", title);
        record.addProperty("created_at", now());
        return record;
    }

    // ---------------------------------------------------------------- accounts

    /** POST /users: phone, password, code. */
    Response signUp(Call call) {
        String phone = call.requireField("phone");
        String password = call.requireField("password");
        if (userByPhone(phone) != null) {
            return Response.error(409, 40901, "phone " + phone + " is taken");
        }
        long uid = 10000;
        for (long existing : users.keySet()) {
            uid = Math.max(uid, existing);
        }
        uid++;
        User user = new User(uid, String.valueOf(uid), phone, password);
        users.put(uid, user);
        return Response.ok(apiUser(user, user, newSession(uid)));
    }

    /** POST /tokens: phone, password (as set, or its MD5 hex), code. */
    Response signIn(Call call) {
        String phone = call.requireField("phone");
        String password = call.requireField("password");
        User user = userByPhone(phone);
        if (user == null || !passwordMatches(user, password)) {
            return Response.error(401, 40101, "wrong phone or password");
        }
        return Response.ok(apiUser(user, user, newSession(user.uid)));
    }

    /** GET /tokens: the token the caller signed in with. */
    Response currentToken(Call call) {
        call.requireCaller();
        JsonObject answer = new JsonObject();
        answer.addProperty("token", call.session().token);
        return Response.ok(answer);
    }

    /** DELETE /tokens/{token}. */
    Response signOut(Call call) {
        if (sessions.remove(call.group(1)) == null) {
            return Response.error(404, 40401, "no such token");
        }
        return Response.ok(new JsonObject());
    }

    /** POST /common/reset_password: phone, new_password, code. */
    Response resetPassword(Call call) {
        User user = userByPhone(call.requireField("phone"));
        if (user == null) {
            return Response.error(404, 40402, "no user with that phone");
        }
        user.password = call.requireField("new_password");
        return Response.ok(apiUser(user, user, newSession(user.uid)));
    }

    // ---------------------------------------------------------------- users

    /** GET /users/{uid}. */
    Response userInfo(Call call) {
        User user = users.get(call.longGroup(1));
        if (user == null) {
            return Response.error(404, 40403, "no user " + call.group(1));
        }
        return Response.ok(apiUser(user, call.caller(), call.session()));
    }

    /** GET /users/batch_info?uids[]=..: the known ones, in the order asked. */
    Response batchInfo(Call call) {
        JsonArray list = new JsonArray();
        for (String uid : call.queryAll("uids[]")) {
            User user = users.get(Long.parseLong(uid));
            if (user != null) {
                list.add(apiUser(user, call.caller(), call.session()));
            }
        }
        return Response.ok(list);
    }

    /** GET /users/phone_or_id/{phone_or_id}. */
    Response searchUser(Call call) {
        String key = call.group(1);
        for (User user : users.values()) {
            if (key.equals(user.phone) || key.equals(user.id)) {
                return Response.ok(apiUser(user, call.caller(), call.session()));
            }
        }
        return Response.error(404, 40404, "no user " + key);
    }

    /**
     * PATCH /users/{uid}, JSON body of the fields to change: username (not empty), phone and password
     * replace the account's, code is dropped, birthday (yyyy-MM-dd) is kept as a zoned date-time,
     * marriage (an id of the marriage list) as its text, every other field as sent and answered back.
     */
    Response updateUser(Call call) {
        User me = call.requireCaller();
        if (me.uid != call.longGroup(1)) {
            return Response.error(403, 40301, "can only change oneself");
        }
        for (Map.Entry<String, JsonElement> entry : call.jsonBody().entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) {
                continue;
            }
            switch (entry.getKey()) {
                case "username":
                    if (value.getAsString().trim().isEmpty()) {
                        return Response.error(400, 40005, "username is empty");
                    }
                    me.username = value.getAsString();
                    break;
                case "phone":
                    me.phone = value.getAsString();
                    break;
                case "password":
                    me.password = value.getAsString();
                    break;
                case "code":
                    break;
                case "birthday":
                    me.profile.addProperty("birthday", zonedBirthday(value.getAsString()));
                    break;
                case "marriage":
                    profiles.setMarriage(me, value.getAsInt());
                    break;
                default:
                    me.profile.add(entry.getKey(), value);
            }
        }
        return Response.ok(apiUser(me, me, call.session()));
    }

    /**
     * GET /users/{uid}/settings: the user's own settings (as PATCHed) and whether the caller
     * blocked them or was blocked by them.
     */
    Response settings(Call call) {
        User user = users.get(call.longGroup(1));
        if (user == null) {
            return Response.error(404, 40403, "no user " + call.group(1));
        }
        User me = call.requireCaller();
        JsonObject answer = settingsOf(user);
        answer.addProperty("has_block", setOf(blocked, me.uid).contains(user.uid));
        answer.addProperty("has_been_blocked", setOf(blocked, user.uid).contains(me.uid));
        return Response.ok(answer);
    }

    /** PATCH /users/{uid}/settings, JSON body game_voice, share_location. */
    Response updateSettings(Call call) {
        User me = call.requireCaller();
        if (me.uid != call.longGroup(1)) {
            return Response.error(403, 40301, "can only change oneself");
        }
        for (Map.Entry<String, JsonElement> entry : call.jsonBody().entrySet()) {
            if (!entry.getValue().isJsonNull()) {
                me.settings.add(entry.getKey(), entry.getValue());
            }
        }
        me.settingsUpdatedAt = now();
        return Response.ok(settingsOf(me));
    }

    JsonObject settingsOf(User user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", user.uid);
        answer.addProperty("uid", user.uid);
        answer.addProperty("game_voice", 1);
        answer.addProperty("share_location", 0);
        answer.addProperty("user_teenager_mode_open", false);
        for (Map.Entry<String, JsonElement> entry : user.settings.entrySet()) {
            answer.add(entry.getKey(), entry.getValue());
        }
        answer.addProperty("created_at", user.createdAt);
        answer.addProperty("updated_at", user.settingsUpdatedAt);
        return answer;
    }

    // ---------------------------------------------------------------- remarks

    /** GET /remarks?page&count: the caller's remarks, by uid. */
    Response remarkList(Call call) {
        User me = call.requireCaller();
        List<JsonElement> all = new ArrayList<>();
        for (Map.Entry<Long, String> entry : new TreeMap<>(mapOf(remarks, me.uid)).entrySet()) {
            JsonObject remark = new JsonObject();
            remark.addProperty("uid", entry.getKey());
            remark.addProperty("remark", entry.getValue());
            all.add(remark);
        }
        return Response.ok(page(all, call));
    }

    /** POST /remarks: uid (the caller), friend_uid, remark. An empty remark clears it. */
    Response updateRemark(Call call) {
        User me = call.requireCaller();
        setRemark(me.uid, Long.parseLong(call.requireField("friend_uid")), call.field("remark"));
        return Response.ok(success());
    }

    void setRemark(long uid, long otherUid, String remark) {
        if (remark == null || remark.isEmpty()) {
            mapOf(remarks, uid).remove(otherUid);
        } else {
            mapOf(remarks, uid).put(otherUid, remark);
        }
    }

    // ---------------------------------------------------------------- friendship

    /** GET /friendship?page&count: the caller's friends by ascending uid. */
    Response friendList(Call call) {
        User me = call.requireCaller();
        List<JsonElement> all = new ArrayList<>();
        for (long uid : setOf(friends, me.uid)) {
            all.add(apiUser(users.get(uid), me, null));
        }
        return Response.ok(page(all, call));
    }

    /** GET /friendship/hash. */
    Response friendHash(Call call) {
        User me = call.requireCaller();
        return Response.ok(hash(setOf(friends, me.uid)));
    }

    /**
     * POST /friendship/requests: friend_uid, channel. Friends already, or asked by them before,
     * gives an accepted request (status 3) and a friendship; otherwise a pending one (status 1),
     * the same one when asked again.
     */
    Response sendFriendRequest(Call call) {
        User me = call.requireCaller();
        long friendUid = Long.parseLong(call.requireField("friend_uid"));
        if (users.get(friendUid) == null) {
            return Response.error(404, 40403, "no user " + friendUid);
        }
        if (friendUid == me.uid) {
            return Response.error(400, 40001, "cannot befriend oneself");
        }
        FriendRequest theirs = latestRequest(friendUid, me.uid);
        FriendRequest mine = latestRequest(me.uid, friendUid);
        boolean accept = areFriends(me.uid, friendUid)
                || (theirs != null && theirs.status == REQUEST_PENDING);
        if (mine == null || mine.status != REQUEST_PENDING || accept) {
            mine = new FriendRequest(nextRequestId++, me.uid, friendUid, call.field("channel"));
            requests.put(mine.id, mine);
        }
        if (accept) {
            mine.status = REQUEST_ACCEPTED;
            if (theirs != null) {
                theirs.status = REQUEST_ACCEPTED;
            }
            befriend(me.uid, friendUid);
        }
        return Response.ok(mine.toJson());
    }

    /** PATCH /friendship/requests/{request_id}: the one asked accepts. */
    Response acceptFriendRequest(Call call) {
        User me = call.requireCaller();
        FriendRequest request = requests.get(call.longGroup(1));
        if (request == null || request.friendUid != me.uid) {
            return Response.error(404, 40405, "no request " + call.group(1) + " to you");
        }
        request.status = REQUEST_ACCEPTED;
        befriend(request.uid, request.friendUid);
        return Response.ok(request.toJson());
    }

    /** GET /friendship/new_friends?page&count: requests to the caller, newest first. */
    Response newFriends(Call call) {
        User me = call.requireCaller();
        List<JsonElement> all = new ArrayList<>();
        List<FriendRequest> sent = new ArrayList<>(requests.values());
        Collections.reverse(sent);
        for (FriendRequest request : sent) {
            if (request.friendUid == me.uid && !request.hiddenFromReceiver) {
                JsonObject record = request.toJson();
                record.add("user", apiUser(users.get(request.uid), me, null));
                if (request.channel != null) {
                    record.addProperty("channel", request.channel);
                }
                all.add(record);
            }
        }
        return Response.ok(page(all, call));
    }

    /** DELETE /friendship/new_friends/unread_count. */
    Response clearNewFriendsUnread(Call call) {
        call.requireCaller();
        return Response.ok(new JsonObject());
    }

    /** DELETE /friendship/new_friends/{record_id}: drops it from the caller's list. */
    Response deleteNewFriend(Call call) {
        User me = call.requireCaller();
        FriendRequest request = requests.get(call.longGroup(1));
        if (request == null || request.friendUid != me.uid) {
            return Response.error(404, 40405, "no request " + call.group(1) + " to you");
        }
        request.hiddenFromReceiver = true;
        return Response.ok(new JsonObject());
    }

    /** DELETE /friendship/{friend_uid}: ends the friendship on both sides. */
    Response deleteFriend(Call call) {
        User me = call.requireCaller();
        long friendUid = call.longGroup(1);
        if (!areFriends(me.uid, friendUid)) {
            return Response.error(404, 40406, "not friends with " + friendUid);
        }
        setOf(friends, me.uid).remove(friendUid);
        setOf(friends, friendUid).remove(me.uid);
        return Response.ok(new JsonObject());
    }

    /** PATCH /friendship/{friend_uid}, JSON body friend_remark, starred. */
    Response updateFriend(Call call) {
        User me = call.requireCaller();
        long friendUid = call.longGroup(1);
        if (!areFriends(me.uid, friendUid)) {
            return Response.error(404, 40406, "not friends with " + friendUid);
        }
        JsonObject body = call.jsonBody();
        if (body.has("friend_remark") && !body.get("friend_remark").isJsonNull()) {
            setRemark(me.uid, friendUid, body.get("friend_remark").getAsString());
        }
        return Response.ok(new JsonObject());
    }

    void befriend(long a, long b) {
        setOf(friends, a).add(b);
        setOf(friends, b).add(a);
    }

    boolean areFriends(long a, long b) {
        return setOf(friends, a).contains(b);
    }

    FriendRequest latestRequest(long from, long to) {
        FriendRequest latest = null;
        for (FriendRequest request : requests.values()) {
            if (request.uid == from && request.friendUid == to) {
                latest = request;
            }
        }
        return latest;
    }

    // ---------------------------------------------------------------- follows

    /** POST /followings: following_uid, tag (absent for none). */
    Response follow(Call call) {
        User me = call.requireCaller();
        long uid = Long.parseLong(call.requireField("following_uid"));
        if (users.get(uid) == null) {
            return Response.error(404, 40403, "no user " + uid);
        }
        if (uid == me.uid) {
            return Response.error(400, 40002, "cannot follow oneself");
        }
        Map<Long, Follow> mine = mapOf(followings, me.uid);
        if (!mine.containsKey(uid)) {
            mine.put(uid, new Follow(nextFollowId++, call.field("tag")));
        }
        return Response.ok(success());
    }

    /** DELETE /followings/{following_uid}. */
    Response unfollow(Call call) {
        User me = call.requireCaller();
        if (mapOf(followings, me.uid).remove(call.longGroup(1)) == null) {
            return Response.error(404, 40407, "not following " + call.group(1));
        }
        return Response.ok(new JsonObject());
    }

    /** DELETE /followers/{follower_uid}: that user no longer follows the caller. */
    Response removeFollower(Call call) {
        User me = call.requireCaller();
        if (mapOf(followings, call.longGroup(1)).remove(me.uid) == null) {
            return Response.error(404, 40408, call.group(1) + " does not follow you");
        }
        return Response.ok(new JsonObject());
    }

    /** GET /followings?page&count: whom the caller follows, by ascending uid. */
    Response followingList(Call call) {
        User me = call.requireCaller();
        List<JsonElement> all = new ArrayList<>();
        for (long uid : new TreeSet<>(mapOf(followings, me.uid).keySet())) {
            all.add(apiUser(users.get(uid), me, null));
        }
        return Response.ok(page(all, call));
    }

    /** GET /followings/hash. */
    Response followingHash(Call call) {
        User me = call.requireCaller();
        return Response.ok(hash(mapOf(followings, me.uid).keySet()));
    }

    /** GET /followers?page&count: who follows the caller, by ascending uid. */
    Response followerList(Call call) {
        User me = call.requireCaller();
        List<JsonElement> all = new ArrayList<>();
        for (User user : users.values()) {
            Follow follow = mapOf(followings, user.uid).get(me.uid);
            if (follow == null) {
                continue;
            }
            JsonObject follower = new JsonObject();
            follower.addProperty("id", follow.id);
            follower.addProperty("uid", user.uid);
            follower.addProperty("username", user.username);
            for (String key : new String[]{"avatar_url", "gender", "signature", "birthday", "country",
                    "province", "city", "voice_url", "is_vip", "vip_icon_url", "vip_level",
                    "pendant_decoration_url"}) {
                if (user.profile.has(key)) {
                    follower.add(key, user.profile.get(key));
                }
            }
            if (follow.tag != null) {
                follower.addProperty("channel", follow.tag);
            }
            all.add(follower);
        }
        return Response.ok(page(all, call));
    }

    boolean follows(long follower, long followed) {
        return mapOf(followings, follower).containsKey(followed);
    }

    // ---------------------------------------------------------------- achievements

    /** GET /achievements/history_app/{uid}: [{achievement, count}]. */
    Response achievementHistory(Call call) {
        User user = users.get(call.longGroup(1));
        if (user == null) {
            return Response.error(404, 40403, "no user " + call.group(1));
        }
        JsonArray list = new JsonArray();
        for (Achievement achievement : user.achievements.values()) {
            JsonObject record = new JsonObject();
            record.add("achievement", achievement.info.deepCopy());
            record.addProperty("count", achievement.count);
            list.add(record);
        }
        return Response.ok(list);
    }

    /** GET /achievements: every achievement given to anyone. */
    Response achievementList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject achievement : achievementCatalogue.values()) {
            JsonObject copy = achievement.deepCopy();
            copy.addProperty("using", false);
            list.add(copy);
        }
        return Response.ok(list);
    }

    /** PATCH /achievements/{id}: the caller shows this one of theirs, and no other. */
    Response useAchievement(Call call) {
        User me = call.requireCaller();
        String id = call.group(1);
        if (!me.achievements.containsKey(id)) {
            return Response.error(404, 40409, "you have no achievement " + id);
        }
        for (Map.Entry<String, Achievement> entry : me.achievements.entrySet()) {
            entry.getValue().info.addProperty("using", entry.getKey().equals(id));
        }
        return Response.ok(success());
    }

    // ---------------------------------------------------------------- vip

    /** GET /vip/info: the caller's VIP state. */
    Response vipInfo(Call call) {
        return Response.ok(vipOf(call.requireCaller()));
    }

    /**
     * GET /vip/batch_info?uids[]=..: the VIP state of those of them who are VIPs, in the order
     * asked (the app marks every user listed here as a VIP).
     */
    Response vipBatchInfo(Call call) {
        JsonArray list = new JsonArray();
        for (String uid : call.queryAll("uids[]")) {
            User user = users.get(Long.parseLong(uid));
            if (user != null && vipOf(user).get("is_vip").getAsBoolean()) {
                list.add(vipOf(user));
            }
        }
        return Response.ok(list);
    }

    /** GET /vip/colorful_names?uids[]=..: the name effects of the known ones. */
    Response colorfulNames(Call call) {
        JsonArray list = new JsonArray();
        for (String uid : call.queryAll("uids[]")) {
            User user = users.get(Long.parseLong(uid));
            if (user != null) {
                JsonObject name = new JsonObject();
                name.addProperty("uid", user.uid);
                name.add("username_effect", user.profile.has("username_effect")
                        ? user.profile.get("username_effect") : new JsonArray());
                list.add(name);
            }
        }
        return Response.ok(list);
    }

    JsonObject vipOf(User user) {
        JsonObject vip = new JsonObject();
        vip.addProperty("uid", user.uid);
        vip.addProperty("is_vip", false);
        vip.addProperty("vip_level", 0);
        for (String key : new String[]{"is_vip", "vip_level", "vip_icon_url"}) {
            if (user.profile.has(key)) {
                vip.add(key, user.profile.get(key));
            }
        }
        return vip;
    }

    // ---------------------------------------------------------------- blacklists

    /** POST /blacklists/: block_uid. */
    Response block(Call call) {
        User me = call.requireCaller();
        long uid = Long.parseLong(call.requireField("block_uid"));
        if (users.get(uid) == null) {
            return Response.error(404, 40403, "no user " + uid);
        }
        setOf(blocked, me.uid).add(uid);
        JsonObject answer = new JsonObject();
        answer.addProperty("blocked_uid", uid);
        return Response.ok(answer);
    }

    /** DELETE /blacklists/{blocked_uid}. */
    Response unblock(Call call) {
        User me = call.requireCaller();
        if (!setOf(blocked, me.uid).remove(call.longGroup(1))) {
            return Response.error(404, 40410, call.group(1) + " is not blocked");
        }
        return Response.ok(new JsonObject());
    }

    /** GET /blacklists/single_chat: muted uids as strings, in the order muted. */
    Response mutedList(Call call) {
        User me = call.requireCaller();
        JsonArray list = new JsonArray();
        for (long uid : setOf(muted, me.uid)) {
            list.add(String.valueOf(uid));
        }
        return Response.ok(list);
    }

    /** POST /blacklists/single_chat: block_uid. */
    Response mute(Call call) {
        User me = call.requireCaller();
        long uid = Long.parseLong(call.requireField("block_uid"));
        if (users.get(uid) == null) {
            return Response.error(404, 40403, "no user " + uid);
        }
        setOf(muted, me.uid).add(uid);
        return Response.ok(success());
    }

    /** DELETE /blacklists/single_chat/{blocked_uid}. */
    Response unmute(Call call) {
        User me = call.requireCaller();
        if (!setOf(muted, me.uid).remove(call.longGroup(1))) {
            return Response.error(404, 40411, call.group(1) + " is not muted");
        }
        return Response.ok(new JsonObject());
    }

    // ---------------------------------------------------------------- JSON of stored things

    /**
     * A user as /users and /tokens answer it, seen by viewer (null for nobody): the profile, the
     * relation to the viewer, and for the user themself the credentials of session.
     */
    JsonObject apiUser(User user, User viewer, Session session) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("id", user.id);
        json.addProperty("username", user.username);
        for (Map.Entry<String, JsonElement> entry : user.profile.entrySet()) {
            json.add(entry.getKey(), entry.getValue());
        }
        profiles.addUserFields(user, json);
        for (Map.Entry<String, JsonElement> entry : USER_DEFAULTS.entrySet()) {
            if (!json.has(entry.getKey())) {
                json.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        JsonArray achievements = new JsonArray();
        for (Achievement achievement : user.achievements.values()) {
            achievements.add(achievement.info.deepCopy());
        }
        json.add("achievements", achievements);
        if (viewer != null && viewer.uid != user.uid) {
            json.addProperty("is_friend", areFriends(viewer.uid, user.uid));
            json.addProperty("has_followed", follows(viewer.uid, user.uid));
            json.addProperty("is_follower", follows(user.uid, viewer.uid));
            // an accepted request of an ended friendship is no longer reported
            boolean friends = areFriends(viewer.uid, user.uid);
            FriendRequest mine = latestRequest(viewer.uid, user.uid);
            if (mine != null && (friends || mine.status == REQUEST_PENDING)) {
                json.add("from_me_friendship_request", mine.toJson());
            }
            FriendRequest theirs = latestRequest(user.uid, viewer.uid);
            if (theirs != null && (friends || theirs.status == REQUEST_PENDING)) {
                json.add("to_me_friendship_request", theirs.toJson());
            }
        }
        if (viewer != null && viewer.uid == user.uid) {
            json.addProperty("phone", user.phone);
            json.addProperty("formatted_phone", user.phone);
            json.addProperty("im_password", user.imPassword);
            if (session != null && session.uid == user.uid) {
                json.addProperty("token", session.token);
                json.addProperty("mac_key", session.macKey);
            }
        }
        return json;
    }

    /**
     * What the app's user types read for a field the user never set: empty text (never null, the
     * profile parses some as URIs), false, 0 and empty lists. latest_location and birthday stay
     * absent until set.
     */
    static final JsonObject USER_DEFAULTS = new JsonObject();

    static {
        for (String text : new String[]{"country", "province", "city", "avatar_url", "signature", "voice_url",
                "achievement_level", "pendant_decoration_url", "background_decoration_url",
                "pendant_static_decoration_url", "pendant_decoration_small_url", "pretty_id", "meet_avatar_url",
                "meet_dresssing_screen", "marriage", "vip_icon_url"}) {
            USER_DEFAULTS.addProperty(text, "");
        }
        for (String flag : new String[]{"is_follower", "is_friend", "has_followed", "is_vip", "is_ban", "is_cancel",
                "is_official", "username_cool", "username_gold", "is_new", "need_verify", "restricted"}) {
            USER_DEFAULTS.addProperty(flag, false);
        }
        for (String number : new String[]{"gender", "level", "vip_level", "room_live_id", "meet_rank_score"}) {
            USER_DEFAULTS.addProperty(number, 0);
        }
        for (String list : new String[]{"feature_images", "username_effect"}) {
            USER_DEFAULTS.add(list, new JsonArray());
        }
    }

    /** A birthday the app sends as yyyy-MM-dd, kept as the zoned date-time it reads (midnight, +08:00). */
    static String zonedBirthday(String sent) {
        return sent.matches("\\d{4}-\\d{2}-\\d{2}") ? sent + "T00:00:00+08:00" : sent;
    }

    JsonObject hash(Set<Long> uids) {
        StringBuilder chain = new StringBuilder();
        for (long uid : new TreeSet<>(uids)) {
            chain.append(uid);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", HashUtil.hash(chain.toString()));
        return answer;
    }

    static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    /** {"next": n, "data": [...]}: page (from 1) of count items; next is 0 after the last. */
    static JsonObject page(List<JsonElement> all, Call call) {
        int page = Math.max(1, call.intQuery("page", 1));
        int count = Math.max(1, call.intQuery("count", 20));
        int from = Math.min(all.size(), (page - 1) * count);
        int to = Math.min(all.size(), from + count);
        JsonArray data = new JsonArray();
        for (JsonElement element : all.subList(from, to)) {
            data.add(element);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("next", to < all.size() ? page + 1 : 0);
        answer.add("data", data);
        return answer;
    }

    // ---------------------------------------------------------------- store helpers

    User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    User requireUser(long uid) {
        User user = users.get(uid);
        if (user == null) {
            throw new IllegalArgumentException("no user " + uid);
        }
        return user;
    }

    /** The user uid, or a 404 answer. */
    User requireUserOr404(long uid) {
        User user = users.get(uid);
        if (user == null) {
            throw new HttpError(Response.error(404, 40403, "no user " + uid));
        }
        return user;
    }

    boolean passwordMatches(User user, String sent) {
        return sent.equals(user.password) || sent.equalsIgnoreCase(HashUtil.hash(user.password));
    }

    Session newSession(long uid) {
        Session session = new Session(uid, randomHex(16), randomHex(16));
        sessions.put(session.token, session);
        return session;
    }

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(TIME_FORMAT);
    }

    static <K, V> Set<V> setOf(Map<K, Set<V>> map, K key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    static <K, K2, V> Map<K2, V> mapOf(Map<K, Map<K2, V>> map, K key) {
        return map.computeIfAbsent(key, k -> new LinkedHashMap<>());
    }

    // ---------------------------------------------------------------- HTTP

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), handler));
    }

    void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.length() > 1 && path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            response = dispatch(exchange, path);
        } catch (HttpError e) {
            response = e.response;
        } catch (RuntimeException e) {
            response = Response.error(400, 40000, "bad request: " + e);
        }
        byte[] body = gson.toJson(response.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    Response dispatch(HttpExchange exchange, String path) throws IOException {
        String method = exchange.getRequestMethod();
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(method) && matcher.matches()) {
                Call call = new Call(exchange, matcher, readBody(exchange));
                synchronized (this) {
                    return route.handler.handle(call);
                }
            }
        }
        return Response.error(404, 40400, "unknown endpoint " + method + " " + path);
    }

    static String readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseForm(String text) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return values;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    interface Handler {
        Response handle(Call call);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    static final class Response {
        final int status;
        final JsonElement body;

        Response(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Response ok(JsonElement body) {
            return new Response(200, body);
        }

        static Response error(int status, int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("error_code", code);
            body.addProperty("error", message);
            return new Response(status, body);
        }
    }

    static final class HttpError extends RuntimeException {
        final Response response;

        HttpError(Response response) {
            super(response.body.toString());
            this.response = response;
        }
    }

    /** One request: its path groups, query, form or JSON body and caller. */
    final class Call {
        final HttpExchange exchange;
        final Matcher matcher;
        final String body;
        final Map<String, List<String>> query;
        Map<String, List<String>> form;

        Call(HttpExchange exchange, Matcher matcher, String body) {
            this.exchange = exchange;
            this.matcher = matcher;
            this.body = body;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
        }

        String group(int i) {
            return decode(matcher.group(i));
        }

        long longGroup(int i) {
            return Long.parseLong(matcher.group(i));
        }

        List<String> queryAll(String name) {
            List<String> values = query.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        int intQuery(String name, int defValue) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? defValue : Integer.parseInt(values.get(0));
        }

        /** A form field, null when absent. */
        String field(String name) {
            if (form == null) {
                form = parseForm(body);
            }
            List<String> values = form.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String requireField(String name) {
            String value = field(name);
            if (value == null) {
                throw new HttpError(Response.error(400, 40003, "missing field " + name));
            }
            return value;
        }

        JsonObject jsonBody() {
            if (body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = new JsonParser().parse(body);
            if (!element.isJsonObject()) {
                throw new HttpError(Response.error(400, 40004, "body is not a JSON object"));
            }
            return element.getAsJsonObject();
        }

        /** The session whose token the Authorization header carries, or null. */
        Session session() {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization == null) {
                return null;
            }
            for (Session session : sessions.values()) {
                if (authorization.contains(session.token)) {
                    return session;
                }
            }
            return null;
        }

        /** The signed-in caller, or null. */
        User caller() {
            Session session = session();
            return session == null ? null : users.get(session.uid);
        }

        User requireCaller() {
            User caller = caller();
            if (caller == null) {
                throw new HttpError(Response.error(401, 40102, "sign in first"));
            }
            return caller;
        }
    }

    // ---------------------------------------------------------------- stored things

    static final class User {
        final long uid;
        final String id;
        final String createdAt = now();
        String phone;
        String password;
        String username = "";
        /** The chat account's password, set by POST /common/register_im (null before). */
        String imPassword;
        /** Profile fields as sent (gender, avatar_url, birthday, ...), answered back as they are. */
        final JsonObject profile = new JsonObject();
        final JsonObject settings = new JsonObject();
        String settingsUpdatedAt = createdAt;
        final Map<String, Achievement> achievements = new LinkedHashMap<>();
        long coins;
        long points;
        /** Coin and point changes, oldest first: {id, amount, description, created_at}. */
        final List<JsonObject> coinRecords = new ArrayList<>();
        final List<JsonObject> pointRecords = new ArrayList<>();

        User(long uid, String id, String phone, String password) {
            this.uid = uid;
            this.id = id;
            this.phone = phone;
            this.password = password;
        }
    }

    static final class Session {
        final long uid;
        final String token;
        final String macKey;

        Session(long uid, String token, String macKey) {
            this.uid = uid;
            this.token = token;
            this.macKey = macKey;
        }
    }

    static final class FriendRequest {
        final long id;
        final long uid;
        final long friendUid;
        final String channel;
        int status = REQUEST_PENDING;
        boolean hiddenFromReceiver;

        FriendRequest(long id, long uid, long friendUid, String channel) {
            this.id = id;
            this.uid = uid;
            this.friendUid = friendUid;
            this.channel = channel;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("uid", uid);
            json.addProperty("friend_uid", friendUid);
            json.addProperty("status", status);
            return json;
        }
    }

    static final class Follow {
        final long id;
        final String tag;

        Follow(long id, String tag) {
            this.id = id;
            this.tag = tag;
        }
    }

    static final class Achievement {
        final JsonObject info;
        final int count;

        Achievement(JsonObject info, int count) {
            this.info = info;
            this.count = count;
        }
    }
}
