/*
 * Holds the five settings of a Sig (a url and four ints for transport, timeout, reconnection
 * attempts and reconnection delay) and compares, hashes and prints them by value. Values come from
 * the nested Builder, where build() requires all four ints and allows the url to stay null. The
 * accessors return the fields that the constructor assigned.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_ChangeRefreshResultSpec_Sig extends ChangeRefreshResultSpec.Sig {

  /**
   * The only property here that may be null; the four ints always hold values.
   */
  private final String url;

  private final int transport;

  private final int timeout;

  private final int reconnection_attempts;

  private final int reconnection_delay;

  $AutoValue_ChangeRefreshResultSpec_Sig(
      @Nullable String url,
      int transport,
      int timeout,
      int reconnection_attempts,
      int reconnection_delay) {
    this.url = url;
    this.transport = transport;
    this.timeout = timeout;
    this.reconnection_attempts = reconnection_attempts;
    this.reconnection_delay = reconnection_delay;
  }

  @Override
  @Nullable
  public String url() {
    return url;
  }

  @Override
  public int transport() {
    return transport;
  }

  @Override
  public int timeout() {
    return timeout;
  }

  @Override
  public int reconnection_attempts() {
    return reconnection_attempts;
  }

  @Override
  public int reconnection_delay() {
    return reconnection_delay;
  }

  @Override
  public String toString() {
    return "Sig{"
         + "url=" + url + ", "
         + "transport=" + transport + ", "
         + "timeout=" + timeout + ", "
         + "reconnection_attempts=" + reconnection_attempts + ", "
         + "reconnection_delay=" + reconnection_delay
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any ChangeRefreshResultSpec.Sig through its accessors; two null urls count as
    // equal.
    if (o instanceof ChangeRefreshResultSpec.Sig) {
      ChangeRefreshResultSpec.Sig that = (ChangeRefreshResultSpec.Sig) o;
      return (this.url == null ? that.url() == null : this.url.equals(that.url()))
           && (this.transport == that.transport())
           && (this.timeout == that.timeout())
           && (this.reconnection_attempts == that.reconnection_attempts())
           && (this.reconnection_delay == that.reconnection_delay());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR chain, with a null url adding 0, so a Sig without
    // a url and one with an empty url hash differently only through String.hashCode.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (url == null) ? 0 : this.url.hashCode();
    h$ *= 1000003;
    h$ ^= transport;
    h$ *= 1000003;
    h$ ^= timeout;
    h$ *= 1000003;
    h$ ^= reconnection_attempts;
    h$ *= 1000003;
    h$ ^= reconnection_delay;
    return h$;
  }

  /**
   * Holds the four ints as Integer so that null means the property was never set; the url needs no
   * such marker.
   */
  static final class Builder extends ChangeRefreshResultSpec.Sig.Builder {
    private String url;
    private Integer transport;
    private Integer timeout;
    private Integer reconnection_attempts;
    private Integer reconnection_delay;
    @Override
    public ChangeRefreshResultSpec.Sig.Builder url(@Nullable String url) {
      this.url = url;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Sig.Builder transport(int transport) {
      this.transport = transport;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Sig.Builder timeout(int timeout) {
      this.timeout = timeout;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Sig.Builder reconnection_attempts(int reconnection_attempts) {
      this.reconnection_attempts = reconnection_attempts;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Sig.Builder reconnection_delay(int reconnection_delay) {
      this.reconnection_delay = reconnection_delay;
      return this;
    }
    @Override
    public ChangeRefreshResultSpec.Sig build() {
      // Builds a space-separated list of unset ints, for example " timeout reconnection_delay",
      // and throws IllegalStateException when it is not empty.
      String missing = "";
      if (this.transport == null) {
        missing += " transport";
      }
      if (this.timeout == null) {
        missing += " timeout";
      }
      if (this.reconnection_attempts == null) {
        missing += " reconnection_attempts";
      }
      if (this.reconnection_delay == null) {
        missing += " reconnection_delay";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Integers are unboxed only after the check, so each call yields a new Sig that holds
      // the builder's current values.
      return new AutoValue_ChangeRefreshResultSpec_Sig(
          this.url,
          this.transport,
          this.timeout,
          this.reconnection_attempts,
          this.reconnection_delay);
    }
  }

}
