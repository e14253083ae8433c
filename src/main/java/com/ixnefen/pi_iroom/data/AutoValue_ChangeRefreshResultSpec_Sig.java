/*
 * Maps ChangeRefreshResultSpec.Sig to a JSON object with a nullable string url and four ints:
 * transport, timeout, reconnection_attempts and reconnection_delay. The nested GsonTypeAdapter's
 * write outputs these five members in that order. Its read accepts them in any order, skips
 * unknown names, then passes the values to the constructor, which hands them to the superclass.
 * Two adapters, one for String and one for Integer, are fetched lazily from the supplied Gson and
 * reused by both methods.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_ChangeRefreshResultSpec_Sig extends $AutoValue_ChangeRefreshResultSpec_Sig {

  AutoValue_ChangeRefreshResultSpec_Sig(
      @Nullable String url,
      int transport,
      int timeout,
      int reconnection_attempts,
      int reconnection_delay) {
    super(url, transport, timeout, reconnection_attempts, reconnection_delay);
  }

  static final class GsonTypeAdapter extends TypeAdapter<ChangeRefreshResultSpec.Sig> {
    /**
     * The String adapter serves only url, while the Integer adapter serves the other four members;
     * each is fetched the first time it is needed.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChangeRefreshResultSpec.Sig object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("url");
      // A null url is written as an explicit null. Gson's JsonWriter drops the url name along with
      // that null when its serializeNulls setting is off, so the member may be missing from the
      // output.
      if (object.url() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.url());
      }
      // The integer members have no null branch because their accessors return primitive ints.
      jsonWriter.name("transport");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.transport());
      }
      jsonWriter.name("timeout");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.timeout());
      }
      jsonWriter.name("reconnection_attempts");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.reconnection_attempts());
      }
      jsonWriter.name("reconnection_delay");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.reconnection_delay());
      }
      jsonWriter.endObject();
    }

    @Override
    public ChangeRefreshResultSpec.Sig read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Absent members keep these defaults: url null and the ints 0. For
      // {"timeout":30,"transport":null}, timeout becomes 30 while url stays null and transport and
      // the rest stay 0.
      String url = null;
      int transport = 0;
      int timeout = 0;
      int reconnection_attempts = 0;
      int reconnection_delay = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Because JSON nulls are skipped, a null url and an omitted url read the same way, so a
        // Sig written with a null url reads back with a null url either way.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Matching is exact and case-sensitive, so a name like "Timeout" or "reconnectionDelay"
        // falls into default and is discarded.
        switch (_name) {
          case "url": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            // Gson's String adapter also accepts a JSON number or boolean here and returns its
            // text, so {"url":5} gives url "5".
            url = string_adapter.read(jsonReader);
            break;
          }
          case "transport": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A quoted number such as "3" is accepted too, because the reader's nextInt parses
            // quoted digits; any other text throws and ends the read.
            transport = integer_adapter.read(jsonReader);
            break;
          }
          case "timeout": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            timeout = integer_adapter.read(jsonReader);
            break;
          }
          case "reconnection_attempts": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            reconnection_attempts = integer_adapter.read(jsonReader);
            break;
          }
          case "reconnection_delay": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            reconnection_delay = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Consumes the closing brace; paired with the earlier beginObject, this makes read return
      // with the reader just past this object.
      jsonReader.endObject();
      return new AutoValue_ChangeRefreshResultSpec_Sig(url, transport, timeout, reconnection_attempts, reconnection_delay);
    }
  }
}
