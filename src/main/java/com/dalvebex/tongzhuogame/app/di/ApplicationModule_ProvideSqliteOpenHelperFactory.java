/*
 * Supplies the SQLiteOpenHelper by calling the module's provideSqliteOpenHelper with the Context
 * from its provider. Each get() calls the module again.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSqliteOpenHelperFactory implements Factory<SQLiteOpenHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSqliteOpenHelperFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SQLiteOpenHelper get() {
    // A null from the module becomes a NullPointerException with this message, so the module's
    // method must never return null.
    return Preconditions.checkNotNull(
        module.provideSqliteOpenHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SQLiteOpenHelper> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSqliteOpenHelperFactory(module, contextProvider);
  }
}
