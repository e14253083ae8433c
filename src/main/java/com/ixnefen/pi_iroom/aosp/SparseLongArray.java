package com.ixnefen.pi_iroom.aosp;

import java.util.Arrays;

/**
 * Maps int keys to long values like the platform's SparseLongArray, with the keys kept sorted and
 * found by binary search.
 */
public class SparseLongArray {
  private int[] keys;
  private long[] values;
  private int size;

  public SparseLongArray(int initialCapacity) {
    int capacity = Math.max(1, initialCapacity);
    keys = new int[capacity];
    values = new long[capacity];
  }

  /**
   * The value mapped to key, or valueIfKeyNotFound when there is none.
   */
  public long get(int key, long valueIfKeyNotFound) {
    int i = Arrays.binarySearch(keys, 0, size, key);
    return i < 0 ? valueIfKeyNotFound : values[i];
  }

  /**
   * Maps key to value, replacing the value it had.
   */
  public void put(int key, long value) {
    int i = Arrays.binarySearch(keys, 0, size, key);
    if (i >= 0) {
      values[i] = value;
      return;
    }
    i = ~i;
    if (size == keys.length) {
      keys = Arrays.copyOf(keys, size * 2);
      values = Arrays.copyOf(values, size * 2);
    }
    System.arraycopy(keys, i, keys, i + 1, size - i);
    System.arraycopy(values, i, values, i + 1, size - i);
    keys[i] = key;
    values[i] = value;
    size++;
  }

  /**
   * Removes the mapping for key, if there is one.
   */
  public void delete(int key) {
    int i = Arrays.binarySearch(keys, 0, size, key);
    if (i >= 0) {
      System.arraycopy(keys, i + 1, keys, i, size - i - 1);
      System.arraycopy(values, i + 1, values, i, size - i - 1);
      size--;
    }
  }
}
