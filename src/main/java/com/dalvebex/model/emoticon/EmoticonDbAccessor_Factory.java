/*
 * Dagger factory for EmoticonDbAccessor. The constructor stores three providers. get() asks each
 * provider for a value and builds a new accessor from them, so nothing is cached here. create
 * wraps the providers, and newEmoticonDbAccessor builds one from ready values without any
 * provider.
 */
package com.dalvebex.model.emoticon;

import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EmoticonDbAccessor on every get(), reading each provider at that moment.
 */
public final class EmoticonDbAccessor_Factory implements Factory<EmoticonDbAccessor> {
  private final Provider<BriteDatabase> briteDatabaseProvider;
  private final Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider;
  private final Provider<Gson> gsonProvider;

  public EmoticonDbAccessor_Factory(Provider<BriteDatabase> briteDatabaseProvider, Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider, Provider<Gson> gsonProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
    this.sqLiteOpenHelperProvider = sqLiteOpenHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EmoticonDbAccessor get() {
    // The providers are read in constructor-argument order: database, helper, then Gson. Any
    // scoping or reuse of these values depends on the providers, not on this factory.
    return new EmoticonDbAccessor(briteDatabaseProvider.get(), sqLiteOpenHelperProvider.get(), gsonProvider.get());
  }

  public static Factory<EmoticonDbAccessor> create(Provider<BriteDatabase> briteDatabaseProvider, Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider, Provider<Gson> gsonProvider) {
    return new EmoticonDbAccessor_Factory(briteDatabaseProvider, sqLiteOpenHelperProvider, gsonProvider);
  }

  /**
   * Builds an accessor straight from the given values, with no provider lookup and no null check.
   */
  public static EmoticonDbAccessor newEmoticonDbAccessor(BriteDatabase briteDatabase, SQLiteOpenHelper sqLiteOpenHelper, Gson gson) {
    return new EmoticonDbAccessor(briteDatabase, sqLiteOpenHelper, gson);
  }
}
