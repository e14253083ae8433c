/*
 * Immutable holder for one integer feature value, cocos_play. It can be built directly or through
 * a Builder that requires the value to be set before building.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_ExtraFeatures extends ExtraFeatures {

  private final int cocos_play;

  $AutoValue_ExtraFeatures(
      int cocos_play) {
    this.cocos_play = cocos_play;
  }

  @Override
  public int cocos_play() {
    return cocos_play;
  }

  @Override
  public String toString() {
    return "ExtraFeatures{"
        + "cocos_play=" + cocos_play
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ExtraFeatures) {
      ExtraFeatures that = (ExtraFeatures) o;
      // Equal to any ExtraFeatures with the same cocos_play int.
      return (this.cocos_play == that.cocos_play());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.cocos_play;
    return h;
  }

  static final class Builder extends ExtraFeatures.Builder {
    /**
     * null here means cocos_play was never set. A set value of 0 is non-null and passes build().
     */
    private Integer cocos_play;
    @Override
    public ExtraFeatures.Builder cocos_play(int cocos_play) {
      this.cocos_play = cocos_play;
      return this;
    }
    @Override
    public ExtraFeatures build() {
      // If cocos_play was never set, build() throws IllegalStateException("Missing required
      // properties: cocos_play").
      String missing = "";
      if (cocos_play == null) {
        missing += " cocos_play";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ExtraFeatures(
          this.cocos_play);
    }
  }

}
