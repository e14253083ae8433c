/*
 * Holds six int properties of the audio capture thresholds that belong to ChangeRefreshResultSpec,
 * and compares, hashes and prints them by value. All six are primitives, so none of them can be
 * null and the constructor stores them as given.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds extends ChangeRefreshResultSpec.AudioCaptureThresholds {

  private final int cint;

  private final int died;

  private final int lcif;

  private final int clci;

  private final int chty;

  private final int mtry;

  $AutoValue_ChangeRefreshResultSpec_AudioCaptureThresholds(
      int cint,
      int died,
      int lcif,
      int clci,
      int chty,
      int mtry) {
    this.cint = cint;
    this.died = died;
    this.lcif = lcif;
    this.clci = clci;
    this.chty = chty;
    this.mtry = mtry;
  }

  @Override
  public int cint() {
    return cint;
  }

  @Override
  public int died() {
    return died;
  }

  @Override
  public int lcif() {
    return lcif;
  }

  @Override
  public int clci() {
    return clci;
  }

  @Override
  public int chty() {
    return chty;
  }

  @Override
  public int mtry() {
    return mtry;
  }

  @Override
  public String toString() {
    return "AudioCaptureThresholds{"
         + "cint=" + cint + ", "
         + "died=" + died + ", "
         + "lcif=" + lcif + ", "
         + "clci=" + clci + ", "
         + "chty=" + chty + ", "
         + "mtry=" + mtry
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ChangeRefreshResultSpec.AudioCaptureThresholds with the same six ints in the same
    // positions counts as equal.
    if (o instanceof ChangeRefreshResultSpec.AudioCaptureThresholds) {
      ChangeRefreshResultSpec.AudioCaptureThresholds that = (ChangeRefreshResultSpec.AudioCaptureThresholds) o;
      return (this.cint == that.cint())
           && (this.died == that.died())
           && (this.lcif == that.lcif())
           && (this.clci == that.clci())
           && (this.chty == that.chty())
           && (this.mtry == that.mtry());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each int in turn, starting at 1; with cint = 5 the first
    // step gives 1000003 ^ 5 = 1000006, and later multiplications wrap around in int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= cint;
    h$ *= 1000003;
    h$ ^= died;
    h$ *= 1000003;
    h$ ^= lcif;
    h$ *= 1000003;
    h$ ^= clci;
    h$ *= 1000003;
    h$ ^= chty;
    h$ *= 1000003;
    h$ ^= mtry;
    return h$;
  }

}
