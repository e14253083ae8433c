package com.dalvebex.model.game;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * A game of the catalogue, as the server sends it and as the GameInfo table keeps it. The first
 * twenty properties are the table's columns (GameInfoModel); extra, position and send_params are
 * not stored, so rows read back carry null, 0 and false for them.
 */
@AutoValue
public abstract class GameInfo implements GameInfoModel, Parcelable {

    /**
     * Free-form value handed to the game when it starts, such as the room to join.
     */
    @Nullable
    public abstract String extra();

    public abstract int position();

    public abstract boolean send_params();

    public static TypeAdapter<GameInfo> typeAdapter(Gson gson) {
        return new $AutoValue_GameInfo.GsonTypeAdapter(gson);
    }

    /**
     * A web entry that is not a catalogue game: id "advert", opened through its html_url.
     */
    public static GameInfo createGameInfo(String name, String iconUrl, String url) {
        return new AutoValue_GameInfo("advert", name, iconUrl, null, null, null, null, url, null, null, null,
                null, null, null, null, null, null, null, null, null, null, 0, false);
    }

    /**
     * Copy that starts the game with the given value in extra, for example a room id from a link.
     */
    public GameInfo mapRunGameInfo(String extra) {
        return new AutoValue_GameInfo(id(), name(), icon_url(), icon_big_url(), icon_title_url(),
                icon_background_url(), screen_orientation(), html_url(), play_type(), type(), support_voice_chat(),
                voice_chat_auto_on(), is_new(), zip_url(), jsb_url(), jsb_res_url(), bgm_url(), update_timestamp(),
                open_directly(), is_recommend(), extra, position(), send_params());
    }

    /**
     * Copy whose game page is url, for a third-party game's tile that carries no html_url.
     */
    public GameInfo withHtmlUrl(String url) {
        return new AutoValue_GameInfo(id(), name(), icon_url(), icon_big_url(), icon_title_url(),
                icon_background_url(), screen_orientation(), url, play_type(), type(), support_voice_chat(),
                voice_chat_auto_on(), is_new(), zip_url(), jsb_url(), jsb_res_url(), bgm_url(), update_timestamp(),
                open_directly(), is_recommend(), extra(), position(), send_params());
    }

    public boolean isMulti() {
        return TextUtils.equals("multi", type());
    }

    public boolean isSingle() {
        return TextUtils.equals("single", type());
    }

    /**
     * A game with a jsb_url runs in the native engine rather than in a web view.
     */
    public boolean isJSBGame() {
        return !TextUtils.isEmpty(jsb_url());
    }

    public boolean isPortrait() {
        return TextUtils.equals("portrait", screen_orientation());
    }

    public boolean isVoiceGame() {
        return TextUtils.equals("voice", play_type());
    }
}
