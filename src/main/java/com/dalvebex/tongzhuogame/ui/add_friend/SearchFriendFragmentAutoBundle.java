/*
 * Moves an optional string under "searchText" between a fragment's arguments and
 * SearchFriendFragment. It uses the same key name as AddFriendActivityAutoBundle, so the
 * activity's searchText can be forwarded to the fragment unchanged. When the key is absent, the
 * field keeps its initial value.
 */
package com.dalvebex.tongzhuogame.ui.add_friend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class SearchFriendFragmentAutoBundle {

  @NonNull
  public static SearchFriendFragmentBundleBuilder builder() {
    return new SearchFriendFragmentBundleBuilder();
  }

  /**
   * Does nothing when the fragment has no arguments.
   */
  public static void bind(@NonNull final SearchFriendFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull final SearchFriendFragment target, @NonNull final Bundle source) {
    if (source.containsKey("searchText")) {
      target.searchText = source.getString("searchText");
    }
  }

  /**
   * A null searchText is skipped rather than written, so the packed Bundle simply lacks the key.
   */
  public static void pack(@NonNull final SearchFriendFragment source, @NonNull final Bundle target) {
    if (source.searchText != null) {
      target.putString("searchText", source.searchText);
    }
  }

  public static final class SearchFriendFragmentBundleBuilder {
    private final Bundle bundler = new Bundle();

    /**
     * A null argument adds nothing and leaves any earlier value in the Bundle.
     */
    @NonNull
    public SearchFriendFragmentBundleBuilder setSearchText(@Nullable String searchText) {
      if (searchText != null) {
        bundler.putString("searchText", searchText);
      }
      return this;
    }

    @NonNull
    public SearchFriendFragment newFragment() {
      SearchFriendFragment fragment = new SearchFriendFragment();
      fragment.setArguments(bundler);
      return fragment;
    }

    @NonNull
    public SearchFriendFragment applyTo(@NonNull SearchFriendFragment fragment) {
      fragment.setArguments(bundler);
      return fragment;
    }

    @NonNull
    public Bundle getBundle() {
      return bundler;
    }
  }
}
