/*
 * Gives GroupInfo a concrete class and its Gson TypeAdapter. read walks one JSON object, replacing
 * per-property defaults with the non-null values it finds, then passes all seven to the
 * constructor. The constructor forwards to $AutoValue_GroupInfo, which throws if im_group_id is
 * still null. write emits all seven keys in a fixed order through delegates fetched from the Gson
 * instance. Defaults set through the fluent setters persist across every read on the same adapter.
 */
package com.dalvebex.model.group;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GroupInfo extends $AutoValue_GroupInfo {

    AutoValue_GroupInfo(
            long id,
            long group_id,
            String im_group_id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable Long owner_uid,
            @Nullable String type) {
        super(id, group_id, im_group_id, name, icon_url, owner_uid, type);
    }

    /**
     * Reads and writes GroupInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<GroupInfo> {
        /**
         * There is one delegate per property, all looked up once here. The String and Long
         * delegates are separate fields, even where they share a type.
         */
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Long> group_idAdapter;
        private final TypeAdapter<String> im_group_idAdapter;
        private final TypeAdapter<String> nameAdapter;
        private final TypeAdapter<String> icon_urlAdapter;
        private final TypeAdapter<Long> owner_uidAdapter;
        private final TypeAdapter<String> typeAdapter;
        /**
         * With no defaults set, a missing id or group_id reads as 0. A missing im_group_id reads
         * as null, which makes construction throw. setDefaultIm_group_id supplies a fallback for
         * input without that key.
         */
        private long defaultId = 0L;
        private long defaultGroup_id = 0L;
        private String defaultIm_group_id = null;
        private String defaultName = null;
        private String defaultIcon_url = null;
        private Long defaultOwner_uid = null;
        private String defaultType = null;

        public GsonTypeAdapter(Gson gson) {
            // id and group_id use the boxed Long adapter. read unboxes the result, which is never
            // null because null tokens are skipped before the switch.
            this.idAdapter = gson.getAdapter(Long.class);
            this.group_idAdapter = gson.getAdapter(Long.class);
            this.im_group_idAdapter = gson.getAdapter(String.class);
            this.nameAdapter = gson.getAdapter(String.class);
            this.icon_urlAdapter = gson.getAdapter(String.class);
            this.owner_uidAdapter = gson.getAdapter(Long.class);
            this.typeAdapter = gson.getAdapter(String.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultGroup_id(long defaultGroup_id) {
            this.defaultGroup_id = defaultGroup_id;
            return this;
        }

        public GsonTypeAdapter setDefaultIm_group_id(String defaultIm_group_id) {
            this.defaultIm_group_id = defaultIm_group_id;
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

        /**
         * owner_uid stays boxed throughout, so a null default reaches the built object as null.
         */
        public GsonTypeAdapter setDefaultOwner_uid(Long defaultOwner_uid) {
            this.defaultOwner_uid = defaultOwner_uid;
            return this;
        }

        public GsonTypeAdapter setDefaultType(String defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, GroupInfo object) throws IOException {
            // A null GroupInfo is written as JSON null and read back as null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // The keys go out in declaration order. A null name, icon_url, owner_uid or type is
            // handed to its delegate like any other value.
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("group_id");
            group_idAdapter.write(jsonWriter, object.group_id());
            jsonWriter.name("im_group_id");
            im_group_idAdapter.write(jsonWriter, object.im_group_id());
            jsonWriter.name("name");
            nameAdapter.write(jsonWriter, object.name());
            jsonWriter.name("icon_url");
            icon_urlAdapter.write(jsonWriter, object.icon_url());
            jsonWriter.name("owner_uid");
            owner_uidAdapter.write(jsonWriter, object.owner_uid());
            jsonWriter.name("type");
            typeAdapter.write(jsonWriter, object.type());
            jsonWriter.endObject();
        }

        @Override
        public GroupInfo read(JsonReader jsonReader) throws IOException {
            // The null token must be consumed before returning, or the caller's reader would be
            // left on it.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // For example, {"id":7,"im_group_id":"g1","extra":{"a":1}} with no defaults gives id
            // 7, group_id 0, im_group_id "g1", and null for the rest. The extra key is skipped.
            long id = this.defaultId;
            long group_id = this.defaultGroup_id;
            String im_group_id = this.defaultIm_group_id;
            String name = this.defaultName;
            String icon_url = this.defaultIcon_url;
            Long owner_uid = this.defaultOwner_uid;
            String type = this.defaultType;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A JSON null is consumed and the default kept. So {"im_group_id":null} with no
                // default set still ends in the constructor's NullPointerException.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "group_id":
                        group_id = group_idAdapter.read(jsonReader);
                        break;
                    case "im_group_id":
                        im_group_id = im_group_idAdapter.read(jsonReader);
                        break;
                    case "name":
                        name = nameAdapter.read(jsonReader);
                        break;
                    case "icon_url":
                        icon_url = icon_urlAdapter.read(jsonReader);
                        break;
                    case "owner_uid":
                        owner_uid = owner_uidAdapter.read(jsonReader);
                        break;
                    case "type":
                        type = typeAdapter.read(jsonReader);
                        break;
                    default:
                        // An unknown key has its value skipped whole, nested content included,
                        // leaving every local unchanged.
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // If im_group_id is still null here, the NullPointerException from
            // $AutoValue_GroupInfo propagates out of read.
            return new AutoValue_GroupInfo(id, group_id, im_group_id, name, icon_url, owner_uid, type);
        }
    }
}
