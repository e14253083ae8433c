/*
 * Pairs a long seq with an optional state string. In JSON they use the short keys "a" and "b", so
 * seq 3 with state "x" becomes {"a":3,"b":"x"}.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public abstract class FunctionState {

  @SerializedName("a")
  public abstract long seq();

  @SerializedName("b")
  @Nullable
  public abstract String state();

  public static FunctionState create(long seq, @Nullable String state) {
    return new AutoValue_FunctionState(seq, state);
  }

  public static TypeAdapter<FunctionState> typeAdapter(Gson gson) {
    return new AutoValue_FunctionState.GsonTypeAdapter(gson);
  }
}
