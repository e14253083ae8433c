/*
 * Moves an optional string under "searchText" between a fragment's arguments and
 * SearchGroupFragment, using the same key name as SearchFriendFragmentAutoBundle. bind changes the
 * field only when the key is present, and pack omits the key when the value is null.
 */
package com.dalvebex.tongzhuogame.ui.add_friend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class SearchGroupFragmentAutoBundle {

  @NonNull
  public static SearchGroupFragmentBundleBuilder builder() {
    return new SearchGroupFragmentBundleBuilder();
  }

  /**
   * A fragment without arguments keeps its current searchText.
   */
  public static void bind(@NonNull final SearchGroupFragment target) {
    if (target.getArguments() != null) {
      bind(target, target.getArguments());
    }
  }

  public static void bind(@NonNull final SearchGroupFragment target, @NonNull final Bundle source) {
    if (source.containsKey("searchText")) {
      target.searchText = source.getString("searchText");
    }
  }

  /**
   * Writing nothing for null means a later bind leaves searchText unchanged rather than setting it
   * to null.
   */
  public static void pack(@NonNull final SearchGroupFragment source, @NonNull final Bundle target) {
    if (source.searchText != null) {
      target.putString("searchText", source.searchText);
    }
  }

  public static final class SearchGroupFragmentBundleBuilder {
    private final Bundle bundler = new Bundle();

    /**
     * Null input is ignored, so it cannot clear a value set earlier on this builder.
     */
    @NonNull
    public SearchGroupFragmentBundleBuilder setSearchText(@Nullable String searchText) {
      if (searchText != null) {
        bundler.putString("searchText", searchText);
      }
      return this;
    }

    @NonNull
    public SearchGroupFragment newFragment() {
      SearchGroupFragment fragment = new SearchGroupFragment();
      fragment.setArguments(bundler);
      return fragment;
    }

    @NonNull
    public SearchGroupFragment applyTo(@NonNull SearchGroupFragment fragment) {
      fragment.setArguments(bundler);
      return fragment;
    }

    @NonNull
    public Bundle getBundle() {
      return bundler;
    }
  }
}
