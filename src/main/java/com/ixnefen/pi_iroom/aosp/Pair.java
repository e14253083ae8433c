package com.ixnefen.pi_iroom.aosp;

/**
 * Two values held together, as the platform's Pair holds them, for code that must not depend on
 * the Android framework.
 */
public class Pair<F, S> {
  public final F first;
  public final S second;

  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  public static <A, B> Pair<A, B> create(A a, B b) {
    return new Pair<>(a, b);
  }
}
