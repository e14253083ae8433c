/*
 * bind reads the extras of an Intent, or a Bundle, into the activity's fields, and the builder
 * writes the same two keys into a new Intent.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * Moves FeedListActivity's feedId and tagId between an Intent and its fields, under the keys
 * "feed_id" and "tagId"; both are optional.
 */
public final class FeedListActivityAutoBundle {

  @NonNull
  public static FeedListActivityBundleBuilder builder() {
    return new FeedListActivityBundleBuilder();
  }

  public static void bind(@NonNull final FeedListActivity target, @NonNull final Intent source) {
    // An Intent without extras leaves both fields untouched.
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  public static void bind(@NonNull final FeedListActivity target, @NonNull final Bundle source) {
    // A present key overwrites the field even when its value is null, while an absent key keeps
    // the field's earlier value.
    if (source.containsKey("feed_id")) {
      target.feedId = source.getString("feed_id");
    }
    if (source.containsKey("tagId")) {
      target.tagId = source.getLong("tagId");
    }
  }

  public static final class FeedListActivityBundleBuilder {
    private final Bundle bundler = new Bundle();

    @NonNull
    public FeedListActivityBundleBuilder feedId(String feedId) {
      bundler.putString("feed_id", feedId);
      return this;
    }

    @NonNull
    public FeedListActivityBundleBuilder tagId(long tagId) {
      bundler.putLong("tagId", tagId);
      return this;
    }

    @NonNull
    public Intent build(@NonNull Context context) {
      // Only these two keys are set, so the activity reads type as 0; an Intent built from
      // tagId(0) alone therefore opens the super feeds.
      Intent intent = new Intent(context, FeedListActivity.class);
      intent.putExtras(bundler);
      return intent;
    }
  }
}
