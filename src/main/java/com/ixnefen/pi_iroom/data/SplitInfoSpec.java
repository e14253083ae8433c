/*
 * Describes a room split as the old primary sroom plus a list of MergeInfoSpec groups, readable
 * and writable as JSON through its type adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SplitInfoSpec {

  public abstract String old_primary_sroom();

  public abstract ArrayList<MergeInfoSpec> split();

  /**
   * Splits the merged rooms so that each of them becomes a primary room of its own.
   */
  public static SplitInfoSpec getDiscreteSplitInfo2(String oldPrimarySroom, List<String> srooms) {
    // Groups are added in input order, each naming one sroom as its own primary over a one-room
    // list. For example, "r1" with ["r2","r3"] gives split [("r2",["r2"]),("r3",["r3"])]. An empty
    // list gives an empty split, and duplicates give duplicate groups.
    ArrayList<MergeInfoSpec> split = new ArrayList<>();
    for (String sroom : srooms) {
      split.add(MergeInfoSpec.create(sroom, new ArrayList<>(Collections.singletonList(sroom))));
    }
    return new AutoValue_SplitInfoSpec(oldPrimarySroom, split);
  }

  public static TypeAdapter<SplitInfoSpec> typeAdapter(Gson gson) {
    return new AutoValue_SplitInfoSpec.GsonTypeAdapter(gson);
  }
}
