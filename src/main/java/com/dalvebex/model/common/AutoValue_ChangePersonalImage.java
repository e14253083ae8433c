/*
 * Concrete value class for ChangePersonalImage, plus a Gson TypeAdapter that maps it to and from a
 * JSON object with the keys "m_image_id" and "m_animation". The constructor passes both strings to
 * its superclass. The adapter's write emits both keys in a fixed order. Its read starts from
 * configurable defaults, overwrites them with any matching keys it finds, skips all other keys,
 * and builds a new instance.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ChangePersonalImage extends $AutoValue_ChangePersonalImage {

  AutoValue_ChangePersonalImage(
      String mImageId,
      String mAnimation) {
    super(mImageId, mAnimation);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ChangePersonalImage> {

    private final TypeAdapter<String> m_image_idAdapter;
    private final TypeAdapter<String> m_animationAdapter;
    /**
     * Values used by read when a key is missing from the JSON. Both start as null, so a missing
     * key gives a null field unless a setter was called first.
     */
    private String defaultM_image_id = null;
    private String defaultM_animation = null;

    public GsonTypeAdapter(Gson gson) {
      this.m_image_idAdapter = gson.getAdapter(String.class);
      this.m_animationAdapter = gson.getAdapter(String.class);
    }

    /**
     * Returns this so that both default setters can be chained. It only affects read calls made
     * after it.
     */
    public GsonTypeAdapter setDefaultM_image_id(String defaultM_image_id) {
      this.defaultM_image_id = defaultM_image_id;
      return this;
    }

    public GsonTypeAdapter setDefaultM_animation(String defaultM_animation) {
      this.defaultM_animation = defaultM_animation;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChangePersonalImage object) throws IOException {
      // A null object is written as JSON null, not as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("m_image_id");
      m_image_idAdapter.write(jsonWriter, object.m_image_id());
      jsonWriter.name("m_animation");
      m_animationAdapter.write(jsonWriter, object.m_animation());
      jsonWriter.endObject();
    }

    @Override
    public ChangePersonalImage read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and returned as a null object, so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String mImageId = this.defaultM_image_id;
      String mAnimation = this.defaultM_animation;
      // Each key overwrites the default, so if a key appears twice the last value wins. For
      // example, {"m_image_id":"a","x":1} gives mImageId "a", skips x, and leaves mAnimation at
      // defaultM_animation.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "m_image_id":
            mImageId = m_image_idAdapter.read(jsonReader);
            break;
          case "m_animation":
            mAnimation = m_animationAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      // Consumes the closing brace so the reader sits after this object for whoever reads next.
      jsonReader.endObject();
      return new AutoValue_ChangePersonalImage(
          mImageId,
          mAnimation);
    }
  }
}
