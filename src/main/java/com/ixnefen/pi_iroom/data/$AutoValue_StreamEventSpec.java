/*
 * Wraps one required content string, with equality, hashing and a string form based only on it.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_StreamEventSpec extends StreamEventSpec {

  private final String content;

  $AutoValue_StreamEventSpec(
      String content) {
    // A null content fails at once, so the other methods can call methods on content without
    // checks.
    if (content == null) {
      throw new NullPointerException("Null content");
    }
    this.content = content;
  }

  @Override
  public String content() {
    return content;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StreamEventSpec) {
      StreamEventSpec that = (StreamEventSpec) o;
      return (this.content.equals(that.content()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // With content a, whose String hash is 97, the result is 1000003 ^ 97 = 999970.
    h$ ^= this.content.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "StreamEventSpec{"
        + "content=" + content
        + "}";
  }

}
