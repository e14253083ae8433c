/*
 * Holds the concrete value class that bundles one FeedInfo with a list of comments and a list of
 * StarUser entries, plus a Gson TypeAdapter that maps these three properties to JSON keys of the
 * same names. The adapter handles only the outer object. Each property is delegated to whatever
 * adapters the Gson instance supplies for FeedInfo, lists of FeedComment and lists of StarUser, so
 * the parsing rules inside each property come from those adapters.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_FeedDetailInfo extends $AutoValue_FeedDetailInfo {

    /**
     * The constructor is package-private. The two lists are marked nullable, and they arrive as
     * null whenever the JSON omits them or sends null and no default has been set.
     */
    AutoValue_FeedDetailInfo(
            FeedInfo feed,
            @Nullable List<FeedComment> feed_comments,
            @Nullable List<FeedDetailInfo.StarUser> feed_star_latest_user_list) {
        super(feed, feed_comments, feed_star_latest_user_list);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<FeedDetailInfo> {
        private final TypeAdapter<FeedInfo> feedAdapter;
        private final TypeAdapter<List<FeedComment>> feed_commentsAdapter;
        private final TypeAdapter<List<FeedDetailInfo.StarUser>> feed_star_latest_user_listAdapter;
        /**
         * Defaults are shared instance state that every read copies at its start. They all begin
         * as null, and the setters below return this so calls can be chained.
         */
        private FeedInfo defaultFeed = null;
        private List<FeedComment> defaultFeed_comments = null;
        private List<FeedDetailInfo.StarUser> defaultFeed_star_latest_user_list = null;

        /**
         * The two list delegates are built from TypeToken subclasses so their element types
         * survive to runtime. All three delegates are resolved once, here, not on each read.
         */
        public GsonTypeAdapter(Gson gson) {
            this.feedAdapter = gson.getAdapter(FeedInfo.class);
            this.feed_commentsAdapter = gson.getAdapter(new TypeToken<List<FeedComment>>() {});
            this.feed_star_latest_user_listAdapter = gson.getAdapter(new TypeToken<List<FeedDetailInfo.StarUser>>() {});
        }

        public GsonTypeAdapter setDefaultFeed(FeedInfo defaultFeed) {
            this.defaultFeed = defaultFeed;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_comments(List<FeedComment> defaultFeed_comments) {
            this.defaultFeed_comments = defaultFeed_comments;
            return this;
        }

        public GsonTypeAdapter setDefaultFeed_star_latest_user_list(List<FeedDetailInfo.StarUser> defaultFeed_star_latest_user_list) {
            this.defaultFeed_star_latest_user_list = defaultFeed_star_latest_user_list;
            return this;
        }

        /**
         * A null detail is written as a JSON null. Otherwise the three keys are written in a fixed
         * order through their delegates, and null properties are handed to the delegates as null.
         */
        @Override
        public void write(JsonWriter jsonWriter, FeedDetailInfo object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("feed");
            feedAdapter.write(jsonWriter, object.feed());
            jsonWriter.name("feed_comments");
            feed_commentsAdapter.write(jsonWriter, object.feed_comments());
            jsonWriter.name("feed_star_latest_user_list");
            feed_star_latest_user_listAdapter.write(jsonWriter, object.feed_star_latest_user_list());
            jsonWriter.endObject();
        }

        /**
         * Returns null for a JSON null and otherwise requires an object. Any of the three keys may
         * be absent or null and then keeps its default. For example, {"feed":{}} with no setters
         * gives a feed parsed by the FeedInfo adapter and both lists null.
         */
        @Override
        public FeedDetailInfo read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            FeedInfo feed = this.defaultFeed;
            List<FeedComment> feed_comments = this.defaultFeed_comments;
            List<FeedDetailInfo.StarUser> feed_star_latest_user_list = this.defaultFeed_star_latest_user_list;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Skipping nulls here means a null list in the JSON cannot replace a non-null
                // default set through a setter.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "feed": {
                        feed = feedAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_comments": {
                        feed_comments = feed_commentsAdapter.read(jsonReader);
                        break;
                    }
                    case "feed_star_latest_user_list": {
                        feed_star_latest_user_list = feed_star_latest_user_listAdapter.read(jsonReader);
                        break;
                    }
                    // An unknown key is skipped along with its entire value, so extra keys do not
                    // break parsing.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_FeedDetailInfo(feed, feed_comments, feed_star_latest_user_list);
        }
    }
}
