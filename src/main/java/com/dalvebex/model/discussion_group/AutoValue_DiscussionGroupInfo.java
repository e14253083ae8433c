/*
 * Concrete DiscussionGroupInfo plus the Gson adapter that reads and writes it as a JSON object.
 * The adapter resolves one Gson adapter per property up front, including a list adapter for the
 * posts, seeds each read with its default values, replaces a default only when its key appears
 * with a non-null value, and writes all eight properties in declaration order. Defaults are
 * mutable adapter state, so changing one affects every later read through that adapter.
 */
package com.dalvebex.model.discussion_group;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_DiscussionGroupInfo extends $AutoValue_DiscussionGroupInfo {

    /**
     * Package-private, so instances come from code in this package such as the adapter's read;
     * every argument is passed through as given, nulls included.
     */
    AutoValue_DiscussionGroupInfo(
            long id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String description,
            boolean is_member,
            int latest_count,
            int member_count,
            @Nullable List<DiscussionInfo> postList) {
        super(id, name, icon_url, description, is_member, latest_count, member_count, postList);
    }

    /**
     * Reads and writes DiscussionGroupInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<DiscussionGroupInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<String> descriptionAdapter;
        private final TypeAdapter<Boolean> is_memberAdapter;
        private final TypeAdapter<Integer> latest_countAdapter;
        private final TypeAdapter<Integer> member_countAdapter;
        private final TypeAdapter<List<DiscussionInfo>> postListAdapter;
        /**
         * Defaults equal Java's zero values, so an empty JSON object {} reads as id 0, null
         * strings, is_member false, both counts 0 and a null postList.
         */
        private long defaultId = 0L;
        private String defaultName = null;
        private String defaultIcon_url = null;
        private String defaultDescription = null;
        private boolean defaultIs_member = false;
        private int defaultLatest_count = 0;
        private int defaultMember_count = 0;
        private List<DiscussionInfo> defaultPostList = null;

        /**
         * Resolves every property adapter eagerly, so a Gson that cannot supply one fails when
         * this adapter is built rather than on first use.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.descriptionAdapter = gson.getAdapter(String.class);
            this.is_memberAdapter = gson.getAdapter(Boolean.class);
            this.latest_countAdapter = gson.getAdapter(Integer.class);
            this.member_countAdapter = gson.getAdapter(Integer.class);
            // The anonymous TypeToken subclass keeps the full List<DiscussionInfo> type at
            // runtime, so gson returns a list adapter that handles each element with the adapter
            // it resolves for DiscussionInfo.
            this.postListAdapter = gson.getAdapter(new TypeToken<List<DiscussionInfo>>() {});
        }

        /**
         * Each setter returns this for chaining and changes the default for all later reads on
         * this adapter instance; a read already in progress keeps the values it copied.
         */
        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultName(String defaultName) {
            this.defaultName = defaultName;
            return this;
        }

        public GsonTypeAdapter setDefaultIcon_url(String defaultIcon_url) {
            this.defaultIcon_url = defaultIcon_url;
            return this;
        }

        public GsonTypeAdapter setDefaultDescription(String defaultDescription) {
            this.defaultDescription = defaultDescription;
            return this;
        }

        public GsonTypeAdapter setDefaultIs_member(boolean defaultIs_member) {
            this.defaultIs_member = defaultIs_member;
            return this;
        }

        public GsonTypeAdapter setDefaultLatest_count(int defaultLatest_count) {
            this.defaultLatest_count = defaultLatest_count;
            return this;
        }

        public GsonTypeAdapter setDefaultMember_count(int defaultMember_count) {
            this.defaultMember_count = defaultMember_count;
            return this;
        }

        public GsonTypeAdapter setDefaultPostList(List<DiscussionInfo> defaultPostList) {
            this.defaultPostList = defaultPostList;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DiscussionGroupInfo object) throws IOException {
            // A null group is written as JSON null instead of an empty object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            // Primitive properties are boxed for their adapters; nullable ones, postList included,
            // are handed over even when null.
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("description");
            descriptionAdapter.write(jsonWriter, object.description());
            jsonWriter.name("is_member");
            is_memberAdapter.write(jsonWriter, object.is_member());
            jsonWriter.name("latest_count");
            latest_countAdapter.write(jsonWriter, object.latest_count());
            jsonWriter.name("member_count");
            member_countAdapter.write(jsonWriter, object.member_count());
            jsonWriter.name("postList");
            postListAdapter.write(jsonWriter, object.postList());
            jsonWriter.endObject();
        }

        @Override
        public DiscussionGroupInfo read(JsonReader jsonReader) throws IOException {
            // JSON null at this position reads back as a null group, matching what write emits for
            // null.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // beginObject throws unless the next token opens an object, so an array or a string
            // here fails the read.
            jsonReader.beginObject();
            // Locals are seeded from the defaults as they stand now; every property not
            // overwritten below keeps this value.
            long id = this.defaultId;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            String description = this.defaultDescription;
            boolean is_member = this.defaultIs_member;
            int latest_count = this.defaultLatest_count;
            int member_count = this.defaultMember_count;
            List<DiscussionInfo> postList = this.defaultPostList;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key with a JSON null value is consumed and dropped, so it acts like a missing
                // key; e.g. {id: 3, postList: null} gives id 3 and postList equal to
                // defaultPostList.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // Keys match exactly and case-sensitively; if a key repeats, the last value wins.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    case "description":
                        description = descriptionAdapter.read(jsonReader);
                        break;
                    case "is_member":
                        // Unboxed into the primitive; the null check above keeps JSON null out of
                        // this path.
                        is_member = is_memberAdapter.read(jsonReader);
                        break;
                    case "latest_count":
                        // Gson's Integer adapter rejects numbers outside the int range, so a count
                        // such as 3000000000 fails the read instead of wrapping.
                        latest_count = latest_countAdapter.read(jsonReader);
                        break;
                    case "member_count":
                        member_count = member_countAdapter.read(jsonReader);
                        break;
                    case "postList":
                        // Replaces the default list wholesale; an empty JSON array gives an empty
                        // list, not the default.
                        postList = postListAdapter.read(jsonReader);
                        break;
                    default:
                        // Skips the full value of an unrecognised key, nested arrays and objects
                        // included, so extra keys don't break parsing.
                        jsonReader.skipValue();
                }
            }
            // Consumes the closing brace, leaving the reader positioned after this object for the
            // caller.
            jsonReader.endObject();
            return new AutoValue_DiscussionGroupInfo(id, name, icon_url, description, is_member, latest_count, member_count, postList);
        }
    }
}
