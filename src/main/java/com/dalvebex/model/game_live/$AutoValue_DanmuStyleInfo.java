/*
 * Converts DanmuStyleInfo to and from JSON with Gson. The abstract class only forwards its sixteen
 * constructor arguments to its parent, and the nested GsonTypeAdapter does the conversion. The
 * adapter takes one delegate adapter per field from the Gson instance when it is built. On write
 * it emits every field under its snake_case key in a fixed order. On read it starts each field at
 * a configurable default, overwrites that field when its key appears, skips keys it does not know,
 * and builds an AutoValue_DanmuStyleInfo. Defaults take effect only for reads started after they
 * are set.
 */
package com.dalvebex.model.game_live;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_DanmuStyleInfo extends $$AutoValue_DanmuStyleInfo {

    /**
     * Passes all sixteen values unchanged and in the same order to the parent. Many of them share
     * the type String, so swapping two would still compile but would store values in the wrong
     * fields.
     */
    $AutoValue_DanmuStyleInfo(
            String id,
            String name,
            String color,
            String currency,
            int coin_amount,
            String theme_background_url,
            String theme_background_url_ios,
            int rate,
            boolean room_whole,
            String danmu_txt,
            int remaining_times,
            String origin,
            String theme_type,
            boolean has_comment_area,
            int vip_level,
            List<String> text_effect) {
        super(
                id,
                name,
                color,
                currency,
                coin_amount,
                theme_background_url,
                theme_background_url_ios,
                rate,
                room_whole,
                danmu_txt,
                remaining_times,
                origin,
                theme_type,
                has_comment_area,
                vip_level,
                text_effect);
    }

    /**
     * Delegates are fixed at construction, while the default fields stay mutable and are shared by
     * every later read on the same adapter instance.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<DanmuStyleInfo> {
        /**
         * The int and boolean fields use boxed Integer and Boolean delegates, so their values are
         * boxed on write and unboxed on read.
         */
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> colorAdapter;
        private final TypeAdapter<String> currencyAdapter;
        private final TypeAdapter<Integer> coin_amountAdapter;
        private final TypeAdapter<String> theme_background_urlAdapter;
        private final TypeAdapter<String> theme_background_url_iosAdapter;
        private final TypeAdapter<Integer> rateAdapter;
        private final TypeAdapter<Boolean> room_wholeAdapter;
        private final TypeAdapter<String> danmu_txtAdapter;
        private final TypeAdapter<Integer> remaining_timesAdapter;
        private final TypeAdapter<String> originAdapter;
        private final TypeAdapter<String> theme_typeAdapter;
        private final TypeAdapter<Boolean> has_comment_areaAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        private final TypeAdapter<List<String>> text_effectAdapter;
        /**
         * These values stand in for any key missing from the input object. They start as null, 0
         * and false, the same as Java's field defaults, until a setter changes them.
         */
        private String defaultId = null;
        private String defaultName = null;
        private String defaultColor = null;
        private String defaultCurrency = null;
        private int defaultCoin_amount = 0;
        private String defaultTheme_background_url = null;
        private String defaultTheme_background_url_ios = null;
        private int defaultRate = 0;
        private boolean defaultRoom_whole = false;
        private String defaultDanmu_txt = null;
        private int defaultRemaining_times = 0;
        private String defaultOrigin = null;
        private String defaultTheme_type = null;
        private boolean defaultHas_comment_area = false;
        private int defaultVip_level = 0;
        private List<String> defaultText_effect = null;

        /**
         * Each field's delegate is looked up once here, so read and write reuse it instead of
         * asking Gson on every call.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.colorAdapter = gson.getAdapter(String.class);
            this.currencyAdapter = gson.getAdapter(String.class);
            this.coin_amountAdapter = gson.getAdapter(Integer.class);
            this.theme_background_urlAdapter = gson.getAdapter(String.class);
            this.theme_background_url_iosAdapter = gson.getAdapter(String.class);
            this.rateAdapter = gson.getAdapter(Integer.class);
            this.room_wholeAdapter = gson.getAdapter(Boolean.class);
            this.danmu_txtAdapter = gson.getAdapter(String.class);
            this.remaining_timesAdapter = gson.getAdapter(Integer.class);
            this.originAdapter = gson.getAdapter(String.class);
            this.theme_typeAdapter = gson.getAdapter(String.class);
            this.has_comment_areaAdapter = gson.getAdapter(Boolean.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
            // The anonymous TypeToken subclass keeps the List<String> type argument at runtime, so
            // Gson supplies a list-of-strings adapter rather than one for a raw List.
            this.text_effectAdapter = gson.getAdapter(new TypeToken<List<String>>() {
            });
        }

        /**
         * Each setter replaces one default and returns this, so calls can chain, for example new
         * GsonTypeAdapter(gson).setDefaultRate(1).setDefaultVip_level(2). A change affects only
         * reads that start afterwards.
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultColor(String defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public GsonTypeAdapter setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
            return this;
        }

        public GsonTypeAdapter setDefaultCoin_amount(int defaultCoin_amount) {
            this.defaultCoin_amount = defaultCoin_amount;
            return this;
        }

        public GsonTypeAdapter setDefaultTheme_background_url(String defaultTheme_background_url) {
            this.defaultTheme_background_url = defaultTheme_background_url;
            return this;
        }

        public GsonTypeAdapter setDefaultTheme_background_url_ios(String defaultTheme_background_url_ios) {
            this.defaultTheme_background_url_ios = defaultTheme_background_url_ios;
            return this;
        }

        public GsonTypeAdapter setDefaultRate(int defaultRate) {
            this.defaultRate = defaultRate;
            return this;
        }

        public GsonTypeAdapter setDefaultRoom_whole(boolean defaultRoom_whole) {
            this.defaultRoom_whole = defaultRoom_whole;
            return this;
        }

        public GsonTypeAdapter setDefaultDanmu_txt(String defaultDanmu_txt) {
            this.defaultDanmu_txt = defaultDanmu_txt;
            return this;
        }

        public GsonTypeAdapter setDefaultRemaining_times(int defaultRemaining_times) {
            this.defaultRemaining_times = defaultRemaining_times;
            return this;
        }

        public GsonTypeAdapter setDefaultOrigin(String defaultOrigin) {
            this.defaultOrigin = defaultOrigin;
            return this;
        }

        public GsonTypeAdapter setDefaultTheme_type(String defaultTheme_type) {
            this.defaultTheme_type = defaultTheme_type;
            return this;
        }

        public GsonTypeAdapter setDefaultHas_comment_area(boolean defaultHas_comment_area) {
            this.defaultHas_comment_area = defaultHas_comment_area;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        /**
         * The list is stored as the given reference, and a read that lacks text_effect hands that
         * same reference to each object it builds.
         */
        public GsonTypeAdapter setDefaultText_effect(List<String> defaultText_effect) {
            this.defaultText_effect = defaultText_effect;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DanmuStyleInfo object) throws IOException {
            // A null object becomes a JSON null rather than an empty object, which matches the
            // null check at the start of read.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // All sixteen keys are written on every call, including keys whose values are null;
            // those null values go to the delegates as they are.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("color");
            colorAdapter.write(jsonWriter, object.color());
            jsonWriter.name("currency");
            currencyAdapter.write(jsonWriter, object.currency());
            jsonWriter.name("coin_amount");
            // The int from the accessor is autoboxed to Integer for the delegate; the other int
            // and boolean fields below work the same way.
            coin_amountAdapter.write(jsonWriter, object.coin_amount());
            jsonWriter.name("theme_background_url");
            theme_background_urlAdapter.write(jsonWriter, object.theme_background_url());
            jsonWriter.name("theme_background_url_ios");
            theme_background_url_iosAdapter.write(jsonWriter, object.theme_background_url_ios());
            jsonWriter.name("rate");
            rateAdapter.write(jsonWriter, object.rate());
            jsonWriter.name("room_whole");
            room_wholeAdapter.write(jsonWriter, object.room_whole());
            jsonWriter.name("danmu_txt");
            danmu_txtAdapter.write(jsonWriter, object.danmu_txt());
            jsonWriter.name("remaining_times");
            remaining_timesAdapter.write(jsonWriter, object.remaining_times());
            jsonWriter.name("origin");
            originAdapter.write(jsonWriter, object.origin());
            jsonWriter.name("theme_type");
            theme_typeAdapter.write(jsonWriter, object.theme_type());
            jsonWriter.name("has_comment_area");
            has_comment_areaAdapter.write(jsonWriter, object.has_comment_area());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            jsonWriter.name("text_effect");
            text_effectAdapter.write(jsonWriter, object.text_effect());
            jsonWriter.endObject();
        }

        @Override
        public DanmuStyleInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null gives a null result. nextNull consumes the token so that the reader sits
            // after it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each local starts at its default, so a key that is absent keeps it. For example, the
            // input {"rate":5} gives rate 5 and vip_level equal to defaultVip_level, which is 0
            // unless it was set.
            String id = defaultId;
            String name = defaultName;
            String color = defaultColor;
            String currency = defaultCurrency;
            int coin_amount = defaultCoin_amount;
            String theme_background_url = defaultTheme_background_url;
            String theme_background_url_ios = defaultTheme_background_url_ios;
            int rate = defaultRate;
            boolean room_whole = defaultRoom_whole;
            String danmu_txt = defaultDanmu_txt;
            int remaining_times = defaultRemaining_times;
            String origin = defaultOrigin;
            String theme_type = defaultTheme_type;
            boolean has_comment_area = defaultHas_comment_area;
            int vip_level = defaultVip_level;
            List<String> text_effect = defaultText_effect;
            // Keys are matched exactly and with case counted. If a key repeats, its later value
            // wins, because each match overwrites the local.
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (_name.equals("id")) {
                    id = idAdapter.read(jsonReader);
                } else if (_name.equals("name")) {
                    name = nameAdapter.read(jsonReader);
                } else if (_name.equals("color")) {
                    color = colorAdapter.read(jsonReader);
                } else if (_name.equals("currency")) {
                    currency = currencyAdapter.read(jsonReader);
                } else if (_name.equals("coin_amount")) {
                    // The delegate returns an Integer, which is unboxed here into the primitive
                    // local.
                    coin_amount = coin_amountAdapter.read(jsonReader).intValue();
                } else if (_name.equals("theme_background_url")) {
                    theme_background_url = theme_background_urlAdapter.read(jsonReader);
                } else if (_name.equals("theme_background_url_ios")) {
                    theme_background_url_ios = theme_background_url_iosAdapter.read(jsonReader);
                } else if (_name.equals("rate")) {
                    rate = rateAdapter.read(jsonReader).intValue();
                } else if (_name.equals("room_whole")) {
                    room_whole = room_wholeAdapter.read(jsonReader).booleanValue();
                } else if (_name.equals("danmu_txt")) {
                    danmu_txt = danmu_txtAdapter.read(jsonReader);
                } else if (_name.equals("remaining_times")) {
                    remaining_times = remaining_timesAdapter.read(jsonReader).intValue();
                } else if (_name.equals("origin")) {
                    origin = originAdapter.read(jsonReader);
                } else if (_name.equals("theme_type")) {
                    theme_type = theme_typeAdapter.read(jsonReader);
                } else if (_name.equals("has_comment_area")) {
                    has_comment_area = has_comment_areaAdapter.read(jsonReader).booleanValue();
                } else if (_name.equals("vip_level")) {
                    vip_level = vip_levelAdapter.read(jsonReader).intValue();
                } else if (_name.equals("text_effect")) {
                    text_effect = text_effectAdapter.read(jsonReader);
                } else {
                    // Skips an unknown key's whole value, nested objects and arrays included, so
                    // extra fields in the input do not stop parsing.
                    jsonReader.skipValue();
                }
            }
            // hasNext returned false at the closing brace, so endObject must consume it before the
            // reader can move on.
            jsonReader.endObject();
            // The arguments must follow the constructor's parameter order exactly. Several
            // neighbouring parameters share a type, so a wrong order would still compile.
            return new AutoValue_DanmuStyleInfo(id, name, color, currency, coin_amount,
                    theme_background_url, theme_background_url_ios, rate, room_whole, danmu_txt,
                    remaining_times, origin, theme_type, has_comment_area, vip_level, text_effect);
        }
    }
}
