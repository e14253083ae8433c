/*
 * Provides the concrete DiscussionGroupExposeInfo and a Gson TypeAdapter for it, mapping the id,
 * position, expose and is_member keys to the four properties. The constructor fetches one boxed
 * adapter per property from the Gson it is given. write always emits the four keys in a fixed
 * order. read begins with the adapter's mutable defaults and replaces each one only when its key
 * appears with a non-null value. Defaults set through the chained setters persist in the adapter,
 * so they apply to every read that follows.
 */
package com.dalvebex.model.statistic;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_DiscussionGroupExposeInfo extends $AutoValue_DiscussionGroupExposeInfo {

    AutoValue_DiscussionGroupExposeInfo(
            long id,
            int position,
            int expose,
            boolean is_member) {
        super(id, position, expose, is_member);
    }

    /**
     * Reads and writes DiscussionGroupExposeInfo as a JSON object keyed by its property names. Unknown keys and
     * JSON nulls are skipped, so a missing or null key keeps its default.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<DiscussionGroupExposeInfo> {
        private final TypeAdapter<Long> idAdapter;
        private final TypeAdapter<Integer> positionAdapter;
        private final TypeAdapter<Integer> exposeAdapter;
        private final TypeAdapter<Boolean> is_memberAdapter;
        private long defaultId = 0L;
        private int defaultPosition = 0;
        private int defaultExpose = 0;
        /**
         * is_member falls back to false when its key is missing or null; the numeric fallbacks
         * start at zero.
         */
        private boolean defaultIs_member = false;

        /**
         * Each adapter is looked up from the supplied Gson, so any Long, Integer or Boolean
         * adapter registered there is also used for these fields.
         */
        public GsonTypeAdapter(Gson gson) {
            this.idAdapter = gson.getAdapter(Long.class);
            this.positionAdapter = gson.getAdapter(Integer.class);
            this.exposeAdapter = gson.getAdapter(Integer.class);
            this.is_memberAdapter = gson.getAdapter(Boolean.class);
        }

        public GsonTypeAdapter setDefaultId(long defaultId) {
            this.defaultId = defaultId;
            return this;
        }

        public GsonTypeAdapter setDefaultPosition(int defaultPosition) {
            this.defaultPosition = defaultPosition;
            return this;
        }

        public GsonTypeAdapter setDefaultExpose(int defaultExpose) {
            this.defaultExpose = defaultExpose;
            return this;
        }

        /**
         * Like the other setters, this changes this adapter and returns it for chaining; the new
         * default holds for every later read through this instance.
         */
        public GsonTypeAdapter setDefaultIs_member(boolean defaultIs_member) {
            this.defaultIs_member = defaultIs_member;
            return this;
        }

        @Override
        public void write(JsonWriter jsonWriter, DiscussionGroupExposeInfo object) throws IOException {
            // A null DiscussionGroupExposeInfo is written as a JSON null instead of an object.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("id");
            idAdapter.write(jsonWriter, object.id());
            jsonWriter.name("position");
            positionAdapter.write(jsonWriter, object.position());
            jsonWriter.name("expose");
            exposeAdapter.write(jsonWriter, object.expose());
            jsonWriter.name("is_member");
            is_memberAdapter.write(jsonWriter, object.is_member());
            jsonWriter.endObject();
        }

        @Override
        public DiscussionGroupExposeInfo read(JsonReader jsonReader) throws IOException {
            // A JSON null in place of the object reads back as null, so the caller receives no
            // instance at all.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            long id = this.defaultId;
            int position = this.defaultPosition;
            int expose = this.defaultExpose;
            // The locals start from the defaults, so for example an object holding only id 9 reads
            // as id 9, position 0, expose 0 and is_member false.
            boolean is_member = this.defaultIs_member;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // A key whose value is null is consumed and ignored, leaving the default or an
                // earlier value of the same key in place.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                // With repeated keys, the last non-null value wins. Unknown keys have their values
                // skipped so that the loop can continue at the next name.
                switch (_name) {
                    case "id":
                        id = idAdapter.read(jsonReader);
                        break;
                    case "position":
                        position = positionAdapter.read(jsonReader);
                        break;
                    case "expose":
                        expose = exposeAdapter.read(jsonReader);
                        break;
                    case "is_member":
                        is_member = is_memberAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // The values go straight to the constructor with no range checks, so negative
            // positions or counts pass through unchanged.
            return new AutoValue_DiscussionGroupExposeInfo(id, position, expose, is_member);
        }
    }
}
