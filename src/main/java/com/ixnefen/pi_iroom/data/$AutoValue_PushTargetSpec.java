/*
 * Holds an immutable description of one push target. It combines optional strings (key, srid, the
 * two user ids, url, push_pzb_data, ve_name, br_name), the required numbers rid, slot, diffnum,
 * sid and mode, a required force_start flag, and an optional nested PushTargetConfigSpec.
 * Instances come from the nested Builder, which requires only the six primitive properties and
 * leaves unset strings and push_config as null. toBuilder reverses this to derive a modified copy.
 * equals, hashCode and toString reach into push_config through its own methods, so two targets
 * match only when their configs match too.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_PushTargetSpec extends PushTargetSpec {

  @Nullable
  private final String key;

  /**
   * Long id. Its accessor is deprecated, yet build still requires it and it still takes part in
   * equals and hashCode.
   */
  private final long rid;

  @Nullable
  private final String srid;

  @Nullable
  private final String from_uid;

  @Nullable
  private final String to_uid;

  private final int slot;

  private final int diffnum;

  private final int sid;

  private final int mode;

  @Nullable
  private final String url;

  @Nullable
  private final String push_pzb_data;

  private final boolean force_start;

  /**
   * Nested settings; null when the target carries none, and then equal only to another null
   * config.
   */
  @Nullable
  private final PushTargetConfigSpec push_config;

  @Nullable
  private final String ve_name;

  @Nullable
  private final String br_name;

  /**
   * Stores every argument unchecked: the nullable fields may be null, and rid and the ints have no
   * range checks.
   */
  $AutoValue_PushTargetSpec(
      @Nullable String key, @SuppressWarnings("Deprecation") long rid, @Nullable String srid, @Nullable String from_uid, @Nullable String to_uid, int slot, int diffnum, int sid, int mode, @Nullable String url, @Nullable String push_pzb_data, boolean force_start, @Nullable PushTargetConfigSpec push_config, @Nullable String ve_name, @Nullable String br_name) {
    this.key = key;
    this.rid = rid;
    this.srid = srid;
    this.from_uid = from_uid;
    this.to_uid = to_uid;
    this.slot = slot;
    this.diffnum = diffnum;
    this.sid = sid;
    this.mode = mode;
    this.url = url;
    this.push_pzb_data = push_pzb_data;
    this.force_start = force_start;
    this.push_config = push_config;
    this.ve_name = ve_name;
    this.br_name = br_name;
  }

  @Nullable
  @Override
  public String key() {
    return key;
  }

  /**
   * Deprecated, but still stored, compared, hashed and required by build like the other
   * primitives.
   */
  @Deprecated
  @Override
  public long rid() {
    return rid;
  }

  @Nullable
  @Override
  public String srid() {
    return srid;
  }

  @Nullable
  @Override
  public String from_uid() {
    return from_uid;
  }

  @Nullable
  @Override
  public String to_uid() {
    return to_uid;
  }

  @Override
  public int slot() {
    return slot;
  }

  @Override
  public int diffnum() {
    return diffnum;
  }

  @Override
  public int sid() {
    return sid;
  }

  @Override
  public int mode() {
    return mode;
  }

  @Nullable
  @Override
  public String url() {
    return url;
  }

  @Nullable
  @Override
  public String push_pzb_data() {
    return push_pzb_data;
  }

  @Override
  public boolean force_start() {
    return force_start;
  }

  @Nullable
  @Override
  public PushTargetConfigSpec push_config() {
    return push_config;
  }

  @Nullable
  @Override
  public String ve_name() {
    return ve_name;
  }

  @Nullable
  @Override
  public String br_name() {
    return br_name;
  }

  /**
   * Prints all fifteen fields. push_config is rendered through its own toString, so the nested
   * settings appear inline.
   */
  @Override
  public String toString() {
    return "PushTargetSpec{"
        + "key=" + key + ", "
        + "rid=" + rid + ", "
        + "srid=" + srid + ", "
        + "from_uid=" + from_uid + ", "
        + "to_uid=" + to_uid + ", "
        + "slot=" + slot + ", "
        + "diffnum=" + diffnum + ", "
        + "sid=" + sid + ", "
        + "mode=" + mode + ", "
        + "url=" + url + ", "
        + "push_pzb_data=" + push_pzb_data + ", "
        + "force_start=" + force_start + ", "
        + "push_config=" + push_config + ", "
        + "ve_name=" + ve_name + ", "
        + "br_name=" + br_name
        + "}";
  }

  /**
   * Accepts any PushTargetSpec and reads it through its accessors. Each nullable field matches
   * only when both sides are null or equals agrees. Primitives compare with ==, and push_config is
   * compared with its own equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushTargetSpec) {
      PushTargetSpec that = (PushTargetSpec) o;
      return ((this.key == null) ? (that.key() == null) : this.key.equals(that.key()))
          && (this.rid == that.rid())
          && ((this.srid == null) ? (that.srid() == null) : this.srid.equals(that.srid()))
          && ((this.from_uid == null) ? (that.from_uid() == null) : this.from_uid.equals(that.from_uid()))
          && ((this.to_uid == null) ? (that.to_uid() == null) : this.to_uid.equals(that.to_uid()))
          && (this.slot == that.slot())
          && (this.diffnum == that.diffnum())
          && (this.sid == that.sid())
          && (this.mode == that.mode())
          && ((this.url == null) ? (that.url() == null) : this.url.equals(that.url()))
          && ((this.push_pzb_data == null) ? (that.push_pzb_data() == null) : this.push_pzb_data.equals(that.push_pzb_data()))
          && (this.force_start == that.force_start())
          && ((this.push_config == null) ? (that.push_config() == null) : this.push_config.equals(that.push_config()))
          && ((this.ve_name == null) ? (that.ve_name() == null) : this.ve_name.equals(that.ve_name()))
          && ((this.br_name == null) ? (that.br_name() == null) : this.br_name.equals(that.br_name()));
    }
    return false;
  }

  /**
   * Uses the same fold as the config spec: multiply by 1000003, then XOR each field in declaration
   * order, with null fields adding 0.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (this.key == null) ? 0 : this.key.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit rid into 32 bits by XOR of its high and low halves, as Long.hashCode does.
    // Example: for rid 0x100000001 the high half 1 and low half 1 cancel to 0.
    h$ ^= (int) ((this.rid >>> 32) ^ this.rid);
    h$ *= 1000003;
    h$ ^= (this.srid == null) ? 0 : this.srid.hashCode();
    h$ *= 1000003;
    h$ ^= (this.from_uid == null) ? 0 : this.from_uid.hashCode();
    h$ *= 1000003;
    h$ ^= (this.to_uid == null) ? 0 : this.to_uid.hashCode();
    h$ *= 1000003;
    h$ ^= this.slot;
    h$ *= 1000003;
    h$ ^= this.diffnum;
    h$ *= 1000003;
    h$ ^= this.sid;
    h$ *= 1000003;
    h$ ^= this.mode;
    h$ *= 1000003;
    h$ ^= (this.url == null) ? 0 : this.url.hashCode();
    h$ *= 1000003;
    h$ ^= (this.push_pzb_data == null) ? 0 : this.push_pzb_data.hashCode();
    h$ *= 1000003;
    // Uses the same constants as Boolean.hashCode: 1231 for true and 1237 for false.
    h$ ^= this.force_start ? 1231 : 1237;
    h$ *= 1000003;
    // Takes in the nested config's own hash, so the config settings contribute to this hash.
    h$ ^= (this.push_config == null) ? 0 : this.push_config.hashCode();
    h$ *= 1000003;
    h$ ^= (this.ve_name == null) ? 0 : this.ve_name.hashCode();
    h$ *= 1000003;
    h$ ^= (this.br_name == null) ? 0 : this.br_name.hashCode();
    return h$;
  }

  /**
   * Copies all fields into a new Builder; the strings and push_config are shared by reference.
   */
  @Override
  public PushTargetSpec.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Fields are boxed or reference types so that null marks a value as unset; build requires only
   * the six that back primitives.
   */
  static final class Builder extends PushTargetSpec.Builder {
    private String key;
    /**
     * Long rather than long, so an unset rid can be told apart from 0.
     */
    private Long rid;
    private String srid;
    private String from_uid;
    private String to_uid;
    private Integer slot;
    private Integer diffnum;
    private Integer sid;
    private Integer mode;
    private String url;
    private String push_pzb_data;
    /**
     * Boolean rather than boolean, so an unset flag can be told apart from false; build rejects it
     * when unset.
     */
    private Boolean force_start;
    private PushTargetConfigSpec push_config;
    private String ve_name;
    private String br_name;
    Builder() {
    }
    /**
     * Copies every field from source. The primitives auto-box to non-null values, so a builder
     * from toBuilder passes build without further calls.
     */
    private Builder(PushTargetSpec source) {
      this.key = source.key();
      this.rid = source.rid();
      this.srid = source.srid();
      this.from_uid = source.from_uid();
      this.to_uid = source.to_uid();
      this.slot = source.slot();
      this.diffnum = source.diffnum();
      this.sid = source.sid();
      this.mode = source.mode();
      this.url = source.url();
      this.push_pzb_data = source.push_pzb_data();
      this.force_start = source.force_start();
      this.push_config = source.push_config();
      this.ve_name = source.ve_name();
      this.br_name = source.br_name();
    }
    /**
     * Setters overwrite the stored value and return this for chaining; the nullable ones accept
     * null to clear a value.
     */
    @Override
    public PushTargetSpec.Builder key(@Nullable String key) {
      this.key = key;
      return this;
    }
    @Override
    public PushTargetSpec.Builder rid(long rid) {
      this.rid = rid;
      return this;
    }
    @Override
    public PushTargetSpec.Builder srid(@Nullable String srid) {
      this.srid = srid;
      return this;
    }
    @Override
    public PushTargetSpec.Builder from_uid(@Nullable String from_uid) {
      this.from_uid = from_uid;
      return this;
    }
    @Override
    public PushTargetSpec.Builder to_uid(@Nullable String to_uid) {
      this.to_uid = to_uid;
      return this;
    }
    @Override
    public PushTargetSpec.Builder slot(int slot) {
      this.slot = slot;
      return this;
    }
    @Override
    public PushTargetSpec.Builder diffnum(int diffnum) {
      this.diffnum = diffnum;
      return this;
    }
    @Override
    public PushTargetSpec.Builder sid(int sid) {
      this.sid = sid;
      return this;
    }
    @Override
    public PushTargetSpec.Builder mode(int mode) {
      this.mode = mode;
      return this;
    }
    @Override
    public PushTargetSpec.Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }
    @Override
    public PushTargetSpec.Builder push_pzb_data(@Nullable String push_pzb_data) {
      this.push_pzb_data = push_pzb_data;
      return this;
    }
    @Override
    public PushTargetSpec.Builder force_start(boolean force_start) {
      this.force_start = force_start;
      return this;
    }
    @Override
    public PushTargetSpec.Builder push_config(@Nullable PushTargetConfigSpec push_config) {
      this.push_config = push_config;
      return this;
    }
    @Override
    public PushTargetSpec.Builder ve_name(@Nullable String ve_name) {
      this.ve_name = ve_name;
      return this;
    }
    @Override
    public PushTargetSpec.Builder br_name(@Nullable String br_name) {
      this.br_name = br_name;
      return this;
    }
    /**
     * Collects the names of unset required properties in declaration order and throws once.
     * Example: a fresh builder given only rid and slot fails with "Missing required properties:
     * diffnum sid mode force_start".
     */
    @Override
    public PushTargetSpec build() {
      String missing = "";
      if (this.rid == null) {
        missing += " rid";
      }
      if (this.slot == null) {
        missing += " slot";
      }
      if (this.diffnum == null) {
        missing += " diffnum";
      }
      if (this.sid == null) {
        missing += " sid";
      }
      if (this.mode == null) {
        missing += " mode";
      }
      if (this.force_start == null) {
        missing += " force_start";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxes rid, the ints and force_start for the constructor; the check above ensures none of
      // them is null.
      return new AutoValue_PushTargetSpec(
          this.key,
          this.rid,
          this.srid,
          this.from_uid,
          this.to_uid,
          this.slot,
          this.diffnum,
          this.sid,
          this.mode,
          this.url,
          this.push_pzb_data,
          this.force_start,
          this.push_config,
          this.ve_name,
          this.br_name);
    }
  }

}
