/*
 * Stand-in for the app's chat websocket server, which can't be had. A websocket server on the
 * Java-WebSocket library, bound to 127.0.0.1, that accepts the sockets WebSocketService opens
 * (the URL's query names socket_type, uid, room_id, channel, game_id and opponent), keeps in
 * memory what it is sent, answers the requests the jobs send and relays room messages to the
 * room's sockets. Nothing is canned: every answer is built from what sockets sent and the users
 * of the API stand-in (usersFrom), or, run alone, what addUser(...) registered.
 */
package wsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.LongFunction;

/**
 * The stand-in chat websocket server. {@link #start(int)} binds it and returns its URL, which the
 * app's websocket setting (system property tz.ws.url) is pointed at.
 *
 * <p>Sockets: type 10 joins the chat of room room_id, type 11 the street, type 0 the danmu
 * channel; type 3 waits for a game match (game_id, opponent); a socket on a path /games/... joins
 * the relay of that game room. Every message is JSON {"type", "room_id", "data", "sender_uid",
 * "receiver_uid", "sender_info"}; the server fills in room_id, sender_uid and sender_info.
 *
 * <p>Answers: "chat_history" gets the group's last chat lines as {"records": [...]}, "user_list"
 * the uids online and their count, "voice_user_list" the uids on voice; "star" raises the room's
 * like count and sends everyone "sync" {star_count, online_user_count}; joining a room tells the
 * others "online". A message with receiver_uid goes to that user alone; any other message goes to
 * the group's other sockets (a room's chat line and danmu to all of its sockets, the sender's
 * too), and a type ending in "_whole" to every chat and street socket.
 * Two game sockets of one game that name each other (or one names the other) both get "fight".
 * In the street, "game_fight_accept" {uid, game_id} of a user who sent "game_fight_select" (the game
 * id) starts their fight: both get "start_game_fight".
 */
public class WsServer {

    private static final int HISTORY_SIZE = 50;

    private final Map<Long, JsonObject> users = new HashMap<>();
    /** Where user(uid) finds a user: usersFrom's source, else addUser's. */
    private LongFunction<JsonObject> userSource = users::get;
    private final Map<String, Group> groups = new HashMap<>();
    private final List<Client> waitingGames = new ArrayList<>();
    private final List<JsonObject> received = new ArrayList<>();
    private Server server;
    private String url;
    private long nextFightId = 1;
    /** uid -> the game that user waits to fight on in the street (game_fight_select). */
    private final Map<Long, String> streetFights = new HashMap<>();

    public static void main(String[] args) throws Exception {
        WsServer wsServer = new WsServer();
        for (int i = 1; i < args.length; i++) {
            String[] parts = args[i].split(":", 3);
            if (parts.length < 2) {
                throw new IllegalArgumentException("user must be uid:username[:avatar_url], got " + args[i]);
            }
            wsServer.addUser(Long.parseLong(parts[0]), parts[1], parts.length > 2 ? parts[2] : "");
        }
        String url = wsServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Chat websocket server stand-in at " + url);
    }

    /** Binds 127.0.0.1:port (0 = any free port), starts serving and returns "ws://127.0.0.1:PORT/". */
    public synchronized String start(int port) throws InterruptedException {
        if (server != null) {
            throw new IllegalStateException("already started at " + url);
        }
        Server starting = new Server(new InetSocketAddress("127.0.0.1", port));
        starting.setReuseAddr(true);
        starting.start();
        if (!starting.started.await(10, TimeUnit.SECONDS) || starting.failure != null) {
            throw new IllegalStateException("websocket server did not start", starting.failure);
        }
        server = starting;
        url = "ws://127.0.0.1:" + server.getPort() + "/";
        return url;
    }

    public synchronized void stop() throws InterruptedException {
        if (server != null) {
            server.stop(1000);
            server = null;
        }
    }

    public synchronized String url() {
        return url;
    }

    /**
     * Takes the users' names and avatars (sender_info, "online") from source, uid -> the user or
     * null: the API stand-in's users (ApiServer.sender), one source for both servers. Until then
     * those addUser registered (a server run alone) are shown.
     */
    public synchronized void usersFrom(LongFunction<JsonObject> source) {
        userSource = source;
    }

    /** Registers the name and avatar the server shows for uid in sender_info and "online". */
    public synchronized void addUser(long uid, String username, String avatarUrl) {
        JsonObject user = new JsonObject();
        user.addProperty("uid", uid);
        user.addProperty("username", username);
        user.addProperty("avatar_url", avatarUrl);
        users.put(uid, user);
    }

    /** Every message the sockets sent, oldest first. */
    public synchronized List<JsonObject> received() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject message : received) {
            copy.add(message.deepCopy());
        }
        return copy;
    }

    /** Sends a message from the server side (an API call's news) to the room's sockets but those of exceptUid (0: all). */
    public synchronized void sendToRoom(long roomId, JsonObject message, long exceptUid) {
        message.addProperty("room_id", roomId);
        Group group = groups.get("room:" + roomId);
        if (group != null) {
            for (Client client : group.clients) {
                if (client.uid != exceptUid) {
                    client.conn.send(message.toString());
                }
            }
        }
    }

    // ---------------------------------------------------------------- sockets

    private static final class Client {
        final WebSocket conn;
        final int socketType;
        final long uid;
        final long roomId;
        final String channel;
        final String gameId;
        final long opponent;
        final String groupKey;

        Client(WebSocket conn, String resource) {
            this.conn = conn;
            Map<String, String> query = query(resource);
            String path = resource.contains("?") ? resource.substring(0, resource.indexOf('?')) : resource;
            socketType = (int) number(query.get("socket_type"));
            uid = number(query.get("uid"));
            roomId = number(query.get("room_id"));
            channel = query.get("channel");
            gameId = query.get("game_id");
            opponent = number(query.get("opponent"));
            if (path.startsWith("/games/")) {
                groupKey = "game:" + path;
            } else if (socketType == 10) {
                groupKey = "room:" + roomId;
            } else if (socketType == 11) {
                groupKey = "street";
            } else if (socketType == 0) {
                groupKey = "danmu";
            } else {
                groupKey = null;
            }
        }
    }

    private static final class Group {
        final Set<Client> clients = new LinkedHashSet<>();
        final List<JsonObject> history = new ArrayList<>();
        final Set<Long> voiceUsers = new LinkedHashSet<>();
        int starCount;
    }

    private final class Server extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            opened(conn, new Client(conn, handshake.getResourceDescriptor()));
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            closed(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            handle(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }

    private synchronized void opened(WebSocket conn, Client client) {
        conn.setAttachment(client);
        if (client.socketType == 3) {
            matchGame(client);
            return;
        }
        if (client.groupKey == null) {
            return;
        }
        Group group = group(client.groupKey);
        group.clients.add(client);
        if (client.socketType == 10) {
            JsonObject online = user(client.uid);
            online.addProperty("which_door", client.channel);
            JsonObject message = message("online", client, online);
            sendToOthers(group, client, message);
        }
    }

    private synchronized void closed(WebSocket conn) {
        Client client = conn.getAttachment();
        if (client == null) {
            return;
        }
        waitingGames.remove(client);
        Group group = client.groupKey != null ? groups.get(client.groupKey) : null;
        if (group != null) {
            group.clients.remove(client);
            if (!online(group).contains(client.uid)) {
                group.voiceUsers.remove(client.uid);
            }
        }
    }

    private synchronized void handle(WebSocket conn, String text) {
        Client client = conn.getAttachment();
        JsonObject message;
        try {
            JsonElement element = new JsonParser().parse(text);
            message = element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            message = null;
        }
        if (client == null || message == null || !message.has("type")) {
            JsonObject error = new JsonObject();
            error.addProperty("errmsg", "not a message: " + text);
            JsonObject reply = new JsonObject();
            reply.addProperty("type", "error");
            reply.add("data", error);
            conn.send(reply.toString());
            return;
        }
        received.add(message.deepCopy());
        if (client.groupKey == null) {
            return;
        }
        Group group = group(client.groupKey);
        fill(message, client);
        String type = message.get("type").getAsString();
        switch (type) {
            case "chat_history": {
                JsonObject data = new JsonObject();
                JsonArray records = new JsonArray();
                for (JsonObject line : group.history) {
                    records.add(line);
                }
                data.add("records", records);
                conn.send(message(type, client, data).toString());
                return;
            }
            case "user_list": {
                JsonObject data = new JsonObject();
                Set<Long> online = online(group);
                data.add("user_list", array(online));
                data.addProperty("online_user_count", online.size());
                conn.send(message(type, client, data).toString());
                return;
            }
            case "voice_user_list": {
                JsonObject data = new JsonObject();
                data.add("user_list", array(group.voiceUsers));
                conn.send(message(type, client, data).toString());
                return;
            }
            case "chat":
            case "chat_txt":
            case "party_room_danmu":
                group.history.add(message);
                if (group.history.size() > HISTORY_SIZE) {
                    group.history.remove(0);
                }
                // a room's line is shown to every member of the room, its sender too
                if (client.socketType == 10 && (!message.has("receiver_uid") || message.get("receiver_uid").isJsonNull()
                        || message.get("receiver_uid").getAsLong() == 0)) {
                    for (Client member : group.clients) {
                        member.conn.send(message.toString());
                    }
                    return;
                }
                break;
            case "voice_on":
                group.voiceUsers.add(client.uid);
                break;
            case "voice_off":
                group.voiceUsers.remove(client.uid);
                break;
            case "voice_kick":
                if (message.has("receiver_uid")) {
                    group.voiceUsers.remove(message.get("receiver_uid").getAsLong());
                }
                break;
            case "star": {
                group.starCount++;
                sendToOthers(group, client, message);
                JsonObject data = new JsonObject();
                data.addProperty("star_count", group.starCount);
                data.addProperty("online_user_count", online(group).size());
                JsonObject sync = message("sync", client, data);
                for (Client member : group.clients) {
                    member.conn.send(sync.toString());
                }
                return;
            }
            case "game_fight_select":
                streetFights.put(client.uid, message.get("data").getAsString());
                break;
            case "game_fight_accept":
                acceptStreetFight(group, client, message.getAsJsonObject("data"));
                return;
            default:
                break;
        }
        if (type.endsWith("_whole")) {
            for (Group each : groups.values()) {
                for (Client member : each.clients) {
                    if (member != client && (member.socketType == 10 || member.socketType == 11)) {
                        member.conn.send(message.toString());
                    }
                }
            }
        } else if (message.has("receiver_uid") && message.get("receiver_uid").getAsLong() != 0) {
            long receiver = message.get("receiver_uid").getAsLong();
            for (Client member : group.clients) {
                if (member.uid == receiver) {
                    member.conn.send(message.toString());
                }
            }
        } else {
            sendToOthers(group, client, message);
        }
    }

    /** Pairs a game socket with a waiting one of the same game that it names, or that names it. */
    private void matchGame(Client client) {
        for (Client other : waitingGames) {
            boolean sameGame = client.gameId != null && client.gameId.equals(other.gameId);
            boolean named = (client.opponent == other.uid && (other.opponent == 0 || other.opponent == client.uid))
                    || (other.opponent == client.uid && client.opponent == 0);
            if (sameGame && named && other.conn.isOpen()) {
                waitingGames.remove(other);
                long fightId = nextFightId++;
                JsonObject fight = new JsonObject();
                fight.addProperty("id", fightId);
                fight.addProperty("room_id", fightId);
                fight.addProperty("game_id", client.gameId);
                fight.addProperty("server_url", url + "games/" + fightId);
                sendFight(other, client, fight, "a");
                sendFight(client, other, fight, "b");
                return;
            }
        }
        waitingGames.add(client);
    }

    /**
     * The street: the accepter takes the fight that data.uid waits with on data.game_id (sent by
     * game_fight_select); both get "start_game_fight" {fight_id, server_url, room_id, game_id}
     * with the other player as sender. A fight no one waits with gets an "error".
     */
    private void acceptStreetFight(Group street, Client accepter, JsonObject data) {
        long waiting = data.get("uid").getAsLong();
        String gameId = data.get("game_id").getAsString();
        Client other = null;
        for (Client member : street.clients) {
            if (member.uid == waiting && member != accepter) {
                other = member;
            }
        }
        if (other == null || !gameId.equals(streetFights.get(waiting))) {
            JsonObject error = new JsonObject();
            error.addProperty("errmsg", "no fight of " + waiting + " on " + gameId);
            accepter.conn.send(message("error", accepter, error).toString());
            return;
        }
        streetFights.remove(waiting);
        long fightId = nextFightId++;
        JsonObject fight = new JsonObject();
        fight.addProperty("fight_id", fightId);
        fight.addProperty("server_url", url + "games/" + fightId);
        fight.addProperty("room_id", fightId);
        fight.addProperty("game_id", gameId);
        other.conn.send(message("start_game_fight", accepter, fight).toString());
        accepter.conn.send(message("start_game_fight", other, fight).toString());
    }

    private void sendFight(Client to, Client opponent, JsonObject fight, String userType) {
        JsonObject data = new JsonObject();
        data.add("fight", fight);
        data.add("user", user(opponent.uid));
        data.addProperty("user_type", userType);
        JsonObject message = new JsonObject();
        message.addProperty("type", "fight");
        message.add("data", data);
        to.conn.send(message.toString());
    }

    // ---------------------------------------------------------------- helpers

    private Group group(String key) {
        Group group = groups.get(key);
        if (group == null) {
            group = new Group();
            groups.put(key, group);
        }
        return group;
    }

    private static Set<Long> online(Group group) {
        Set<Long> uids = new LinkedHashSet<>();
        for (Client member : group.clients) {
            uids.add(member.uid);
        }
        return uids;
    }

    private static void sendToOthers(Group group, Client sender, JsonObject message) {
        for (Client member : group.clients) {
            if (member != sender) {
                member.conn.send(message.toString());
            }
        }
    }

    /** The registered user of uid, or one with only its uid (empty name and avatar). */
    private JsonObject user(long uid) {
        JsonObject user = userSource.apply(uid);
        if (user != null) {
            return user.deepCopy();
        }
        JsonObject unknown = new JsonObject();
        unknown.addProperty("uid", uid);
        unknown.addProperty("username", "");
        unknown.addProperty("avatar_url", "");
        return unknown;
    }

    private void fill(JsonObject message, Client client) {
        if (client.socketType == 10 && !message.has("room_id")) {
            message.addProperty("room_id", client.roomId);
        }
        if (!message.has("sender_uid") || message.get("sender_uid").isJsonNull()) {
            message.addProperty("sender_uid", client.uid);
        }
        if (!message.has("sender_info") || message.get("sender_info").isJsonNull()) {
            message.add("sender_info", user(message.get("sender_uid").getAsLong()));
        }
    }

    private JsonObject message(String type, Client client, JsonElement data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", type);
        if (client.socketType == 10) {
            message.addProperty("room_id", client.roomId);
        }
        message.add("data", data);
        message.addProperty("sender_uid", client.uid);
        message.add("sender_info", user(client.uid));
        return message;
    }

    private static JsonArray array(Set<Long> uids) {
        JsonArray array = new JsonArray();
        for (Long uid : uids) {
            array.add(uid);
        }
        return array;
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> query = new HashMap<>();
        int start = resource.indexOf('?');
        if (start < 0) {
            return query;
        }
        for (String pair : resource.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    private static long number(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
