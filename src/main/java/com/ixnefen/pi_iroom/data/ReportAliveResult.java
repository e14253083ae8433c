/*
 * Reads the room server's report-alive reply, whose only field is the last_active long, through a
 * Gson type adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class ReportAliveResult {

  public abstract long last_active();

  public static TypeAdapter<ReportAliveResult> typeAdapter(Gson gson) {
    return new AutoValue_ReportAliveResult.GsonTypeAdapter(gson);
  }
}
