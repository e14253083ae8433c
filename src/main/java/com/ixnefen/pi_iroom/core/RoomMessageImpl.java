/*
 * Defines the concrete room message type and a Gson TypeAdapter that converts it to and from a
 * JSON object. write emits all eleven fields under fixed names such as "schema", "seq" and
 * "us_acts", writing JSON null for a null reference field. read accepts the same names in any
 * order, skipping null values and unknown names. Delegate adapters for each field type are looked
 * up from the supplied Gson on first use and cached in volatile fields, so later messages reuse
 * them. read collects values into locals and builds a RoomMessageImpl only after the whole object
 * has been consumed.
 */
package com.ixnefen.pi_iroom.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixnefen.pi_iroom.data.PlayTargetSpec;
import com.ixnefen.pi_iroom.data.PushTargetSpec;
import com.ixnefen.pi_iroom.data.UsAct;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Only forwards its arguments to RoomMessageBase; the nullable reference fields arrive as null
 * from read when the JSON omits them or gives them as null.
 */
@SuppressWarnings({
    "ALL", "WeakerAccess"
})
final class RoomMessageImpl extends RoomMessageBase {

  RoomMessageImpl(int schema, int reason, long seq, long room_id, @Nullable String sroom_id, int type,
      @Nullable String uid, @Nullable String ve_name, @Nullable List<PushTargetSpec> push_targets, @Nullable List<PlayTargetSpec> play_targets, @Nullable List<UsAct> us_acts) {
    super(schema, reason, seq, room_id, sroom_id, type, uid, ve_name, push_targets, play_targets, us_acts);
  }

  /**
   * Json message TypeAdapter
   */
  public static final class RoomMessageTypeAdapter extends TypeAdapter<PIiRoomMessage> {
    /**
     * Cached delegate adapters, filled lazily. One Integer adapter serves schema, reason and type,
     * and one Long adapter serves seq and room_id. If two threads make the first call together,
     * each may look one up, and the field keeps whichever was written last.
     */
    private volatile TypeAdapter<Integer> intAdapter;
    private volatile TypeAdapter<Long> longAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<List<PushTargetSpec>> pushTargetsAdapter;
    private volatile TypeAdapter<List<PlayTargetSpec>> playTargetsAdapter;
    private volatile TypeAdapter<List<UsAct>> usActsAdapter;

    /**
     * Source of every delegate adapter, so adapters registered on it for the list element types
     * apply when lists are written and read.
     */
    private final Gson gson;

    public RoomMessageTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PIiRoomMessage message) throws IOException {
      // A null message becomes a JSON null rather than an empty object, which read turns back into
      // a null message.
      if (message == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("schema");
      // The raw TypeAdapter lets the boxed int be passed without a cast; the same lookup-or-cache
      // pattern repeats for every field below.
      TypeAdapter intAdapter = this.intAdapter;
      if (intAdapter == null) {
        this.intAdapter = intAdapter = gson.getAdapter(Integer.class);
      }
      intAdapter.write(jsonWriter, message.schema());
      jsonWriter.name("reason");
      TypeAdapter reasonAdapter = this.intAdapter;
      if (reasonAdapter == null) {
        this.intAdapter = reasonAdapter = gson.getAdapter(Integer.class);
      }
      reasonAdapter.write(jsonWriter, message.reason());
      jsonWriter.name("seq");
      TypeAdapter longAdapter = this.longAdapter;
      if (longAdapter == null) {
        this.longAdapter = longAdapter = gson.getAdapter(Long.class);
      }
      longAdapter.write(jsonWriter, message.seq());
      jsonWriter.name("room_id");
      TypeAdapter roomIdAdapter = this.longAdapter;
      if (roomIdAdapter == null) {
        this.longAdapter = roomIdAdapter = gson.getAdapter(Long.class);
      }
      roomIdAdapter.write(jsonWriter, message.room_id());
      jsonWriter.name("sroom_id");
      // A null sroom_id is written as JSON null, so the String delegate only ever receives
      // non-null values; uid, ve_name and the lists follow the same rule.
      if (message.sroom_id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, message.sroom_id());
      }
      jsonWriter.name("type");
      TypeAdapter typeAdapter = this.intAdapter;
      if (typeAdapter == null) {
        this.intAdapter = typeAdapter = gson.getAdapter(Integer.class);
      }
      typeAdapter.write(jsonWriter, message.type());
      jsonWriter.name("uid");
      if (message.uid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, message.uid());
      }
      jsonWriter.name("ve_name");
      if (message.ve_name() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, message.ve_name());
      }
      jsonWriter.name("push_targets");
      if (message.push_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter pushTargetapter = this.pushTargetsAdapter;
        if (pushTargetapter == null) {
          // TypeToken.getParameterized builds the List<PushTargetSpec> type at runtime, so Gson
          // returns a collection adapter that knows the element type.
          this.pushTargetsAdapter = pushTargetapter = gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
        }
        pushTargetapter.write(jsonWriter, message.push_targets());
      }
      jsonWriter.name("play_targets");
      if (message.play_targets() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter playTargetAdapter = this.playTargetsAdapter;
        if (playTargetAdapter == null) {
          this.playTargetsAdapter = playTargetAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
        }
        playTargetAdapter.write(jsonWriter, message.play_targets());
      }
      jsonWriter.name("us_acts");
      if (message.us_acts() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter usActAdapter = this.usActsAdapter;
        if (usActAdapter == null) {
          this.usActsAdapter = usActAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
        }
        usActAdapter.write(jsonWriter, message.us_acts());
      }
      jsonWriter.endObject();
    }

    @Override
    public PIiRoomMessage read(JsonReader jsonReader) throws IOException {
      // The null token is consumed, leaving the reader positioned after it, and yields a null
      // message.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults kept when a field is missing or null in the JSON: 0 for the numeric fields and
      // null for strings and lists; e.g. {"seq":5} produces seq 5 with every other field at its
      // default.
      int schemal = 0;
      int reason = 0;
      long seq = 0L;
      long room_id = 0L;
      String sroom_id = null;
      int type = 0;
      String uid = null;
      String ve_name = null;
      List<PushTargetSpec> push_targets = null;
      List<PlayTargetSpec> play_targets = null;
      List<UsAct> us_acts = null;

      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped here, which keeps the local default and means the
        // unboxing casts below never receive null.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "schema": {
            TypeAdapter typeAdapter = this.intAdapter;
            if (typeAdapter == null) {
              this.intAdapter = typeAdapter = gson.getAdapter(Integer.class);
            }
            // The cast unboxes the delegate's result; if "schema" appears twice, the later value
            // overwrites the earlier one.
            schemal = (Integer) typeAdapter.read(jsonReader);
          }
          break;
          case "reason": {
            TypeAdapter typeAdapter = this.intAdapter;
            if (typeAdapter == null) {
              this.intAdapter = typeAdapter = gson.getAdapter(Integer.class);
            }
            reason = (Integer) typeAdapter.read(jsonReader);
          }
          break;
          case "seq": {
            TypeAdapter typeAdapter = this.longAdapter;
            if (typeAdapter == null) {
              this.longAdapter = typeAdapter = gson.getAdapter(Long.class);
            }
            seq = (Long) typeAdapter.read(jsonReader);
          }
          break;
          case "room_id": {
            TypeAdapter typeAdapter = this.longAdapter;
            if (typeAdapter == null) {
              this.longAdapter = typeAdapter = gson.getAdapter(Long.class);
            }
            room_id = (Long) typeAdapter.read(jsonReader);
          }
          break;
          case "sroom_id": {
            TypeAdapter typeAdapter = this.stringAdapter;
            if (typeAdapter == null) {
              this.stringAdapter = typeAdapter = gson.getAdapter(String.class);
            }
            sroom_id = (String) typeAdapter.read(jsonReader);
          }
          break;
          case "type": {
            TypeAdapter typeAdapter = this.intAdapter;
            if (typeAdapter == null) {
              this.intAdapter = typeAdapter = gson.getAdapter(Integer.class);
            }
            type = (Integer) typeAdapter.read(jsonReader);
          }
          break;
          case "uid": {
            TypeAdapter typeAdapter = this.stringAdapter;
            if (typeAdapter == null) {
              this.stringAdapter = typeAdapter = gson.getAdapter(String.class);
            }
            uid = (String) typeAdapter.read(jsonReader);
          }
          break;
          case "ve_name": {
            TypeAdapter typeAdapter = this.stringAdapter;
            if (typeAdapter == null) {
              this.stringAdapter = typeAdapter = gson.getAdapter(String.class);
            }
            ve_name = (String) typeAdapter.read(jsonReader);
          }
          break;
          case "push_targets": {
            TypeAdapter typeAdapter = this.pushTargetsAdapter;
            if (typeAdapter == null) {
              this.pushTargetsAdapter = typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, PushTargetSpec.class));
            }
            // Unchecked cast, matching the element type that the TypeToken above fixed for this
            // delegate.
            push_targets = (List<PushTargetSpec>) typeAdapter.read(jsonReader);
          }
          break;
          case "play_targets": {
            TypeAdapter typeAdapter = this.playTargetsAdapter;
            if (typeAdapter == null) {
              this.playTargetsAdapter = typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, PlayTargetSpec.class));
            }
            play_targets = (List<PlayTargetSpec>) typeAdapter.read(jsonReader);
          }
          break;
          case "us_acts": {
            TypeAdapter typeAdapter = this.usActsAdapter;
            if (typeAdapter == null) {
              this.usActsAdapter = typeAdapter = gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
            }
            us_acts = (List<UsAct>) typeAdapter.read(jsonReader);
          }
          break;
          default:
            // Unknown names are skipped whole, including nested objects or arrays, so extra fields
            // in the JSON do not stop parsing.
            jsonReader.skipValue();
        }
      }
      // Closes the object before building the message, leaving the reader just past the closing
      // brace for any enclosing parse.
      jsonReader.endObject();
      return new com.ixnefen.pi_iroom.core.RoomMessageImpl(schemal, reason, seq, room_id,
          sroom_id, type, uid, ve_name, push_targets, play_targets, us_acts);
    }
  }
}
