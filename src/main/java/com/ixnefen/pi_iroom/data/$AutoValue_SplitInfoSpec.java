/*
 * Pairs a required old_primary_sroom string with a required ArrayList of MergeInfoSpec entries,
 * and compares, hashes and prints by both.
 */
package com.ixnefen.pi_iroom.data;

import java.util.ArrayList;

abstract class $AutoValue_SplitInfoSpec extends SplitInfoSpec {

  private final String old_primary_sroom;

  private final ArrayList<MergeInfoSpec> split;

  $AutoValue_SplitInfoSpec(
      String old_primary_sroom,
      ArrayList<MergeInfoSpec> split) {
    // The two values are checked in order, so passing two nulls reports old_primary_sroom first.
    // An empty list passes.
    if (old_primary_sroom == null) {
      throw new NullPointerException("Null old_primary_sroom");
    }
    this.old_primary_sroom = old_primary_sroom;
    if (split == null) {
      throw new NullPointerException("Null split");
    }
    this.split = split;
  }

  @Override
  public String old_primary_sroom() {
    return old_primary_sroom;
  }

  @Override
  public ArrayList<MergeInfoSpec> split() {
    // Returns the stored list itself, so a caller that adds to it changes this spec's equality and
    // hash from then on.
    return split;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SplitInfoSpec) {
      SplitInfoSpec that = (SplitInfoSpec) o;
      // ArrayList equality is element by element and order-sensitive, so the same MergeInfoSpec
      // entries in another order make the specs unequal.
      return (this.old_primary_sroom.equals(that.old_primary_sroom()))
           && (this.split.equals(that.split()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.old_primary_sroom.hashCode();
    h$ *= 1000003;
    h$ ^= this.split.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SplitInfoSpec{"
        + "old_primary_sroom=" + old_primary_sroom + ", "
        + "split=" + split
        + "}";
  }

}
