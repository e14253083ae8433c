/*
 * Immutable value naming a primary sroom plus an optional list of srooms. It is built through
 * create and read or written as JSON through the Gson adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;

import javax.annotation.Nullable;

public abstract class MergeInfoSpec {

  public abstract String primary_sroom();

  @Nullable
  public abstract ArrayList<String> srooms();

  public static MergeInfoSpec create(String primarySroom, @Nullable ArrayList<String> srooms) {
    return new AutoValue_MergeInfoSpec(primarySroom, srooms);
  }

  public static TypeAdapter<MergeInfoSpec> typeAdapter(Gson gson) {
    return new AutoValue_MergeInfoSpec.GsonTypeAdapter(gson);
  }
}
