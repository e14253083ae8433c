/*
 * Copies a ContributionAndOnlineDialog's tab index, room id and list of Long ids into and out of a
 * Bundle, each under a key equal to its field name. builder(...).build() or attachTo stores the
 * three values as fragment arguments, bind reads them back into the fields, and pack writes the
 * current fields out so a later bind can restore them.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;

import java.util.ArrayList;

public final class ContributionAndOnlineDialogAutoBundle {
  public static void bind(@NonNull ContributionAndOnlineDialog target) {
    // With no arguments set, nothing is read and the fields keep whatever values they already
    // hold.
    Bundle args = target.getArguments();
    if (args != null) {
      ContributionAndOnlineDialogAutoBundle.bind(target, args);
    }
  }

  public static void bind(@NonNull ContributionAndOnlineDialog target, @NonNull Bundle bundle) {
    // Keys are checked and assigned in order, so a Bundle lacking only mOnlineUserList still sets
    // mCurrentTab and mRoomId before the exception is thrown.
    if (!bundle.containsKey("mCurrentTab")) throw new IllegalStateException("mCurrentTab is required, but not found in the bundle.");
    target.mCurrentTab = bundle.getInt("mCurrentTab");
    if (!bundle.containsKey("mRoomId")) throw new IllegalStateException("mRoomId is required, but not found in the bundle.");
    target.mRoomId = bundle.getLong("mRoomId");
    if (!bundle.containsKey("mOnlineUserList")) throw new IllegalStateException("mOnlineUserList is required, but not found in the bundle.");
    target.mOnlineUserList = (ArrayList<Long>) bundle.getSerializable("mOnlineUserList");
  }

  public static void pack(@NonNull ContributionAndOnlineDialog source, @NonNull Bundle bundle) {
    bundle.putInt("mCurrentTab", source.mCurrentTab);
    bundle.putLong("mRoomId", source.mRoomId);
    // The two primitives are always written, but the list is written only when non-null, so a
    // packed Bundle holds all three keys that bind requires.
    if (source.mOnlineUserList == null) throw new IllegalStateException("mOnlineUserList must not be null.");
    bundle.putSerializable("mOnlineUserList", source.mOnlineUserList);
  }

  @NonNull
  public static ContributionAndOnlineDialogAutoBundle.Builder builder(int currentTab, long roomId, @NonNull ArrayList<Long> onlineUserList) {
    return new ContributionAndOnlineDialogAutoBundle.Builder(currentTab, roomId, onlineUserList);
  }

  public static final class Builder {
    private final Bundle mArguments = new Bundle();

    public Builder(int currentTab, long roomId, @NonNull ArrayList<Long> onlineUserList) {
      mArguments.putInt("mCurrentTab", currentTab);
      mArguments.putLong("mRoomId", roomId);
      mArguments.putSerializable("mOnlineUserList", onlineUserList);
    }

    @NonNull
    public ContributionAndOnlineDialog build() {
      ContributionAndOnlineDialog fragment = new ContributionAndOnlineDialog();
      fragment.setArguments(mArguments);
      return fragment;
    }

    @NonNull
    public ContributionAndOnlineDialog attachTo(@NonNull ContributionAndOnlineDialog target) {
      target.setArguments(mArguments);
      return target;
    }

    @NonNull
    public Bundle getBundle() {
      return mArguments;
    }
  }
}
