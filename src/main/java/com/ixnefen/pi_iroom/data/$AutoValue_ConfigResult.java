/*
 * Immutable result holding two optional parts, an RxConfigSpec and a CaptureParam, either or both
 * of which may be null. Because nothing is checked, every null case must be handled: equals
 * matches null only with null, and hashCode counts a null part as 0.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_ConfigResult extends ConfigResult {

  @Nullable
  private final RxConfigSpec rx_config;

  @Nullable
  private final CaptureParam capture_param;

  /**
   * No validation, so a result with both parts null is valid and equals any other ConfigResult
   * whose parts are also both null.
   */
  $AutoValue_ConfigResult(
      @Nullable RxConfigSpec rx_config,
      @Nullable CaptureParam capture_param) {
    this.rx_config = rx_config;
    this.capture_param = capture_param;
  }

  @Nullable
  @Override
  public RxConfigSpec rx_config() {
    return rx_config;
  }

  @Nullable
  @Override
  public CaptureParam capture_param() {
    return capture_param;
  }

  @Override
  public String toString() {
    return "ConfigResult{"
        + "rx_config=" + rx_config + ", "
        + "capture_param=" + capture_param
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConfigResult) {
      ConfigResult that = (ConfigResult) o;
      // Each part is compared null-safely. A non-null part delegates to its own type's equals.
      return ((this.rx_config == null) ? (that.rx_config() == null) : this.rx_config.equals(that.rx_config()))
           && ((this.capture_param == null) ? (that.capture_param() == null) : this.capture_param.equals(that.capture_param()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With both parts null the hash is ((1 * 1000003) ^ 0) * 1000003 ^ 0, and that product wraps
    // in int arithmetic.
    h ^= (rx_config == null) ? 0 : this.rx_config.hashCode();
    h *= 1000003;
    h ^= (capture_param == null) ? 0 : this.capture_param.hashCode();
    return h;
  }

}
