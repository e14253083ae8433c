/*
 * Converts SigCmd values to and from JSON objects with the keys cmsg, dst, retry and
 * retry_interval, and defines the concrete SigCmd type whose constructor hands the four values to
 * its superclass. The nested adapter writes each property under its key and reads the properties
 * back in any order. It passes the nested message, the destination list and the two integers to
 * adapters fetched lazily from the shared Gson instance, then caches those adapters in fields for
 * later calls.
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

final class AutoValue_SigCmd extends $AutoValue_SigCmd {

  /**
   * Only cmsg and dst can hold null here; retry and retry_interval are primitive ints, so read()
   * supplies 0 for either one when it is missing from the JSON.
   */
  AutoValue_SigCmd(
      @Nullable PIiRoomMessage cmsg,
      @Nullable List<SigDst> dst,
      int retry,
      int retry_interval) {
    super(cmsg, dst, retry, retry_interval);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SigCmd> {
    /**
     * Each adapter cache starts null and is filled the first time a property of that kind is
     * handled. Because the field is volatile, a reference stored by one thread is visible to other
     * threads without locking, although two threads racing on first use may each call getAdapter.
     */
    private volatile TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter;
    private volatile TypeAdapter<List<SigDst>> list_SigDst_adapter;
    /**
     * One Integer adapter serves both retry and retry_interval, so whichever is handled first
     * fills the cache for the other.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * All nested adapters are resolved through this Gson instance, so any adapters registered on
     * it decide how cmsg and the dst elements look in JSON.
     */
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null SigCmd is written as JSON null. Otherwise all four keys are written in a fixed order,
     * with null references as explicit JSON nulls, for example
     * {"cmsg":null,"dst":[...],"retry":3,"retry_interval":500}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, SigCmd object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("cmsg");
      if (object.cmsg() == null) {
        jsonWriter.nullValue();
      } else {
        // Copying the volatile field into a local reads it only once, so the null check and the
        // write call below use the same adapter reference.
        TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter = this.pIiRoomMessage_adapter;
        if (pIiRoomMessage_adapter == null) {
          this.pIiRoomMessage_adapter = pIiRoomMessage_adapter = gson.getAdapter(PIiRoomMessage.class);
        }
        pIiRoomMessage_adapter.write(jsonWriter, object.cmsg());
      }
      jsonWriter.name("dst");
      if (object.dst() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<SigDst>> list_SigDst_adapter = this.list_SigDst_adapter;
        if (list_SigDst_adapter == null) {
          // Generic types are erased, so a List<SigDst> token is built at run time with
          // getParameterized. getAdapter then returns a wildcard-typed adapter, which is why this
          // needs the unchecked cast and the method's SuppressWarnings.
          this.list_SigDst_adapter = list_SigDst_adapter = (TypeAdapter<List<SigDst>>) gson.getAdapter(TypeToken.getParameterized(List.class, SigDst.class));
        }
        list_SigDst_adapter.write(jsonWriter, object.dst());
      }
      jsonWriter.name("retry");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // retry() is an int that is boxed to Integer here, so it is never null; a retry of 0 is
        // still written as 0.
        integer_adapter.write(jsonWriter, object.retry());
      }
      jsonWriter.name("retry_interval");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.retry_interval());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null yields a null SigCmd; otherwise the members are read in whatever order they appear
     * and assembled into a new AutoValue_SigCmd.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SigCmd read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PIiRoomMessage cmsg = null;
      List<SigDst> dst = null;
      int retry = 0;
      int retry_interval = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is null is consumed and skipped, leaving the default in place: cmsg
        // and dst stay null and the integers stay 0. As a result {"retry":null} reads the same as
        // an object with no retry key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Each case simply assigns, so when a key appears more than once the last non-null
        // occurrence wins.
        switch (_name) {
          case "cmsg": {
            TypeAdapter<PIiRoomMessage> pIiRoomMessage_adapter = this.pIiRoomMessage_adapter;
            if (pIiRoomMessage_adapter == null) {
              this.pIiRoomMessage_adapter = pIiRoomMessage_adapter = gson.getAdapter(PIiRoomMessage.class);
            }
            cmsg = pIiRoomMessage_adapter.read(jsonReader);
            break;
          }
          case "dst": {
            TypeAdapter<List<SigDst>> list_SigDst_adapter = this.list_SigDst_adapter;
            if (list_SigDst_adapter == null) {
              this.list_SigDst_adapter = list_SigDst_adapter = (TypeAdapter<List<SigDst>>) gson.getAdapter(TypeToken.getParameterized(List.class, SigDst.class));
            }
            dst = list_SigDst_adapter.read(jsonReader);
            break;
          }
          case "retry": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Null tokens were skipped above, so the value unboxed here comes from a non-null
            // token.
            retry = integer_adapter.read(jsonReader);
            break;
          }
          case "retry_interval": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            retry_interval = integer_adapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, including any nested object or array, so
          // extra fields do not stop parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consuming the closing brace leaves the reader positioned just after this object for
      // whatever reads next.
      jsonReader.endObject();
      // For example, {"dst":[],"retry":2,"x":1} yields cmsg null, an empty dst list, retry 2 and
      // retry_interval 0, and the x member is skipped.
      return new AutoValue_SigCmd(cmsg, dst, retry, retry_interval);
    }
  }
}
