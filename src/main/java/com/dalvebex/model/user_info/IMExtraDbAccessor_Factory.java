/*
 * Dagger factory for IMExtraDbAccessor. get builds a new accessor from the database provider on
 * each call, create wraps a provider, and newIMExtraDbAccessor constructs one directly from a
 * given database.
 */
package com.dalvebex.model.user_info;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMExtraDbAccessor_Factory implements Factory<IMExtraDbAccessor> {
  private final Provider<BriteDatabase> briteDatabaseProvider;

  public IMExtraDbAccessor_Factory(Provider<BriteDatabase> briteDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public IMExtraDbAccessor get() {
    return new IMExtraDbAccessor(briteDatabaseProvider.get());
  }

  public static Factory<IMExtraDbAccessor> create(Provider<BriteDatabase> briteDatabaseProvider) {
    return new IMExtraDbAccessor_Factory(briteDatabaseProvider);
  }

  public static IMExtraDbAccessor newIMExtraDbAccessor(BriteDatabase briteDatabase) {
    return new IMExtraDbAccessor(briteDatabase);
  }
}
