/*
 * Wraps an int message type and a sender, and offers one equality check per constant plus a
 * combined check for types 0, 1 and 9. The constants are plain ints, so any int is accepted, and a
 * value outside 0 to 13 makes every check return false.
 */
package com.dalvebex.tongzhuogame.ui.live;

import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;

public class LiveMessageType {
  public static final int TYPE_0 = 0;
  public static final int TYPE_1 = 1;
  public static final int TYPE_2 = 2;
  public static final int TYPE_3 = 3;
  public static final int TYPE_4 = 4;
  public static final int TYPE_5 = 5;
  public static final int TYPE_6 = 6;
  public static final int TYPE_7 = 7;
  public static final int TYPE_8 = 8;
  public static final int TYPE_9 = 9;
  public static final int TYPE_10 = 10;
  public static final int TYPE_11 = 11;
  public static final int TYPE_12 = 12;
  public static final int TYPE_13 = 13;

  /**
   * Null until setSender is called, because the constructor does not set it.
   */
  private SenderInfo sender;

  /**
   * The only constructor always overwrites this, so getType never returns the -1 default.
   */
  private int type = -1;

  public LiveMessageType(int type) {
    this.type = type;
  }

  public SenderInfo getSender() {
    return sender;
  }

  public boolean isType1() {
    return type == TYPE_1;
  }

  public boolean isType0() {
    return type == TYPE_0;
  }

  public boolean isType8() {
    return type == TYPE_8;
  }

  public boolean isType10() {
    return type == TYPE_10;
  }

  public boolean isType7() {
    return type == TYPE_7;
  }

  /**
   * True for 0, 1 or 9; for example, 9 passes and 8 does not.
   */
  public boolean isTypeZeroOneOrNine() {
    return isType0() || isType1() || isType9();
  }

  public int getType() {
    return type;
  }

  public boolean isType4() {
    return type == TYPE_4;
  }

  public boolean isType13() {
    return type == TYPE_13;
  }

  public boolean isType5() {
    return type == TYPE_5;
  }

  public boolean isType6() {
    return type == TYPE_6;
  }

  public boolean isType3() {
    return type == TYPE_3;
  }

  public boolean isType11() {
    return type == TYPE_11;
  }

  public boolean isType12() {
    return type == TYPE_12;
  }

  public boolean isType9() {
    return type == TYPE_9;
  }

  public void setSender(SenderInfo sender) {
    this.sender = sender;
  }
}
