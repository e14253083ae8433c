/*
 * Concrete value class for AliyunDNSResponse.IPAddress, with a Gson adapter converting one element
 * of an ips array to and from a JSON object with ip and spdy. write always emits both keys; read
 * accepts them in any order, skips unknown keys and explicit nulls, and builds the value from what
 * it found.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_AliyunDNSResponse_IPAddress extends $AutoValue_AliyunDNSResponse_IPAddress {

  AutoValue_AliyunDNSResponse_IPAddress(
      @Nullable String ip,
      int spdy) {
    super(ip, spdy);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AliyunDNSResponse.IPAddress> {
    /**
     * Both delegate adapters start null and are fetched from the Gson instance only when a string
     * or int field is first handled.
     */
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, AliyunDNSResponse.IPAddress object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("ip");
      if (object.ip() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.ip());
      }
      jsonWriter.name("spdy");
      {
        // spdy is a primitive int, so it is written without a null check and always appears in the
        // output.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.spdy());
      }
      jsonWriter.endObject();
    }

    @Override
    public AliyunDNSResponse.IPAddress read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String ip = null;
      // spdy defaults to 0, so {"ip":"a"} and {"ip":"a","spdy":0} produce the same field values.
      int spdy = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "ip": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            ip = string_adapter.read(jsonReader);
            break;
          }
          case "spdy": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A value beyond int range or with a fraction makes the Integer adapter throw, and the
            // exception propagates out of read.
            spdy = integer_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // ip is null whenever its key was absent or explicitly null.
      return new AutoValue_AliyunDNSResponse_IPAddress(ip, spdy);
    }
  }
}
