/*
 * Part of the stand-in for the app's API server (see ApiServer): profile data: counts, tags, relationships, locations, ranks.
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
import java.util.Set;
import java.util.TreeMap;

import apiserver.ApiServer.Call;
import apiserver.ApiServer.HttpError;
import apiserver.ApiServer.Response;
import apiserver.ApiServer.User;

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>Follow counts come from the server's followings. Intimate relations start as a letter
 * (POST /users/relationship/letter/apply, status 0) that the target agrees to (1, the relation
 * then lasts the letter's days) or rejects (2). The catalogues (marriage states, relation letters,
 * rename-card prices) and what an operator decides (CP pairs) are set through the public methods.
 */
public final class ProfileRoutes {

    static final int APPLY_PENDING = 0;
    static final int APPLY_AGREED = 1;
    static final int APPLY_REJECTED = 2;

    private final ApiServer server;

    // ---- guarded by server ----
    private final Map<Long, List<String>> tags = new HashMap<>();
    private final Map<Integer, String> marriages = new TreeMap<>();
    private final Map<Long, Integer> marriageOf = new HashMap<>();
    private final Map<String, JsonObject> letters = new LinkedHashMap<>();
    private final Map<String, Apply> applies = new LinkedHashMap<>();
    private final Map<Long, JsonObject> locations = new HashMap<>();
    private final Map<Long, Cp> cps = new HashMap<>();
    private final Map<Long, Long> cpCoins = new HashMap<>();
    /** uid -> visitor uids, in the order of their first visit; and how many came since the user looked. */
    private final Map<Long, Set<Long>> visitors = new HashMap<>();
    private final Map<Long, Integer> newVisitors = new HashMap<>();
    private final Map<String, Long> renameCardPrices = new HashMap<>();
    private final Map<Long, Integer> renameCards = new HashMap<>();
    private long nextApplyId = 1;

    ProfileRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/users/(\\d+)/follow_count", this::followCount);
        server.route("GET", "/users/(\\d+)/tags", this::userTags);
        server.route("POST", "/users/(\\d+)/tags", this::updateTags);
        server.route("GET", "/users/(\\d+)/relationship", this::relationList);
        server.route("GET", "/users/relationship", this::myRelations);
        server.route("GET", "/users/relationship/(\\d+)/status", this::relationStatus);
        server.route("POST", "/users/relationship/(\\d+)/delete", this::deleteRelation);
        server.route("POST", "/users/relationship/letter/apply", this::apply);
        server.route("GET", "/users/relationship/letter/([^/]+)", this::applyInfo);
        server.route("POST", "/users/relationship/letter/([^/]+)/agree", call -> answer(call, APPLY_AGREED));
        server.route("POST", "/users/relationship/letter/([^/]+)/reject", call -> answer(call, APPLY_REJECTED));
        server.route("GET", "/users/(\\d+)/cp_user", this::cpUser);
        server.route("GET", "/users/(\\d+)/cp_coins", this::cpCoins);
        server.route("GET", "/users/(\\d+)/visitors", this::visitors);
        server.route("GET", "/users/marriage_list", this::marriageList);
        server.route("GET", "/users/(\\d+)/location", this::location);
        server.route("POST", "/users/(\\d+)/location", this::uploadLocation);
        server.route("GET", "/users/(\\d+)/rename_card_info", this::renameCardInfo);
        server.route("POST", "/users/(\\d+)/rename_card_purchase", this::buyRenameCard);
    }

    // ---------------------------------------------------------------- catalogues and other areas' facts

    /** Adds a marriage state users can pick (GET /users/marriage_list), e.g. 1 "单身". */
    public void addMarriage(int id, String desc) {
        synchronized (server) {
            marriages.put(id, desc);
        }
    }

    /** Adds a relation letter that POST /users/relationship/letter/apply can send: the relation lasts days. */
    public void addRelationLetter(String id, String name, int days, String iconUrl) {
        synchronized (server) {
            JsonObject letter = new JsonObject();
            letter.addProperty("id", id);
            letter.addProperty("days", days);
            letter.addProperty("name", name);
            letter.addProperty("icon_url", iconUrl);
            letters.put(id, letter);
        }
    }

    /** Sets the coin price of a rename card (POST /users/{uid}/rename_card_purchase card_id). */
    public void setRenameCardPrice(String cardId, long coins) {
        synchronized (server) {
            renameCardPrices.put(cardId, coins);
        }
    }

    /** Makes two users a CP (GET /users/{uid}/cp_user for either) with their ring, love level and days. */
    public void setCp(long uidA, long uidB, String ringId, String ringName, String ringWebpUrl, int loveLevel, int days) {
        synchronized (server) {
            server.requireUser(uidA);
            server.requireUser(uidB);
            cps.put(uidA, new Cp(uidB, ringId, ringName, ringWebpUrl, loveLevel, days));
            cps.put(uidB, new Cp(uidA, ringId, ringName, ringWebpUrl, loveLevel, days));
        }
    }

    /** Adds to the CP coins of user uid (GET /users/{uid}/cp_coins). */
    public void addCpCoins(long uid, long coins) {
        synchronized (server) {
            cpCoins.merge(uid, coins, Long::sum);
        }
    }

    // ---------------------------------------------------------------- for ApiServer's user JSON

    /** The marriage state id the user picked, answered as its text. */
    void setMarriage(User user, int id) {
        String desc = marriages.get(id);
        if (desc == null) {
            throw new HttpError(Response.error(400, 40020, "no marriage state " + id));
        }
        marriageOf.put(user.uid, id);
        user.profile.addProperty("marriage", desc);
    }

    /** The fields of a user answer that this area keeps: the latest location. */
    void addUserFields(User user, JsonObject json) {
        JsonObject location = locations.get(user.uid);
        if (location != null) {
            JsonObject latest = new JsonObject();
            latest.add("lat", location.get("lat"));
            latest.add("lon", location.get("lon"));
            latest.add("created_at", location.get("updated_at"));
            latest.add("updated_at", location.get("updated_at"));
            json.add("latest_location", latest);
        }
    }

    // ---------------------------------------------------------------- routes

    /** GET /users/{uid}/follow_count. */
    Response followCount(Call call) {
        long uid = existing(call).uid;
        int followers = 0;
        for (Map<Long, ApiServer.Follow> followed : server.followings.values()) {
            if (followed.containsKey(uid)) {
                followers++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("follower_count", followers);
        answer.addProperty("following_count", ApiServer.mapOf(server.followings, uid).size());
        return Response.ok(answer);
    }

    /** GET /users/{uid}/tags: {"tags": [...]}. */
    Response userTags(Call call) {
        JsonObject answer = new JsonObject();
        answer.add("tags", strings(tags.getOrDefault(existing(call).uid, new ArrayList<>())));
        return Response.ok(answer);
    }

    /** POST /users/{uid}/tags, JSON {"tags": [...]}: replaces one's own tags. */
    Response updateTags(Call call) {
        User me = server.requireSelf(call);
        List<String> sent = new ArrayList<>();
        JsonElement list = call.jsonBody().get("tags");
        if (list != null && list.isJsonArray()) {
            for (JsonElement tag : list.getAsJsonArray()) {
                sent.add(tag.getAsString());
            }
        }
        tags.put(me.uid, sent);
        return Response.ok(ApiServer.success());
    }

    /** GET /users/{uid}/relationship?count=n: the user's relations, newest first, as [{user, tag}]. */
    Response relationList(Call call) {
        long uid = existing(call).uid;
        int count = call.intQuery("count", Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        for (Apply apply : relationsOf(uid)) {
            if (list.size() >= count) {
                break;
            }
            JsonObject item = new JsonObject();
            item.add("user", server.apiUser(server.users.get(apply.other(uid)), call.caller(), null));
            item.addProperty("tag", apply.tag);
            list.add(item);
        }
        return Response.ok(list);
    }

    /** GET /users/relationship: the caller's relations as [{id, tag, remain_seconds, with_user}]. */
    Response myRelations(Call call) {
        User me = call.requireCaller();
        JsonArray list = new JsonArray();
        for (Apply apply : relationsOf(me.uid)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", apply.id);
            item.addProperty("tag", apply.tag);
            item.addProperty("remain_seconds", apply.remainSeconds());
            item.add("with_user", server.apiUser(server.users.get(apply.other(me.uid)), me, null));
            list.add(item);
        }
        return Response.ok(list);
    }

    /**
     * GET /users/relationship/{uid}/status: the caller's relation with uid, whether the caller's
     * letter to uid waits for an answer, and the id of a waiting letter either way ("" if none).
     */
    Response relationStatus(Call call) {
        User me = call.requireCaller();
        long uid = existing(call).uid;
        Apply relation = relationBetween(me.uid, uid);
        Apply mine = pending(me.uid, uid);
        Apply theirs = pending(uid, me.uid);
        JsonObject answer = new JsonObject();
        answer.addProperty("has_relationship", relation != null);
        answer.addProperty("has_send_letter", mine != null);
        answer.addProperty("apply_id", theirs != null ? theirs.id : mine != null ? mine.id : "");
        if (relation != null) {
            JsonObject info = new JsonObject();
            info.addProperty("id", relation.id);
            info.addProperty("with_uid", uid);
            info.addProperty("tag", relation.tag);
            info.addProperty("remain_seconds", relation.remainSeconds());
            answer.add("relationship", info);
        }
        return Response.ok(answer);
    }

    /** POST /users/relationship/{uid}/delete: ends the caller's relation with uid. */
    Response deleteRelation(Call call) {
        User me = call.requireCaller();
        Apply relation = relationBetween(me.uid, call.longGroup(1));
        if (relation == null) {
            return Response.error(404, 40420, "no relation with " + call.group(1));
        }
        relation.status = APPLY_REJECTED;
        return Response.ok(ApiServer.success());
    }

    /** POST /users/relationship/letter/apply: target_uid, letter_id, tag. */
    Response apply(Call call) {
        User me = call.requireCaller();
        long target = Long.parseLong(call.requireField("target_uid"));
        server.requireUserOr404(target);
        JsonObject letter = letters.get(call.requireField("letter_id"));
        if (letter == null) {
            return Response.error(404, 40421, "no letter " + call.field("letter_id"));
        }
        if (target == me.uid) {
            return Response.error(400, 40021, "no relation with oneself");
        }
        if (relationBetween(me.uid, target) != null || pending(me.uid, target) != null) {
            return Response.error(409, 40920, "a relation or letter with " + target + " exists");
        }
        Apply apply = new Apply(String.valueOf(nextApplyId++), me.uid, target, call.requireField("tag"), letter);
        applies.put(apply.id, apply);
        return Response.ok(applyJson(apply, me));
    }

    /** GET /users/relationship/letter/{applyId}, for its two users. */
    Response applyInfo(Call call) {
        return Response.ok(applyJson(ownApply(call), call.caller()));
    }

    /** POST /users/relationship/letter/{applyId}/agree or /reject, by the letter's target while it waits. */
    Response answer(Call call, int status) {
        Apply apply = ownApply(call);
        if (apply.targetUid != call.caller().uid) {
            return Response.error(403, 40320, "only the receiver answers a letter");
        }
        if (apply.status != APPLY_PENDING) {
            return Response.error(409, 40921, "letter " + apply.id + " was answered");
        }
        apply.status = status;
        apply.answeredAt = System.currentTimeMillis();
        return Response.ok(ApiServer.success());
    }

    /** GET /users/{uid}/cp_user: the CP with ring, love level and days; {} for none. */
    Response cpUser(Call call) {
        Cp cp = cps.get(existing(call).uid);
        JsonObject answer = new JsonObject();
        if (cp != null) {
            answer.add("cp_user", server.apiUser(server.users.get(cp.uid), call.caller(), null));
            JsonObject ring = new JsonObject();
            ring.addProperty("id", cp.ringId);
            ring.addProperty("name", cp.ringName);
            ring.addProperty("webp_url", cp.ringWebpUrl);
            answer.add("ring_info", ring);
            answer.addProperty("love_level", cp.loveLevel);
            answer.addProperty("cp_days", cp.days);
        }
        return Response.ok(answer);
    }

    /** GET /users/{uid}/cp_coins: one's own CP coins. */
    Response cpCoins(Call call) {
        return Response.ok(amount(cpCoins.getOrDefault(server.requireSelf(call).uid, 0L)));
    }

    /**
     * GET /users/{uid}/visitors: a signed-in caller other than uid is counted as a visitor; uid's
     * own call answers the count and clears the new ones.
     */
    Response visitors(Call call) {
        long uid = existing(call).uid;
        User caller = call.caller();
        Set<Long> all = ApiServer.setOf(visitors, uid);
        int fresh = newVisitors.getOrDefault(uid, 0);
        if (caller != null && caller.uid != uid && all.add(caller.uid)) {
            newVisitors.put(uid, ++fresh);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("visitor_count", all.size());
        answer.addProperty("visitor_newly_count", fresh);
        if (caller != null && caller.uid == uid) {
            newVisitors.put(uid, 0);
        }
        return Response.ok(answer);
    }

    /** GET /users/marriage_list: the catalogue and the caller's pick (0 for none). */
    Response marriageList(Call call) {
        User me = call.requireCaller();
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String> marriage : marriages.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", marriage.getKey());
            item.addProperty("desc", marriage.getValue());
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("using", marriageOf.getOrDefault(me.uid, 0));
        answer.add("list", list);
        return Response.ok(answer);
    }

    /** GET /users/{uid}/location: the user's latest location (404 before any). */
    Response location(Call call) {
        JsonObject location = locations.get(existing(call).uid);
        if (location == null) {
            return Response.error(404, 40422, "no location of " + call.group(1));
        }
        return Response.ok(location.deepCopy());
    }

    /** POST /users/{uid}/location: lat, lon, one's own. */
    Response uploadLocation(Call call) {
        User me = server.requireSelf(call);
        JsonObject location = new JsonObject();
        location.addProperty("uid", me.uid);
        location.addProperty("updated_at", ApiServer.now());
        location.addProperty("lat", Float.parseFloat(call.requireField("lat")));
        location.addProperty("lon", Float.parseFloat(call.requireField("lon")));
        locations.put(me.uid, location);
        return Response.ok(location.deepCopy());
    }

    /** GET /users/{uid}/rename_card_info: one's own rename cards. */
    Response renameCardInfo(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", renameCards.getOrDefault(server.requireSelf(call).uid, 0));
        return Response.ok(answer);
    }

    /** POST /users/{uid}/rename_card_purchase card_id: pays the card's price in coins (402 when short). */
    Response buyRenameCard(Call call) {
        User me = server.requireSelf(call);
        Long price = renameCardPrices.get(call.requireField("card_id"));
        if (price == null) {
            return Response.error(404, 40423, "no card " + call.field("card_id"));
        }
        if (!server.changeCoins(me, -price, "rename card")) {
            return Response.error(402, 40201, "not enough coins");
        }
        int count = renameCards.merge(me.uid, 1, Integer::sum);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return Response.ok(answer);
    }

    // ---------------------------------------------------------------- helpers

    private User existing(Call call) {
        return server.requireUserOr404(call.longGroup(1));
    }

    private Apply ownApply(Call call) {
        User me = call.requireCaller();
        Apply apply = applies.get(call.group(1));
        if (apply == null || (apply.applyUid != me.uid && apply.targetUid != me.uid)) {
            throw new HttpError(Response.error(404, 40424, "no letter " + call.group(1)));
        }
        return apply;
    }

    /** The user's agreed relations that have not run out, newest first. */
    private List<Apply> relationsOf(long uid) {
        List<Apply> list = new ArrayList<>();
        for (Apply apply : applies.values()) {
            if (apply.status == APPLY_AGREED && apply.remainSeconds() > 0 && (apply.applyUid == uid || apply.targetUid == uid)) {
                list.add(0, apply);
            }
        }
        return list;
    }

    private Apply relationBetween(long a, long b) {
        for (Apply apply : relationsOf(a)) {
            if (apply.other(a) == b) {
                return apply;
            }
        }
        return null;
    }

    private Apply pending(long from, long to) {
        for (Apply apply : applies.values()) {
            if (apply.status == APPLY_PENDING && apply.applyUid == from && apply.targetUid == to) {
                return apply;
            }
        }
        return null;
    }

    private JsonObject applyJson(Apply apply, User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", apply.id);
        json.addProperty("apply_uid", apply.applyUid);
        json.addProperty("target_uid", apply.targetUid);
        json.addProperty("status", apply.status);
        json.addProperty("tag", apply.tag);
        json.add("letter", apply.letter.deepCopy());
        json.add("apply_user", server.apiUser(server.users.get(apply.applyUid), viewer, null));
        json.add("target_user", server.apiUser(server.users.get(apply.targetUid), viewer, null));
        return json;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonObject amount(long amount) {
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", amount);
        return answer;
    }

    /** A relation letter, and once agreed the relation it made. */
    private static final class Apply {
        final String id;
        final long applyUid;
        final long targetUid;
        final String tag;
        final JsonObject letter;
        int status = APPLY_PENDING;
        long answeredAt;

        Apply(String id, long applyUid, long targetUid, String tag, JsonObject letter) {
            this.id = id;
            this.applyUid = applyUid;
            this.targetUid = targetUid;
            this.tag = tag;
            this.letter = letter;
        }

        long other(long uid) {
            return uid == applyUid ? targetUid : applyUid;
        }

        long remainSeconds() {
            long days = letter.get("days").getAsLong();
            return Math.max(0, days * 86400 - (System.currentTimeMillis() - answeredAt) / 1000);
        }
    }

    private static final class Cp {
        final long uid;
        final String ringId;
        final String ringName;
        final String ringWebpUrl;
        final int loveLevel;
        final int days;

        Cp(long uid, String ringId, String ringName, String ringWebpUrl, int loveLevel, int days) {
            this.uid = uid;
            this.ringId = ringId;
            this.ringName = ringName;
            this.ringWebpUrl = ringWebpUrl;
            this.loveLevel = loveLevel;
            this.days = days;
        }
    }
}
