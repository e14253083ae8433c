package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class CmdSpec {

  @Deprecated
  public abstract long rid();

  public abstract String srid();

  public abstract String cmd();

  /**
   * The legacy numeric rid is the srid's value when the srid is a number, and 0 otherwise.
   */
  public static CmdSpec create(String srid, String cmd) {
    long rid;
    try {
      rid = Long.parseLong(srid);
    } catch (NumberFormatException e) {
      rid = 0;
    }
    return new AutoValue_CmdSpec(rid, srid, cmd);
  }

  public static CmdSpec create(long rid, String cmd) {
    return new AutoValue_CmdSpec(rid, String.valueOf(rid), cmd);
  }

  public String getSrid() {
    return srid();
  }

  public static TypeAdapter<CmdSpec> typeAdapter(Gson gson) {
    return new AutoValue_CmdSpec.GsonTypeAdapter(gson);
  }
}
