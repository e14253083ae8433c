/*
 * Maps SigDst values to and from JSON objects with the keys srid, bc and uc, and defines the
 * concrete type that read() builds. Writing emits all three keys in a fixed order, while reading
 * accepts them in any order. The srid string, the bc message and the uc list of SigUc entries each
 * use an adapter obtained lazily from the shared Gson and cached in a volatile field, so the list
 * elements go through whatever adapter that Gson has for SigUc.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

final class AutoValue_SigDst extends $AutoValue_SigDst {

  /**
   * All three values may be null, and read() passes null for any key that is absent or holds JSON
   * null.
   */
  AutoValue_SigDst(
      @Nullable String srid,
      @Nullable PIiRoomMessage bc,
      @Nullable List<SigUc> uc) {
    super(srid, bc, uc);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SigDst> {
    /**
     * Each cache starts null and is filled on first use. Because the field is volatile, the stored
     * reference is visible to other threads, though concurrent first calls may each perform the
     * lookup.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter;
    private volatile TypeAdapter<List<SigUc>> list_SigUc_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null SigDst is written as JSON null. Otherwise srid, bc and uc are always written, nulls
     * included, for example {"srid":"r1","bc":null,"uc":[...]}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, SigDst object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("srid");
      if (object.srid() == null) {
        jsonWriter.nullValue();
      } else {
        // Reading the volatile field once into a local keeps the check and the use on the same
        // reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.srid());
      }
      jsonWriter.name("bc");
      if (object.bc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter = this.pIiRoomMessage_adapter;
        if (pIiRoomMessage_adapter == null) {
          this.pIiRoomMessage_adapter = pIiRoomMessage_adapter = gson.getAdapter(PIiRoomMessage.class);
        }
        pIiRoomMessage_adapter.write(jsonWriter, object.bc());
      }
      jsonWriter.name("uc");
      if (object.uc() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<SigUc>> list_SigUc_adapter = this.list_SigUc_adapter;
        if (list_SigUc_adapter == null) {
          // Generic types are erased, so getParameterized builds a List<SigUc> token at run time;
          // getAdapter's wildcard result then needs this unchecked cast.
          this.list_SigUc_adapter = list_SigUc_adapter = (TypeAdapter<List<SigUc>>) gson.getAdapter(TypeToken.getParameterized(List.class, SigUc.class));
        }
        list_SigUc_adapter.write(jsonWriter, object.uc());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null returns a null SigDst; otherwise members are collected in any order until the
     * closing brace.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SigDst read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String srid = null;
      PIiRoomMessage bc = null;
      List<SigUc> uc = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so the field keeps its null default. This also
        // means a later null cannot clear an earlier value for a repeated key:
        // {"srid":"a","srid":null} yields srid "a".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "srid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            srid = string_adapter.read(jsonReader);
            break;
          }
          case "bc": {
            TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter = this.pIiRoomMessage_adapter;
            if (pIiRoomMessage_adapter == null) {
              this.pIiRoomMessage_adapter = pIiRoomMessage_adapter = gson.getAdapter(PIiRoomMessage.class);
            }
            bc = pIiRoomMessage_adapter.read(jsonReader);
            break;
          }
          case "uc": {
            TypeAdapter<List<SigUc>> list_SigUc_adapter = this.list_SigUc_adapter;
            if (list_SigUc_adapter == null) {
              this.list_SigUc_adapter = list_SigUc_adapter = (TypeAdapter<List<SigUc>>) gson.getAdapter(TypeToken.getParameterized(List.class, SigUc.class));
            }
            uc = list_SigUc_adapter.read(jsonReader);
            break;
          }
          // The value of an unrecognised key is skipped whole, however deeply it nests.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"uc":[],"srid":"r1"} yields srid "r1", bc null and an empty uc list.
      return new AutoValue_SigDst(srid, bc, uc);
    }
  }
}
