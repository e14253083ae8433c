/*
 * Converts ConfigResult values to and from a JSON object with the nested keys "rx_config" and
 * "capture_param", either of which may be null. The nested adapter does no parsing of its own for
 * either field. It asks its Gson for the RxConfigSpec and CaptureParam adapters the first time
 * each is needed, caches them in separate volatile fields and delegates the inner objects to them,
 * so the nested format is whatever those adapters produce.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.Nullable;

final class AutoValue_ConfigResult extends $AutoValue_ConfigResult {

  AutoValue_ConfigResult(
      @Nullable RxConfigSpec rx_config,
      @Nullable CaptureParam capture_param) {
    super(rx_config, capture_param);
  }

  /**
   * Each of the two adapter fields is filled independently, so writing a result with a null
   * rx_config never requests the RxConfigSpec adapter.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ConfigResult> {
    private volatile TypeAdapter<RxConfigSpec> rxConfigSpec_adapter;
    private volatile TypeAdapter<CaptureParam> captureParam_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ConfigResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Both keys are written on every call and in this order, with JSON null standing in for a
      // part that is absent.
      jsonWriter.name("rx_config");
      if (object.rx_config() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<RxConfigSpec> rxConfigSpec_adapter = this.rxConfigSpec_adapter;
        if (rxConfigSpec_adapter == null) {
          this.rxConfigSpec_adapter = rxConfigSpec_adapter = gson.getAdapter(RxConfigSpec.class);
        }
        rxConfigSpec_adapter.write(jsonWriter, object.rx_config());
      }
      jsonWriter.name("capture_param");
      if (object.capture_param() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<CaptureParam> captureParam_adapter = this.captureParam_adapter;
        if (captureParam_adapter == null) {
          this.captureParam_adapter = captureParam_adapter = gson.getAdapter(CaptureParam.class);
        }
        captureParam_adapter.write(jsonWriter, object.capture_param());
      }
      jsonWriter.endObject();
    }

    @Override
    public ConfigResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      RxConfigSpec rx_config = null;
      CaptureParam capture_param = null;
      // Keys may arrive in any order; a repeated key overwrites the earlier value, unknown keys
      // are skipped whole, and null values leave the field at null.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "rx_config": {
            TypeAdapter<RxConfigSpec> rxConfigSpec_adapter = this.rxConfigSpec_adapter;
            if (rxConfigSpec_adapter == null) {
              this.rxConfigSpec_adapter = rxConfigSpec_adapter = gson.getAdapter(RxConfigSpec.class);
            }
            rx_config = rxConfigSpec_adapter.read(jsonReader);
            break;
          }
          case "capture_param": {
            TypeAdapter<CaptureParam> captureParam_adapter = this.captureParam_adapter;
            if (captureParam_adapter == null) {
              this.captureParam_adapter = captureParam_adapter = gson.getAdapter(CaptureParam.class);
            }
            capture_param = captureParam_adapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example {"capture_param": {...}} yields a result whose rx_config is null and whose
      // capture_param is whatever the CaptureParam adapter returned.
      return new AutoValue_ConfigResult(rx_config, capture_param);
    }
  }
}
