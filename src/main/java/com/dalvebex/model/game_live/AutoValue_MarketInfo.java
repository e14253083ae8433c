/*
 * Converts a market entry (optional icon and url strings plus a notice flag) to and from a JSON
 * object with Gson. GsonTypeAdapter keeps a delegate adapter and a default for each of the three
 * fields. The chained setters replace those defaults and must be called before read runs, because
 * read copies them at its start. write always emits icon, url and notice in that order. read takes
 * the keys in any order, skips unknown ones, and builds the result through the package-private
 * constructor.
 */
package com.dalvebex.model.game_live;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_MarketInfo extends $AutoValue_MarketInfo {

    AutoValue_MarketInfo(
            @Nullable String icon,
            @Nullable String url,
            boolean notice) {
        super(icon, url, notice);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<MarketInfo> {
        private final TypeAdapter<String> iconAdapter;
        private final TypeAdapter<String> urlAdapter;
        private final TypeAdapter<Boolean> noticeAdapter;
        private String defaultIcon = null;
        private String defaultUrl = null;
        /**
         * Used when notice is absent or JSON null. For example, {"url":"x"} reads as icon null,
         * url "x" and notice false unless this default is changed.
         */
        private boolean defaultNotice = false;

        public GsonTypeAdapter(Gson gson) {
            this.iconAdapter = gson.getAdapter(String.class);
            this.urlAdapter = gson.getAdapter(String.class);
            this.noticeAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
            this.defaultUrl = defaultUrl;
            return this;
        }

        public GsonTypeAdapter setDefaultNotice(boolean defaultNotice) {
            this.defaultNotice = defaultNotice;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, MarketInfo object) throws IOException {
            // A null entry is written as JSON null rather than an object, which read maps back to
            // null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("icon");
            iconAdapter.write(jsonWriter, object.icon());
            jsonWriter.name("url");
            urlAdapter.write(jsonWriter, object.url());
            jsonWriter.name("notice");
            // notice() is a primitive and is autoboxed for the Boolean adapter, so a value is
            // always written for this key.
            noticeAdapter.write(jsonWriter, object.notice());
            jsonWriter.endObject();
        }

        @Override
        public MarketInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            String icon = this.defaultIcon;
            String url = this.defaultUrl;
            boolean notice = this.defaultNotice;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed so that the reader moves past it, and the field keeps
                // its default. This also keeps a null from being unboxed into notice below.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "icon": {
                        icon = iconAdapter.read(jsonReader);
                        break;
                    }
                    case "url": {
                        url = urlAdapter.read(jsonReader);
                        break;
                    }
                    case "notice": {
                        // The Boolean returned by the adapter is unboxed into the primitive local.
                        notice = noticeAdapter.read(jsonReader);
                        break;
                    }
                    default: {
                        // An unrecognized key has its entire value skipped, so extra fields in the
                        // input do not interrupt parsing.
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_MarketInfo(icon, url, notice);
        }
    }
}
