/*
 * Immutable value holding a required primary_sroom string and an optional srooms list. Its equals,
 * hashCode and toString are all built from these two fields.
 */
package com.ixnefen.pi_iroom.data;

import java.util.ArrayList;

import javax.annotation.Nullable;

abstract class $AutoValue_MergeInfoSpec extends MergeInfoSpec {

  private final String primary_sroom;

  @Nullable
  private final ArrayList<String> srooms;

  $AutoValue_MergeInfoSpec(
      String primary_sroom,
      @Nullable ArrayList<String> srooms) {
    // primary_sroom is the only required property; rejecting null here lets equals and hashCode
    // call methods on it without further checks.
    if (primary_sroom == null) {
      throw new NullPointerException("Null primary_sroom");
    }
    this.primary_sroom = primary_sroom;
    this.srooms = srooms;
  }

  @Override
  public String primary_sroom() {
    return primary_sroom;
  }

  @Nullable
  @Override
  public ArrayList<String> srooms() {
    return srooms;
  }

  @Override
  public String toString() {
    return "MergeInfoSpec{"
        + "primary_sroom=" + primary_sroom + ", "
        + "srooms=" + srooms
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MergeInfoSpec) {
      MergeInfoSpec that = (MergeInfoSpec) o;
      // A null srooms equals only another null srooms; otherwise ArrayList.equals compares the
      // elements in order.
      return this.primary_sroom.equals(that.primary_sroom())
           && (this.srooms == null ? that.srooms() == null : this.srooms.equals(that.srooms()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= primary_sroom.hashCode();
    h$ *= 1000003;
    // A null srooms adds 0 to the hash, matching the null handling in equals.
    h$ ^= (srooms == null) ? 0 : srooms.hashCode();
    return h$;
  }

}
