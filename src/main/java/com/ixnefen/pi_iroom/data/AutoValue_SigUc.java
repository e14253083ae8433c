/*
 * Serialises SigUc values to JSON objects with the keys uid, ve_name and msg, and parses them back
 * into the concrete type defined here. One cached String adapter serves both uid and ve_name, and
 * a second cached adapter handles the msg message. Both adapters are fetched lazily from the
 * shared Gson instance on first use. No unchecked cast is needed because no generic container type
 * is involved.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixnefen.pi_iroom.core.PIiRoomMessage;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_SigUc extends $AutoValue_SigUc {

  /**
   * read() passes each value as it was found, or null for any key that is missing or null in the
   * JSON.
   */
  AutoValue_SigUc(
      String uid,
      @Nullable String ve_name,
      @Nullable PIiRoomMessage msg) {
    super(uid, ve_name, msg);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SigUc> {
    /**
     * Shared by uid and ve_name, so the first of the two to be handled fills it.
     */
    private volatile TypeAdapter<String> string_adapter;
    /**
     * Lazily filled on the first non-null msg, then reused for every later call on this adapter.
     */
    private volatile TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null SigUc becomes JSON null. Otherwise the keys uid, ve_name and msg are always written
     * in that order, with nulls written explicitly, for example
     * {"uid":"u1","ve_name":null,"msg":{...}}.
     */
    @Override
    public void write(JsonWriter jsonWriter, SigUc object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      if (object.uid() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local reads it once, so the check and the call use the
        // same reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.uid());
      }
      jsonWriter.name("ve_name");
      if (object.ve_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.ve_name());
      }
      jsonWriter.name("msg");
      if (object.msg() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter = this.pIiRoomMessage_adapter;
        if (pIiRoomMessage_adapter == null) {
          this.pIiRoomMessage_adapter = pIiRoomMessage_adapter = gson.getAdapter(PIiRoomMessage.class);
        }
        pIiRoomMessage_adapter.write(jsonWriter, object.msg());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null returns a null SigUc; otherwise the members are read in any order until the
     * closing brace.
     */
    @Override
    public SigUc read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String uid = null;
      String ve_name = null;
      PIiRoomMessage msg = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, leaving that local null; a repeated key therefore
        // keeps its last non-null value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            uid = string_adapter.read(jsonReader);
            break;
          }
          case "ve_name": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ve_name = string_adapter.read(jsonReader);
            break;
          }
          case "msg": {
            TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter = this.pIiRoomMessage_adapter;
            if (pIiRoomMessage_adapter == null) {
              this.pIiRoomMessage_adapter = pIiRoomMessage_adapter = gson.getAdapter(PIiRoomMessage.class);
            }
            msg = pIiRoomMessage_adapter.read(jsonReader);
            break;
          }
          // Keys other than uid, ve_name and msg have their values skipped whole.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"msg":null,"uid":"u1"} yields uid "u1", ve_name null and msg null, and the
      // null msg is skipped rather than passed to the message adapter.
      return new AutoValue_SigUc(uid, ve_name, msg);
    }
  }
}
