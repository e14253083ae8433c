/*
 * Dagger factory for GameDbAccessor: get() asks the provider for a BriteDatabase on every call and
 * returns a new accessor each time, with no caching. create() and newGameDbAccessor() are static
 * entry points for the graph.
 */
package com.dalvebex.model.game;

import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameDbAccessor_Factory implements Factory<GameDbAccessor> {
  private final Provider<BriteDatabase> briteDatabaseProvider;

  public GameDbAccessor_Factory(Provider<BriteDatabase> briteDatabaseProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
  }

  @Override
  public GameDbAccessor get() {
    return newGameDbAccessor(briteDatabaseProvider.get());
  }

  public static Factory<GameDbAccessor> create(Provider<BriteDatabase> briteDatabaseProvider) {
    return new GameDbAccessor_Factory(briteDatabaseProvider);
  }

  public static GameDbAccessor newGameDbAccessor(BriteDatabase briteDatabase) {
    return new GameDbAccessor(briteDatabase);
  }
}
