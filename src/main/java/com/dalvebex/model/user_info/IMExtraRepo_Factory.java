/*
 * Dagger factory for IMExtraRepo that builds a new repository from the accessor provider on each
 * get call. newIMExtraRepo takes an Object and casts it, so a wrong argument fails with a
 * ClassCastException at run time.
 */
package com.dalvebex.model.user_info;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IMExtraRepo_Factory implements Factory<IMExtraRepo> {
  private final Provider<IMExtraDbAccessor> dbAccessorProvider;

  public IMExtraRepo_Factory(Provider<IMExtraDbAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public IMExtraRepo get() {
    return new IMExtraRepo(dbAccessorProvider.get());
  }

  public static Factory<IMExtraRepo> create(Provider<IMExtraDbAccessor> dbAccessorProvider) {
    return new IMExtraRepo_Factory(dbAccessorProvider);
  }

  public static IMExtraRepo newIMExtraRepo(Object dbAccessor) {
    return new IMExtraRepo((IMExtraDbAccessor) dbAccessor);
  }
}
