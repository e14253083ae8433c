/*
 * Concrete value class for AliyunDNSResponse, with a Gson adapter mapping a JSON object that has
 * an int port and an optional dns array. The dns array is handed to a List<DnsResult> adapter from
 * the Gson instance, so each entry is encoded by whatever adapter Gson holds for DnsResult.
 * Unknown keys and explicit nulls are skipped when reading.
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

final class AutoValue_AliyunDNSResponse extends $AutoValue_AliyunDNSResponse {

  AutoValue_AliyunDNSResponse(
      int port,
      @Nullable List<AliyunDNSResponse.DnsResult> dns) {
    super(port, dns);
  }

  static final class GsonTypeAdapter extends TypeAdapter<AliyunDNSResponse> {
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * Built on first use from the parameterized List<AliyunDNSResponse.DnsResult> type and cached
     * for later calls.
     */
    private volatile TypeAdapter<List<AliyunDNSResponse.DnsResult>> list_AliyunDNSResponse_DnsResult_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, AliyunDNSResponse object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("port");
      {
        // port is a primitive int and is always written, even when it was absent from the input
        // and defaulted to 0.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.port());
      }
      jsonWriter.name("dns");
      if (object.dns() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<AliyunDNSResponse.DnsResult>> list_AliyunDNSResponse_DnsResult_adapter = this.list_AliyunDNSResponse_DnsResult_adapter;
        if (list_AliyunDNSResponse_DnsResult_adapter == null) {
          this.list_AliyunDNSResponse_DnsResult_adapter = list_AliyunDNSResponse_DnsResult_adapter = (TypeAdapter<List<AliyunDNSResponse.DnsResult>>) gson.getAdapter(TypeToken.getParameterized(List.class, AliyunDNSResponse.DnsResult.class));
        }
        list_AliyunDNSResponse_DnsResult_adapter.write(jsonWriter, object.dns());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public AliyunDNSResponse read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // With no port key the response carries port 0; for example, {"dns": []} reads as port 0
      // with an empty dns list.
      int port = 0;
      List<AliyunDNSResponse.DnsResult> dns = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "port": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // A port outside int range, or a fractional port, makes the Integer adapter throw
            // instead of truncating.
            port = integer_adapter.read(jsonReader);
            break;
          }
          case "dns": {
            TypeAdapter<List<AliyunDNSResponse.DnsResult>> list_AliyunDNSResponse_DnsResult_adapter = this.list_AliyunDNSResponse_DnsResult_adapter;
            if (list_AliyunDNSResponse_DnsResult_adapter == null) {
              this.list_AliyunDNSResponse_DnsResult_adapter = list_AliyunDNSResponse_DnsResult_adapter = (TypeAdapter<List<AliyunDNSResponse.DnsResult>>) gson.getAdapter(TypeToken.getParameterized(List.class, AliyunDNSResponse.DnsResult.class));
            }
            // "dns": null was skipped above, so dns is only non-null when the input held an array.
            dns = list_AliyunDNSResponse_DnsResult_adapter.read(jsonReader);
            break;
          }
          default: {
            // Skipping the whole unknown value keeps the reader on the next key; without it,
            // nextName would fail on a value token.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_AliyunDNSResponse(port, dns);
    }
  }
}
