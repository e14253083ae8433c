/*
 * Immutable status report for one player: a uid, an optional ve_name, and the two int delays
 * pzvt_delay and pusher_delay. It is made through create and written as JSON by the adapter.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class PlayerStatusInfo {

  public abstract String uid();

  @Nullable
  public abstract String ve_name();

  public abstract int pzvt_delay();

  public abstract int pusher_delay();

  public static PlayerStatusInfo create(String uid, @Nullable String veName, int pzvtDelay, int pusherDelay) {
    return new AutoValue_PlayerStatusInfo(uid, veName, pzvtDelay, pusherDelay);
  }

  public static TypeAdapter<PlayerStatusInfo> typeAdapter(Gson gson) {
    return new AutoValue_PlayerStatusInfo.GsonTypeAdapter(gson);
  }
}
