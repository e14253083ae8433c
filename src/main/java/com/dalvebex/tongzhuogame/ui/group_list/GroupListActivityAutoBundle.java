/*
 * Puts a uid into an intent for GroupListActivity under "mUid", and bind reads it back onto the
 * activity's field.
 */
package com.dalvebex.tongzhuogame.ui.group_list;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public final class GroupListActivityAutoBundle {

  @NonNull
  public static GroupListActivityBundleBuilder builder(long mUid) {
    return new GroupListActivityBundleBuilder(mUid);
  }

  public static void bind(@NonNull final GroupListActivity target, @NonNull final Intent source) {
    // An intent without "mUid" leaves the field at 0.
    target.mUid = source.getLongExtra("mUid", 0L);
  }

  public static final class GroupListActivityBundleBuilder {
    private final long mUid;

    GroupListActivityBundleBuilder(long mUid) {
      this.mUid = mUid;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      return new Intent(context, GroupListActivity.class).putExtra("mUid", mUid);
    }
  }
}
