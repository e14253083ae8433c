/*
 * Immutable pair of a long pzvt and a required data string, with value equality over both fields
 * and a hash that folds the long into an int.
 */
package com.ixnefen.pi_iroom.data;

abstract class $AutoValue_AddSynchronousEventData extends AddSynchronousEventData {

  private final long pzvt;

  private final String data;

  $AutoValue_AddSynchronousEventData(
      long pzvt,
      String data) {
    this.pzvt = pzvt;
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public String data() {
    return data;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddSynchronousEventData) {
      AddSynchronousEventData that = (AddSynchronousEventData) o;
      return (this.pzvt == that.pzvt())
          && (this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the long into an int by XOR-ing its high and low halves. For example, pzvt 4294967298
    // gives 1 XOR 2, which is 3.
    h ^= (int) ((pzvt >>> 32) ^ pzvt);
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

  @Override
  public long pzvt() {
    return pzvt;
  }

  @Override
  public String toString() {
    return "AddSynchronousEventData{"
         + "pzvt=" + pzvt + ", "
         + "data=" + data
         + "}";
  }

}
