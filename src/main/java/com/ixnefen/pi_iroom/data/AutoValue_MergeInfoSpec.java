/*
 * Converts MergeInfoSpec values to and from JSON objects with two keys, "primary_sroom" and
 * "srooms", using Gson's streaming API. write emits both keys in a fixed order, with explicit
 * nulls for absent values. read accepts the keys in any order and ignores any others. One String
 * delegate and one string-list delegate are fetched lazily from the supplied Gson and cached on
 * the adapter.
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

import javax.annotation.Nullable;

/**
 * Holds no fields of its own: values go to the superclass, and this class adds only the
 * constructor and the nested adapter.
 */
final class AutoValue_MergeInfoSpec extends $AutoValue_MergeInfoSpec {

  /**
   * Forwards both values to the superclass by position, in the order read uses when it calls this.
   */
  AutoValue_MergeInfoSpec(
      String primary_sroom,
      @Nullable ArrayList<String> srooms) {
    super(primary_sroom, srooms);
  }

  /**
   * Uses one instance per Gson; the two volatile fields cache delegates so each is looked up at
   * most once per thread race.
   */
  static final class GsonTypeAdapter extends TypeAdapter<MergeInfoSpec> {
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<ArrayList<String>> arrayList_String_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter jsonWriter, MergeInfoSpec object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("primary_sroom");
      // A null primary_sroom is written as JSON null rather than being left out, so both keys
      // always appear.
      if (object.primary_sroom() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gson.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, object.primary_sroom());
      }
      jsonWriter.name("srooms");
      if (object.srooms() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<ArrayList<String>> arrayList_String_adapter = this.arrayList_String_adapter;
        if (arrayList_String_adapter == null) {
          // The cast is needed because TypeToken.getParameterized returns a wildcard token; the
          // resulting delegate reads and writes a JSON array of strings.
          this.arrayList_String_adapter = arrayList_String_adapter = (TypeAdapter<ArrayList<String>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, String.class));
        }
        arrayList_String_adapter.write(jsonWriter, object.srooms());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MergeInfoSpec read(JsonReader jsonReader) throws IOException {
      // Mirrors write: a JSON null yields a null spec.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String primary_sroom = null;
      ArrayList<String> srooms = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and skipped, so {"srooms":null} gives a null list, the same as
        // a missing key.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "primary_sroom": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gson.getAdapter(String.class);
            }
            primary_sroom = string_adapter.read(jsonReader);
            break;
          }
          case "srooms": {
            TypeAdapter<ArrayList<String>> arrayList_String_adapter = this.arrayList_String_adapter;
            if (arrayList_String_adapter == null) {
              this.arrayList_String_adapter = arrayList_String_adapter = (TypeAdapter<ArrayList<String>>) gson.getAdapter(TypeToken.getParameterized(ArrayList.class, String.class));
            }
            srooms = arrayList_String_adapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped along with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // A missing "primary_sroom" key reaches this call as null.
      return new AutoValue_MergeInfoSpec(primary_sroom, srooms);
    }
  }
}
