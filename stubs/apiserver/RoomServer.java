/*
 * Stand-in for the streaming SDK's room server (/rooms/memberships/...) and its HTTP-DNS
 * resolver, which can't be had. A plain HTTP server on the JDK's com.sun.net.httpserver, bound to
 * 127.0.0.1, that keeps in memory what the SDK posts (the memberships of each room, heartbeats,
 * function-state seqs) and answers in the JSON that the SDK's data classes read
 * (ChangeRefreshResultSpec, ReportAliveResult, FunctionSeqResult, CheckStreamingResult,
 * AliyunDNSResponse). Nothing is canned: push and play targets are derived from the room's
 * members, and the resolver answers the hosts given to addDnsRecord.
 */
package apiserver;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in room server. {@link #start(int)} binds it and returns its base URL, the SDK's room
 * server URL setting; {@link #httpDnsUrl()} is its HTTP-DNS resolver URL setting.
 *
 * <p>Memberships: a change request's commands (LegacyCmdSpec JSON per room) set the requesting
 * uid's membership of each room: push_mode 0 with play_mode 0 leaves, push_mode 2 pushes, 1 stays
 * without pushing; play_mode 2 plays the room's other pushers over the link, 4 from the CDN.
 * Every change or refresh answers the uid's state: its rooms, one push target per room it pushes
 * in, and one play target per other pusher of the rooms it plays. A member that starts pushing
 * is announced to the room by a JOIN (54) broadcast in the answer's sigcmd, one that stops or
 * leaves by a LEFT (56) broadcast (reason 1 when someone else took it out), which the SDK sends
 * out for the app to relay. A request sent again with the same UniqueReqId gets the first answer.
 */
public final class RoomServer {

    public static final String MEMBERSHIPS = "/rooms/memberships/";
    public static final String HTTP_DNS_PATH = "/multi_dns_resolve";

    static final int MSG_JOIN = 54;
    static final int MSG_LEFT = 56;

    private final Gson gson = new Gson();

    // ---- what was sent, guarded by this ----
    /** srid -> room, in the order created. */
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    /** uid -> heartbeats received, each the list of srids it named. */
    private final Map<String, List<List<String>>> heartbeats = new HashMap<>();
    /** group id -> last function-state seq given. */
    private final Map<String, Long> functionSeqs = new HashMap<>();
    /** UniqueReqId -> the answer given, so a retried request is answered alike. */
    private final Map<String, String> answers = new LinkedHashMap<String, String>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > 1000;
        }
    };
    /** Paths posted, in order. */
    private final List<String> requests = new ArrayList<>();
    /** host -> its record for the resolver. */
    private final Map<String, DnsRecord> dnsRecords = new HashMap<>();
    /** Hosts the resolver was asked, in order. */
    private final List<String> dnsQueries = new ArrayList<>();
    /** The rx_config every answer carries; keys left out take the SDK's defaults. */
    private final JsonObject rxConfig = new JsonObject();
    private long messageSeq;

    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private static final class Member {
        final String uid;
        String veName;
        boolean pushing;
        int playMode;
        int playStreamMode;
        String pushUrl;
        String cdnPlayUrl;

        Member(String uid) {
            this.uid = uid;
        }
    }

    private static final class Room {
        final String srid;
        final Map<String, Member> members = new LinkedHashMap<>();

        Room(String srid) {
            this.srid = srid;
        }
    }

    private static final class DnsRecord {
        final String ip;
        final int ttlSeconds;

        DnsRecord(String ip, int ttlSeconds) {
            this.ip = ip;
            this.ttlSeconds = ttlSeconds;
        }
    }

    // ---------------------------------------------------------------- lifecycle and settings

    /**
     * Binds 127.0.0.1:port (0 = any free port), starts serving and returns the base URL, e.g.
     * "http://127.0.0.1:41234".
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started at " + baseUrl);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "room-server-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    /** The resolver's URL, for the SDK's HTTP-DNS URL setting. */
    public synchronized String httpDnsUrl() {
        return baseUrl + HTTP_DNS_PATH;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            baseUrl = null;
        }
    }

    /** Sets one rx_config value (e.g. "hb", "refresh", "hb_timeout") of the following answers. */
    public synchronized RoomServer rxConfig(String name, Number value) {
        rxConfig.addProperty(name, value);
        return this;
    }

    /** Gives the resolver a host's address and its TTL in seconds. */
    public synchronized void addDnsRecord(String host, String ip, int ttlSeconds) {
        dnsRecords.put(host, new DnsRecord(ip, ttlSeconds));
    }

    // ---------------------------------------------------------------- what was kept

    /** The uids that are members of the room, in the order they joined. */
    public synchronized List<String> members(String srid) {
        Room room = rooms.get(srid);
        return room == null ? Collections.emptyList() : new ArrayList<>(room.members.keySet());
    }

    /** The uids that push in the room. */
    public synchronized List<String> pushers(String srid) {
        List<String> pushers = new ArrayList<>();
        Room room = rooms.get(srid);
        if (room != null) {
            for (Member member : room.members.values()) {
                if (member.pushing) {
                    pushers.add(member.uid);
                }
            }
        }
        return pushers;
    }

    /** The heartbeats of uid, each the srids it named. */
    public synchronized List<List<String>> heartbeats(String uid) {
        List<List<String>> beats = heartbeats.get(uid);
        return beats == null ? Collections.emptyList() : new ArrayList<>(beats);
    }

    /** The last function-state seq given in the group, 0 before any. */
    public synchronized long functionSeq(String groupId) {
        Long seq = functionSeqs.get(groupId);
        return seq == null ? 0 : seq;
    }

    /** How many requests were posted to the path (e.g. "/rooms/memberships/refresh/"). */
    public synchronized int requestCount(String path) {
        int count = 0;
        for (String posted : requests) {
            if (posted.equals(path)) {
                count++;
            }
        }
        return count;
    }

    /** The hosts the resolver was asked, in order. */
    public synchronized List<String> dnsQueries() {
        return new ArrayList<>(dnsQueries);
    }

    // ---------------------------------------------------------------- room server

    /** POST change/: the commands set the uid's memberships; answers its state. */
    private JsonObject change(JsonObject request) {
        String uid = string(request, "uid");
        String veName = string(request, "ve_name");
        List<JsonObject> broadcasts = new ArrayList<>();
        JsonArray cmds = request.has("rooms") && request.get("rooms").isJsonArray()
                ? request.getAsJsonArray("rooms") : new JsonArray();
        for (JsonElement element : cmds) {
            JsonObject roomCmd = element.getAsJsonObject();
            String srid = string(roomCmd, "srid");
            if (srid == null || srid.isEmpty()) {
                srid = String.valueOf(roomCmd.has("rid") ? roomCmd.get("rid").getAsLong() : 0);
            }
            JsonObject cmd = new JsonParser().parse(string(roomCmd, "cmd")).getAsJsonObject();
            applyCmd(srid, uid, veName, cmd, broadcasts);
        }
        JsonObject answer = state(uid);
        if (!broadcasts.isEmpty()) {
            JsonArray dst = new JsonArray();
            for (JsonObject message : broadcasts) {
                JsonObject to = new JsonObject();
                to.addProperty("srid", message.get("sroom_id").getAsString());
                to.add("bc", message);
                dst.add(to);
            }
            JsonObject sigcmd = new JsonObject();
            sigcmd.add("dst", dst);
            sigcmd.addProperty("retry", 1);
            sigcmd.addProperty("retry_interval", 0);
            answer.add("sigcmd", sigcmd);
        }
        return answer;
    }

    private void applyCmd(String srid, String uid, String veName, JsonObject cmd, List<JsonObject> broadcasts) {
        int pushMode = integer(cmd, "push_mode");
        int playMode = integer(cmd, "play_mode");
        Room room = rooms.get(srid);
        Member old = room == null ? null : room.members.get(uid);
        boolean wasPushing = old != null && old.pushing;
        if (pushMode == 0 && playMode == 0) {
            if (old == null) {
                return;
            }
            room.members.remove(uid);
            if (wasPushing) {
                broadcasts.add(message(MSG_LEFT, integer(cmd, "reason"), srid, old, null));
            }
            if (room.members.isEmpty()) {
                rooms.remove(srid);
            }
            return;
        }
        if (room == null) {
            room = new Room(srid);
            rooms.put(srid, room);
        }
        Member member = old != null ? old : new Member(uid);
        member.veName = veName;
        member.pushing = pushMode == 2;
        member.playMode = playMode;
        member.playStreamMode = integer(cmd, "play_stream_mode");
        String pushUrl = string(cmd, "push_url_turnp");
        if (pushUrl != null && !pushUrl.isEmpty()) {
            member.pushUrl = decode(pushUrl);
        }
        String cdnPlayUrl = string(cmd, "cdn_play_url");
        if (cdnPlayUrl != null && !cdnPlayUrl.isEmpty()) {
            member.cdnPlayUrl = cdnPlayUrl;
        }
        room.members.put(uid, member);
        if (member.pushing && !wasPushing) {
            JsonArray plays = new JsonArray();
            plays.add(playTarget(room, member, 2));
            broadcasts.add(message(MSG_JOIN, 0, srid, member, plays));
        } else if (!member.pushing && wasPushing) {
            broadcasts.add(message(MSG_LEFT, 0, srid, member, null));
        }
    }

    /** The answer of a change or refresh: the uid's rooms and the targets they give it. */
    private JsonObject state(String uid) {
        JsonArray joined = new JsonArray();
        JsonArray pushTargets = new JsonArray();
        JsonArray playTargets = new JsonArray();
        for (Room room : rooms.values()) {
            Member self = room.members.get(uid);
            if (self == null) {
                continue;
            }
            joined.add(room.srid);
            if (self.pushing) {
                pushTargets.add(pushTarget(room, self));
            }
            if (self.playMode == 2 || self.playMode == 4) {
                for (Member other : room.members.values()) {
                    if (other.pushing && !other.uid.equals(uid)) {
                        playTargets.add(playTarget(room, other, self.playStreamMode > 0 ? self.playStreamMode : 2));
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("rs_result", 0);
        answer.add("joined_srooms", joined);
        answer.add("push_targets", pushTargets);
        answer.add("play_targets", playTargets);
        answer.add("rx_config", rxConfig.deepCopy());
        return answer;
    }

    private JsonObject pushTarget(Room room, Member member) {
        JsonObject target = new JsonObject();
        target.addProperty("rid", ridLong(room.srid));
        target.addProperty("srid", room.srid);
        target.addProperty("from_uid", member.uid);
        target.addProperty("to_uid", "");
        target.addProperty("slot", 0);
        target.addProperty("url", pushUrl(room, member));
        target.addProperty("push_pzb_data", "");
        if (member.veName != null) {
            target.addProperty("ve_name", member.veName);
        }
        return target;
    }

    /**
     * A play target of member's stream for anyone in the room: five URLs, one per play stream mode
     * (1 encoded, 2 link, 3 relay, 4 CDN, 5 CDN mosaic), the CDN ones from the member's CDN play
     * URL when it gave one.
     */
    private JsonObject playTarget(Room room, Member member, int playStreamMode) {
        String stream = pushUrl(room, member);
        String cdn = member.cdnPlayUrl != null ? member.cdnPlayUrl : baseUrl + "/cdn/" + room.srid + "/" + member.uid + ".flv";
        JsonArray urls = new JsonArray();
        urls.add(stream + "?mode=1");
        urls.add(stream + "?mode=2");
        urls.add(stream + "?mode=3");
        urls.add(cdn);
        urls.add(cdn + (cdn.contains("?") ? "&" : "?") + "mosaic=1");
        JsonArray pzb = new JsonArray();
        for (int i = 0; i < 5; i++) {
            pzb.add("");
        }
        JsonObject target = new JsonObject();
        target.addProperty("rid", ridLong(room.srid));
        target.addProperty("srid", room.srid);
        target.addProperty("from_uid", member.uid);
        target.addProperty("to_uid", "");
        target.addProperty("slot", 0);
        // mode 1: a stream of its own (0 would be one ve of a shared stream)
        target.addProperty("mode", 1);
        target.add("url", urls);
        target.add("pzb_data", pzb);
        target.addProperty("play_stream_mode", playStreamMode);
        if (member.veName != null) {
            target.addProperty("ve_name", member.veName);
        }
        return target;
    }

    private String pushUrl(Room room, Member member) {
        return member.pushUrl != null ? member.pushUrl : baseUrl + "/live/" + room.srid + "/" + member.uid;
    }

    private JsonObject message(int type, int reason, String srid, Member member, JsonArray playTargets) {
        JsonObject message = new JsonObject();
        message.addProperty("schema", 1);
        message.addProperty("reason", reason);
        message.addProperty("seq", ++messageSeq);
        message.addProperty("room_id", ridLong(srid));
        message.addProperty("sroom_id", srid);
        message.addProperty("type", type);
        message.addProperty("uid", member.uid);
        if (member.veName != null) {
            message.addProperty("ve_name", member.veName);
        }
        if (playTargets != null) {
            message.add("play_targets", playTargets);
        }
        return message;
    }

    /** POST refresh/: answers the uid's state. */
    private JsonObject refresh(JsonObject request) {
        return state(string(request, "uid"));
    }

    /** POST clean/: takes the uid out of every room. */
    private JsonObject clean(JsonObject request) {
        String uid = string(request, "uid");
        for (Room room : new ArrayList<>(rooms.values())) {
            if (room.members.remove(uid) != null && room.members.isEmpty()) {
                rooms.remove(room.srid);
            }
        }
        return state(uid);
    }

    /** POST new_hb/: keeps the heartbeat. */
    private JsonObject heartbeat(JsonObject request) {
        List<String> srids = new ArrayList<>();
        if (request.has("srids") && request.get("srids").isJsonArray()) {
            for (JsonElement srid : request.getAsJsonArray("srids")) {
                srids.add(srid.getAsString());
            }
        }
        heartbeats.computeIfAbsent(string(request, "uid"), k -> new ArrayList<>()).add(srids);
        JsonObject answer = new JsonObject();
        answer.addProperty("last_active", System.currentTimeMillis());
        return answer;
    }

    /** POST function_state_seq/: the group's next seq. */
    private JsonObject functionStateSeq(JsonObject request) {
        String group = string(request, "group_id");
        long seq = functionSeq(group) + 1;
        functionSeqs.put(group, seq);
        JsonObject answer = new JsonObject();
        answer.addProperty("seq", seq);
        return answer;
    }

    /** POST check_streaming/: whether each user pushes in the room. */
    private JsonObject checkStreaming(JsonObject request) {
        String srid = string(request, "room_id");
        List<String> pushers = pushers(srid);
        JsonArray users = new JsonArray();
        if (request.has("users") && request.get("users").isJsonArray()) {
            for (JsonElement element : request.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject().deepCopy();
                user.addProperty("streaming", pushers.contains(string(user, "uid")));
                users.add(user);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("room_id", srid);
        answer.add("users", users);
        return answer;
    }

    /** POST config/: the rx config. */
    private JsonObject config(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.add("rx_config", rxConfig.deepCopy());
        return answer;
    }

    // ---------------------------------------------------------------- HTTP-DNS resolver

    /** POST multi_dns_resolve with the host as the body: its address, or no result. */
    private JsonObject resolve(String host) {
        host = host.trim();
        dnsQueries.add(host);
        JsonArray dns = new JsonArray();
        DnsRecord record = dnsRecords.get(host);
        if (record != null) {
            JsonObject ip = new JsonObject();
            ip.addProperty("ip", record.ip);
            ip.addProperty("spdy", 0);
            JsonArray ips = new JsonArray();
            ips.add(ip);
            JsonObject result = new JsonObject();
            result.addProperty("host", host);
            result.addProperty("ttl", record.ttlSeconds);
            result.addProperty("port", 80);
            result.add("ips", ips);
            dns.add(result);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("port", 80);
        answer.add("dns", dns);
        return answer;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getRawPath();
            String body = readBody(exchange);
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 404;
                answer = error("unknown endpoint " + exchange.getRequestMethod() + " " + path);
            } else if (HTTP_DNS_PATH.equals(path)) {
                synchronized (this) {
                    answer = gson.toJson(resolve(body));
                }
            } else {
                answer = membership(path, exchange.getRequestHeaders().getFirst("UniqueReqId"), body);
                if (answer == null) {
                    status = 404;
                    answer = error("unknown endpoint " + path);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            answer = error("bad request: " + e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String membership(String path, String reqId, String body) {
        if (!path.startsWith(MEMBERSHIPS)) {
            return null;
        }
        if (reqId != null && answers.containsKey(reqId)) {
            return answers.get(reqId);
        }
        JsonObject request = new JsonParser().parse(body).getAsJsonObject();
        JsonObject answer;
        switch (path.substring(MEMBERSHIPS.length())) {
            case "change/":
                answer = change(request);
                break;
            case "refresh/":
                answer = refresh(request);
                break;
            case "clean/":
                answer = clean(request);
                break;
            case "new_hb/":
                answer = heartbeat(request);
                break;
            case "function_state_seq/":
                answer = functionStateSeq(request);
                break;
            case "check_streaming/":
                answer = checkStreaming(request);
                break;
            case "config/":
                answer = config(request);
                break;
            default:
                return null;
        }
        requests.add(path);
        String json = gson.toJson(answer);
        if (reqId != null) {
            answers.put(reqId, json);
        }
        return json;
    }

    private String error(String text) {
        JsonObject error = new JsonObject();
        error.addProperty("error", text);
        return gson.toJson(error);
    }

    private static String readBody(HttpExchange exchange) throws IOException {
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

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int integer(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static long ridLong(String srid) {
        try {
            return Long.parseLong(srid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
