package com.dalvebex.tongzhuogame.ws;

import rx.functions.Func2;

/**
 * Pairs each retry error with its attempt number and keeps only the number.
 */
public final class RetryCountFunc implements Func2 {
  public static final RetryCountFunc INSTANCE = new RetryCountFunc();
  private RetryCountFunc() { }
  @Override
  public final Object call(Object p1, Object p2) {
    // p1 must be a Throwable and p2 an Integer, or the casts throw ClassCastException. p1 is
    // discarded.
    Throwable throwable = (Throwable)p1;
    Integer integer = (Integer)p2;
    return integer;
  }
}
