/*
 * Part of the stand-in for the app's API server (see ApiServer): gifts, backpacks, red envelopes and room rankings.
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

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>The catalogues (gifts per channel, lucky prizes, gift sounds) and the backpacks
 * are set by a run or test through the public methods. A gift spends the giver's coins (a backpack
 * gift its backpack item instead), gives the receiver as many points, and counts for the
 * receiver's gift rank and, with a room_id, for the room's contribution (givers) and point
 * (receivers) ranks, kept here per room id. Too few coins: 402, error_code 40201, nothing changed.
 * A gift, red envelope or rain given in a room is told to the room's members over the chat server
 * stand-in (ApiServer.pushToRoom), in the messages the room screens read.
 */
public final class GiftRoutes {

    /** error_code of a gift, red envelope, rain or danmu the caller's coins don't cover. */
    public static final int COINS_NOT_ENOUGH = 40201;

    private final ApiServer server;

    private final Map<String, JsonObject> gifts = new LinkedHashMap<>();
    /** channel ("live", "party", "game", "im", "shop" for /common/gifts) -> gift ids. */
    private final Map<String, List<String>> liveGifts = new HashMap<>();
    private final Map<String, List<String>> luckyGifts = new HashMap<>();
    /** lucky gift id -> prizes {gift_name, amount (coins back to the giver), webp_url}. */
    private final Map<String, List<JsonObject>> luckyPrizes = new HashMap<>();
    private final JsonArray giftAudio = new JsonArray();
    /** uid -> (backpack gift id -> count). */
    private final Map<Long, Map<String, Integer>> backpacks = new HashMap<>();
    /** receiver uid -> (giver uid -> [coins, gifts]). */
    private final Map<Long, Map<Long, long[]>> userRanks = new HashMap<>();
    /** room id -> (giver uid -> [coins, gifts]). */
    private final Map<Long, Map<Long, long[]>> roomGivers = new HashMap<>();
    /** room id -> (receiver uid -> [points, gifts]). */
    private final Map<Long, Map<Long, long[]>> roomReceivers = new HashMap<>();
    private final Map<Long, Envelope> envelopes = new LinkedHashMap<>();
    private final Map<Long, Rain> rains = new HashMap<>();
    private int rainCoins;
    private int rainSeconds;
    private long nextId = 1;

    GiftRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/common/live_gifts", this::liveGiftList);
        server.route("GET", "/common/lucky_gifts", this::luckyGiftList);
        server.route("GET", "/common/gifts", call -> ApiServer.Response.ok(giftList(liveGifts, "shop")));
        server.route("GET", "/rooms/gift_audio_config", call -> ApiServer.Response.ok(giftAudio.deepCopy()));
        server.route("POST", "/users/(\\d+)/gifts", this::giveGift);
        server.route("POST", "/users/(\\d+)/lucky_gifts", this::giveLuckyGift);
        server.route("GET", "/users/(\\d+)/backpack_gifts", this::backpack);
        server.route("POST", "/users/(\\d+)/backpack_gifts", this::giveBackpackGift);
        server.route("GET", "/users/(\\d+)/gift_rank", this::userGiftRank);
        server.route("GET", "/rooms/(\\d+)/gift_rank", this::roomGiftRank);
        server.route("GET", "/rooms/(\\d+)/point_rank", this::roomPointRank);
        server.route("POST", "/rooms/(\\d+)/danmus", this::sendDanmu);
        server.route("POST", "/rooms/(\\d+)/red_envelopes", this::sendRedEnvelope);
        server.route("GET", "/red_envelopes/(\\d+)", call -> ApiServer.Response.ok(envelope(call).toJson()));
        server.route("POST", "/red_envelopes/(\\d+)/snatch", this::snatch);
        server.route("GET", "/red_envelopes/(\\d+)/snatches", call -> ApiServer.Response.ok(jsonArray(envelope(call).snatches)));
        server.route("POST", "/rooms/(\\d+)/redenvelope_rains", this::startRain);
        server.route("POST", "/rooms/(\\d+)/redenvelope_rains/(\\d+)", this::catchRain);
    }

    // ---------------------------------------------------------------- catalogue, set by a run or test

    /** Adds gift id to the live gift list of channel ("live", "party", "game"); type null or "red_envelopes"/"red_envelope_rain". */
    public synchronized void addLiveGift(String channel, String id, String name, long price, String type) {
        define(id, name, price, type);
        liveGifts.computeIfAbsent(channel, k -> new ArrayList<>()).add(id);
    }

    /** The pictures of gift id: its icon, its big animation (webp) and its small one (gif); null leaves one out. */
    public synchronized void setGiftArt(String id, String iconUrl, String webpUrl, String gifUrl) {
        JsonObject gift = gift(id);
        gift.addProperty("icon_url", iconUrl);
        gift.addProperty("webp_url", webpUrl);
        gift.addProperty("gift_gif_url", gifUrl);
    }

    /** Adds a gift of the shop list (/common/gifts: chat and feed gifts). */
    public synchronized void addGift(String id, String name, long price) {
        addLiveGift("shop", id, name, price, null);
    }

    /** Adds a lucky gift to channel; each prize added by addLuckyPrize is won on each sending. */
    public synchronized void addLuckyGift(String channel, String id, String name, long price) {
        define(id, name, price, "lucky");
        luckyGifts.computeIfAbsent(channel, k -> new ArrayList<>()).add(id);
    }

    /** A prize of lucky gift giftId: coins coins back to the giver, shown as prizeName. */
    public synchronized void addLuckyPrize(String giftId, String prizeName, int coins) {
        JsonObject prize = new JsonObject();
        prize.addProperty("gift_name", prizeName);
        prize.addProperty("amount", coins);
        luckyPrizes.computeIfAbsent(giftId, k -> new ArrayList<>()).add(prize);
    }

    /** The sound played with gift giftId. */
    public synchronized void addGiftAudio(String giftId, String audioUrl) {
        JsonObject audio = new JsonObject();
        audio.addProperty("gift_id", giftId);
        audio.addProperty("audio_url", audioUrl);
        giftAudio.add(audio);
    }

    /** Puts count of backpack gift id (a number) in user uid's backpack; price is its worth in the ranks. */
    public synchronized void addBackpackGift(long uid, int id, String name, long price, int count) {
        server.requireUser(uid);
        define(String.valueOf(id), name, price, "backpack");
        backpacks.computeIfAbsent(uid, k -> new LinkedHashMap<>()).merge(String.valueOf(id), count, Integer::sum);
    }


    /** What a red-envelope rain costs its sender (one coin per envelope) and how long it lasts; 0 coins: no rains. */
    public synchronized void setRain(int coins, int seconds) {
        rainCoins = coins;
        rainSeconds = seconds;
    }

    /** The red envelope of room roomId still open, as RoomInfo.red_envelope reads it, or null. */
    public synchronized JsonObject currentRedEnvelope(long roomId) {
        Envelope latest = null;
        for (Envelope envelope : envelopes.values()) {
            if (envelope.roomId == roomId && envelope.left > 0) {
                latest = envelope;
            }
        }
        return latest == null ? null : latest.toJson();
    }

    private void define(String id, String name, long price, String type) {
        JsonObject gift = new JsonObject();
        gift.addProperty("id", id);
        gift.addProperty("name", name);
        gift.addProperty("price", price);
        if (type != null) {
            gift.addProperty("type", type);
        }
        gifts.put(id, gift);
    }

    // ---------------------------------------------------------------- lists

    private ApiServer.Response liveGiftList(ApiServer.Call call) {
        return ApiServer.Response.ok(giftList(liveGifts, channel(call)));
    }

    private ApiServer.Response luckyGiftList(ApiServer.Call call) {
        return ApiServer.Response.ok(giftList(luckyGifts, channel(call)));
    }

    private static String channel(ApiServer.Call call) {
        List<String> channel = call.queryAll("channel");
        return channel.isEmpty() ? "live" : channel.get(0);
    }

    private JsonArray giftList(Map<String, List<String>> lists, String channel) {
        JsonArray answer = new JsonArray();
        for (String id : lists.getOrDefault(channel, new ArrayList<>())) {
            answer.add(gifts.get(id).deepCopy());
        }
        return answer;
    }

    /** GET /users/{uid}/backpack_gifts: the caller's backpack, each gift with its amount. */
    private ApiServer.Response backpack(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> item : backpacks.getOrDefault(me.uid, new HashMap<>()).entrySet()) {
            if (item.getValue() > 0) {
                JsonObject gift = gifts.get(item.getKey()).deepCopy();
                gift.addProperty("amount", item.getValue());
                answer.add(gift);
            }
        }
        return ApiServer.Response.ok(answer);
    }

    // ---------------------------------------------------------------- giving

    /** POST /users/{uid}/gifts: gift_id, room_id, room_is_directional, channel. */
    private ApiServer.Response giveGift(ApiServer.Call call) {
        ApiServer.User giver = call.requireCaller();
        ApiServer.User receiver = receiver(call);
        JsonObject gift = gift(call.requireField("gift_id"));
        long price = gift.get("price").getAsLong();
        spend(giver, price, "gift " + gift.get("name").getAsString());
        credit(giver, receiver, roomId(call), price, 1);
        tellRoom(call, giver, receiver, gift, 1);
        return ApiServer.Response.ok(luckyResult(new JsonArray()));
    }

    /** POST /users/{uid}/lucky_gifts: gift_id, times, room_id, ...; the prizes come back with the answer and go to the room. */
    private ApiServer.Response giveLuckyGift(ApiServer.Call call) {
        ApiServer.User giver = call.requireCaller();
        ApiServer.User receiver = receiver(call);
        JsonObject gift = gift(call.requireField("gift_id"));
        int times = Math.max(1, Integer.parseInt(call.requireField("times")));
        long price = gift.get("price").getAsLong() * times;
        spend(giver, price, "lucky gift " + gift.get("name").getAsString());
        credit(giver, receiver, roomId(call), price, times);
        tellRoom(call, giver, receiver, gift, times);
        JsonArray won = new JsonArray();
        for (JsonObject prize : luckyPrizes.getOrDefault(gift.get("id").getAsString(), new ArrayList<>())) {
            JsonObject lucky = prize.deepCopy();
            lucky.add("to_user", server.apiUser(receiver, null, null));
            server.changeCoins(giver, prize.get("amount").getAsLong(), "lucky prize " + prize.get("gift_name").getAsString());
            won.add(lucky);
        }
        // the room is shown what was drawn (GiftData: the gift's name and multi_lucky_gift)
        if (roomId(call) != null && won.size() > 0) {
            JsonObject drawn = new JsonObject();
            drawn.addProperty("gift_name", gift.get("name").getAsString());
            drawn.add("multi_lucky_gift", won);
            server.pushToRoom(roomId(call), "multi_lucky_gift", drawn, giver, 0);
        }
        return ApiServer.Response.ok(luckyResult(won));
    }

    /** POST /users/{uid}/backpack_gifts: one of the caller's backpack gift gift_id, no coins spent. */
    private ApiServer.Response giveBackpackGift(ApiServer.Call call) {
        ApiServer.User giver = call.requireCaller();
        ApiServer.User receiver = receiver(call);
        String id = call.requireField("gift_id");
        Map<String, Integer> backpack = backpacks.getOrDefault(giver.uid, new HashMap<>());
        if (backpack.getOrDefault(id, 0) <= 0) {
            return ApiServer.Response.error(404, 40442, "no backpack gift " + id);
        }
        backpack.merge(id, -1, Integer::sum);
        credit(giver, receiver, roomId(call), gifts.get(id).get("price").getAsLong(), 1);
        tellRoom(call, giver, receiver, gifts.get(id), 1);
        return ApiServer.Response.ok(luckyResult(new JsonArray()));
    }

    private ApiServer.User receiver(ApiServer.Call call) {
        ApiServer.User receiver = server.users.get(call.longGroup(1));
        if (receiver == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40401, "no user " + call.group(1)));
        }
        return receiver;
    }

    /** Gift id's definition (id, name, price, type); 404 for an unknown one. */
    JsonObject gift(String id) {
        JsonObject gift = gifts.get(id);
        if (gift == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40441, "no gift " + id));
        }
        return gift;
    }

    private static Long roomId(ApiServer.Call call) {
        String room = call.field("room_id");
        return room == null || room.isEmpty() ? null : Long.valueOf(room);
    }

    private void spend(ApiServer.User user, long coins, String title) {
        if (!server.changeCoins(user, -coins, title)) {
            throw new ApiServer.HttpError(ApiServer.Response.error(402, COINS_NOT_ENOUGH, "not enough coins"));
        }
    }

    /** The receiver gets worth points; the ranks count worth and count gifts. */
    private void credit(ApiServer.User giver, ApiServer.User receiver, Long roomId, long worth, int count) {
        server.changePoints(receiver, worth, "gift from " + giver.username);
        add(ApiServer.mapOf(userRanks, receiver.uid), giver.uid, worth, count);
        if (roomId != null) {
            add(ApiServer.mapOf(roomGivers, roomId), giver.uid, worth, count);
            add(ApiServer.mapOf(roomReceivers, roomId), receiver.uid, worth, count);
            // a gift to a player of the room's running PK adds its worth to their score
            JsonObject pk = server.rooms.addPkScore(roomId, receiver.uid, worth) ? server.rooms.pk(roomId) : null;
            if (pk != null) {
                JsonObject update = new JsonObject();
                update.add("room_gift_fight", pk.get("rank_list"));
                server.pushToRoom(roomId, "room_gift_fight_update", update, giver, 0);
            }
        }
    }

    /**
     * A gift given in a room (room_id) is shown to each member, the giver too, as the room screens
     * read it (GiftData): "gift" (to the host) or "directional_gift" (room_is_directional 1, to
     * another member) plays it, "directional_gift_text" puts its line in the chat, and
     * "room_gift_rank_change" has the contribution rank read again.
     */
    private void tellRoom(ApiServer.Call call, ApiServer.User giver, ApiServer.User receiver, JsonObject gift, int count) {
        Long roomId = roomId(call);
        if (roomId == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("gift_id", gift.get("id").getAsString());
        data.addProperty("gift_name", gift.get("name").getAsString());
        data.addProperty("count", count);
        for (String art : new String[]{"webp_url", "gift_gif_url", "type"}) {
            if (gift.has(art)) {
                data.add(art, gift.get(art));
            }
        }
        data.addProperty("combo", 1);
        data.addProperty("description", gift.get("name").getAsString() + " x" + count);
        data.add("to_user", server.apiUser(receiver, null, null));
        String type = gift.has("type") ? gift.get("type").getAsString() : "";
        if (type.startsWith("party_sing_")) {
            server.rooms.addSongLike(roomId, receiver.uid, "party_sing_like".equals(type));
        }
        boolean directional = "1".equals(call.field("room_is_directional"));
        server.pushToRoom(roomId, directional ? "directional_gift" : "gift", data, giver, 0);
        server.pushToRoom(roomId, "directional_gift_text", data, giver, 0);
        server.pushToRoom(roomId, "room_gift_rank_change", new JsonObject(), giver, 0);
    }

    /** Records gifts worth coins that giver gave receiver, as GET /users/{uid}/gift_rank ranks them. */
    public void addGiftReceived(long receiver, long giver, long coins, int gifts) {
        synchronized (server) {
            add(ApiServer.mapOf(userRanks, receiver), giver, coins, gifts);
        }
    }

    private static void add(Map<Long, long[]> rank, long uid, long worth, int count) {
        long[] totals = rank.computeIfAbsent(uid, k -> new long[2]);
        totals[0] += worth;
        totals[1] += count;
    }

    private static JsonObject luckyResult(JsonArray won) {
        JsonObject answer = new JsonObject();
        answer.add("lucky_gifts", won);
        return answer;
    }

    // ---------------------------------------------------------------- ranks

    /** GET /users/{uid}/gift_rank?count: who gave uid most, as GiftRankInfo. */
    private ApiServer.Response userGiftRank(ApiServer.Call call) {
        return ApiServer.Response.ok(giverRank(userRanks.get(call.longGroup(1)), call.intQuery("count", 20)));
    }

    /** GET /rooms/{room_id}/gift_rank?count: the room's contribution rank, as GiftRankInfo. */
    private ApiServer.Response roomGiftRank(ApiServer.Call call) {
        return ApiServer.Response.ok(giverRank(roomGivers.get(call.longGroup(1)), call.intQuery("count", 20)));
    }

    private JsonObject giverRank(Map<Long, long[]> rank, int count) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, long[]> entry : sorted(rank, count)) {
            JsonObject giver = server.apiUser(server.users.get(entry.getKey()), null, null);
            giver.addProperty("coin_amount", entry.getValue()[0]);
            giver.addProperty("gift_amount", entry.getValue()[1]);
            list.add(giver);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        return answer;
    }

    /** GET /rooms/{room_id}/point_rank?count: who received most in the room, as RoomPointRankData. */
    private ApiServer.Response roomPointRank(ApiServer.Call call) {
        JsonArray answer = new JsonArray();
        for (Map.Entry<Long, long[]> entry : sorted(roomReceivers.get(call.longGroup(1)), call.intQuery("count", 20))) {
            JsonObject item = new JsonObject();
            item.addProperty("point", entry.getValue()[0]);
            item.add("user", server.apiUser(server.users.get(entry.getKey()), null, null));
            item.addProperty("gift_amount", entry.getValue()[1]);
            answer.add(item);
        }
        return ApiServer.Response.ok(answer);
    }

    private static List<Map.Entry<Long, long[]>> sorted(Map<Long, long[]> rank, int count) {
        List<Map.Entry<Long, long[]>> entries = new ArrayList<>(rank == null ? new HashMap<Long, long[]>().entrySet() : rank.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue()[0], a.getValue()[0]));
        return entries.subList(0, Math.min(Math.max(count, 0), entries.size()));
    }

    // ---------------------------------------------------------------- danmu

    /** POST /rooms/{room_id}/danmus: style_id, text; pays the style and answers it with danmu_txt. */
    private ApiServer.Response sendDanmu(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonObject style = server.rooms.danmuStyle(call.requireField("style_id"));
        if (style == null) {
            return ApiServer.Response.error(404, 40443, "no danmu style " + call.field("style_id"));
        }
        String text = call.requireField("text").trim();
        if (text.isEmpty()) {
            return ApiServer.Response.error(400, 40005, "empty danmu");
        }
        spend(me, style.get("coin_amount").getAsLong(), "danmu " + style.get("name").getAsString());
        JsonObject sent = style.deepCopy();
        sent.addProperty("danmu_txt", text);
        return ApiServer.Response.ok(sent);
    }

    // ---------------------------------------------------------------- red envelopes and rains

    /** POST /rooms/{room_id}/red_envelopes: coin_amount coins shared by count snatchers, paid by the caller. */
    private ApiServer.Response sendRedEnvelope(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        int coins = Integer.parseInt(call.requireField("coin_amount"));
        int count = Integer.parseInt(call.requireField("count"));
        if (count < 1 || coins < count) {
            return ApiServer.Response.error(400, 40006, "each share needs at least one coin");
        }
        spend(me, coins, "red envelope");
        Envelope envelope = new Envelope(nextId++, call.longGroup(1), me.uid, coins, count);
        envelopes.put(envelope.id, envelope);
        // every member, the sender too, is shown it (RedEnvelopesData) and its line in the chat
        JsonObject news = new JsonObject();
        news.addProperty("red_envelope_id", envelope.id);
        news.addProperty("coin_amount", coins);
        news.addProperty("count", count);
        news.addProperty("snatch_at", envelope.sentAt);
        server.pushToRoom(envelope.roomId, "red_envelope_new", news, me, 0);
        return ApiServer.Response.ok(envelope.toJson());
    }

    private Envelope envelope(ApiServer.Call call) {
        Envelope envelope = envelopes.get(call.longGroup(1));
        if (envelope == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40444, "no red envelope " + call.group(1)));
        }
        return envelope;
    }

    /** POST /red_envelopes/{id}/snatch: an equal share (the last one the rest), once per user. */
    private ApiServer.Response snatch(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Envelope envelope = envelope(call);
        for (JsonObject snatch : envelope.snatches) {
            if (snatch.get("uid").getAsLong() == me.uid) {
                return ApiServer.Response.error(409, 40901, "already snatched");
            }
        }
        if (envelope.left == 0) {
            return ApiServer.Response.error(410, 41001, "all snatched");
        }
        int share = envelope.left == 1 ? envelope.coinsLeft : envelope.coins / envelope.count;
        envelope.left--;
        envelope.coinsLeft -= share;
        server.changeCoins(me, share, "red envelope");
        JsonObject snatch = new JsonObject();
        snatch.addProperty("id", envelope.id);
        snatch.addProperty("uid", me.uid);
        snatch.addProperty("username", me.username);
        snatch.addProperty("coin_amount", share);
        envelope.snatches.add(snatch);
        return ApiServer.Response.ok(snatch);
    }

    /** POST /rooms/{room_id}/redenvelope_rains: a rain's coins, paid by the caller, rain on the room, one per envelope. */
    private ApiServer.Response startRain(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        if (rainCoins < 1) {
            return ApiServer.Response.error(404, 40446, "no red envelope rains");
        }
        spend(me, rainCoins, "red envelope rain");
        Rain rain = new Rain(nextId++, call.longGroup(1), rainCoins);
        rains.put(rain.id, rain);
        JsonObject answer = new JsonObject();
        answer.addProperty("redenvelope_rain_id", rain.id);
        answer.addProperty("duration", rainSeconds);
        // the room's other members start catching (RedenvelopeRainInfo); its sender's app starts from this answer
        server.pushToRoom(rain.roomId, "redenvelope_rain_start", answer.deepCopy(), me, me.uid);
        return ApiServer.Response.ok(answer);
    }

    /** POST /rooms/{room_id}/redenvelope_rains/{id}: count envelopes caught, as many coins as are left, once per user. */
    private ApiServer.Response catchRain(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Rain rain = rains.get(call.longGroup(2));
        if (rain == null || rain.roomId != call.longGroup(1)) {
            return ApiServer.Response.error(404, 40445, "no rain " + call.group(2));
        }
        if (rain.caught.containsKey(me.uid)) {
            return ApiServer.Response.error(409, 40902, "already caught");
        }
        int count = Math.max(0, Math.min(Integer.parseInt(call.requireField("count")), rain.coinsLeft));
        rain.coinsLeft -= count;
        rain.caught.put(me.uid, count);
        server.changeCoins(me, count, "red envelope rain");
        JsonObject answer = new JsonObject();
        answer.addProperty("redenvelope_count", count);
        answer.addProperty("bind_coins", count);
        return ApiServer.Response.ok(answer);
    }

    private static JsonArray jsonArray(Iterable<JsonObject> items) {
        JsonArray answer = new JsonArray();
        for (JsonElement item : items) {
            answer.add(item.deepCopy());
        }
        return answer;
    }

    private static final class Envelope {
        final long id;
        final long roomId;
        final long senderUid;
        final int coins;
        final int count;
        final String sentAt = ApiServer.now();
        int left;
        int coinsLeft;
        final List<JsonObject> snatches = new ArrayList<>();

        Envelope(long id, long roomId, long senderUid, int coins, int count) {
            this.id = id;
            this.roomId = roomId;
            this.senderUid = senderUid;
            this.coins = coins;
            this.count = count;
            this.left = count;
            this.coinsLeft = coins;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("coin_amount", coins);
            json.addProperty("count", count);
            json.addProperty("can_be_snatched", left > 0);
            json.addProperty("snatch_at", sentAt);
            json.addProperty("sender_uid", senderUid);
            return json;
        }
    }

    private static final class Rain {
        final long id;
        final long roomId;
        int coinsLeft;
        final Map<Long, Integer> caught = new HashMap<>();

        Rain(long id, long roomId, int coins) {
            this.id = id;
            this.roomId = roomId;
            this.coinsLeft = coins;
        }
    }
}
