package com.dalvebex.model.game_live;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Something shared inside the app (to a friend's or a group's chat, or into a feed): a room, a
 * party, a web page, a picture and so on, told apart by type. It travels as JSON in the chat
 * message that carries it.
 */
@AutoValue
public abstract class ShareInnerInfo implements Parcelable {

    public static final String TYPE_LIVE = "live";

    public static final String TYPE_PARTY = "party";

    public static final String TYPE_PARTY_GAME = "party_game";

    public static final String TYPE_GROUP = "group";

    public static final String TYPE_FAMILY = "family";

    public static final String TYPE_WEB = "web";

    public static final String TYPE_WEB_ACTIVITY = "web_activity";

    public static final String TYPE_FEED_WEB = "feed_web";

    public static final String TYPE_POST = "post";

    public static final String TYPE_MOVIE = "movie";

    public static final String TYPE_PICTURE = "picture";

    public abstract String type();

    @Nullable
    public abstract String id();

    @Nullable
    public abstract String title();

    @Nullable
    public abstract String icon_url();

    @Nullable
    public abstract String url();

    @Nullable
    public abstract Long uid();

    @Nullable
    public abstract String username();

    @Nullable
    public abstract String content();

    /**
     * Local path of the picture shared.
     */
    @Nullable
    public abstract String innerPath();

    @Nullable
    public abstract String game_id();

    public static TypeAdapter<ShareInnerInfo> typeAdapter(Gson gson) {
        return new $AutoValue_ShareInnerInfo.GsonTypeAdapter(gson);
    }

    /**
     * A picture (innerPath) with the title, icon and link of what it shows.
     */
    public static ShareInnerInfo createPicture(String title, String iconUrl, String url, String innerPath,
                                               String content) {
        return new AutoValue_ShareInnerInfo(TYPE_PICTURE, null, title, iconUrl, url, null, null, content, innerPath,
                null);
    }

    /**
     * A web page; name is the name of who shares it and id what the page is about.
     */
    public static ShareInnerInfo createWeb(String title, String iconUrl, String url, String name, String id) {
        return new AutoValue_ShareInnerInfo(TYPE_WEB, id, title, iconUrl, url, null, name, null, null, null);
    }

    /**
     * A live room or party (type "live" or "party") with its host.
     */
    public static ShareInnerInfo createLive(long roomId, String title, String avatarUrl, long uid, String username,
                                            String type) {
        return new AutoValue_ShareInnerInfo(type, String.valueOf(roomId), title, avatarUrl, null, uid, username, null,
                null, null);
    }

    /**
     * The game played in a party room.
     */
    public static ShareInnerInfo createPartyGame(long roomId, String title, String iconUrl, long uid, String username,
                                                 String type, String gameId) {
        return new AutoValue_ShareInnerInfo(type, String.valueOf(roomId), title, iconUrl, null, uid, username, null,
                null, gameId);
    }

    public boolean isLive() {
        return TYPE_LIVE.equals(type());
    }

    public boolean isParty() {
        return TYPE_PARTY.equals(type());
    }

    public boolean isPartyGame() {
        return TYPE_PARTY_GAME.equals(type());
    }

    public boolean isGroup() {
        return TYPE_GROUP.equals(type());
    }

    public boolean isFamily() {
        return TYPE_FAMILY.equals(type());
    }

    public boolean isWeb() {
        return TYPE_WEB.equals(type());
    }

    public boolean isWebActivity() {
        return TYPE_WEB_ACTIVITY.equals(type());
    }

    public boolean isFeedWeb() {
        return TYPE_FEED_WEB.equals(type());
    }

    public boolean isPost() {
        return TYPE_POST.equals(type());
    }

    public boolean isMovie() {
        return TYPE_MOVIE.equals(type());
    }

    public boolean isPicture() {
        return TYPE_PICTURE.equals(type());
    }
}
