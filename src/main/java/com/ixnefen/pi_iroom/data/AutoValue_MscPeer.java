/*
 * Converts MscPeer values to and from JSON objects with eight keys: "user" holds a User, and "s",
 * "t", "l", "w", "h", "a" and "v" each hold an int. The nested Gson TypeAdapter writes the keys in
 * that fixed order and reads them in any order. User values go to the adapter Gson supplies for
 * User, and each int goes to Gson's Integer adapter. Both delegates are looked up lazily on first
 * use and cached in the adapter instance, so one instance can serve many values.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_MscPeer extends $AutoValue_MscPeer {

  /**
   * Takes the user, which may be null, and the seven ints in the same order as the JSON keys. read
   * passes them by position, so swapping two int parameters here would still compile but would
   * silently exchange their values.
   */
  AutoValue_MscPeer(
      @Nullable User user,
      int s,
      int t,
      int l,
      int w,
      int h,
      int a,
      int v) {
    super(user, s, t, l, w, h, a, v);
  }

  static final class GsonTypeAdapter extends TypeAdapter<MscPeer> {
    private volatile TypeAdapter<User> user_adapter;
    /**
     * One Integer adapter serves all seven int keys because they share a type.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, MscPeer object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("user");
      // Only user can be null here. A null user emits a JSON null, and when the writer's
      // serializeNulls is off JsonWriter drops the pending "user" name too, so the key is then
      // absent from the output.
      if (object.user() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.user());
      }
      jsonWriter.name("s");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.s());
      }
      jsonWriter.name("t");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.t());
      }
      jsonWriter.name("l");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.l());
      }
      jsonWriter.name("w");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.w());
      }
      jsonWriter.name("h");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.h());
      }
      jsonWriter.name("a");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.a());
      }
      jsonWriter.name("v");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.v());
      }
      jsonWriter.endObject();
    }

    @Override
    public MscPeer read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A key the JSON leaves out keeps these starting values, so {} yields a peer with user null
      // and all seven ints 0.
      User user = null;
      int s = 0;
      int t = 0;
      int l = 0;
      int w = 0;
      int h = 0;
      int a = 0;
      int v = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and skipped before the switch, so {"s":null} gives s = 0. This
        // also means the Integer results below are never null when they are unboxed into the int
        // locals.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "user": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            user = user_adapter.read(jsonReader);
            break;
          }
          case "s": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A value that is not a whole int, such as 1.5, makes the Integer adapter throw, which
            // aborts the whole read.
            s = integer_adapter.read(jsonReader);
            break;
          }
          case "t": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            t = integer_adapter.read(jsonReader);
            break;
          }
          case "l": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            l = integer_adapter.read(jsonReader);
            break;
          }
          case "w": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            w = integer_adapter.read(jsonReader);
            break;
          }
          case "h": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            h = integer_adapter.read(jsonReader);
            break;
          }
          case "a": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            a = integer_adapter.read(jsonReader);
            break;
          }
          case "v": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            v = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped with their whole value. A repeated known key overwrites its
          // local, so the last occurrence wins.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consuming the closing brace leaves the reader positioned on the caller's next token.
      jsonReader.endObject();
      return new AutoValue_MscPeer(user, s, t, l, w, h, a, v);
    }
  }
}
