/*
 * Immutable per-user mic setting holding an optional User, an int volume and a self-control flag,
 * assembled through the nested Builder. Equality and hashing cover all three values, and user is
 * allowed to be null.
 */
package com.ixnefen.pi_iroom.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

abstract class $AutoValue_MicState extends MicState {

  @Nullable
  private final User user;

  private final int micVolume;

  private final boolean selfControl;

  $AutoValue_MicState(
      @Nullable User user,
      int micVolume,
      boolean selfControl) {
    this.user = user;
    this.micVolume = micVolume;
    this.selfControl = selfControl;
  }

  @SerializedName("a")
  @Nullable
  @Override
  public User user() {
    return user;
  }

  @SerializedName("b")
  @Override
  public int micVolume() {
    return micVolume;
  }

  @SerializedName("c")
  @Override
  public boolean selfControl() {
    return selfControl;
  }

  @Override
  public String toString() {
    return "MicState{"
        + "user=" + user + ", "
        + "micVolume=" + micVolume + ", "
        + "selfControl=" + selfControl
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MicState) {
      MicState that = (MicState) o;
      // A null user equals only another null user and adds 0 to the hash, so two entries with no
      // user and the same volume and flag are equal.
      return (this.user == null ? that.user() == null : this.user.equals(that.user()))
           && this.micVolume == that.micVolume()
           && this.selfControl == that.selfControl();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (user == null) ? 0 : user.hashCode();
    h$ *= 1000003;
    h$ ^= micVolume;
    h$ *= 1000003;
    // After the running hash is multiplied by 1000003, true XORs in 1231 and false XORs in 1237.
    h$ ^= selfControl ? 1231 : 1237;
    return h$;
  }

  /**
   * user stays optional: build never checks it, so leaving it unset yields a MicState whose user
   * is null.
   */
  static final class Builder extends MicState.Builder {
    private User user;
    private Integer micVolume;
    private Boolean selfControl;
    Builder() {
    }
    @Override
    public MicState.Builder user(@Nullable User user) {
      this.user = user;
      return this;
    }
    @Override
    public MicState.Builder micVolume(int micVolume) {
      this.micVolume = micVolume;
      return this;
    }
    @Override
    public MicState.Builder selfControl(boolean selfControl) {
      this.selfControl = selfControl;
      return this;
    }
    @Override
    public MicState build() {
      // micVolume and selfControl must both be set; building with neither throws Missing required
      // properties: micVolume selfControl.
      String missing = "";
      if (this.micVolume == null) {
        missing += " micVolume";
      }
      if (this.selfControl == null) {
        missing += " selfControl";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MicState(
          this.user,
          this.micVolume,
          this.selfControl);
    }
  }

}
