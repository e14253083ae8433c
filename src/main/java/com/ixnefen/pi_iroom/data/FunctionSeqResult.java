/*
 * Holds a single long seq value read from JSON; typeAdapter supplies the converter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class FunctionSeqResult {

  public abstract long seq();

  public static TypeAdapter<FunctionSeqResult> typeAdapter(Gson gson) {
    return new AutoValue_FunctionSeqResult.GsonTypeAdapter(gson);
  }
}
