/*
 * Carries one signalling message made of seven nullable values: a type, sender and recipient
 * users, a data string, two id lists and a registration id. Instances are read-only. To change
 * one, toBuilder copies every value into a Builder, callers overwrite what they need, and build
 * makes a new instance while the source stays as it was. equals and hashCode each cover all seven
 * values. A value added later needs a line in both, or equal messages could hash apart.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_SigMessage extends SigMessage {

  private final String type;

  private final User from;

  private final User to;

  private final String data;

  private final List<String> rids;

  private final List<String> old_rids;

  private final String register_uniq_id;

  /**
   * No argument is checked, so a message with every value null is valid.
   */
  $AutoValue_SigMessage(
      @Nullable String type,
      @Nullable User from,
      @Nullable User to,
      @Nullable String data,
      @Nullable List<String> rids,
      @Nullable List<String> old_rids,
      @Nullable String register_uniq_id) {
    this.type = type;
    this.from = from;
    this.to = to;
    this.data = data;
    this.rids = rids;
    this.old_rids = old_rids;
    this.register_uniq_id = register_uniq_id;
  }

  @Nullable
  @Override
  public String type() {
    return type;
  }

  @Nullable
  @Override
  public User from() {
    return from;
  }

  @Nullable
  @Override
  public User to() {
    return to;
  }

  @Nullable
  @Override
  public String data() {
    return data;
  }

  @Nullable
  @Override
  public List<String> rids() {
    return rids;
  }

  @Nullable
  @Override
  public List<String> old_rids() {
    return old_rids;
  }

  @Nullable
  @Override
  public String register_uniq_id() {
    return register_uniq_id;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SigMessage) {
      SigMessage that = (SigMessage) o;
      // Compares against the other object's accessors, not its fields, so it can match any
      // SigMessage subclass. Lists compare element by element in order, so rids [a, b] and [b, a]
      // are not equal.
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.from == null) ? (that.from() == null) : this.from.equals(that.from()))
           && ((this.to == null) ? (that.to() == null) : this.to.equals(that.to()))
           && ((this.data == null) ? (that.data() == null) : this.data.equals(that.data()))
           && ((this.rids == null) ? (that.rids() == null) : this.rids.equals(that.rids()))
           && ((this.old_rids == null) ? (that.old_rids() == null) : this.old_rids.equals(that.old_rids()))
           && ((this.register_uniq_id == null) ? (that.register_uniq_id() == null) : this.register_uniq_id.equals(that.register_uniq_id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each value multiplies by 1000003 and XORs in that value's hash, using
    // 0 for null. With a single value v this gives 1000003 ^ v.hashCode(), and each further value
    // repeats the same two steps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= (from == null) ? 0 : this.from.hashCode();
    h$ *= 1000003;
    h$ ^= (to == null) ? 0 : this.to.hashCode();
    h$ *= 1000003;
    h$ ^= (data == null) ? 0 : this.data.hashCode();
    h$ *= 1000003;
    h$ ^= (rids == null) ? 0 : this.rids.hashCode();
    h$ *= 1000003;
    h$ ^= (old_rids == null) ? 0 : this.old_rids.hashCode();
    h$ *= 1000003;
    h$ ^= (register_uniq_id == null) ? 0 : this.register_uniq_id.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SigMessage{"
        + "type=" + type + ", "
        + "from=" + from + ", "
        + "to=" + to + ", "
        + "data=" + data + ", "
        + "rids=" + rids + ", "
        + "old_rids=" + old_rids + ", "
        + "register_uniq_id=" + register_uniq_id
        + "}";
  }

  @Override
  public SigMessage.Builder toBuilder() {
    // The new builder holds the same list references as this message. Mutating one of those list
    // objects changes what both the builder's later builds and this message report.
    return new $AutoValue_SigMessage.Builder(this);
  }

  /**
   * Builder fields start null. Setters may be called in any order and more than once; the last
   * call for a value wins.
   */
  static final class Builder extends SigMessage.Builder {
    private String type;
    private User from;
    private User to;
    private String data;
    private List<String> rids;
    private List<String> old_rids;
    private String register_uniq_id;
    Builder() {
    }
    /**
     * Reads each value through the source's accessors, so it works for any SigMessage, not only
     * this class.
     */
    private Builder(SigMessage source) {
      this.type = source.type();
      this.from = source.from();
      this.to = source.to();
      this.data = source.data();
      this.rids = source.rids();
      this.old_rids = source.old_rids();
      this.register_uniq_id = source.register_uniq_id();
    }
    @Override
    public SigMessage.Builder type(@Nullable String type) {
      this.type = type;
      return this;
    }
    @Override
    public SigMessage.Builder from(@Nullable User from) {
      this.from = from;
      return this;
    }
    @Override
    public SigMessage.Builder to(@Nullable User to) {
      this.to = to;
      return this;
    }
    @Override
    public SigMessage.Builder data(@Nullable String data) {
      this.data = data;
      return this;
    }
    @Override
    public SigMessage.Builder rids(@Nullable List<String> rids) {
      this.rids = rids;
      return this;
    }
    @Override
    public SigMessage.Builder old_rids(@Nullable List<String> old_rids) {
      this.old_rids = old_rids;
      return this;
    }
    @Override
    public SigMessage.Builder register_uniq_id(@Nullable String register_uniq_id) {
      this.register_uniq_id = register_uniq_id;
      return this;
    }
    @Override
    public SigMessage build() {
      // Nothing is checked before construction, so build succeeds even if no setter was called. It
      // can be called again to get a further instance with the same values.
      return new AutoValue_SigMessage(
          this.type,
          this.from,
          this.to,
          this.data,
          this.rids,
          this.old_rids,
          this.register_uniq_id);
    }
  }

}
