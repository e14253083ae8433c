/*
 * Passes optional search settings to AddFriendActivity: three booleans under "contacts",
 * "mSearchUser" and "mSearchGroup", and a string under "searchText". Every key is optional; bind
 * overwrites a field only when its key is present, so an absent key leaves that field at its
 * initial value. The builder's setters can be chained and may be called in any order. For example,
 * builder().setSearchUser(true).createIntent(ctx) carries only "mSearchUser", so bind sets that
 * one field and leaves the other three as they were.
 */
package com.dalvebex.tongzhuogame.ui.add_friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class AddFriendActivityAutoBundle {

  @NonNull
  public static AddFriendActivityBundleBuilder builder() {
    return new AddFriendActivityBundleBuilder();
  }

  /**
   * An Intent without extras leaves every field unchanged.
   */
  public static void bind(@NonNull final AddFriendActivity target, @NonNull final Intent source) {
    if (source.getExtras() != null) {
      bind(target, source.getExtras());
    }
  }

  public static void bind(@NonNull final AddFriendActivity target, @NonNull final Bundle source) {
    if (source.containsKey("contacts")) {
      target.contacts = source.getBoolean("contacts");
    }
    if (source.containsKey("mSearchUser")) {
      target.mSearchUser = source.getBoolean("mSearchUser");
    }
    if (source.containsKey("mSearchGroup")) {
      target.mSearchGroup = source.getBoolean("mSearchGroup");
    }
    if (source.containsKey("searchText")) {
      target.searchText = source.getString("searchText");
    }
  }

  /**
   * All three booleans are always written, even when false, while searchText is written only when
   * it is non-null.
   */
  public static void pack(@NonNull final AddFriendActivity source, @NonNull final Bundle target) {
    target.putBoolean("contacts", source.contacts);
    target.putBoolean("mSearchUser", source.mSearchUser);
    target.putBoolean("mSearchGroup", source.mSearchGroup);
    if (source.searchText != null) {
      target.putString("searchText", source.searchText);
    }
  }

  public static final class AddFriendActivityBundleBuilder {
    private final Bundle bundler = new Bundle();

    @NonNull
    public AddFriendActivityBundleBuilder setContacts(boolean contacts) {
      bundler.putBoolean("contacts", contacts);
      return this;
    }

    @NonNull
    public AddFriendActivityBundleBuilder setSearchUser(boolean mSearchUser) {
      bundler.putBoolean("mSearchUser", mSearchUser);
      return this;
    }

    @NonNull
    public AddFriendActivityBundleBuilder setSearchGroup(boolean mSearchGroup) {
      bundler.putBoolean("mSearchGroup", mSearchGroup);
      return this;
    }

    /**
     * Passing null leaves any earlier value in the Bundle rather than removing it.
     */
    @NonNull
    public AddFriendActivityBundleBuilder setSearchText(@Nullable String searchText) {
      if (searchText != null) {
        bundler.putString("searchText", searchText);
      }
      return this;
    }

    @NonNull
    public Intent createIntent(@NonNull Context context) {
      Intent intent = new Intent(context, AddFriendActivity.class);
      intent.putExtras(bundler);
      return intent;
    }

    /**
     * Only the keys set so far are merged into the intent, replacing any existing extras with the
     * same names.
     */
    @NonNull
    public Intent applyTo(@NonNull Intent intent) {
      intent.putExtras(bundler);
      return intent;
    }

    /**
     * Returns the builder's live Bundle rather than a copy.
     */
    @NonNull
    public Bundle getBundle() {
      return bundler;
    }
  }
}
