/*
 * Reads and writes a GifInfo as a JSON object with url, width and height through a Gson
 * TypeAdapter that delegates each field to an adapter obtained from the Gson instance. Reading
 * starts from configurable defaults and replaces a value only when its key appears, so missing
 * keys keep the defaults and unknown keys are skipped.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GifInfo extends $AutoValue_GifInfo {

  AutoValue_GifInfo(
      final String url, 
      final int width, 
      final int height) {
    super(url, width, height);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GifInfo> {
    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Integer> widthAdapter;
    private final TypeAdapter<Integer> heightAdapter;
    /**
     * Defaults are copied at the start of each read, so a setter affects only later reads, and
     * they are shared by every read through this adapter instance.
     */
    private String defaultUrl = null;
    private int defaultWidth = 0;
    private int defaultHeight = 0;

    /**
     * Field adapters are looked up once here, so the String and Integer adapters Gson has at
     * construction time are the ones used.
     */
    public GsonTypeAdapter(Gson gson) {
      this.urlAdapter = gson.getAdapter(String.class);
      this.widthAdapter = gson.getAdapter(Integer.class);
      this.heightAdapter = gson.getAdapter(Integer.class);
    }

    public GsonTypeAdapter setDefaultHeight(int defaultHeight) {
      this.defaultHeight = defaultHeight;
      return this;
    }

    public GsonTypeAdapter setDefaultUrl(String defaultUrl) {
      this.defaultUrl = defaultUrl;
      return this;
    }

    public GsonTypeAdapter setDefaultWidth(int defaultWidth) {
      this.defaultWidth = defaultWidth;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, GifInfo object) throws IOException {
      // A null object becomes JSON null rather than an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.name("width");
      widthAdapter.write(jsonWriter, object.width());
      jsonWriter.name("height");
      heightAdapter.write(jsonWriter, object.height());
      jsonWriter.endObject();
    }

    @Override
    public GifInfo read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String url = this.defaultUrl;
      int width = this.defaultWidth;
      int height = this.defaultHeight;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "url": {
            // An explicit JSON null replaces the default url with null, unlike width and height.
            url = urlAdapter.read(jsonReader);
            break;
          }
          case "width": {
            Integer readWidth = widthAdapter.read(jsonReader);
            // A JSON null gives a null Integer, which is ignored so the int keeps its default
            // instead of failing to unbox; {"width":null} with default 0 gives width 0.
            if (readWidth != null) {
              width = readWidth;
            }
            break;
          }
          case "height": {
            Integer readHeight = heightAdapter.read(jsonReader);
            if (readHeight != null) {
              height = readHeight;
            }
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_GifInfo(url, width, height);
    }
  }

}
