/*
 * Converts a SearchTagResult to and from JSON with keys is_repeat and similar_tags through a Gson
 * TypeAdapter. Each read begins from the adapter's configurable defaults, false and an empty list,
 * overwrites them with any matching key, skips unknown keys, and builds the result through the
 * package-private constructor.
 */
package com.dalvebex.model.feed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

final class AutoValue_SearchTagResult extends $AutoValue_SearchTagResult {

  AutoValue_SearchTagResult(
      final boolean is_repeat, 
      final List<TagInfo> similar_tags) {
    super(is_repeat, similar_tags);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SearchTagResult> {
    private final TypeAdapter<Boolean> is_repeatAdapter;
    private final TypeAdapter<List<TagInfo>> similar_tagsAdapter;
    private boolean defaultIs_repeat = false;
    /**
     * The default is the immutable Collections.emptyList, and whatever default is set is handed by
     * reference to each result read without similar_tags.
     */
    private List<TagInfo> defaultSimilar_tags = Collections.emptyList();

    public GsonTypeAdapter(Gson gson) {
      this.is_repeatAdapter = gson.getAdapter(Boolean.class);
      // An anonymous TypeToken subclass keeps the List<TagInfo> element type, which a class
      // literal cannot express, so Gson builds a list adapter for TagInfo elements.
      this.similar_tagsAdapter = gson.getAdapter(new TypeToken<List<TagInfo>>() {});
    }

    public GsonTypeAdapter setDefaultIs_repeat(boolean defaultIs_repeat) {
      this.defaultIs_repeat = defaultIs_repeat;
      return this;
    }

    public GsonTypeAdapter setDefaultSimilar_tags(List<TagInfo> defaultSimilar_tags) {
      this.defaultSimilar_tags = defaultSimilar_tags;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, SearchTagResult object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("is_repeat");
      is_repeatAdapter.write(jsonWriter, object.is_repeat());
      jsonWriter.name("similar_tags");
      similar_tagsAdapter.write(jsonWriter, object.similar_tags());
      jsonWriter.endObject();
    }

    @Override
    public SearchTagResult read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      boolean is_repeat = this.defaultIs_repeat;
      List<TagInfo> similar_tags = this.defaultSimilar_tags;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "is_repeat": {
            // The Boolean read is unboxed straight into the primitive, so this key must carry true
            // or false; a JSON null here gives a null Boolean that cannot be unboxed.
            is_repeat = is_repeatAdapter.read(jsonReader);
            break;
          }
          case "similar_tags": {
            // An explicit JSON null here replaces the default list with null.
            similar_tags = similar_tagsAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_SearchTagResult(is_repeat, similar_tags);
    }
  }

}
