/*
 * Converts SigMessage values to and from JSON objects with the keys type, from, to, data, rids,
 * old_rids and register_uniq_id, and defines the concrete type that the reader constructs. Three
 * cached adapters cover all seven properties: a String adapter for type, data and
 * register_uniq_id, a User adapter for from and to, and a List<String> adapter for rids and
 * old_rids. Each adapter is fetched lazily from the shared Gson instance for the first property
 * that needs it and then reused, including across calls. Writing always emits the seven keys in
 * that order, while reading takes them in any order.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_SigMessage extends $AutoValue_SigMessage {

  /**
   * Every value may be null, and read() supplies null for any key that is absent from the JSON or
   * given as null.
   */
  AutoValue_SigMessage(
      @Nullable String type,
      @Nullable User from,
      @Nullable User to,
      @Nullable String data,
      @Nullable List<String> rids,
      @Nullable List<String> old_rids,
      @Nullable String register_uniq_id) {
    super(type, from, to, data, rids, old_rids, register_uniq_id);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SigMessage> {
    /**
     * Shared by type, data and register_uniq_id, so whichever of them is handled first fills this
     * cache for the other two.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Shared by from and to, so both User values are serialised by whatever adapter the Gson
     * instance has for User.
     */
    private volatile TypeAdapter<User> user_adapter;
    /**
     * Shared by rids and old_rids, which are both lists of strings.
     */
    private volatile TypeAdapter<List<String>> list_String_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null SigMessage is written as JSON null. Otherwise each of the seven keys is written with
     * null references as explicit JSON nulls, for example
     * {"type":"t","from":{...},"to":null,"data":null,"rids":["r1"],"old_rids":null,"register_uniq_id":null}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, SigMessage object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      if (object.type() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so that the null check and the write use
        // the same adapter reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.type());
      }
      jsonWriter.name("from");
      if (object.from() == null) {
        jsonWriter.nullValue();
      } else {
        // This is the same cache used for to below, so a single lookup serves both User
        // properties.
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.from());
      }
      jsonWriter.name("to");
      if (object.to() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<User> user_adapter = this.user_adapter;
        if (user_adapter == null) {
          this.user_adapter = user_adapter = gson.getAdapter(User.class);
        }
        user_adapter.write(jsonWriter, object.to());
      }
      jsonWriter.name("data");
      if (object.data() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.data());
      }
      jsonWriter.name("rids");
      if (object.rids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          // Generic types are erased, so a List<String> token has to be built at run time with
          // getParameterized, and the wildcard adapter it yields needs the unchecked cast that the
          // method's SuppressWarnings covers.
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.rids());
      }
      jsonWriter.name("old_rids");
      if (object.old_rids() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
        if (list_String_adapter == null) {
          this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        list_String_adapter.write(jsonWriter, object.old_rids());
      }
      jsonWriter.name("register_uniq_id");
      if (object.register_uniq_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.register_uniq_id());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null gives a null SigMessage; otherwise the members are read in any order into locals
     * and passed to the constructor at the end.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SigMessage read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String type = null;
      User from = null;
      User to = null;
      String data = null;
      List<String> rids = null;
      List<String> old_rids = null;
      String register_uniq_id = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, so its local stays null; this also means a null
        // cannot overwrite an earlier value for the same key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case assigns its local, so for a key repeated with non-null values the last
        // occurrence wins.
        switch (_name) {
          case "type": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            type = string_adapter.read(jsonReader);
            break;
          }
          case "from": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            // from and to share one adapter but fill separate locals, so their order in the JSON
            // does not matter.
            from = user_adapter.read(jsonReader);
            break;
          }
          case "to": {
            TypeAdapter<User> user_adapter = this.user_adapter;
            if (user_adapter == null) {
              this.user_adapter = user_adapter = gson.getAdapter(User.class);
            }
            to = user_adapter.read(jsonReader);
            break;
          }
          case "data": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            data = string_adapter.read(jsonReader);
            break;
          }
          case "rids": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            rids = list_String_adapter.read(jsonReader);
            break;
          }
          case "old_rids": {
            TypeAdapter<List<String>> list_String_adapter = this.list_String_adapter;
            if (list_String_adapter == null) {
              this.list_String_adapter = list_String_adapter = (TypeAdapter<List<String>>) gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            // An empty array gives an empty list here, which differs from the null that results
            // when old_rids is absent or null.
            old_rids = list_String_adapter.read(jsonReader);
            break;
          }
          case "register_uniq_id": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            register_uniq_id = string_adapter.read(jsonReader);
            break;
          }
          // An unknown key has its entire value skipped, including any nested object or array.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"type":"t","rids":["a","b"],"extra":5} yields type "t", rids ["a","b"], and
      // null for from, to, data, old_rids and register_uniq_id; the extra member is skipped.
      return new AutoValue_SigMessage(type, from, to, data, rids, old_rids, register_uniq_id);
    }
  }
}
