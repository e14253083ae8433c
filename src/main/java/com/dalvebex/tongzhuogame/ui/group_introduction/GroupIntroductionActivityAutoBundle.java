/*
 * Writes and reads the two extras of GroupIntroductionActivity. builder(...).build(context) puts
 * the group id under "mGroupId" and the source under "mFrom", and bind copies them back onto the
 * activity's fields.
 */
package com.dalvebex.tongzhuogame.ui.group_introduction;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

public final class GroupIntroductionActivityAutoBundle {

  @NonNull
  public static GroupIntroductionActivityBundleBuilder builder(long mGroupId, @NonNull String mFrom) {
    return new GroupIntroductionActivityBundleBuilder(mGroupId, mFrom);
  }

  public static void bind(@NonNull final GroupIntroductionActivity target, @NonNull final Intent source) {
    // A missing "mGroupId" gives 0 and a missing "mFrom" gives null; "mGroupId" is also the key
    // GroupHostActivity.groupId() reads.
    target.mGroupId = source.getLongExtra("mGroupId", 0L);
    target.mFrom = source.getStringExtra("mFrom");
  }

  public static final class GroupIntroductionActivityBundleBuilder {
    private final long mGroupId;
    private final String mFrom;

    GroupIntroductionActivityBundleBuilder(long mGroupId, String mFrom) {
      this.mGroupId = mGroupId;
      this.mFrom = mFrom;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      return new Intent(context, GroupIntroductionActivity.class)
          .putExtra("mGroupId", mGroupId)
          .putExtra("mFrom", mFrom);
    }
  }
}
