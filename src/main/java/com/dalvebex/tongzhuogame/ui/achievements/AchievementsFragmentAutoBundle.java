/*
 * Moves a required long under "mUid" and a required string under "refer" between a fragment's
 * arguments and the fields of AchievementsFragment. The builder creates the arguments, and
 * bind(target) reads them back from getArguments(), so the builder keys must match the keys that
 * bind expects. pack writes the same keys, so its output can also be bound.
 */
package com.dalvebex.tongzhuogame.ui.achievements;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class AchievementsFragmentAutoBundle {

  @NonNull
  public static AchievementsFragmentBundleBuilder builder(long uid, @NonNull String refer) {
    return new AchievementsFragmentBundleBuilder(uid, refer);
  }

  /**
   * A fragment without arguments binds nothing and keeps its default field values instead of
   * throwing.
   */
  public static void bind(@NonNull final AchievementsFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  /**
   * Checks and assigns mUid before checking refer, so a missing "refer" throws after mUid is
   * already set.
   */
  public static void bind(@NonNull final AchievementsFragment target, @NonNull final Bundle source) {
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
   * "mUid" is put into target before refer is null-checked, so a failure leaves target partly
   * filled.
   */
  public static void pack(@NonNull final AchievementsFragment source, @NonNull final Bundle target) {
    target.putLong("mUid", source.mUid);
    if (source.refer == null) {
      throw new IllegalStateException("refer must not be null.");
    }
    target.putString("refer", source.refer);
  }

  public static final class AchievementsFragmentBundleBuilder {
    private final Bundle bundler = new Bundle();

    public AchievementsFragmentBundleBuilder(long uid, @NonNull String refer) {
      bundler.putLong("mUid", uid);
      bundler.putString("refer", refer);
    }

    @NonNull
    public AchievementsFragment newFragment() {
      AchievementsFragment fragment = new AchievementsFragment();
      fragment.setArguments(bundler);
      return fragment;
    }

    @NonNull
    public AchievementsFragment applyTo(@NonNull AchievementsFragment fragment) {
      fragment.setArguments(bundler);
      return fragment;
    }

    @NonNull
    public Bundle getBundle() {
      return bundler;
    }
  }
}
