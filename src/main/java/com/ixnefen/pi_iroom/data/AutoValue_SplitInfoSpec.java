/*
 * Converts SplitInfoSpec values to and from JSON objects with the keys old_primary_sroom and
 * split, and defines the concrete type that the reader builds. The split value is an ArrayList of
 * MergeInfoSpec, so each element goes through whatever adapter the shared Gson instance provides
 * for MergeInfoSpec. Both adapters are looked up lazily and cached in volatile fields.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

final class AutoValue_SplitInfoSpec extends $AutoValue_SplitInfoSpec {

  /**
   * read() passes null for either value when its key is absent or null in the JSON.
   */
  AutoValue_SplitInfoSpec(
      String old_primary_sroom,
      ArrayList<MergeInfoSpec> split) {
    super(old_primary_sroom, split);
  }

  static final class GsonTypeAdapter extends TypeAdapter<SplitInfoSpec> {
    private volatile TypeAdapter<String> string_adapter;
    /**
     * The cache is typed as ArrayList rather than List, so the token asks Gson for an ArrayList
     * adapter and read() gets back the ArrayList that the constructor takes.
     */
    private volatile TypeAdapter<ArrayList<MergeInfoSpec>> arrayList_MergeInfoSpec_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    /**
     * A null SplitInfoSpec is written as JSON null. Otherwise both keys are always written, with
     * null as JSON null, for example {"old_primary_sroom":"s1","split":[{...}]}.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, SplitInfoSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("old_primary_sroom");
      if (object.old_primary_sroom() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local so that the check and the write see one
        // reference.
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.old_primary_sroom());
      }
      jsonWriter.name("split");
      if (object.split() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<MergeInfoSpec>> arrayList_MergeInfoSpec_adapter = this.arrayList_MergeInfoSpec_adapter;
        if (arrayList_MergeInfoSpec_adapter == null) {
          // Because generics are erased, the ArrayList<MergeInfoSpec> token is built at run time;
          // getAdapter returns a wildcard type, which forces this unchecked cast.
          this.arrayList_MergeInfoSpec_adapter = arrayList_MergeInfoSpec_adapter = (TypeAdapter<ArrayList<MergeInfoSpec>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, MergeInfoSpec.class));
        }
        arrayList_MergeInfoSpec_adapter.write(jsonWriter, object.split());
      }
      jsonWriter.endObject();
    }

    /**
     * JSON null gives a null SplitInfoSpec; otherwise both members are read in any order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public SplitInfoSpec read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String old_primary_sroom = null;
      ArrayList<MergeInfoSpec> split = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member is consumed and skipped, leaving the local null; a repeated key keeps its
        // last non-null value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "old_primary_sroom": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            old_primary_sroom = string_adapter.read(jsonReader);
            break;
          }
          case "split": {
            TypeAdapter<ArrayList<MergeInfoSpec>> arrayList_MergeInfoSpec_adapter = this.arrayList_MergeInfoSpec_adapter;
            if (arrayList_MergeInfoSpec_adapter == null) {
              this.arrayList_MergeInfoSpec_adapter = arrayList_MergeInfoSpec_adapter = (TypeAdapter<ArrayList<MergeInfoSpec>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, MergeInfoSpec.class));
            }
            split = arrayList_MergeInfoSpec_adapter.read(jsonReader);
            break;
          }
          // The value of any other key is skipped whole.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // For example, {"split":[{...},{...}]} yields old_primary_sroom null and a split list of two
      // elements.
      return new AutoValue_SplitInfoSpec(old_primary_sroom, split);
    }
  }
}
