/*
 * Dependency-injection factory for GroupInfoDbAccessor. get builds an accessor from the
 * BriteDatabase its provider supplies at call time; create wraps a provider into this factory;
 * newGroupInfoDbAccessor builds one straight from a database.
 */
package com.dalvebex.model.group;

import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupInfoDbAccessor on every get(), reading each provider at that moment.
 */
public final class GroupInfoDbAccessor_Factory implements Factory<GroupInfoDbAccessor> {
  private final Provider<BriteDatabase> briteDatabaseProvider;

  public GroupInfoDbAccessor_Factory(Provider<BriteDatabase> briteDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public GroupInfoDbAccessor get() {
    return new GroupInfoDbAccessor(briteDatabaseProvider.get());
  }

  public static Factory<GroupInfoDbAccessor> create(Provider<BriteDatabase> briteDatabaseProvider) {
    return new GroupInfoDbAccessor_Factory(briteDatabaseProvider);
  }

  /**
   * Skips the provider, for callers that already hold the database.
   */
  public static GroupInfoDbAccessor newGroupInfoDbAccessor(BriteDatabase briteDatabase) {
    return new GroupInfoDbAccessor(briteDatabase);
  }
}
