/*
 * Immutable peer entry with an optional User and seven int properties: s, t, l, w, h, a and v. A
 * peer can be created through the nested Builder. It can also be copied into a new Builder with
 * toBuilder, changed and rebuilt. equals and hashCode cover all eight properties in declaration
 * order.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_MscPeer extends MscPeer {

  @Nullable
  private final User user;

  private final int s;

  private final int t;

  private final int l;

  private final int w;

  private final int h;

  private final int a;

  private final int v;

  $AutoValue_MscPeer(
      @Nullable User user,
      int s,
      int t,
      int l,
      int w,
      int h,
      int a,
      int v) {
    this.user = user;
    this.s = s;
    this.t = t;
    this.l = l;
    this.w = w;
    this.h = h;
    this.a = a;
    this.v = v;
  }

  @Nullable
  @Override
  public User user() {
    return user;
  }

  @Override
  public int s() {
    return s;
  }

  @Override
  public int t() {
    return t;
  }

  @Override
  public int l() {
    return l;
  }

  @Override
  public int w() {
    return w;
  }

  @Override
  public int h() {
    return h;
  }

  @Override
  public int a() {
    return a;
  }

  @Override
  public int v() {
    return v;
  }

  @Override
  public String toString() {
    return "MscPeer{"
        + "user=" + user + ", "
        + "s=" + s + ", "
        + "t=" + t + ", "
        + "l=" + l + ", "
        + "w=" + w + ", "
        + "h=" + h + ", "
        + "a=" + a + ", "
        + "v=" + v
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MscPeer) {
      MscPeer that = (MscPeer) o;
      // Comparison goes through the accessors of any MscPeer. Two peers are equal only when user
      // matches, with null matching null, and all seven ints match.
      return (this.user == null ? that.user() == null : this.user.equals(that.user()))
           && this.s == that.s()
           && this.t == that.t()
           && this.l == that.l()
           && this.w == that.w()
           && this.h == that.h()
           && this.a == that.a()
           && this.v == that.v();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // h$ is the running hash, kept separate from the field h. Each step multiplies by 1000003 and
    // XORs in the next property, and a null user adds 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (user == null) ? 0 : user.hashCode();
    h$ *= 1000003;
    h$ ^= s;
    h$ *= 1000003;
    h$ ^= t;
    h$ *= 1000003;
    h$ ^= l;
    h$ *= 1000003;
    h$ ^= w;
    h$ *= 1000003;
    h$ ^= h;
    h$ *= 1000003;
    h$ ^= a;
    h$ *= 1000003;
    h$ ^= v;
    return h$;
  }

  /**
   * toBuilder returns a Builder preloaded from this peer, so a caller can change one property and
   * build a new peer while this one stays unchanged.
   */
  @Override
  public MscPeer.Builder toBuilder() {
    return new $AutoValue_MscPeer.Builder(this);
  }

  static final class Builder extends MscPeer.Builder {
    private User user;
    private Integer s;
    private Integer t;
    private Integer l;
    private Integer w;
    private Integer h;
    private Integer a;
    private Integer v;
    Builder() {
    }
    /**
     * Every int is boxed into the Builder, so a copied Builder passes build's checks with no
     * further setters; user is copied even when it is null.
     */
    private Builder(MscPeer source) {
      this.user = source.user();
      this.s = source.s();
      this.t = source.t();
      this.l = source.l();
      this.w = source.w();
      this.h = source.h();
      this.a = source.a();
      this.v = source.v();
    }
    @Override
    public MscPeer.Builder user(@Nullable User user) {
      this.user = user;
      return this;
    }
    @Override
    public MscPeer.Builder s(int s) {
      this.s = s;
      return this;
    }
    @Override
    public MscPeer.Builder t(int t) {
      this.t = t;
      return this;
    }
    @Override
    public MscPeer.Builder l(int l) {
      this.l = l;
      return this;
    }
    @Override
    public MscPeer.Builder w(int w) {
      this.w = w;
      return this;
    }
    @Override
    public MscPeer.Builder h(int h) {
      this.h = h;
      return this;
    }
    @Override
    public MscPeer.Builder a(int a) {
      this.a = a;
      return this;
    }
    @Override
    public MscPeer.Builder v(int v) {
      this.v = v;
      return this;
    }
    @Override
    public MscPeer build() {
      // All seven ints are required and user is not. Names of unset properties are joined in
      // declaration order, so a Builder with only s and t set fails with Missing required
      // properties: l w h a v.
      String missing = "";
      if (this.s == null) {
        missing += " s";
      }
      if (this.t == null) {
        missing += " t";
      }
      if (this.l == null) {
        missing += " l";
      }
      if (this.w == null) {
        missing += " w";
      }
      if (this.h == null) {
        missing += " h";
      }
      if (this.a == null) {
        missing += " a";
      }
      if (this.v == null) {
        missing += " v";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MscPeer(
          this.user,
          this.s,
          this.t,
          this.l,
          this.w,
          this.h,
          this.a,
          this.v);
    }
  }

}
