/*
 * Immutable message holding an optional string bg and a required list p of MscPeer entries,
 * assembled through the nested Builder. Equality and hashing compare bg with null handling and
 * compare p with List.equals.
 */
package com.ixnefen.pi_iroom.data;

import java.util.List;

import javax.annotation.Nullable;

abstract class $AutoValue_MscControlMessage extends MscControlMessage {

  @Nullable
  private final String bg;

  private final List<MscPeer> p;

  $AutoValue_MscControlMessage(
      @Nullable String bg,
      List<MscPeer> p) {
    this.bg = bg;
    // p is required both here and in the Builder, so every instance holds a non-null list that
    // equals and hashCode can use directly.
    if (p == null) {
      throw new NullPointerException("Null p");
    }
    this.p = p;
  }

  @Nullable
  @Override
  public String bg() {
    return bg;
  }

  @Override
  public List<MscPeer> p() {
    return p;
  }

  @Override
  public String toString() {
    return "MscControlMessage{"
        + "bg=" + bg + ", "
        + "p=" + p
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MscControlMessage) {
      MscControlMessage that = (MscControlMessage) o;
      return (this.bg == null ? that.bg() == null : this.bg.equals(that.bg()))
           && this.p.equals(that.p());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (bg == null) ? 0 : bg.hashCode();
    h$ *= 1000003;
    h$ ^= p.hashCode();
    return h$;
  }

  /**
   * bg may be left unset, in which case it stays null in the built message.
   */
  static final class Builder extends MscControlMessage.Builder {
    private String bg;
    private List<MscPeer> p;
    Builder() {
    }
    @Override
    public MscControlMessage.Builder bg(@Nullable String bg) {
      this.bg = bg;
      return this;
    }
    @Override
    public MscControlMessage.Builder p(List<MscPeer> p) {
      // The setter rejects null immediately, so the later missing-property check in build fails
      // only when p was never set at all.
      if (p == null) {
        throw new NullPointerException("Null p");
      }
      this.p = p;
      return this;
    }
    @Override
    public MscControlMessage build() {
      String missing = "";
      if (this.p == null) {
        missing += " p";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MscControlMessage(
          this.bg,
          this.p);
    }
  }

}
