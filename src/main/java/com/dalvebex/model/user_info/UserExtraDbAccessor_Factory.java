/*
 * Dagger factory that builds a new UserExtraDbAccessor on every get(). It resolves the
 * BriteDatabase from its provider at that moment, so each accessor uses whatever instance the
 * provider returns then.
 */
package com.dalvebex.model.user_info;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserExtraDbAccessor_Factory implements Factory<UserExtraDbAccessor> {
  private final Provider<BriteDatabase> briteDatabaseProvider;

  public UserExtraDbAccessor_Factory(Provider<BriteDatabase> briteDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public UserExtraDbAccessor get() {
    return new UserExtraDbAccessor(briteDatabaseProvider.get());
  }

  /**
   * Only wraps the provider. No database is resolved until get() is called.
   */
  public static Factory<UserExtraDbAccessor> create(Provider<BriteDatabase> briteDatabaseProvider) {
    return new UserExtraDbAccessor_Factory(briteDatabaseProvider);
  }

  /** Proxies {@link UserExtraDbAccessor#UserExtraDbAccessor} */
  public static UserExtraDbAccessor newUserExtraDbAccessor(BriteDatabase briteDatabase) {
    // Builds an accessor straight from a database the caller already has, bypassing the provider.
    return new UserExtraDbAccessor(briteDatabase);
  }
}
