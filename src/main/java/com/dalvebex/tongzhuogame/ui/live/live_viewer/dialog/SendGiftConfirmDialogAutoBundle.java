/*
 * Carries a SendGiftConfirmDialog's mTag string through a Bundle: the Builder stores it as
 * fragment arguments, bind copies it into the dialog's field, and pack writes it back for a later
 * bind.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class SendGiftConfirmDialogAutoBundle {
  public static void bind(@NonNull SendGiftConfirmDialog target) {
    Bundle args = target.getArguments();
    if (args != null) {
      SendGiftConfirmDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull SendGiftConfirmDialog target, @NonNull Bundle bundle) {
    // Only the key's presence is checked, so a Bundle mapping mTag to null passes and leaves the
    // field null.
    if (!bundle.containsKey("mTag")) throw new IllegalStateException("mTag is required, but not found in the bundle.");
    target.mTag = bundle.getString("mTag");
  }

  public static void pack(@NonNull SendGiftConfirmDialog source, @NonNull Bundle bundle) {
    // pack rejects a null tag before writing anything, so the Bundle is unchanged when it throws.
    if (source.mTag == null) throw new IllegalStateException("mTag must not be null.");
    bundle.putString("mTag", source.mTag);
  }

  @NonNull
  public static SendGiftConfirmDialogAutoBundle.Builder builder(@NonNull String tag) {
    return new SendGiftConfirmDialogAutoBundle.Builder(tag);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(@NonNull String tag) {
      mArguments.putString("mTag", tag);
    }

    @NonNull
    public SendGiftConfirmDialog build() {
      SendGiftConfirmDialog fragment = new SendGiftConfirmDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public SendGiftConfirmDialog attachTo(@NonNull SendGiftConfirmDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
