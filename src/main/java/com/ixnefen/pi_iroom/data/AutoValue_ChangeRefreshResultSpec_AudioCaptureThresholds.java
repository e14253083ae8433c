/*
 * Converts ChangeRefreshResultSpec.AudioCaptureThresholds values to and from a JSON object with
 * six integer members: cint, died, lcif, clci, chty and mtry. The concrete class only forwards the
 * six ints to its superclass constructor, and the nested GsonTypeAdapter does the JSON work. Its
 * write emits the members in that fixed order, and its read collects whichever members appear, in
 * any order, before building a new instance. Both directions share one Integer adapter, fetched
 * lazily from the Gson instance passed at construction.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds extends $AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds {

  AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds(
      int cint,
      int died,
      int lcif,
      int clci,
      int chty,
      int mtry) {
    super(cint, died, lcif, clci, chty, mtry);
  }

  /**
   * Holds the Gson only to look up the Integer adapter on first use, so creating this adapter does
   * no lookup until a value is first written or read.
   */
  static final class GsonTypeAdapter extends TypeAdapter<ChangeRefreshResultSpec.AudioCaptureThresholds> {
    /**
     * Shared by all six members in both write and read; being volatile, an adapter stored by one
     * thread becomes visible to the others.
     */
    private volatile TypeAdapter<Integer> integer_adapter;
    private final Gson gson;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ChangeRefreshResultSpec.AudioCaptureThresholds object) throws IOException {
      // A null object becomes a JSON null literal rather than an empty object, and read turns that
      // literal back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("cint");
      {
        // The field is copied to a local so the volatile is read once per member. If two threads
        // both find it null, each calls gson.getAdapter and the last store wins, while each thread
        // carries on with its own local.
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        // The int is boxed for the Integer adapter; as a primitive it can never be null, so unlike
        // string members it needs no null check.
        integer_adapter.write(jsonWriter, object.cint());
      }
      jsonWriter.name("died");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.died());
      }
      jsonWriter.name("lcif");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.lcif());
      }
      jsonWriter.name("clci");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.clci());
      }
      jsonWriter.name("chty");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.chty());
      }
      jsonWriter.name("mtry");
      {
        TypeAdapter<Integer> integer_adapter = this.integer_adapter;
        if (integer_adapter == null) {
          this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
        }
        integer_adapter.write(jsonWriter, object.mtry());
      }
      jsonWriter.endObject();
    }

    @Override
    public ChangeRefreshResultSpec.AudioCaptureThresholds read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields null instead of an instance; nextNull must consume that token
      // so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Every member starts at 0, so a missing member and one given as JSON null both end as 0:
      // {"cint":7,"died":null} builds cint 7 and every other value 0.
      int cint = 0;
      int died = 0;
      int lcif = 0;
      int clci = 0;
      int chty = 0;
      int mtry = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed and skipped here, which also keeps a null from reaching the
        // Integer adapter and then being unboxed into an int.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A name that appears twice overwrites the earlier value, so the last occurrence wins.
        switch (_name) {
          case "cint": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            // The Integer adapter throws on a value that is not a whole number within int range,
            // such as 1.5 or 3000000000, and that ends the whole read.
            cint = integer_adapter.read(jsonReader);
            break;
          }
          case "died": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            died = integer_adapter.read(jsonReader);
            break;
          }
          case "lcif": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            lcif = integer_adapter.read(jsonReader);
            break;
          }
          case "clci": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            clci = integer_adapter.read(jsonReader);
            break;
          }
          case "chty": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            chty = integer_adapter.read(jsonReader);
            break;
          }
          case "mtry": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gson.getAdapter(Integer.class);
            }
            mtry = integer_adapter.read(jsonReader);
            break;
          }
          // Unknown members are skipped whole, including nested objects or arrays, so extra fields
          // in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Checks that the closing brace comes next and leaves the reader positioned after this
      // object when it is nested inside a larger document.
      jsonReader.endObject();
      return new AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds(cint, died, lcif, clci, chty, mtry);
    }
  }
}
