/*
 * Part of the stand-in for the app's API server (see ApiServer): feeds, song cards, pictures and feed tags.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.InMemoryImServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>A feed is published by POST /feeds (multipart: content, content_v2, pic_urls[i], voice with
 * voice_second, song_card_id, is_recommended, is_super, frame_id; tag_ids[] in the query). It is
 * listed, newest first, in its author's feeds, in the following feeds of its author and of whoever
 * follows the author, in the nearby (recommended) ids when is_recommended is 1, in its tags' ids and,
 * for a super feed, in the latest super feeds. Stars, comments, gifts and deletes change it and so
 * every list. Pictures and voices sent are kept and named by URLs under the base URL.
 * Song cards, frames, tags and recommended rooms are a catalogue set through the public methods.
 *
 * <p>A star, a comment, a reply or a gift is told to the feed's author (and a reply to whom it
 * answers) through chat: a feed_notice command ({type, content, feed_uniq_id} in tz_data) from the
 * account {@link #NOTICE_ACCOUNT} of the IM stand-in in this process, sent after the request is
 * answered; a new feed is told to its author's followers as a feed_new command ({feed_id}).
 */
public final class FeedRoutes {

    static final int PAGE_SIZE = 20;
    /** The error code of a spend beyond the caller's coins. */
    static final int ERROR_COINS = 40201;

    /** The chat account feed notices come from. */
    public static final String NOTICE_ACCOUNT = "feed_notice";

    private final ApiServer server;
    private final ExecutorService noticeSender = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "feed-notices");
        thread.setDaemon(true);
        return thread;
    });
    private EMClient noticeClient;
    private String noticePassword;

    // ---- guarded by server ----
    /** uniq id -> feed, oldest first; deleted feeds are removed. */
    private final Map<String, Feed> feeds = new LinkedHashMap<>();
    /** uniq id -> numeric id, deleted feeds included, so a cursor still places a page. */
    private final Map<String, Long> feedIds = new HashMap<>();
    private final Map<Long, JsonObject> songCards = new TreeMap<>();
    private final Map<Long, String> songCardTags = new HashMap<>();
    private final Map<String, JsonObject> frames = new LinkedHashMap<>();
    private final Map<Long, Tag> tags = new LinkedHashMap<>();
    private final List<JsonObject> recommendRooms = new ArrayList<>();
    /** uid -> super feeds they may still publish / free frame uses / frames bought and not yet worn. */
    private final Map<Long, Integer> superChances = new HashMap<>();
    private final Map<Long, Integer> freeFrameUses = new HashMap<>();
    private final Map<Long, List<JsonObject>> ownFrames = new HashMap<>();
    /** URL -> file name of the pictures and voices sent. */
    private final Map<String, String> files = new LinkedHashMap<>();
    private long nextFeedId = 1000;
    private long nextCommentId = 1;

    FeedRoutes(ApiServer server) {
        this.server = server;
        server.route("POST", "/multimedia/pictures", this::uploadPicture);
        server.route("GET", "/song_cards", this::songCards);
        server.route("GET", "/song_cards/(\\d+)", this::songCard);
        server.route("POST", "/feeds", this::createFeed);
        server.route("GET", "/feeds/batch_info", this::batchInfo);
        server.route("GET", "/feeds/super_latest", this::superFeeds);
        server.route("GET", "/feeds/super_left_count", this::superLeftCount);
        server.route("GET", "/feeds/super_frame_list", this::frameList);
        server.route("GET", "/feeds/super_frame_remain", this::ownFrames);
        server.route("GET", "/feeds/super_frame_free_use", this::freeUses);
        server.route("POST", "/feeds/super_frame_buy", this::buyFrame);
        server.route("GET", "/feeds/tag/hot", this::hotTags);
        server.route("GET", "/feeds/tag/recommendations", this::recommendTags);
        server.route("GET", "/feeds/tag/feed_unique_ids", this::tagFeeds);
        server.route("GET", "/recommendations/feeds", this::nearbyFeeds);
        server.route("GET", "/rooms/feed_square/recommendation_rooms", this::recommendRooms);
        server.route("GET", "/users/(\\d+)/feeds", this::userFeeds);
        server.route("GET", "/users/(\\d+)/feed_followings", this::followingFeeds);
        server.route("GET", "/users/(\\d+)/feed_count", this::feedCount);
        server.route("GET", "/feeds/([^/]+)", this::feedDetail);
        server.route("DELETE", "/feeds/([^/]+)", this::deleteFeed);
        server.route("POST", "/feeds/([^/]+)/stars", this::star);
        server.route("DELETE", "/feeds/([^/]+)/stars", this::unstar);
        server.route("GET", "/feeds/([^/]+)/star_list", this::starList);
        server.route("POST", "/feeds/([^/]+)/comments", this::comment);
        server.route("DELETE", "/feeds/([^/]+)/comments/(\\d+)", this::deleteComment);
        server.route("POST", "/feeds/([^/]+)/feed_gifts", this::giveGift);
        server.route("GET", "/feeds/([^/]+)/received_gifts", this::receivedGifts);
    }

    // ---------------------------------------------------------------- catalogue

    /** A song card that voice feeds are recorded on, listed under tag (null: listed under any tag). */
    public void addSongCard(long id, String name, String singer, String content, String tag) {
        synchronized (server) {
            JsonObject card = new JsonObject();
            card.addProperty("id", id);
            card.addProperty("name", name);
            card.addProperty("singer", singer);
            card.addProperty("content", content);
            songCards.put(id, card);
            songCardTags.put(id, tag);
        }
    }

    /** A frame a super feed can wear, bought for coinAmount coins. */
    public void addFrame(String id, String name, int coinAmount, int vipLevel, String icon, String banner, String color) {
        synchronized (server) {
            JsonObject frame = new JsonObject();
            frame.addProperty("id", id);
            frame.addProperty("name", name);
            frame.addProperty("coin_amount", coinAmount);
            frame.addProperty("vip_level", vipLevel);
            frame.addProperty("icon", icon);
            frame.addProperty("banner", banner);
            frame.addProperty("color", color);
            frame.addProperty("description", name);
            frames.put(id, frame);
        }
    }

    /** A feed topic; hot ones are offered when writing a feed. */
    public void addTag(long id, String tag, String desc, boolean hot) {
        synchronized (server) {
            tags.put(id, new Tag(id, tag, desc, hot));
        }
    }

    /** A live room recommended on the feed square. */
    public void addRecommendRoom(long id, long uid, String title, String coverUrl, int onlineCount) {
        synchronized (server) {
            JsonObject room = new JsonObject();
            room.addProperty("id", id);
            room.addProperty("uid", uid);
            room.addProperty("title", title);
            room.addProperty("cover_url", coverUrl);
            room.addProperty("online_count", onlineCount);
            recommendRooms.add(room);
        }
    }

    /** How many super feeds user uid may still publish, and how many frames they may wear for free. */
    public void setSuperFeedChances(long uid, int superFeeds, int freeFrames) {
        synchronized (server) {
            superChances.put(uid, superFeeds);
            freeFrameUses.put(uid, freeFrames);
        }
    }

    // ---------------------------------------------------------------- files

    /** POST /multimedia/pictures (multipart "picture"): keeps it, answers its pic_url. */
    private ApiServer.Response uploadPicture(ApiServer.Call call) {
        call.requireCaller();
        Part picture = parts(call).get("picture");
        if (picture == null || picture.filename == null) {
            return ApiServer.Response.error(400, 40003, "missing picture");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("pic_url", keepFile("pictures", picture.filename));
        return ApiServer.Response.ok(answer);
    }

    private String keepFile(String kind, String filename) {
        int dot = filename.lastIndexOf('.');
        String url = server.baseUrl + "multimedia/" + kind + "/" + server.randomHex(8)
                + (dot < 0 ? "" : filename.substring(dot));
        files.put(url, filename);
        return url;
    }

    // ---------------------------------------------------------------- song cards

    /** GET /song_cards?tag: the cards under tag (all without one). */
    private ApiServer.Response songCards(ApiServer.Call call) {
        List<String> tag = call.queryAll("tag");
        JsonArray answer = new JsonArray();
        for (Map.Entry<Long, JsonObject> card : songCards.entrySet()) {
            String cardTag = songCardTags.get(card.getKey());
            if (tag.isEmpty() || tag.get(0).isEmpty() || cardTag == null || cardTag.equals(tag.get(0))) {
                answer.add(card.getValue().deepCopy());
            }
        }
        return ApiServer.Response.ok(answer);
    }

    private ApiServer.Response songCard(ApiServer.Call call) {
        JsonObject card = songCards.get(call.longGroup(1));
        return card == null ? ApiServer.Response.error(404, 40421, "no song card " + call.group(1))
                : ApiServer.Response.ok(card.deepCopy());
    }

    // ---------------------------------------------------------------- publishing

    /** POST /feeds: a picture, voice (song card) or super feed. */
    private ApiServer.Response createFeed(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Map<String, Part> parts = parts(call);
        Feed feed = new Feed(nextFeedId++, server.randomHex(8), me.uid);
        feed.content = text(parts, "content", "");
        feed.contentV2 = text(parts, "content_v2", null);
        feed.scale = Float.parseFloat(text(parts, "pic_1_scale", "1"));
        feed.recommended = "1".equals(text(parts, "is_recommended", "0"));
        feed.isSuper = "1".equals(text(parts, "is_super", "0"));
        String lat = text(parts, "lat", null), lon = text(parts, "lon", null);
        feed.lat = lat == null ? null : Double.valueOf(lat);
        feed.lon = lon == null ? null : Double.valueOf(lon);
        for (int i = 0; parts.containsKey("pic_urls[" + i + "]"); i++) {
            feed.pics.add(text(parts, "pic_urls[" + i + "]", null));
        }
        Part voice = parts.get("voice");
        String voiceUrl = voice == null || voice.filename == null ? null : keepFile("voices", voice.filename);
        int voiceSecond = Integer.parseInt(text(parts, "voice_second", "0"));
        String cardId = text(parts, "song_card_id", null);
        if (cardId != null) {
            JsonObject card = songCards.get(Long.parseLong(cardId));
            if (card == null) {
                return ApiServer.Response.error(404, 40421, "no song card " + cardId);
            }
            if (voiceUrl == null) {
                return ApiServer.Response.error(400, 40003, "missing voice");
            }
            feed.songCard = card.deepCopy();
            feed.voiceUrl = voiceUrl;
        } else if (feed.isSuper && voiceUrl != null) {
            feed.superVoiceUrl = voiceUrl;
            feed.superVoiceSecond = voiceSecond;
        }
        if (feed.content.trim().isEmpty() && feed.pics.isEmpty() && feed.voiceUrl == null
                && feed.superVoiceUrl == null && text(parts, "share_id", null) == null) {
            return ApiServer.Response.error(400, 40031, "a feed needs text, pictures or a voice");
        }
        for (String id : call.queryAll("tag_ids[]")) {
            Tag tag = tags.get(Long.parseLong(id));
            if (tag == null) {
                return ApiServer.Response.error(404, 40422, "no tag " + id);
            }
            feed.tagIds.add(tag.id);
        }
        if (feed.isSuper) {
            int left = superChances.getOrDefault(me.uid, 0);
            if (left <= 0) {
                return ApiServer.Response.error(403, 40331, "no super feed left");
            }
            String frameId = text(parts, "frame_id", null);
            if (frameId != null) {
                JsonObject frame = takeOwnFrame(me.uid, frameId);
                if (frame == null) {
                    return ApiServer.Response.error(403, 40332, "frame " + frameId + " not owned");
                }
                feed.frame = frame;
            }
            superChances.put(me.uid, left - 1);
        }
        feeds.put(feed.uniqId, feed);
        feedIds.put(feed.uniqId, feed.id);
        JsonObject news = new JsonObject();
        news.addProperty("feed_id", feed.uniqId);
        for (Map.Entry<Long, Map<Long, ApiServer.Follow>> follower : server.followings.entrySet()) {
            if (follower.getValue().containsKey(me.uid)) {
                push(follower.getKey(), "feed_new", news);
            }
        }
        return ApiServer.Response.ok(feedJson(feed, me));
    }

    private JsonObject takeOwnFrame(long uid, String frameId) {
        List<JsonObject> own = ownFrames.getOrDefault(uid, Collections.<JsonObject>emptyList());
        for (int i = 0; i < own.size(); i++) {
            if (own.get(i).get("id").getAsString().equals(frameId)) {
                return own.remove(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- lists

    /** GET /users/{uid}/feeds?oldest_feed_uniq_id: the user's feeds, newest first, a page after the cursor. */
    private ApiServer.Response userFeeds(ApiServer.Call call) {
        long uid = call.longGroup(1);
        return ApiServer.Response.ok(someoneFeeds(page(call, f -> f.uid == uid), call.caller()));
    }

    /** GET /users/{uid}/feed_followings: the user's own feeds and those of whom they follow. */
    private ApiServer.Response followingFeeds(ApiServer.Call call) {
        ApiServer.User me = server.requireSelf(call);
        Set<Long> followed = ApiServer.mapOf(server.followings, me.uid).keySet();
        return ApiServer.Response.ok(someoneFeeds(page(call, f -> f.uid == me.uid || followed.contains(f.uid)), me));
    }

    /** GET /recommendations/feeds?lat&lon: ids of the feeds published to nearby, newest first. */
    private ApiServer.Response nearbyFeeds(ApiServer.Call call) {
        JsonArray ids = new JsonArray();
        for (Feed feed : newestFirst(f -> f.recommended)) {
            ids.add(feed.uniqId);
        }
        return ApiServer.Response.ok(ids);
    }

    /** GET /feeds/super_latest?count: ids of the latest super feeds. */
    private ApiServer.Response superFeeds(ApiServer.Call call) {
        int count = call.intQuery("count", PAGE_SIZE);
        JsonArray ids = new JsonArray();
        for (Feed feed : newestFirst(f -> f.isSuper)) {
            if (ids.size() < count) {
                ids.add(feed.uniqId);
            }
        }
        return ApiServer.Response.ok(ids);
    }

    /** GET /feeds/batch_info?feed_uniq_ids[]: those feeds that exist, in the order asked. */
    private ApiServer.Response batchInfo(ApiServer.Call call) {
        List<Feed> found = new ArrayList<>();
        for (String id : call.queryAll("feed_uniq_ids[]")) {
            if (feeds.containsKey(id)) {
                found.add(feeds.get(id));
            }
        }
        return ApiServer.Response.ok(someoneFeeds(found, call.caller()));
    }

    /** GET /users/{uid}/feed_count: their feeds and the stars those got. */
    private ApiServer.Response feedCount(ApiServer.Call call) {
        long uid = call.longGroup(1);
        int stars = 0;
        for (Feed feed : feeds.values()) {
            stars += feed.uid == uid ? feed.stars.size() : 0;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("feed_count", countOf(uid));
        answer.addProperty("feed_star_count", stars);
        return ApiServer.Response.ok(answer);
    }

    private int countOf(long uid) {
        int count = 0;
        for (Feed feed : feeds.values()) {
            count += feed.uid == uid ? 1 : 0;
        }
        return count;
    }

    private List<Feed> newestFirst(FeedFilter filter) {
        List<Feed> list = new ArrayList<>();
        for (Feed feed : feeds.values()) {
            if (filter.accept(feed)) {
                list.add(feed);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** A page of the matching feeds, newest first, older than the feed oldest_feed_uniq_id names. */
    private List<Feed> page(ApiServer.Call call, FeedFilter filter) {
        List<String> cursor = call.queryAll("oldest_feed_uniq_id");
        Long before = cursor.isEmpty() ? null : feedIds.get(cursor.get(0));
        if (!cursor.isEmpty() && before == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40423, "no feed " + cursor.get(0)));
        }
        List<Feed> page = new ArrayList<>();
        for (Feed feed : newestFirst(filter)) {
            if ((before == null || feed.id < before) && page.size() < PAGE_SIZE) {
                page.add(feed);
            }
        }
        return page;
    }

    private JsonObject someoneFeeds(List<Feed> list, ApiServer.User viewer) {
        JsonArray array = new JsonArray();
        for (Feed feed : list) {
            array.add(feedJson(feed, viewer));
        }
        JsonObject answer = new JsonObject();
        answer.add("feeds", array);
        return answer;
    }

    // ---------------------------------------------------------------- one feed

    /** GET /feeds/{id}: the feed, its comments (replies under theirs) and its latest starring users. */
    private ApiServer.Response feedDetail(ApiServer.Call call) {
        ApiServer.User viewer = call.caller();
        Feed feed = requireFeed(call);
        JsonArray comments = new JsonArray();
        for (Comment comment : feed.comments) {
            comments.add(commentJson(comment));
        }
        JsonArray stars = new JsonArray();
        List<Long> starUids = new ArrayList<>(feed.stars);
        Collections.reverse(starUids);
        for (long uid : starUids) {
            JsonObject star = new JsonObject();
            star.addProperty("uid", uid);
            star.addProperty("avatar_url", text(server.users.get(uid).profile, "avatar_url"));
            stars.add(star);
        }
        JsonObject answer = new JsonObject();
        answer.add("feed", feedJson(feed, viewer));
        answer.add("feed_comments", comments);
        answer.add("feed_star_latest_user_list", stars);
        return ApiServer.Response.ok(answer);
    }

    /** DELETE /feeds/{id}: by its author only. */
    private ApiServer.Response deleteFeed(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Feed feed = requireFeed(call);
        if (feed.uid != me.uid) {
            return ApiServer.Response.error(403, 40333, "not your feed");
        }
        feeds.remove(feed.uniqId);
        return ApiServer.Response.ok(ApiServer.success());
    }

    private ApiServer.Response star(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Feed feed = requireFeed(call);
        if (feed.stars.add(me.uid)) {
            notice(feed.uid, me, "star", me.username + " liked your feed", feed);
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    private ApiServer.Response unstar(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        requireFeed(call).stars.remove(me.uid);
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /feeds/{id}/star_list: uids of who starred it, latest first. */
    private ApiServer.Response starList(ApiServer.Call call) {
        List<Long> uids = new ArrayList<>(requireFeed(call).stars);
        Collections.reverse(uids);
        JsonArray answer = new JsonArray();
        for (long uid : uids) {
            answer.add(uid);
        }
        return ApiServer.Response.ok(answer);
    }

    /**
     * POST /feeds/{id}/comments: content (or a voice part with voice_second, or gif_data), and for a
     * reply comment_id (the comment replied under) with to_uid.
     */
    private ApiServer.Response comment(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Feed feed = requireFeed(call);
        Map<String, Part> parts = parts(call);
        Comment comment = new Comment(nextCommentId++, feed.id, me.uid);
        comment.content = text(parts, "content", null);
        String gif = text(parts, "gif_data", null);
        if (gif != null) {
            comment.gif = new JsonParser().parse(gif).getAsJsonObject();
        }
        Part voice = parts.get("voice");
        if (voice != null && voice.filename != null) {
            comment.voiceUrl = keepFile("voices", voice.filename);
            comment.voiceSecond = Integer.parseInt(text(parts, "voice_second", "0"));
        }
        if ((comment.content == null || comment.content.trim().isEmpty()) && comment.gif == null
                && comment.voiceUrl == null) {
            return ApiServer.Response.error(400, 40032, "empty comment");
        }
        String parentId = text(parts, "comment_id", null);
        Comment parent = parentId == null ? null : feed.comment(Long.parseLong(parentId));
        if (parentId != null && parent == null) {
            return ApiServer.Response.error(404, 40424, "no comment " + parentId);
        }
        String said = comment.content != null ? comment.content : comment.voiceUrl != null ? "[voice]" : "[gif]";
        if (parent == null) {
            comment.parentId = comment.id;
            comment.to = feed.uid;
            feed.comments.add(comment);
        } else {
            comment.parentId = parent.id;
            String to = text(parts, "to_uid", null);
            comment.to = to == null ? parent.from : Long.parseLong(to);
            parent.replies.add(comment);
            if (comment.to != feed.uid) {
                notice(comment.to, me, "reply", me.username + " replied: " + said, feed);
            }
        }
        notice(feed.uid, me, "comment", me.username + " commented: " + said, feed);
        return ApiServer.Response.ok(commentJson(comment));
    }

    /** DELETE /feeds/{id}/comments/{comment_id}: by the comment's writer or the feed's author; its replies go with it. */
    private ApiServer.Response deleteComment(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Feed feed = requireFeed(call);
        Comment comment = feed.comment(call.longGroup(2));
        if (comment == null) {
            return ApiServer.Response.error(404, 40424, "no comment " + call.group(2));
        }
        if (comment.from != me.uid && feed.uid != me.uid) {
            return ApiServer.Response.error(403, 40334, "not your comment");
        }
        if (!feed.comments.remove(comment)) {
            feed.comment(comment.parentId).replies.remove(comment);
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** POST /feeds/{id}/feed_gifts gift_id: the caller pays the gift's coins; it shows as a comment. */
    private ApiServer.Response giveGift(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Feed feed = requireFeed(call);
        String giftId = call.requireField("gift_id");
        JsonObject gift = server.gifts.gift(giftId);
        if (!server.changeCoins(me, -gift.get("price").getAsLong(), "feed gift " + gift.get("name").getAsString())) {
            return ApiServer.Response.error(402, ERROR_COINS, "not enough coins");
        }
        Integer count = feed.gifts.get(giftId);
        feed.gifts.put(giftId, count == null ? 1 : count + 1);
        Comment comment = new Comment(nextCommentId++, feed.id, me.uid);
        comment.parentId = comment.id;
        comment.to = feed.uid;
        comment.gift = feedGift(giftId, 1);
        feed.comments.add(comment);
        notice(feed.uid, me, "gift", me.username + " gave your feed a " + gift.get("name").getAsString(), feed);
        return ApiServer.Response.ok(commentJson(comment));
    }

    /** GET /feeds/{id}/received_gifts: each gift with how many the feed got. */
    private ApiServer.Response receivedGifts(ApiServer.Call call) {
        return ApiServer.Response.ok(receivedGifts(requireFeed(call)));
    }

    private JsonArray receivedGifts(Feed feed) {
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, Integer> entry : feed.gifts.entrySet()) {
            answer.add(feedGift(entry.getKey(), entry.getValue()));
        }
        return answer;
    }

    /** Gift giftId of the gift catalogue (GiftRoutes) as a FeedGift: name, icon_url, count. */
    private JsonObject feedGift(String giftId, int count) {
        JsonObject gift = server.gifts.gift(giftId);
        JsonObject answer = new JsonObject();
        answer.add("name", gift.get("name"));
        answer.addProperty("icon_url", gift.has("icon_url") ? gift.get("icon_url").getAsString() : "");
        answer.addProperty("count", count);
        return answer;
    }

    private Feed requireFeed(ApiServer.Call call) {
        Feed feed = feeds.get(call.group(1));
        if (feed == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40423, "no feed " + call.group(1)));
        }
        return feed;
    }

    /** Tells user uid (not the doer) through chat, once the request is answered. */
    private void notice(long uid, ApiServer.User from, String type, String content, Feed feed) {
        if (uid != from.uid) {
            JsonObject data = new JsonObject();
            data.addProperty("type", type);
            data.addProperty("content", content);
            data.addProperty("feed_uniq_id", feed.uniqId);
            push(uid, "feed_notice", data);
        }
    }

    /** Sends user uid the chat command action with data as its tz_data, from the notice account, after this request. */
    private void push(long uid, String action, JsonObject data) {
        noticeSender.execute(() -> {
            InMemoryImServer im = InMemoryImServer.get();
            try {
                if (!im.isRegistered(NOTICE_ACCOUNT)) {
                    noticePassword = server.randomHex(8);
                    im.register(NOTICE_ACCOUNT, noticePassword);
                    noticeClient = null;
                }
            } catch (com.hyphenate.exceptions.HyphenateException e) {
                return;
            }
            if (noticeClient == null || !noticeClient.isLoggedInBefore()) {
                noticeClient = im.newClient();
                noticeClient.login(NOTICE_ACCOUNT, noticePassword, null);
            }
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
            message.setTo(String.valueOf(uid));
            message.addBody(new EMCmdMessageBody(action));
            message.setAttribute("tz_data", data.toString());
            noticeClient.chatManager().sendMessage(message);
        });
    }

    // ---------------------------------------------------------------- super feeds and frames

    private ApiServer.Response superLeftCount(ApiServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("left_count", superChances.getOrDefault(call.requireCaller().uid, 0));
        return ApiServer.Response.ok(answer);
    }

    private ApiServer.Response frameList(ApiServer.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject frame : frames.values()) {
            answer.add(frame.deepCopy());
        }
        return ApiServer.Response.ok(answer);
    }

    private ApiServer.Response ownFrames(ApiServer.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject frame : ownFrames.getOrDefault(call.requireCaller().uid, Collections.<JsonObject>emptyList())) {
            answer.add(frame.deepCopy());
        }
        return ApiServer.Response.ok(answer);
    }

    private ApiServer.Response freeUses(ApiServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", freeFrameUses.getOrDefault(call.requireCaller().uid, 0));
        return ApiServer.Response.ok(answer);
    }

    /** POST /feeds/super_frame_buy frame_id: a free use if any is left, else the frame's coins. */
    private ApiServer.Response buyFrame(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        String frameId = call.requireField("frame_id");
        JsonObject frame = frames.get(frameId);
        if (frame == null) {
            return ApiServer.Response.error(404, 40426, "no frame " + frameId);
        }
        int free = freeFrameUses.getOrDefault(me.uid, 0);
        if (free > 0) {
            freeFrameUses.put(me.uid, free - 1);
        } else if (!server.changeCoins(me, -frame.get("coin_amount").getAsLong(), "frame " + frameId)) {
            return ApiServer.Response.error(400, ERROR_COINS, "not enough coins");
        }
        ownFrames.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(frame.deepCopy());
        return ApiServer.Response.ok(frame.deepCopy());
    }

    // ---------------------------------------------------------------- tags and rooms

    private ApiServer.Response hotTags(ApiServer.Call call) {
        JsonArray answer = new JsonArray();
        for (Tag tag : tags.values()) {
            if (tag.hot) {
                answer.add(tagJson(tag));
            }
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /feeds/tag/recommendations: the tags that have feeds, the most used first. */
    private ApiServer.Response recommendTags(ApiServer.Call call) {
        List<Tag> used = new ArrayList<>();
        for (Tag tag : tags.values()) {
            if (tagCount(tag) > 0) {
                used.add(tag);
            }
        }
        used.sort((a, b) -> Integer.compare(tagCount(b), tagCount(a)));
        JsonArray answer = new JsonArray();
        for (Tag tag : used) {
            answer.add(tagJson(tag));
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /feeds/tag/feed_unique_ids?tag_id: the tag and its feeds' ids, newest first. */
    private ApiServer.Response tagFeeds(ApiServer.Call call) {
        Tag tag = tags.get((long) call.intQuery("tag_id", 0));
        if (tag == null) {
            return ApiServer.Response.error(404, 40422, "no tag");
        }
        JsonArray ids = new JsonArray();
        for (Feed feed : newestFirst(f -> f.tagIds.contains(tag.id))) {
            ids.add(feed.uniqId);
        }
        JsonObject answer = new JsonObject();
        answer.add("tag_info", tagJson(tag));
        answer.add("feed_unique_ids", ids);
        return ApiServer.Response.ok(answer);
    }

    private int tagCount(Tag tag) {
        return newestFirst(f -> f.tagIds.contains(tag.id)).size();
    }

    private JsonObject tagJson(Tag tag) {
        JsonObject json = new JsonObject();
        json.addProperty("id", tag.id);
        json.addProperty("tag", tag.tag);
        json.addProperty("desc", tag.desc);
        json.addProperty("feed_count", tagCount(tag));
        return json;
    }

    private ApiServer.Response recommendRooms(ApiServer.Call call) {
        JsonArray answer = new JsonArray();
        for (JsonObject room : recommendRooms) {
            answer.add(room.deepCopy());
        }
        return ApiServer.Response.ok(answer);
    }

    // ---------------------------------------------------------------- JSON

    /** A feed as FeedInfo reads it, seen by viewer (null: nobody signed in). */
    private JsonObject feedJson(Feed feed, ApiServer.User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", feed.id);
        json.addProperty("uniq_id", feed.uniqId);
        json.addProperty("uid", feed.uid);
        json.addProperty("type", "normal");
        json.addProperty("content", feed.content);
        json.addProperty("content_v2", feed.contentV2);
        json.addProperty("created_at", feed.createdAt);
        json.addProperty("pic_1_scale", feed.scale);
        JsonArray pics = new JsonArray();
        for (String pic : feed.pics) {
            pics.add(pic);
        }
        json.add("pic_urls", pics);
        json.addProperty("star_count", feed.stars.size());
        json.addProperty("stared", viewer != null && feed.stars.contains(viewer.uid));
        int comments = 0;
        for (Comment comment : feed.comments) {
            comments += comment.gift == null ? 1 + comment.replies.size() : 0;
        }
        json.addProperty("comment_count", comments);
        json.addProperty("voice_url", feed.voiceUrl);
        json.add("song_card", feed.songCard);
        json.addProperty("is_super", feed.isSuper);
        json.addProperty("super_voice_url", feed.superVoiceUrl);
        json.addProperty("super_voice_second", feed.superVoiceSecond);
        json.add("feed_frame", feed.frame);
        json.addProperty("recommend_first", false);
        JsonArray feedTags = new JsonArray();
        for (long id : feed.tagIds) {
            feedTags.add(tagJson(tags.get(id)));
        }
        json.add("feed_tags", feedTags);
        int giftCount = 0;
        for (int count : feed.gifts.values()) {
            giftCount += count;
        }
        json.addProperty("received_gift_count", giftCount);
        json.add("received_gifts", receivedGifts(feed));
        JsonObject user = server.apiUser(server.users.get(feed.uid), viewer, null);
        user.addProperty("feed_count", countOf(feed.uid));
        json.add("feed_user", user);
        return json;
    }

    private JsonObject commentJson(Comment comment) {
        JsonObject json = new JsonObject();
        json.addProperty("feed_id", comment.feedId);
        json.addProperty("id", comment.id);
        json.addProperty("comment_id", comment.parentId);
        json.addProperty("content", comment.content);
        json.addProperty("voice_url", comment.voiceUrl);
        json.addProperty("voice_second", comment.voiceSecond);
        json.addProperty("created_at", comment.createdAt);
        json.addProperty("from_uid", comment.from);
        json.addProperty("to_uid", comment.to);
        json.add("from_user", commentUser(comment.from));
        json.add("to_user", commentUser(comment.to));
        JsonArray replies = new JsonArray();
        for (Comment reply : comment.replies) {
            replies.add(commentJson(reply));
        }
        json.add("sub_comments", replies);
        json.add("gift", comment.gift);
        json.add("gif_data", comment.gif);
        return json;
    }

    /** A user as CommentUser reads it: avatar and pendant always present. */
    private JsonObject commentUser(long uid) {
        JsonObject user = server.apiUser(server.users.get(uid), null, null);
        user.addProperty("avatar_url", text(user, "avatar_url"));
        user.addProperty("pendant_decoration_url", text(user, "pendant_decoration_url"));
        return user;
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---------------------------------------------------------------- multipart

    /** The parts of a multipart body by name, or of a form body; null-free. */
    private static Map<String, Part> parts(ApiServer.Call call) {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (boundary == null || !type.startsWith("multipart/") || !boundary.find()) {
            for (Map.Entry<String, List<String>> field : ApiServer.parseForm(call.body).entrySet()) {
                parts.put(field.getKey(), new Part(field.getValue().get(0), null));
            }
            return parts;
        }
        for (String raw : call.body.split("--" + Pattern.quote(boundary.group(1)))) {
            int split = raw.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = raw.substring(0, split);
            String content = raw.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.toLowerCase().contains("content-type: application/json")) {
                JsonElement value = new JsonParser().parse(content);
                content = value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            if (content != null) {
                parts.put(name.group(1), new Part(content, filename.find() ? filename.group(1) : null));
            }
        }
        return parts;
    }

    private static String text(Map<String, Part> parts, String name, String defValue) {
        Part part = parts.get(name);
        return part == null ? defValue : part.value;
    }

    private interface FeedFilter {
        boolean accept(Feed feed);
    }

    private static final class Part {
        final String value;
        final String filename;

        Part(String value, String filename) {
            this.value = value;
            this.filename = filename;
        }
    }

    private static final class Feed {
        final long id;
        final String uniqId;
        final long uid;
        final String createdAt = ApiServer.now();
        String content;
        String contentV2;
        float scale;
        boolean recommended;
        boolean isSuper;
        Double lat;
        Double lon;
        final List<String> pics = new ArrayList<>();
        String voiceUrl;
        JsonObject songCard;
        String superVoiceUrl;
        int superVoiceSecond;
        JsonObject frame;
        final List<Long> tagIds = new ArrayList<>();
        final Set<Long> stars = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        /** gift id -> how many, in the order first given. */
        final Map<String, Integer> gifts = new LinkedHashMap<>();

        Feed(long id, String uniqId, long uid) {
            this.id = id;
            this.uniqId = uniqId;
            this.uid = uid;
        }

        Comment comment(long id) {
            for (Comment comment : comments) {
                if (comment.id == id) {
                    return comment;
                }
                for (Comment reply : comment.replies) {
                    if (reply.id == id) {
                        return reply;
                    }
                }
            }
            return null;
        }
    }

    private static final class Comment {
        final long id;
        final long feedId;
        final long from;
        final String createdAt = ApiServer.now();
        long parentId;
        long to;
        String content;
        String voiceUrl;
        int voiceSecond;
        JsonObject gift;
        JsonObject gif;
        final List<Comment> replies = new ArrayList<>();

        Comment(long id, long feedId, long from) {
            this.id = id;
            this.feedId = feedId;
            this.from = from;
        }
    }

    private static final class Tag {
        final long id;
        final String tag;
        final String desc;
        final boolean hot;

        Tag(long id, String tag, String desc, boolean hot) {
            this.id = id;
            this.tag = tag;
            this.desc = desc;
            this.hot = hot;
        }
    }
}
