/*
 * Concrete DiscussionInfo plus the Gson adapter that reads and writes a post as a JSON object with
 * keys user, title and updated_at. Each read starts from the adapter's mutable defaults, keeps
 * them for missing, null or unknown keys, and builds a new instance at the closing brace; write
 * emits all three keys in that order.
 */
package com.dalvebex.model.discussion_group;

import android.support.annotation.Nullable;

import com.dalvebex.model.user_info.types.BasicUser;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.ZonedDateTime;

final class AutoValue_DiscussionInfo extends $AutoValue_DiscussionInfo {

    AutoValue_DiscussionInfo(
            @Nullable BasicUser user,
            @Nullable String title,
            @Nullable ZonedDateTime updated_at) {
        super(user, title, updated_at);
    }

    /**
     * Reads and writes DiscussionInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<DiscussionInfo> {
        private final TypeAdapter<BasicUser> userAdapter;
        private final TypeAdapter<String> titleAdapter;
        private final TypeAdapter<ZonedDateTime> updated_atAdapter;
        /**
         * All defaults start null, so {} reads as a post with no user, title or update time.
         */
        private BasicUser defaultUser = null;
        private String defaultTitle = null;
        private ZonedDateTime defaultUpdated_at = null;

        public GsonTypeAdapter(Gson gson) {
            this.userAdapter = gson.getAdapter(BasicUser.class);
            this.titleAdapter = gson.getAdapter(String.class);
            // Uses whichever adapter gson resolves for ZonedDateTime, which decides the date
            // format on both read and write; this class adds no format of its own.
            this.updated_atAdapter = gson.getAdapter(ZonedDateTime.class);
        }

        /**
         * Returns this so defaults can be chained; a new default applies to every read started
         * afterwards on this adapter.
         */
        public GsonTypeAdapter setDefaultUser(BasicUser defaultUser) {
            this.defaultUser = defaultUser;
            return this;
        }

        public GsonTypeAdapter setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public GsonTypeAdapter setDefaultUpdated_at(ZonedDateTime defaultUpdated_at) {
            this.defaultUpdated_at = defaultUpdated_at;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DiscussionInfo object) throws IOException {
            // A null post is written as JSON null rather than an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("user");
            userAdapter.write(jsonWriter, object.user());
            jsonWriter.name("title");
            titleAdapter.write(jsonWriter, object.title());
            jsonWriter.name("updated_at");
            updated_atAdapter.write(jsonWriter, object.updated_at());
            jsonWriter.endObject();
        }

        @Override
        public DiscussionInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null here reads back as a null post, the inverse of write.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Fails unless the next token opens an object.
            jsonReader.beginObject();
            BasicUser user = this.defaultUser;
            String title = this.defaultTitle;
            ZonedDateTime updated_at = this.defaultUpdated_at;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // JSON null for any key is consumed and ignored, so {title: null} leaves title at
                // defaultTitle.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Matching is exact and case-sensitive; a repeated key keeps its last value.
                switch (_name) {
                    case "user":
                        // The nested user object is parsed by gson's BasicUser adapter, so its
                        // layout is decided there.
                        user = userAdapter.read(jsonReader);
                        break;
                    case "title":
                        title = titleAdapter.read(jsonReader);
                        break;
                    case "updated_at":
                        updated_at = updated_atAdapter.read(jsonReader);
                        break;
                    default:
                        // Unknown keys are skipped along with their whole value.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace so the caller's reader continues after this post.
            jsonReader.endObject();
            return new AutoValue_DiscussionInfo(user, title, updated_at);
        }
    }
}
