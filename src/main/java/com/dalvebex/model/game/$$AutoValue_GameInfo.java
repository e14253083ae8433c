/*
 * Holds one immutable set of a game entry's properties. The constructor takes all twenty-three
 * values, rejects only a null id, and stores each one in a final field that its matching accessor
 * returns unchanged. equals and hashCode both walk every field in the same declaration order, and
 * both treat two nulls as matching, so instances behave as values in sets and map keys. toString
 * prints the same fields in that same order. No method changes a field after construction.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

/**
 * Abstract base whose fields back the GameInfo accessors. Subclasses get the storage, equality and
 * hashing from here, and each accessor returns the stored reference as it is. Because no setters
 * exist, a changed value needs a new instance built through the constructor.
 */
abstract class $$AutoValue_GameInfo extends GameInfo {
    /**
     * The only property the constructor refuses as null. equals and hashCode therefore call id's
     * own methods directly, with no null branch.
     */
    private final String id;
    private final String name;
    private final String icon_url;
    private final String icon_big_url;
    private final String icon_title_url;
    private final String icon_background_url;
    private final String screen_orientation;
    private final String html_url;
    private final String play_type;
    private final String type;
    /**
     * Boxed Booleans keep three states: true, false, and null for a value that was never supplied.
     * equals and hashCode keep null apart from false; a null adds 0 to the hash, while false adds
     * Boolean's 1237.
     */
    private final Boolean support_voice_chat;
    private final Boolean voice_chat_auto_on;
    private final Boolean is_new;
    private final String zip_url;
    private final String jsb_url;
    private final String jsb_res_url;
    private final String bgm_url;
    private final Long update_timestamp;
    private final Boolean open_directly;
    private final Boolean is_recommend;
    private final String extra;
    /**
     * position and send_params are primitives, so they default to 0 and false instead of null.
     * equals compares them with ==, and hashCode mixes them in without a null check.
     */
    private final int position;
    private final boolean send_params;

    /**
     * Parameter order is positional and matches the field declarations. Many neighbouring
     * parameters share the type String, so swapping two arguments at a call site still compiles
     * but stores values in the wrong fields.
     */
    $$AutoValue_GameInfo(
            String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String icon_big_url,
            @Nullable String icon_title_url,
            @Nullable String icon_background_url,
            @Nullable String screen_orientation,
            @Nullable String html_url,
            @Nullable String play_type,
            @Nullable String type,
            @Nullable Boolean support_voice_chat,
            @Nullable Boolean voice_chat_auto_on,
            @Nullable Boolean is_new,
            @Nullable String zip_url,
            @Nullable String jsb_url,
            @Nullable String jsb_res_url,
            @Nullable String bgm_url,
            @Nullable Long update_timestamp,
            @Nullable Boolean open_directly,
            @Nullable Boolean is_recommend,
            @Nullable String extra,
            int position,
            boolean send_params) {
        // Failing here at construction keeps the non-null invariant on id. Later calls to
        // id.equals and id.hashCode depend on it and would otherwise throw far from the cause.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.name = name;
        this.icon_url = icon_url;
        this.icon_big_url = icon_big_url;
        this.icon_title_url = icon_title_url;
        this.icon_background_url = icon_background_url;
        this.screen_orientation = screen_orientation;
        this.html_url = html_url;
        this.play_type = play_type;
        this.type = type;
        this.support_voice_chat = support_voice_chat;
        this.voice_chat_auto_on = voice_chat_auto_on;
        this.is_new = is_new;
        this.zip_url = zip_url;
        this.jsb_url = jsb_url;
        this.jsb_res_url = jsb_res_url;
        this.bgm_url = bgm_url;
        this.update_timestamp = update_timestamp;
        this.open_directly = open_directly;
        this.is_recommend = is_recommend;
        this.extra = extra;
        this.position = position;
        this.send_params = send_params;
    }

    @Override
    public String id() {
        return id;
    }

    @Nullable
    @Override
    public String name() {
        return name;
    }

    @Nullable
    @Override
    public String icon_url() {
        return icon_url;
    }

    @Nullable
    @Override
    public String icon_big_url() {
        return icon_big_url;
    }

    @Nullable
    @Override
    public String icon_title_url() {
        return icon_title_url;
    }

    @Nullable
    @Override
    public String icon_background_url() {
        return icon_background_url;
    }

    @Nullable
    @Override
    public String screen_orientation() {
        return screen_orientation;
    }

    @Nullable
    @Override
    public String html_url() {
        return html_url;
    }

    @Nullable
    @Override
    public String play_type() {
        return play_type;
    }

    @Nullable
    @Override
    public String type() {
        return type;
    }

    @Nullable
    @Override
    public Boolean support_voice_chat() {
        return support_voice_chat;
    }

    @Nullable
    @Override
    public Boolean voice_chat_auto_on() {
        return voice_chat_auto_on;
    }

    @Nullable
    @Override
    public Boolean is_new() {
        return is_new;
    }

    @Nullable
    @Override
    public String zip_url() {
        return zip_url;
    }

    @Nullable
    @Override
    public String jsb_url() {
        return jsb_url;
    }

    @Nullable
    @Override
    public String jsb_res_url() {
        return jsb_res_url;
    }

    @Nullable
    @Override
    public String bgm_url() {
        return bgm_url;
    }

    @Nullable
    @Override
    public Long update_timestamp() {
        return update_timestamp;
    }

    @Nullable
    @Override
    public Boolean open_directly() {
        return open_directly;
    }

    @Nullable
    @Override
    public Boolean is_recommend() {
        return is_recommend;
    }

    @Nullable
    @Override
    public String extra() {
        return extra;
    }

    @Override
    public int position() {
        return position;
    }

    @Override
    public boolean send_params() {
        return send_params;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null, so the output never throws,
        // even when most optional fields are empty.
        return "GameInfo{"
                + "id=" + id + ", "
                + "name=" + name + ", "
                + "icon_url=" + icon_url + ", "
                + "icon_big_url=" + icon_big_url + ", "
                + "icon_title_url=" + icon_title_url + ", "
                + "icon_background_url=" + icon_background_url + ", "
                + "screen_orientation=" + screen_orientation + ", "
                + "html_url=" + html_url + ", "
                + "play_type=" + play_type + ", "
                + "type=" + type + ", "
                + "support_voice_chat=" + support_voice_chat + ", "
                + "voice_chat_auto_on=" + voice_chat_auto_on + ", "
                + "is_new=" + is_new + ", "
                + "zip_url=" + zip_url + ", "
                + "jsb_url=" + jsb_url + ", "
                + "jsb_res_url=" + jsb_res_url + ", "
                + "bgm_url=" + bgm_url + ", "
                + "update_timestamp=" + update_timestamp + ", "
                + "open_directly=" + open_directly + ", "
                + "is_recommend=" + is_recommend + ", "
                + "extra=" + extra + ", "
                + "position=" + position + ", "
                + "send_params=" + send_params
                + "}";
    }

    /**
     * Accepts any GameInfo, not just this class, and reads the other side through its accessors.
     * It does not read the other object's fields, so any implementation with the same values
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
        // Same reference short-circuits before the field-by-field walk.
        if (o == this) {
            return true;
        }
        if (o instanceof GameInfo) {
            GameInfo that = (GameInfo) o;
            // Each nullable field counts as equal when both sides are null or when equals holds; a
            // null on only one side fails. If that.id() returns null, this.id.equals(null) yields
            // false rather than throwing. The && chain stops at the first mismatch.
            return (this.id.equals(that.id()))
                && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                && ((this.icon_url == null) ? (that.icon_url() == null) : this.icon_url.equals(that.icon_url()))
                && ((this.icon_big_url == null) ? (that.icon_big_url() == null) : this.icon_big_url.equals(that.icon_big_url()))
                && ((this.icon_title_url == null) ? (that.icon_title_url() == null) : this.icon_title_url.equals(that.icon_title_url()))
                && ((this.icon_background_url == null) ? (that.icon_background_url() == null) : this.icon_background_url.equals(that.icon_background_url()))
                && ((this.screen_orientation == null) ? (that.screen_orientation() == null) : this.screen_orientation.equals(that.screen_orientation()))
                && ((this.html_url == null) ? (that.html_url() == null) : this.html_url.equals(that.html_url()))
                && ((this.play_type == null) ? (that.play_type() == null) : this.play_type.equals(that.play_type()))
                && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
                && ((this.support_voice_chat == null) ? (that.support_voice_chat() == null) : this.support_voice_chat.equals(that.support_voice_chat()))
                && ((this.voice_chat_auto_on == null) ? (that.voice_chat_auto_on() == null) : this.voice_chat_auto_on.equals(that.voice_chat_auto_on()))
                && ((this.is_new == null) ? (that.is_new() == null) : this.is_new.equals(that.is_new()))
                && ((this.zip_url == null) ? (that.zip_url() == null) : this.zip_url.equals(that.zip_url()))
                && ((this.jsb_url == null) ? (that.jsb_url() == null) : this.jsb_url.equals(that.jsb_url()))
                && ((this.jsb_res_url == null) ? (that.jsb_res_url() == null) : this.jsb_res_url.equals(that.jsb_res_url()))
                && ((this.bgm_url == null) ? (that.bgm_url() == null) : this.bgm_url.equals(that.bgm_url()))
                && ((this.update_timestamp == null) ? (that.update_timestamp() == null) : this.update_timestamp.equals(that.update_timestamp()))
                && ((this.open_directly == null) ? (that.open_directly() == null) : this.open_directly.equals(that.open_directly()))
                && ((this.is_recommend == null) ? (that.is_recommend() == null) : this.is_recommend.equals(that.is_recommend()))
                && ((this.extra == null) ? (that.extra() == null) : this.extra.equals(that.extra()))
                && (this.position == that.position())
                && (this.send_params == that.send_params());
        }
        // Anything that is not a GameInfo, including null, is unequal.
        return false;
    }

    /**
     * Folds each field in turn: multiply the running value by 1000003, then XOR in that field's
     * hash. Example: h starts at 1, becomes 1000003, and with id "a" (hash 97) XORs to 999970
     * before the next multiply. The int multiplications overflow and wrap silently, which only
     * mixes the bits. Because the fields are visited in the order equals checks them, equal
     * objects get equal hashes; a field added to equals must be added here too.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.icon_url == null) ? 0 : this.icon_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_big_url == null) ? 0 : this.icon_big_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_title_url == null) ? 0 : this.icon_title_url.hashCode();
        h *= 1000003;
        h ^= (this.icon_background_url == null) ? 0 : this.icon_background_url.hashCode();
        h *= 1000003;
        h ^= (this.screen_orientation == null) ? 0 : this.screen_orientation.hashCode();
        h *= 1000003;
        h ^= (this.html_url == null) ? 0 : this.html_url.hashCode();
        h *= 1000003;
        h ^= (this.play_type == null) ? 0 : this.play_type.hashCode();
        h *= 1000003;
        h ^= (this.type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (this.support_voice_chat == null) ? 0 : this.support_voice_chat.hashCode();
        h *= 1000003;
        h ^= (this.voice_chat_auto_on == null) ? 0 : this.voice_chat_auto_on.hashCode();
        h *= 1000003;
        h ^= (this.is_new == null) ? 0 : this.is_new.hashCode();
        h *= 1000003;
        h ^= (this.zip_url == null) ? 0 : this.zip_url.hashCode();
        h *= 1000003;
        h ^= (this.jsb_url == null) ? 0 : this.jsb_url.hashCode();
        h *= 1000003;
        h ^= (this.jsb_res_url == null) ? 0 : this.jsb_res_url.hashCode();
        h *= 1000003;
        h ^= (this.bgm_url == null) ? 0 : this.bgm_url.hashCode();
        h *= 1000003;
        h ^= (this.update_timestamp == null) ? 0 : this.update_timestamp.hashCode();
        h *= 1000003;
        h ^= (this.open_directly == null) ? 0 : this.open_directly.hashCode();
        h *= 1000003;
        h ^= (this.is_recommend == null) ? 0 : this.is_recommend.hashCode();
        h *= 1000003;
        h ^= (this.extra == null) ? 0 : this.extra.hashCode();
        h *= 1000003;
        // position's int value is XORed in as it is, so position 0 leaves h unchanged at that
        // step.
        h ^= this.position;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the primitive
        // hashes the same way its boxed form would.
        h ^= this.send_params ? 1231 : 1237;
        return h;
    }
}
