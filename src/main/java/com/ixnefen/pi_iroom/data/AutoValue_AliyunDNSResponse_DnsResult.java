/*
 * Concrete value class for AliyunDNSResponse.DnsResult, with a Gson adapter for one entry of the
 * dns array: host, ttl, port and an optional ips array. write emits the four keys in that order,
 * nulls included; read accepts any order, skips unknown keys and nulls, and hands the ips array to
 * a List<IPAddress> adapter from the Gson instance. Delegate adapters are resolved lazily and
 * cached in volatile fields.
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

final class AutoValue_AliyunDNSResponse_DnsResult extends $AutoValue_AliyunDNSResponse_DnsResult {

  /**
   * host and ips may be null; ttl and port are primitives that default to 0 when the input lacks
   * them.
   */
  AutoValue_AliyunDNSResponse_DnsResult(
      @Nullable String host,
      int ttl,
      int port,
      @Nullable List<AliyunDNSResponse.IPAddress> ips) {
    super(host, ttl, port, ips);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AliyunDNSResponse.DnsResult> {
    private volatile TypeAdapter<String> string_adapter;
    /**
     * One Integer adapter serves both ttl and port, so whichever is handled first fetches it.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Elements of ips go through whatever adapter the Gson instance has for
     * AliyunDNSResponse.IPAddress.
     */
    private volatile TypeAdapter<List<AliyunDNSResponse.IPAddress>> list_AliyunDNSResponse_IPAddress_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, AliyunDNSResponse.DnsResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("host");
      // A null host is still written through nullValue, so whether the key appears follows the
      // writer's serializeNulls setting.
      if (object.host() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.host());
      }
      jsonWriter.name("ttl");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.ttl());
      }
      jsonWriter.name("port");
      {
        // This second lookup finds the adapter that ttl just cached.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.port());
      }
      jsonWriter.name("ips");
      if (object.ips() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<AliyunDNSResponse.IPAddress>> list_AliyunDNSResponse_IPAddress_adapter = this.list_AliyunDNSResponse_IPAddress_adapter;
        if (list_AliyunDNSResponse_IPAddress_adapter == null) {
          this.list_AliyunDNSResponse_IPAddress_adapter = list_AliyunDNSResponse_IPAddress_adapter = (TypeAdapter<List<AliyunDNSResponse.IPAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, AliyunDNSResponse.IPAddress.class));
        }
        list_AliyunDNSResponse_IPAddress_adapter.write(jsonWriter, object.ips());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AliyunDNSResponse.DnsResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String host = null;
      // ttl and port start at 0; with input {"host":"a","ttl":null}, both stay 0 because the null
      // is skipped and port is absent.
      int ttl = 0;
      int port = 0;
      List<AliyunDNSResponse.IPAddress> ips = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "host": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            host = string_adapter.read(jsonReader);
            break;
          }
          case "ttl": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // Reads ttl through the Integer adapter and unboxes it; a quoted number like "60"
            // reads as 60, while a fractional or out-of-range value throws.
            ttl = integer_adapter.read(jsonReader);
            break;
          }
          case "port": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            port = integer_adapter.read(jsonReader);
            break;
          }
          case "ips": {
            TypeAdapter<List<AliyunDNSResponse.IPAddress>> list_AliyunDNSResponse_IPAddress_adapter = this.list_AliyunDNSResponse_IPAddress_adapter;
            if (list_AliyunDNSResponse_IPAddress_adapter == null) {
              this.list_AliyunDNSResponse_IPAddress_adapter = list_AliyunDNSResponse_IPAddress_adapter = (TypeAdapter<List<AliyunDNSResponse.IPAddress>>) gson.getAdapter(TypeToken.getParameterized(List.class, AliyunDNSResponse.IPAddress.class));
            }
            // An "ips": [] array yields an empty list, while a missing or null ips leaves the
            // field null, so callers see two different empty cases.
            ips = list_AliyunDNSResponse_IPAddress_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // The result's host and ips can be null, and its ints 0, whenever the input omitted them.
      return new AutoValue_AliyunDNSResponse_DnsResult(host, ttl, port, ips);
    }
  }
}
