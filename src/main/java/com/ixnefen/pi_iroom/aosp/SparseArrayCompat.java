package com.ixnefen.pi_iroom.aosp;

import java.util.Arrays;

/**
 * Maps int keys to objects like the support library's SparseArrayCompat: keys are kept sorted in
 * one array and found by binary search, the values sit at the same indexes in another. Indexes
 * (keyAt, valueAt, removeAt) run from 0 to size() - 1 in ascending key order.
 */
public class SparseArrayCompat<E> {
  private int[] keys = new int[10];
  private Object[] values = new Object[10];
  private int size;

  public SparseArrayCompat() {
  }

  /**
   * The value mapped to key, or null when there is none.
   */
  @SuppressWarnings("unchecked")
  public E get(int key) {
    int i = Arrays.binarySearch(keys, 0, size, key);
    return i < 0 ? null : (E) values[i];
  }

  /**
   * Maps key to value, replacing the value it had.
   */
  public void put(int key, E value) {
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
  public void remove(int key) {
    int i = Arrays.binarySearch(keys, 0, size, key);
    if (i >= 0) {
      removeAt(i);
    }
  }

  /**
   * Removes the mapping at the index, which shifts the later mappings down by one.
   */
  public void removeAt(int index) {
    System.arraycopy(keys, index + 1, keys, index, size - index - 1);
    System.arraycopy(values, index + 1, values, index, size - index - 1);
    size--;
    values[size] = null;
  }

  public int size() {
    return size;
  }

  public int keyAt(int index) {
    return keys[index];
  }

  @SuppressWarnings("unchecked")
  public E valueAt(int index) {
    return (E) values[index];
  }
}
