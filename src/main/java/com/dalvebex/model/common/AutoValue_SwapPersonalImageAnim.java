/*
 * Concrete value class for SwapPersonalImageAnim, plus a Gson TypeAdapter that maps it to and from
 * a JSON object with the keys "m_anim" and "t_anim". The adapter's write emits both keys in that
 * order. Its read starts from settable defaults, replaces them with any matching keys, ignores
 * other keys, and returns a new instance.
 */
package com.dalvebex.model.common;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SwapPersonalImageAnim extends $AutoValue_SwapPersonalImageAnim {

  AutoValue_SwapPersonalImageAnim(
      String mAnim,
      String tAnim) {
    super(mAnim, tAnim);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SwapPersonalImageAnim> {

    private final TypeAdapter<String> m_animAdapter;
    private final TypeAdapter<String> t_animAdapter;
    /**
     * Fallbacks for keys missing from the parsed JSON. Both are null until a setter changes them.
     */
    private String defaultM_anim = null;
    private String defaultT_anim = null;

    public GsonTypeAdapter(Gson gson) {
      this.m_animAdapter = gson.getAdapter(String.class);
      this.t_animAdapter = gson.getAdapter(String.class);
    }

    /**
     * Chainable setter. It only changes the results of later read calls.
     */
    public GsonTypeAdapter setDefaultM_anim(String defaultM_anim) {
      this.defaultM_anim = defaultM_anim;
      return this;
    }

    public GsonTypeAdapter setDefaultT_anim(String defaultT_anim) {
      this.defaultT_anim = defaultT_anim;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, SwapPersonalImageAnim object) throws IOException {
      // A null object becomes JSON null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("m_anim");
      m_animAdapter.write(jsonWriter, object.m_anim());
      jsonWriter.name("t_anim");
      t_animAdapter.write(jsonWriter, object.t_anim());
      jsonWriter.endObject();
    }

    @Override
    public SwapPersonalImageAnim read(JsonReader jsonReader) throws IOException {
      // JSON null is consumed and yields null, not an instance with null fields.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String mAnim = this.defaultM_anim;
      String tAnim = this.defaultT_anim;
      // For example, {"t_anim":"b","t_anim":"c"} gives tAnim "c", because the later key wins, and
      // mAnim stays at defaultM_anim.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "m_anim":
            mAnim = m_animAdapter.read(jsonReader);
            break;
          case "t_anim":
            tAnim = t_animAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      // Closing the object leaves the reader positioned after it.
      jsonReader.endObject();
      return new AutoValue_SwapPersonalImageAnim(
          mAnim,
          tAnim);
    }
  }
}
