/*
 * Carries a RecommendRoomConfirmDialog's int mTimes through a Bundle: the Builder stores it as
 * fragment arguments, bind copies it into the dialog's field, and pack writes the current field
 * back for a later bind.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class RecommendRoomConfirmDialogAutoBundle {
  public static void bind(@NonNull RecommendRoomConfirmDialog target) {
    Bundle args = target.getArguments();
    if (args != null) {
      RecommendRoomConfirmDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull RecommendRoomConfirmDialog target, @NonNull Bundle bundle) {
    // The key is required even though the value is a primitive, so a Bundle without mTimes throws
    // rather than defaulting to 0.
    if (!bundle.containsKey("mTimes")) throw new IllegalStateException("mTimes is required, but not found in the bundle.");
    target.mTimes = bundle.getInt("mTimes");
  }

  public static void pack(@NonNull RecommendRoomConfirmDialog source, @NonNull Bundle bundle) {
    bundle.putInt("mTimes", source.mTimes);
  }

  @NonNull
  public static RecommendRoomConfirmDialogAutoBundle.Builder builder(int times) {
    return new RecommendRoomConfirmDialogAutoBundle.Builder(times);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(int times) {
      mArguments.putInt("mTimes", times);
    }

    @NonNull
    public RecommendRoomConfirmDialog build() {
      RecommendRoomConfirmDialog fragment = new RecommendRoomConfirmDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public RecommendRoomConfirmDialog attachTo(@NonNull RecommendRoomConfirmDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
