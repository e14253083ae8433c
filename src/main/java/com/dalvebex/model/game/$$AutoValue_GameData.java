/*
 * Holds one game's 27 properties and assembles them. The constructor stores the properties, the
 * accessors return them, and toString prints them all. The nested Builder collects them one setter
 * at a time, and build checks them before creating the concrete value. Only id is checked at
 * construction. play_times and position are plain ints on the value but boxed in the Builder, so
 * the Builder can tell an unset count from zero. The Builder can also start from an existing
 * GameData, copying every property so a caller changes a few and builds a new value.
 */
package com.dalvebex.model.game;

import android.support.annotation.Nullable;

abstract class $$AutoValue_GameData extends GameData {
    /**
     * Never null, because the constructor rejects a null id.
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
     * Boxed flags and numbers like these can be null, so true, false and unset are three different
     * states.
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
    /**
     * A primitive, so every built GameData carries a number here; build refuses to leave it unset.
     */
    private final int play_times;
    private final Integer rank;
    private final Boolean frequently;
    private final int position;
    private final Boolean send_params;
    private final String exp;
    private final String clc;

    /**
     * Package-private and abstract, so values come through the Builder. Each argument is stored as
     * given.
     */
    $$AutoValue_GameData(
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
            int play_times,
            @Nullable Integer rank,
            @Nullable Boolean frequently,
            int position,
            @Nullable Boolean send_params,
            @Nullable String exp,
            @Nullable String clc) {
        // When called from build, id is already known to be non-null, so this throw guards other
        // callers of the constructor.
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
        this.play_times = play_times;
        this.rank = rank;
        this.frequently = frequently;
        this.position = position;
        this.send_params = send_params;
        this.exp = exp;
        this.clc = clc;
    }

    @Override
    public String id() {
        // Needs no null check, unlike the other String properties.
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
        // Returns the stored Boolean, possibly null. Unboxing it directly, as in if
        // (support_voice_chat()), throws a NullPointerException when it is unset.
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
        // May be null; unboxing it into a long without a check would throw.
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

    @Override
    public int play_times() {
        // Never null, unlike rank just below.
        return play_times;
    }

    @Nullable
    @Override
    public Integer rank() {
        // An unset rank stays null, which is distinct from a rank of 0.
        return rank;
    }

    @Nullable
    @Override
    public Boolean frequently() {
        return frequently;
    }

    @Override
    public int position() {
        // A plain int, so it cannot be unset here; the Builder is where an unset position is
        // caught.
        return position;
    }

    @Nullable
    @Override
    public Boolean send_params() {
        return send_params;
    }

    @Nullable
    @Override
    public String exp() {
        return exp;
    }

    @Nullable
    @Override
    public String clc() {
        return clc;
    }

    @Override
    public String toString() {
        // Lists all 27 properties in declaration order and prints unset wrappers as null, e.g.
        // GameData{id=g1, name=null, ...}.
        return "GameData{"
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
                + "play_times=" + play_times + ", "
                + "rank=" + rank + ", "
                + "frequently=" + frequently + ", "
                + "position=" + position + ", "
                + "send_params=" + send_params + ", "
                + "exp=" + exp + ", "
                + "clc=" + clc
                + "}";
    }

    /**
     * A mutable collector for GameData. Each setter stores its argument and returns this for
     * chaining. A property set twice keeps its last value, and nothing is checked until build.
     */
    static final class Builder extends GameData.Builder {
        private String id;
        private String name;
        private String icon_url;
        private String icon_big_url;
        private String icon_title_url;
        private String icon_background_url;
        private String screen_orientation;
        private String html_url;
        private String play_type;
        private String type;
        private Boolean support_voice_chat;
        private Boolean voice_chat_auto_on;
        private Boolean is_new;
        private String zip_url;
        private String jsb_url;
        private String jsb_res_url;
        private String bgm_url;
        private Long update_timestamp;
        private Boolean open_directly;
        private Boolean is_recommend;
        /**
         * Boxed here, unlike on GameData, so null marks a count that was never set and build can
         * report it.
         */
        private Integer play_times;
        private Integer rank;
        private Boolean frequently;
        private Integer position;
        private Boolean send_params;
        private String exp;
        private String clc;

        /**
         * Starts with every property null, so id, play_times and position must be set before build
         * succeeds.
         */
        Builder() {
        }

        /**
         * Copies every property of source, so a builder made from an existing value can build at
         * once with the same properties, unless a setter changes some.
         */
        Builder(GameData source) {
            // Reads through source's accessors, so any GameData works as a source, and its unset
            // nullable properties come across as null.
            this.id = source.id();
            this.name = source.name();
            this.icon_url = source.icon_url();
            this.icon_big_url = source.icon_big_url();
            this.icon_title_url = source.icon_title_url();
            this.icon_background_url = source.icon_background_url();
            this.screen_orientation = source.screen_orientation();
            this.html_url = source.html_url();
            this.play_type = source.play_type();
            this.type = source.type();
            this.support_voice_chat = source.support_voice_chat();
            this.voice_chat_auto_on = source.voice_chat_auto_on();
            this.is_new = source.is_new();
            this.zip_url = source.zip_url();
            this.jsb_url = source.jsb_url();
            this.jsb_res_url = source.jsb_res_url();
            this.bgm_url = source.bgm_url();
            this.update_timestamp = source.update_timestamp();
            this.open_directly = source.open_directly();
            this.is_recommend = source.is_recommend();
            // Boxes the int values, so a copied builder always has play_times and position set.
            this.play_times = source.play_times();
            this.rank = source.rank();
            this.frequently = source.frequently();
            this.position = source.position();
            this.send_params = source.send_params();
            this.exp = source.exp();
            this.clc = source.clc();
        }

        @Override
        public GameData.Builder id(String id) {
            // Accepts null; a null id is rejected only when build runs.
            this.id = id;
            return this;
        }

        @Override
        public GameData.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public GameData.Builder icon_url(String icon_url) {
            this.icon_url = icon_url;
            return this;
        }

        @Override
        public GameData.Builder icon_big_url(String icon_big_url) {
            this.icon_big_url = icon_big_url;
            return this;
        }

        @Override
        public GameData.Builder icon_title_url(String icon_title_url) {
            this.icon_title_url = icon_title_url;
            return this;
        }

        @Override
        public GameData.Builder icon_background_url(String icon_background_url) {
            this.icon_background_url = icon_background_url;
            return this;
        }

        @Override
        public GameData.Builder screen_orientation(String screen_orientation) {
            this.screen_orientation = screen_orientation;
            return this;
        }

        @Override
        public GameData.Builder html_url(String html_url) {
            this.html_url = html_url;
            return this;
        }

        @Override
        public GameData.Builder play_type(String play_type) {
            this.play_type = play_type;
            return this;
        }

        @Override
        public GameData.Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public GameData.Builder support_voice_chat(Boolean support_voice_chat) {
            // Passing null leaves the flag unset, which build allows.
            this.support_voice_chat = support_voice_chat;
            return this;
        }

        @Override
        public GameData.Builder voice_chat_auto_on(Boolean voice_chat_auto_on) {
            this.voice_chat_auto_on = voice_chat_auto_on;
            return this;
        }

        @Override
        public GameData.Builder is_new(Boolean is_new) {
            this.is_new = is_new;
            return this;
        }

        @Override
        public GameData.Builder zip_url(String zip_url) {
            this.zip_url = zip_url;
            return this;
        }

        @Override
        public GameData.Builder jsb_url(String jsb_url) {
            this.jsb_url = jsb_url;
            return this;
        }

        @Override
        public GameData.Builder jsb_res_url(String jsb_res_url) {
            this.jsb_res_url = jsb_res_url;
            return this;
        }

        @Override
        public GameData.Builder bgm_url(String bgm_url) {
            this.bgm_url = bgm_url;
            return this;
        }

        @Override
        public GameData.Builder update_timestamp(Long update_timestamp) {
            // Null clears a timestamp copied from a source value.
            this.update_timestamp = update_timestamp;
            return this;
        }

        @Override
        public GameData.Builder open_directly(Boolean open_directly) {
            this.open_directly = open_directly;
            return this;
        }

        @Override
        public GameData.Builder is_recommend(Boolean is_recommend) {
            this.is_recommend = is_recommend;
            return this;
        }

        @Override
        public GameData.Builder play_times(int play_times) {
            // Takes an int, so once this is called, play_times can no longer be unset in this
            // builder.
            this.play_times = play_times;
            return this;
        }

        @Override
        public GameData.Builder rank(Integer rank) {
            // Null is allowed and leaves rank unset, unlike play_times and position.
            this.rank = rank;
            return this;
        }

        @Override
        public GameData.Builder frequently(Boolean frequently) {
            this.frequently = frequently;
            return this;
        }

        @Override
        public GameData.Builder position(int position) {
            // As with play_times, after this call build no longer reports position as missing.
            this.position = position;
            return this;
        }

        @Override
        public GameData.Builder send_params(Boolean send_params) {
            this.send_params = send_params;
            return this;
        }

        @Override
        public GameData.Builder exp(String exp) {
            this.exp = exp;
            return this;
        }

        @Override
        public GameData.Builder clc(String clc) {
            this.clc = clc;
            return this;
        }

        @Override
        public GameData build() {
            // Collects the name of every unset required property before throwing, each with a
            // leading space. A builder with only id set fails with Missing required properties:
            // play_times position.
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            // Checks only for null, not the value, so a count of 0 or a negative count passes.
            if (this.play_times == null) {
                missing += " play_times";
            }
            // A zero or negative position passes; only an unset one fails.
            if (this.position == null) {
                missing += " position";
            }
            // An empty list means id is non-null, so the constructor's own id check cannot fire
            // from here.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Passes the properties in the constructor's order. The boxed counts are unboxed, and
            // the checks above keep them from being null. Each call creates a new value, so one
            // builder can build several, each reflecting the setters called so far.
            return new AutoValue_GameData(
                    this.id,
                    this.name,
                    this.icon_url,
                    this.icon_big_url,
                    this.icon_title_url,
                    this.icon_background_url,
                    this.screen_orientation,
                    this.html_url,
                    this.play_type,
                    this.type,
                    this.support_voice_chat,
                    this.voice_chat_auto_on,
                    this.is_new,
                    this.zip_url,
                    this.jsb_url,
                    this.jsb_res_url,
                    this.bgm_url,
                    this.update_timestamp,
                    this.open_directly,
                    this.is_recommend,
                    this.play_times,
                    this.rank,
                    this.frequently,
                    this.position,
                    this.send_params,
                    this.exp,
                    this.clc);
        }
    }
}
