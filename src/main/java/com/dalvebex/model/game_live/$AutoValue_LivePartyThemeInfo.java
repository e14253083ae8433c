/*
 * Describes a theme with fourteen values: strings for the id, name, image URLs, currency, type and
 * origin, plus int and long counts. These map to and from a flat JSON object that uses the same
 * key names. GsonTypeAdapter keeps one delegate adapter and one default per field. write emits all
 * fourteen keys in declaration order. read starts every field from its default, replaces it from
 * matching non-null keys in any order, and passes all fourteen values to
 * AutoValue_LivePartyThemeInfo.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_LivePartyThemeInfo extends $$AutoValue_LivePartyThemeInfo {

    $AutoValue_LivePartyThemeInfo(
            String id,
            @Nullable String name,
            String background_url,
            String index_sigle_background_url,
            String index_multi_background_url,
            @Nullable String tag_icon_url,
            int coin_amount,
            String currency,
            long remaining_seconds,
            int duration_hours,
            int remaining_times,
            @Nullable String theme_type,
            @Nullable String origin,
            int vip_level) {
        // The argument order must match the parameter list exactly, because many neighbouring
        // parameters share a type and a swapped pair would still compile.
        super(id, name, background_url, index_sigle_background_url, index_multi_background_url, tag_icon_url, coin_amount, currency, remaining_seconds, duration_hours, remaining_times, theme_type, origin, vip_level);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<LivePartyThemeInfo> {
        private final TypeAdapter<String> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> background_urlAdapter;
        private final TypeAdapter<String> index_sigle_background_urlAdapter;
        private final TypeAdapter<String> index_multi_background_urlAdapter;
        private final TypeAdapter<String> tag_icon_urlAdapter;
        /**
         * Numeric fields use the boxed Integer and Long adapters. read unboxes their result into
         * primitive locals, which cannot hit null because null tokens are skipped before the
         * switch.
         */
        private final TypeAdapter<Integer> coin_amountAdapter;
        private final TypeAdapter<String> currencyAdapter;
        private final TypeAdapter<Long> remaining_secondsAdapter;
        private final TypeAdapter<Integer> duration_hoursAdapter;
        private final TypeAdapter<Integer> remaining_timesAdapter;
        private final TypeAdapter<String> theme_typeAdapter;
        private final TypeAdapter<String> originAdapter;
        private final TypeAdapter<Integer> vip_levelAdapter;
        /**
         * String defaults start at null and numeric defaults at 0, which is what fields receive
         * when no setter is called before read.
         */
        private String defaultId = null;
        private String defaultName = null;
        private String defaultBackground_url = null;
        private String defaultIndex_sigle_background_url = null;
        private String defaultIndex_multi_background_url = null;
        private String defaultTag_icon_url = null;
        /**
         * Used for coin_amount whenever the key is missing or its value is null; a JSON null never
         * yields anything other than this value.
         */
        private int defaultCoin_amount = 0;
        private String defaultCurrency = null;
        /**
         * The only 64-bit default, matching remaining_seconds, so a default beyond the int range
         * still fits.
         */
        private long defaultRemaining_seconds = 0L;
        private int defaultDuration_hours = 0;
        private int defaultRemaining_times = 0;
        private String defaultTheme_type = null;
        private String defaultOrigin = null;
        private int defaultVip_level = 0;

        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.background_urlAdapter = gson.getAdapter(String.class);
            this.index_sigle_background_urlAdapter = gson.getAdapter(String.class);
            this.index_multi_background_urlAdapter = gson.getAdapter(String.class);
            this.tag_icon_urlAdapter = gson.getAdapter(String.class);
            this.coin_amountAdapter = gson.getAdapter(Integer.class);
            this.currencyAdapter = gson.getAdapter(String.class);
            this.remaining_secondsAdapter = gson.getAdapter(Long.class);
            this.duration_hoursAdapter = gson.getAdapter(Integer.class);
            this.remaining_timesAdapter = gson.getAdapter(Integer.class);
            this.theme_typeAdapter = gson.getAdapter(String.class);
            this.originAdapter = gson.getAdapter(String.class);
            this.vip_levelAdapter = gson.getAdapter(Integer.class);
        }

        /**
         * Each setter stores one default and returns this, so calls can be chained, as in new
         * GsonTypeAdapter(gson).setDefaultCoin_amount(5).setDefaultVip_level(1).
         */
        public GsonTypeAdapter setDefaultId(String defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultBackground_url(String defaultBackground_url) {
            this.defaultBackground_url = defaultBackground_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIndex_sigle_background_url(String defaultIndex_sigle_background_url) {
            this.defaultIndex_sigle_background_url = defaultIndex_sigle_background_url;
            return this;
        }

        public GsonTypeAdapter setDefaultIndex_multi_background_url(String defaultIndex_multi_background_url) {
            this.defaultIndex_multi_background_url = defaultIndex_multi_background_url;
            return this;
        }

        public GsonTypeAdapter setDefaultTag_icon_url(String defaultTag_icon_url) {
            this.defaultTag_icon_url = defaultTag_icon_url;
            return this;
        }

        /**
         * Takes a primitive int, so a numeric default can be changed but never set to null.
         */
        public GsonTypeAdapter setDefaultCoin_amount(int defaultCoin_amount) {
            this.defaultCoin_amount = defaultCoin_amount;
            return this;
        }

        public GsonTypeAdapter setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
            return this;
        }

        public GsonTypeAdapter setDefaultRemaining_seconds(long defaultRemaining_seconds) {
            this.defaultRemaining_seconds = defaultRemaining_seconds;
            return this;
        }

        public GsonTypeAdapter setDefaultDuration_hours(int defaultDuration_hours) {
            this.defaultDuration_hours = defaultDuration_hours;
            return this;
        }

        public GsonTypeAdapter setDefaultRemaining_times(int defaultRemaining_times) {
            this.defaultRemaining_times = defaultRemaining_times;
            return this;
        }

        public GsonTypeAdapter setDefaultTheme_type(String defaultTheme_type) {
            this.defaultTheme_type = defaultTheme_type;
            return this;
        }

        public GsonTypeAdapter setDefaultOrigin(String defaultOrigin) {
            this.defaultOrigin = defaultOrigin;
            return this;
        }

        public GsonTypeAdapter setDefaultVip_level(int defaultVip_level) {
            this.defaultVip_level = defaultVip_level;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, LivePartyThemeInfo object) throws IOException {
            // A null theme is written as one JSON null with no object around it.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("background_url");
            background_urlAdapter.write(jsonWriter, object.background_url());
            jsonWriter.name("index_sigle_background_url");
            index_sigle_background_urlAdapter.write(jsonWriter, object.index_sigle_background_url());
            jsonWriter.name("index_multi_background_url");
            index_multi_background_urlAdapter.write(jsonWriter, object.index_multi_background_url());
            jsonWriter.name("tag_icon_url");
            tag_icon_urlAdapter.write(jsonWriter, object.tag_icon_url());
            jsonWriter.name("coin_amount");
            // The int from coin_amount() is boxed to Integer for the delegate, so numbers are
            // always written, while a null string field such as name becomes a JSON null that
            // depends on serializeNulls.
            coin_amountAdapter.write(jsonWriter, object.coin_amount());
            jsonWriter.name("currency");
            currencyAdapter.write(jsonWriter, object.currency());
            jsonWriter.name("remaining_seconds");
            // remaining_seconds is boxed as a Long and written as a whole number, for example
            // 3600.
            remaining_secondsAdapter.write(jsonWriter, object.remaining_seconds());
            jsonWriter.name("duration_hours");
            duration_hoursAdapter.write(jsonWriter, object.duration_hours());
            jsonWriter.name("remaining_times");
            remaining_timesAdapter.write(jsonWriter, object.remaining_times());
            jsonWriter.name("theme_type");
            theme_typeAdapter.write(jsonWriter, object.theme_type());
            jsonWriter.name("origin");
            originAdapter.write(jsonWriter, object.origin());
            jsonWriter.name("vip_level");
            vip_levelAdapter.write(jsonWriter, object.vip_level());
            // This sequence fixes the key order in the output; read accepts keys in any order.
            jsonWriter.endObject();
        }

        @Override
        public LivePartyThemeInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null where the object should be returns null and never reaches the defaults.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Each read copies the current defaults into locals, so one call never carries values
            // into the next, and a field changes only when its own key is read.
            String id = this.defaultId;
            String name = this.defaultName;
            String background_url = this.defaultBackground_url;
            String index_sigle_background_url = this.defaultIndex_sigle_background_url;
            String index_multi_background_url = this.defaultIndex_multi_background_url;
            String tag_icon_url = this.defaultTag_icon_url;
            int coin_amount = this.defaultCoin_amount;
            String currency = this.defaultCurrency;
            long remaining_seconds = this.defaultRemaining_seconds;
            int duration_hours = this.defaultDuration_hours;
            int remaining_times = this.defaultRemaining_times;
            String theme_type = this.defaultTheme_type;
            String origin = this.defaultOrigin;
            int vip_level = this.defaultVip_level;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Consuming the null here keeps the default, and it also lets the primitive cases
                // below unbox without a NullPointerException: {"vip_level":null} gives vip_level
                // its default, which is 0 if unset.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id": {
                        id = idAdapter.read(jsonReader);
                        break;
                    }
                    case "name": {
                        name = nameAdapter.read(jsonReader);
                        break;
                    }
                    case "background_url": {
                        background_url = background_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "index_sigle_background_url": {
                        index_sigle_background_url = index_sigle_background_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "index_multi_background_url": {
                        index_multi_background_url = index_multi_background_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "tag_icon_url": {
                        tag_icon_url = tag_icon_urlAdapter.read(jsonReader);
                        break;
                    }
                    case "coin_amount": {
                        // Auto-unboxes the Integer from the delegate; a JSON number with a
                        // fraction or outside the int range makes the Integer adapter throw rather
                        // than truncate.
                        coin_amount = coin_amountAdapter.read(jsonReader);
                        break;
                    }
                    case "currency": {
                        currency = currencyAdapter.read(jsonReader);
                        break;
                    }
                    case "remaining_seconds": {
                        // Read through the Long adapter, so values above 2147483647 are accepted
                        // here, unlike in the int fields.
                        remaining_seconds = remaining_secondsAdapter.read(jsonReader);
                        break;
                    }
                    case "duration_hours": {
                        duration_hours = duration_hoursAdapter.read(jsonReader);
                        break;
                    }
                    case "remaining_times": {
                        remaining_times = remaining_timesAdapter.read(jsonReader);
                        break;
                    }
                    case "theme_type": {
                        theme_type = theme_typeAdapter.read(jsonReader);
                        break;
                    }
                    case "origin": {
                        origin = originAdapter.read(jsonReader);
                        break;
                    }
                    case "vip_level": {
                        vip_level = vip_levelAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // Keys outside these fourteen are skipped together with their entire
                        // value.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Missing keys arrive as their defaults, so reading {} with no setters called yields
            // null strings and zero counts.
            return new AutoValue_LivePartyThemeInfo(id, name, background_url, index_sigle_background_url, index_multi_background_url, tag_icon_url, coin_amount, currency, remaining_seconds, duration_hours, remaining_times, theme_type, origin, vip_level);
        }
    }
}
