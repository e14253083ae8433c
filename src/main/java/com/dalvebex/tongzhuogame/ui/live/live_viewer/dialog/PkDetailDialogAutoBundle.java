/*
 * Carries a PkDetailDialog's title, data string and optional end flag through a Bundle. The
 * Builder takes the two required strings up front and the flag through the chainable setIsEnd.
 * build or attachTo sets the Bundle as the dialog's arguments, bind copies the values into the
 * dialog's fields, and pack writes them back.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class PkDetailDialogAutoBundle {
  public static void bind(@NonNull PkDetailDialog target) {
    Bundle args = target.getArguments();
    if (args != null) {
      PkDetailDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull PkDetailDialog target, @NonNull Bundle bundle) {
    if (!bundle.containsKey("mTitle")) throw new IllegalStateException("mTitle is required, but not found in the bundle.");
    target.mTitle = bundle.getString("mTitle");
    if (!bundle.containsKey("mDataStr")) throw new IllegalStateException("mDataStr is required, but not found in the bundle.");
    target.mDataStr = bundle.getString("mDataStr");
    // mIsEnd is the only optional key: if it is absent, bind leaves the field untouched, so a
    // dialog built without setIsEnd keeps its own default.
    if (bundle.containsKey("mIsEnd")) {
      target.mIsEnd = bundle.getBoolean("mIsEnd");
    }
  }

  public static void pack(@NonNull PkDetailDialog source, @NonNull Bundle bundle) {
    if (source.mTitle == null) throw new IllegalStateException("mTitle must not be null.");
    bundle.putString("mTitle", source.mTitle);
    if (source.mDataStr == null) throw new IllegalStateException("mDataStr must not be null.");
    bundle.putString("mDataStr", source.mDataStr);
    // pack writes the flag unconditionally, so a packed Bundle always contains mIsEnd even when
    // the Builder never set it.
    bundle.putBoolean("mIsEnd", source.mIsEnd);
  }

  @NonNull
  public static PkDetailDialogAutoBundle.Builder builder(@NonNull String title, @NonNull String dataStr) {
    return new PkDetailDialogAutoBundle.Builder(title, dataStr);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(@NonNull String title, @NonNull String dataStr) {
      mArguments.putString("mTitle", title);
      mArguments.putString("mDataStr", dataStr);
    }

    @NonNull
    public PkDetailDialogAutoBundle.Builder setIsEnd(boolean isEnd) {
      mArguments.putBoolean("mIsEnd", isEnd);
      return this;
    }

    @NonNull
    public PkDetailDialog build() {
      PkDetailDialog fragment = new PkDetailDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public PkDetailDialog attachTo(@NonNull PkDetailDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
