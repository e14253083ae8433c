/*
 * Carries an EditDescriptionDialog's room id and description, both Strings, through a Bundle under
 * the keys mRoomId and mDescriptionStr. The Builder fills a Bundle that build or attachTo sets as
 * the dialog's arguments, bind copies both strings into the dialog's fields, and pack writes them
 * back, refusing nulls.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class EditDescriptionDialogAutoBundle {
  public static void bind(@NonNull EditDescriptionDialog target) {
    Bundle args = target.getArguments();
    if (args != null) {
      EditDescriptionDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull EditDescriptionDialog target, @NonNull Bundle bundle) {
    // The check only asks whether the key exists, so a key mapped to null passes and leaves the
    // field null.
    if (!bundle.containsKey("mRoomId")) throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
    target.mRoomId = bundle.getString("mRoomId");
    if (!bundle.containsKey("mDescriptionStr")) throw new IllegalStateException("mDescriptionStr is required, but not found in the bundle.");
    target.mDescriptionStr = bundle.getString("mDescriptionStr");
  }

  public static void pack(@NonNull EditDescriptionDialog source, @NonNull Bundle bundle) {
    // Each field is checked just before it is written, so a null description throws after mRoomId
    // is already in the Bundle.
    if (source.mRoomId == null) throw new IllegalStateException("mRoomId must not be null.");
    bundle.putString("mRoomId", source.mRoomId);
    if (source.mDescriptionStr == null) throw new IllegalStateException("mDescriptionStr must not be null.");
    bundle.putString("mDescriptionStr", source.mDescriptionStr);
  }

  @NonNull
  public static EditDescriptionDialogAutoBundle.Builder builder(@NonNull String roomId, @NonNull String descriptionStr) {
    return new EditDescriptionDialogAutoBundle.Builder(roomId, descriptionStr);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    /**
     * Both values go in as Strings, so bind reads mRoomId with getString, unlike the long room id
     * used by CreatePkDialog.
     */
    public Builder(@NonNull String roomId, @NonNull String descriptionStr) {
      mArguments.putString("mRoomId", roomId);
      mArguments.putString("mDescriptionStr", descriptionStr);
    }

    @NonNull
    public EditDescriptionDialog build() {
      EditDescriptionDialog fragment = new EditDescriptionDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public EditDescriptionDialog attachTo(@NonNull EditDescriptionDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
