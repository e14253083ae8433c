/*
 * Carries the two detail ids through an Intent. The builder collects them in a Bundle under the
 * keys groupId and postId, and build attaches that Bundle to an intent for
 * DiscussionGroupDetailActivity. bind reads the same keys back.
 */
package com.dalvebex.tongzhuogame.ui.discussion_group_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class DiscussionGroupDetailActivityAutoBundle {

  @NonNull
  public static DiscussionGroupDetailActivityBundleBuilder builder() {
    return new DiscussionGroupDetailActivityBundleBuilder();
  }

  public static void bind(@NonNull final DiscussionGroupDetailActivity target, @NonNull final Intent source) {
    // These keys must match the ones the builder writes. A missing extra reads as 0L.
    target.groupId = source.getLongExtra("groupId", 0L);
    target.postId = source.getLongExtra("postId", 0L);
  }

  public static final class DiscussionGroupDetailActivityBundleBuilder {
    private final Bundle bundler = new Bundle();

    @NonNull
    public DiscussionGroupDetailActivityBundleBuilder groupId(long groupId) {
      bundler.putLong("groupId", groupId);
      return this;
    }

    @NonNull
    public DiscussionGroupDetailActivityBundleBuilder postId(long postId) {
      bundler.putLong("postId", postId);
      return this;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      return new Intent(context, DiscussionGroupDetailActivity.class).putExtras(bundler);
    }
  }
}
