package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Names one user by uid as a command target; typeAdapter supplies its Gson converter.
 */
public abstract class CmdTargetSpec {

  public abstract String uid();

  public static TypeAdapter<CmdTargetSpec> typeAdapter(Gson gson) {
    return new AutoValue_CmdTargetSpec.GsonTypeAdapter(gson);
  }
}
