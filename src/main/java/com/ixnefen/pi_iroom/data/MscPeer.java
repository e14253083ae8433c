/*
 * Immutable entry for one peer in an MscControlMessage: an optional User plus seven int
 * properties. toBuilder lets a caller copy an entry and change selected properties without
 * touching the original, which other messages may still hold.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import javax.annotation.Nullable;

public abstract class MscPeer {

  @Nullable
  public abstract User user();

  public abstract int s();

  public abstract int t();

  public abstract int l();

  public abstract int w();

  public abstract int h();

  public abstract int a();

  public abstract int v();

  /**
   * Returns a Builder preloaded with all of this entry's values; build() on it yields a new
   * MscPeer.
   */
  public abstract Builder toBuilder();

  public static Builder builder() {
    return new $AutoValue_MscPeer.Builder();
  }

  public static TypeAdapter<MscPeer> typeAdapter(Gson gson) {
    return new AutoValue_MscPeer.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder user(@Nullable User user);

    public abstract Builder s(int s);

    public abstract Builder t(int t);

    public abstract Builder l(int l);

    public abstract Builder w(int w);

    public abstract Builder h(int h);

    public abstract Builder a(int a);

    public abstract Builder v(int v);

    public abstract MscPeer build();
  }
}
