/*
 * Carries two required values, a long under "mUid" and a string under "refer", between a Bundle
 * and the fields of AchievementsActivity. The builder fills a Bundle that createIntent or applyTo
 * put into an Intent, and bind reads those values back into the activity. pack writes the same
 * keys, so a Bundle produced by pack can later be passed to bind. The keys must stay identical
 * across the builder, bind and pack.
 */
package com.dalvebex.tongzhuogame.ui.achievements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

public final class AchievementsActivityAutoBundle {

  @NonNull
  public static AchievementsActivityBundleBuilder builder(long uid, @NonNull String refer) {
    return new AchievementsActivityBundleBuilder(uid, refer);
  }

  /**
   * An Intent without extras binds nothing and leaves the fields at their defaults; unlike the
   * Bundle overload, this case does not throw.
   */
  public static void bind(@NonNull final AchievementsActivity target, @NonNull final Intent source) {
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  /**
   * Throws IllegalStateException when either key is absent; mUid is assigned before refer is
   * checked, so a missing refer leaves mUid already set.
   */
  public static void bind(@NonNull final AchievementsActivity target, @NonNull final Bundle source) {
    if (!source.containsKey("mUid")) {
      throw new IllegalStateException("mUid is required, but not found in the bundle.");
    }
    target.mUid = source.getLong("mUid");
    if (!source.containsKey("refer")) {
      throw new IllegalStateException("refer is required, but not found in the bundle.");
    }
    target.refer = source.getString("refer");
  }

  /**
   * mUid is written before refer is null-checked, so a throw leaves target with only "mUid".
   */
  public static void pack(@NonNull final AchievementsActivity source, @NonNull final Bundle target) {
    target.putLong("mUid", source.mUid);
    if (source.refer == null) {
      throw new IllegalStateException("refer must not be null.");
    }
    target.putString("refer", source.refer);
  }

  /**
   * getBundle returns the builder's own Bundle, so changes made to it also show up in later
   * createIntent or applyTo calls.
   */
  public static final class AchievementsActivityBundleBuilder {
    private final Bundle bundler = new Bundle();

    public AchievementsActivityBundleBuilder(long uid, @NonNull String refer) {
      bundler.putLong("mUid", uid);
      bundler.putString("refer", refer);
    }

    @NonNull
    public Intent createIntent(@NonNull Context context) {
      Intent intent = new Intent(context, AchievementsActivity.class);
      intent.putExtras(bundler);
      return intent;
    }

    @NonNull
    public Intent applyTo(@NonNull Intent intent) {
      // Keys already in the intent with the same names are overwritten.
      intent.putExtras(bundler);
      return intent;
    }

    @NonNull
    public Bundle getBundle() {
      return bundler;
    }
  }
}
