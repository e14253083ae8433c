/*
 * Converts Cap values to and from JSON for Gson. A Cap holds two optional User objects, an int cap
 * and a long time. write emits all four keys in a fixed order and writes a null user as JSON null.
 * read takes the keys in any order, skips unknown or null-valued ones and builds a new
 * AutoValue_Cap. Both users are handled by whatever adapter the shared Gson supplies for User, so
 * their nested JSON shape is set by that adapter. One cached User adapter serves both user fields.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_Cap extends $AutoValue_Cap {

    /**
     * Both users may be null. cap and time are primitives, so they have no null state.
     */
    AutoValue_Cap(
            @Nullable final User to_user,
            @Nullable final User from_user,
            final int cap,
            final long time) {
        super(to_user, from_user, cap, time);
    }

    static final class GsonTypeAdapter extends TypeAdapter<Cap> {
        /**
         * Fetched once and then reused for both to_user and from_user, in write and in read alike.
         */
        private volatile TypeAdapter<User> user_adapter;
        private volatile TypeAdapter<Integer> integer_adapter;
        private volatile TypeAdapter<Long> long_adapter;
        private final Gson gson;

        GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public void write(JsonWriter jsonWriter, Cap object) throws IOException {
            // A null Cap is written as JSON null, which read turns back into null.
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            jsonWriter.beginObject();
            jsonWriter.name("to_user");
            // An absent user is written as an explicit null, so "to_user" and "from_user" appear
            // in every output object.
            if (object.to_user() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<User> user_adapter = this.user_adapter;
                if (user_adapter == null) {
                    this.user_adapter = user_adapter = gson.getAdapter(User.class);
                }
                // Delegates to Gson's User adapter, which writes the nested value in place after
                // the key.
                user_adapter.write(jsonWriter, object.to_user());
            }
            jsonWriter.name("from_user");
            if (object.from_user() == null) {
                jsonWriter.nullValue();
            } else {
                TypeAdapter<User> user_adapter = this.user_adapter;
                if (user_adapter == null) {
                    this.user_adapter = user_adapter = gson.getAdapter(User.class);
                }
                user_adapter.write(jsonWriter, object.from_user());
            }
            jsonWriter.name("cap");
            {
                TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                if (integer_adapter == null) {
                    this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                }
                integer_adapter.write(jsonWriter, object.cap());
            }
            jsonWriter.name("time");
            {
                // time goes through the Long adapter after boxing and is written as a JSON number.
                TypeAdapter<Long> long_adapter = this.long_adapter;
                if (long_adapter == null) {
                    this.long_adapter = long_adapter = gson.getAdapter(Long.class);
                }
                long_adapter.write(jsonWriter, object.time());
            }
            jsonWriter.endObject();
        }

        @Override
        public Cap read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // These defaults apply to any key that is missing or null. For example, {"cap":3}
            // reads as both users null, cap 3 and time 0.
            User to_user = null;
            User from_user = null;
            int cap = 0;
            long time = 0L;
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    continue;
                }
                switch (_name) {
                    case "to_user": {
                        TypeAdapter<User> user_adapter = this.user_adapter;
                        if (user_adapter == null) {
                            this.user_adapter = user_adapter = gson.getAdapter(User.class);
                        }
                        // The User adapter consumes the entire nested value before the loop reads
                        // the next name.
                        to_user = user_adapter.read(jsonReader);
                        break;
                    }
                    case "from_user": {
                        TypeAdapter<User> user_adapter = this.user_adapter;
                        if (user_adapter == null) {
                            this.user_adapter = user_adapter = gson.getAdapter(User.class);
                        }
                        from_user = user_adapter.read(jsonReader);
                        break;
                    }
                    case "cap": {
                        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
                        if (integer_adapter == null) {
                            this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
                        }
                        // The Integer is unboxed into cap. A repeated key keeps only its last
                        // value.
                        cap = integer_adapter.read(jsonReader);
                        break;
                    }
                    case "time": {
                        TypeAdapter<Long> long_adapter = this.long_adapter;
                        if (long_adapter == null) {
                            this.long_adapter = long_adapter = gson.getAdapter(Long.class);
                        }
                        // Unboxed to long. A JSON null never reaches this line, because null
                        // values are skipped above.
                        time = long_adapter.read(jsonReader);
                        break;
                    }
                    // Unknown keys are skipped together with their full value.
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            jsonReader.endObject();
            return new AutoValue_Cap(to_user, from_user, cap, time);
        }
    }
}
