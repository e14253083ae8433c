/*
 * Holds one immutable long, last_active, with equals, hashCode and toString based on its value.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_ReportAliveResult extends ReportAliveResult {

  private final long last_active;

  $AutoValue_ReportAliveResult(
      long last_active) {
    this.last_active = last_active;
  }

  @Override
  public long last_active() {
    return last_active;
  }

  @Override
  public String toString() {
    return "ReportAliveResult{"
        + "last_active=" + last_active
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportAliveResult) {
      ReportAliveResult that = (ReportAliveResult) o;
      return (this.last_active == that.last_active());
    }
    return false;
  }

  /**
   * After the usual 1000003 step, folds the long's halves as Long.hashCode does. Example:
   * last_active 5 gives 1000003 ^ 5 = 1000006.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // The compound ^= narrows the long result to int without an explicit cast.
    h$ ^= (last_active >>> 32) ^ last_active;
    return h$;
  }

}
