/*
 * Concrete value class for A50RefreshResult, with a Gson adapter mapping it to a JSON object with
 * keys time, us_acts and caps. write always emits all three keys; read collects them in any order,
 * skips unknown keys and nulls, and builds the result. The Long adapter and the two list adapters
 * are each fetched from the Gson instance the first time they are needed.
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

final class AutoValue_A50RefreshResult extends $AutoValue_A50RefreshResult {

  AutoValue_A50RefreshResult(
      long time,
      @Nullable List<UsAct> us_acts,
      @Nullable List<UserCap> caps) {
    super(time, us_acts, caps);
  }

  static final class GsonTypeAdapter extends TypeAdapter<A50RefreshResult> {
    private volatile TypeAdapter<Long> long_adapter;
    private volatile TypeAdapter<List<UsAct>> list_UsAct_adapter;
    private volatile TypeAdapter<List<UserCap>> list_UserCap_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, A50RefreshResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("time");
      {
        // time is a primitive long, so unlike the lists it needs no null check and is always
        // written as a number, boxed for the Long adapter.
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.time());
      }
      jsonWriter.name("us_acts");
      // A missing us_acts list is written via nullValue, while an empty list is written as [].
      if (object.us_acts() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UsAct>> list_UsAct_adapter = this.list_UsAct_adapter;
        if (list_UsAct_adapter == null) {
          this.list_UsAct_adapter = list_UsAct_adapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
        }
        list_UsAct_adapter.write(jsonWriter, object.us_acts());
      }
      jsonWriter.name("caps");
      if (object.caps() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UserCap>> list_UserCap_adapter = this.list_UserCap_adapter;
        if (list_UserCap_adapter == null) {
          this.list_UserCap_adapter = list_UserCap_adapter = (TypeAdapter<List<UserCap>>) gson.getAdapter(TypeToken.getParameterized(List.class, UserCap.class));
        }
        list_UserCap_adapter.write(jsonWriter, object.caps());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public A50RefreshResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // time defaults to 0 when the key is absent or null, so a reply without a time can't be told
      // apart from one carrying 0.
      long time = 0L;
      List<UsAct> us_acts = null;
      List<UserCap> caps = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "time": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // The Long adapter returns a boxed value that is unboxed here; a non-numeric value
            // makes the adapter throw, while a quoted number such as "1500" reads as 1500.
            time = long_adapter.read(jsonReader);
            break;
          }
          case "us_acts": {
            TypeAdapter<List<UsAct>> list_UsAct_adapter = this.list_UsAct_adapter;
            if (list_UsAct_adapter == null) {
              // The List<UsAct> adapter is built from a parameterized type and cast unchecked; its
              // elements follow whatever adapter Gson holds for UsAct.
              this.list_UsAct_adapter = list_UsAct_adapter = (TypeAdapter<List<UsAct>>) gson.getAdapter(TypeToken.getParameterized(List.class, UsAct.class));
            }
            us_acts = list_UsAct_adapter.read(jsonReader);
            break;
          }
          case "caps": {
            TypeAdapter<List<UserCap>> list_UserCap_adapter = this.list_UserCap_adapter;
            if (list_UserCap_adapter == null) {
              this.list_UserCap_adapter = list_UserCap_adapter = (TypeAdapter<List<UserCap>>) gson.getAdapter(TypeToken.getParameterized(List.class, UserCap.class));
            }
            caps = list_UserCap_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Only time is certain to have a value here; either list is null if its key was missing.
      return new AutoValue_A50RefreshResult(time, us_acts, caps);
    }
  }
}
