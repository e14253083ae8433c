/*
 * Produces the BriteDatabase on every get(): it fetches the SQLiteOpenHelper from its provider and
 * passes it to ApplicationModule.provideBriteDatabase. Nothing is cached here.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.database.sqlite.SQLiteOpenHelper;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBriteDatabaseFactory implements Factory<BriteDatabase> {
  private final ApplicationModule module;

  private final Provider<SQLiteOpenHelper> helperProvider;

  public ApplicationModule_ProvideBriteDatabaseFactory(ApplicationModule module, Provider<SQLiteOpenHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public BriteDatabase get() {
    // A null from the module method throws NullPointerException with the message below, instead of
    // handing null to whoever asked.
    return Preconditions.checkNotNull(
        module.provideBriteDatabase(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BriteDatabase> create(ApplicationModule module, Provider<SQLiteOpenHelper> helperProvider) {
    return new ApplicationModule_ProvideBriteDatabaseFactory(module, helperProvider);
  }
}
