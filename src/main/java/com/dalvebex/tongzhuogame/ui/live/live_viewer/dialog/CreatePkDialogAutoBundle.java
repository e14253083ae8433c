/*
 * Carries a CreatePkDialog's single long room id through its fragment arguments or any other
 * Bundle under the key mRoomId: the Builder stores it, bind copies it into the dialog, and pack
 * writes it back.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class CreatePkDialogAutoBundle {
  public static void bind(@NonNull CreatePkDialog target) {
    Bundle args = target.getArguments();
    if (args != null) {
      CreatePkDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull CreatePkDialog target, @NonNull Bundle bundle) {
    // Only presence is checked, so a Bundle holding mRoomId = 0 passes, while one holding other
    // keys but not mRoomId throws.
    if (!bundle.containsKey("mRoomId")) throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
    target.mRoomId = bundle.getLong("mRoomId");
  }

  public static void pack(@NonNull CreatePkDialog source, @NonNull Bundle bundle) {
    bundle.putLong("mRoomId", source.mRoomId);
  }

  @NonNull
  public static CreatePkDialogAutoBundle.Builder builder(long roomId) {
    return new CreatePkDialogAutoBundle.Builder(roomId);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * The id is written at construction, so every Bundle this Builder hands out already has the
     * key that bind requires.
     */
    public Builder(long roomId) {
      mArguments.putLong("mRoomId", roomId);
    }

    @NonNull
    public CreatePkDialog build() {
      CreatePkDialog fragment = new CreatePkDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public CreatePkDialog attachTo(@NonNull CreatePkDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
