/*
 * Holds a signalling message as an immutable value read and written as JSON. Each of its seven
 * properties is nullable, so builder().build() with nothing set is valid. toBuilder() copies a
 * message so that one field can be changed.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

import javax.annotation.Nullable;

public abstract class SigMessage {

  @Nullable
  public abstract String type();

  @Nullable
  public abstract User from();

  @Nullable
  public abstract User to();

  @Nullable
  public abstract String data();

  @Nullable
  public abstract List<String> rids();

  @Nullable
  public abstract List<String> old_rids();

  @Nullable
  public abstract String register_uniq_id();

  public abstract Builder toBuilder();

  /**
   * No defaults are set here because each property may be null; an unset one reads back as null.
   */
  public static Builder builder() {
    return new $AutoValue_SigMessage.Builder();
  }

  public static TypeAdapter<SigMessage> typeAdapter(Gson gson) {
    return new AutoValue_SigMessage.GsonTypeAdapter(gson);
  }

  public abstract static class Builder {
    public abstract Builder type(@Nullable String type);

    public abstract Builder from(@Nullable User from);

    public abstract Builder to(@Nullable User to);

    public abstract Builder data(@Nullable String data);

    public abstract Builder rids(@Nullable List<String> rids);

    public abstract Builder old_rids(@Nullable List<String> old_rids);

    public abstract Builder register_uniq_id(@Nullable String register_uniq_id);

    public abstract SigMessage build();
  }
}
