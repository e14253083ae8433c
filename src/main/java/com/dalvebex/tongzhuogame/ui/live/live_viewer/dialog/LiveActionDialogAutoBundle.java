/*
 * Carries a LiveActionDialog's int mType through a Bundle: the Builder stores it as fragment
 * arguments, bind copies it into the dialog, and pack writes the current value back under the same
 * key.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class LiveActionDialogAutoBundle {
  public static void bind(@NonNull LiveActionDialog target) {
    Bundle args = target.getArguments();
    if (args != null) {
      LiveActionDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull LiveActionDialog target, @NonNull Bundle bundle) {
    // A missing key throws, and the stored int is not range-checked, so any value reaches mType as
    // given.
    if (!bundle.containsKey("mType")) throw new IllegalStateException("mType is required, but not found in the bundle.");
    target.mType = bundle.getInt("mType");
  }

  public static void pack(@NonNull LiveActionDialog source, @NonNull Bundle bundle) {
    bundle.putInt("mType", source.mType);
  }

  @NonNull
  public static LiveActionDialogAutoBundle.Builder builder(int type) {
    return new LiveActionDialogAutoBundle.Builder(type);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * The type is fixed at construction, so every Bundle from this Builder already has the key
     * bind requires.
     */
    public Builder(int type) {
      mArguments.putInt("mType", type);
    }

    @NonNull
    public LiveActionDialog build() {
      LiveActionDialog fragment = new LiveActionDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public LiveActionDialog attachTo(@NonNull LiveActionDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
