/*
 * Converts GameHomePageConfig values to and from a JSON object whose only key, "homepage_banner",
 * holds an array of banners. write hands the whole list to a Gson list adapter. read starts from a
 * default list, which is null unless setDefaultHomepage_banner was called, and replaces it only
 * when the key has a non-null value.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_GameHomePageConfig extends $AutoValue_GameHomePageConfig {

    AutoValue_GameHomePageConfig(
            List<BannerInfo> homepage_banner) {
        super(homepage_banner);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<GameHomePageConfig> {
        private final TypeAdapter<List<BannerInfo>> homepage_bannerAdapter;
        private List<BannerInfo> defaultHomepage_banner = null;

        public GsonTypeAdapter(Gson gson) {
            // The TypeToken keeps the BannerInfo element type, so Gson handles each array element
            // with whatever adapter it has registered for BannerInfo.
            this.homepage_bannerAdapter = gson.getAdapter(new TypeToken<List<BannerInfo>>() {});
        }

        public GsonTypeAdapter setDefaultHomepage_banner(List<BannerInfo> defaultHomepage_banner) {
            this.defaultHomepage_banner = defaultHomepage_banner;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GameHomePageConfig object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("homepage_banner");
            // The list adapter writes a JSON array and delegates each banner element to the
            // element adapter.
            homepage_bannerAdapter.write(jsonWriter, object.homepage_banner());
            jsonWriter.endObject();
        }

        @Override
        public GameHomePageConfig read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            List<BannerInfo> homepage_banner = this.defaultHomepage_banner;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null for homepage_banner is skipped, so the default list is kept.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "homepage_banner": {
                        homepage_banner = homepage_bannerAdapter.read(jsonReader);
                        break;
                    }
                    // Other keys are skipped; if homepage_banner appears more than once, the last
                    // array wins.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            // Example: {"homepage_banner":[]} gives an empty list, while {} gives the default.
            return new AutoValue_GameHomePageConfig(homepage_banner);
        }
    }
}
