/*
 * Converts a ReportAliveResult, which holds a single long last_active, to and from a one-key JSON
 * object through Gson's Long adapter. That adapter is fetched on first use and kept in a volatile
 * field.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ReportAliveResult extends $AutoValue_ReportAliveResult {

  AutoValue_ReportAliveResult(
      long last_active) {
    super(last_active);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ReportAliveResult> {
    /**
     * Stays null until the first write, or the first read of a non-null last_active.
     */
    private volatile TypeAdapter<Long> long_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * Because last_active is primitive, every non-null result is written as {"last_active": n} and
     * never with a null value.
     */
    @Override
    public void write(JsonWriter jsonWriter, ReportAliveResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("last_active");
      {
        TypeAdapter<Long> long_adapter = this.long_adapter;
        if (long_adapter == null) {
          this.long_adapter = long_adapter = gson.getAdapter(Long.class);
        }
        long_adapter.write(jsonWriter, object.last_active());
      }
      jsonWriter.endObject();
    }

    @Override
    public ReportAliveResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // A missing or null last_active reads as 0L, so {} and {"last_active":null} both give 0; any
      // other key is skipped.
      long last_active = 0L;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "last_active": {
            TypeAdapter<Long> long_adapter = this.long_adapter;
            if (long_adapter == null) {
              this.long_adapter = long_adapter = gson.getAdapter(Long.class);
            }
            // Reading through the Long adapter keeps values beyond int range intact, so 5000000000
            // comes back unchanged.
            last_active = long_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_ReportAliveResult(last_active);
    }
  }
}
