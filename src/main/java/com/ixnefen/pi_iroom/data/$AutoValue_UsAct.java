/*
 * Holds one record of a long sequence number, a key, a probe string, five int codes and an
 * optional action_param, as an immutable value that is compared, hashed and printed by all nine
 * values. Only key and probe are checked for null. The long and the ints have no null case and
 * take any value.
 */
package com.ixnefen.pi_iroom.data;

import javax.annotation.Nullable;

abstract class $AutoValue_UsAct extends UsAct {

  private final long us_act_seq;

  private final String key;

  private final int type;

  private final String probe;

  private final int state;

  private final int hint_state;

  private final int action;

  private final int ax_mode;

  private final String action_param;

  $AutoValue_UsAct(
      long us_act_seq,
      String key,
      int type,
      String probe,
      int state,
      int hint_state,
      int action,
      int ax_mode,
      @Nullable String action_param) {
    // The sequence number is stored before the key and probe checks run. A failed check throws out
    // of the constructor, so no partly built instance reaches the caller.
    this.us_act_seq = us_act_seq;
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    this.type = type;
    if (probe == null) {
      throw new NullPointerException("Null probe");
    }
    this.probe = probe;
    this.state = state;
    this.hint_state = hint_state;
    this.action = action;
    this.ax_mode = ax_mode;
    this.action_param = action_param;
  }

  @Override
  public long us_act_seq() {
    return us_act_seq;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public int type() {
    return type;
  }

  @Override
  public String probe() {
    return probe;
  }

  @Override
  public int state() {
    return state;
  }

  @Override
  public int hint_state() {
    return hint_state;
  }

  @Override
  public int action() {
    return action;
  }

  @Override
  public int ax_mode() {
    return ax_mode;
  }

  @Nullable
  @Override
  public String action_param() {
    return action_param;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UsAct) {
      UsAct that = (UsAct) o;
      // Primitives compare with ==, the two required strings with equals and no null guard, and
      // only action_param handles null on either side.
      return (this.us_act_seq == that.us_act_seq())
           && (this.key.equals(that.key()))
           && (this.type == that.type())
           && (this.probe.equals(that.probe()))
           && (this.state == that.state())
           && (this.hint_state == that.hint_state())
           && (this.action == that.action())
           && (this.ax_mode == that.ax_mode())
           && ((this.action_param == null) ? (that.action_param() == null) : this.action_param.equals(that.action_param()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long into an int by XORing its high and low 32-bit halves. For example, 1 and 1L
    // << 32 both fold to 1, so they add the same amount here.
    h$ ^= (int) ((us_act_seq >>> 32) ^ us_act_seq);
    h$ *= 1000003;
    h$ ^= this.key.hashCode();
    h$ *= 1000003;
    // Each int is XORed in as-is, so the same number in type and in state adds the same bits. Only
    // the 1000003 multiplications between steps tell the positions apart.
    h$ ^= this.type;
    h$ *= 1000003;
    h$ ^= this.probe.hashCode();
    h$ *= 1000003;
    h$ ^= this.state;
    h$ *= 1000003;
    h$ ^= this.hint_state;
    h$ *= 1000003;
    h$ ^= this.action;
    h$ *= 1000003;
    h$ ^= this.ax_mode;
    h$ *= 1000003;
    h$ ^= (action_param == null) ? 0 : this.action_param.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "UsAct{"
        + "us_act_seq=" + us_act_seq + ", "
        + "key=" + key + ", "
        + "type=" + type + ", "
        + "probe=" + probe + ", "
        + "state=" + state + ", "
        + "hint_state=" + hint_state + ", "
        + "action=" + action + ", "
        + "ax_mode=" + ax_mode + ", "
        + "action_param=" + action_param
        + "}";
  }

}
