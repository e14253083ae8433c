/*
 * Supplies GameInfoRepo to Dagger by taking a GameDbAccessor and a GameApi from the two providers
 * and passing them to the constructor. Static helpers build the factory itself or build a repo
 * directly.
 */
package com.dalvebex.model.game;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for GameInfoRepo: get() builds a new GameInfoRepo from the providers on every call.
 */
public final class GameInfoRepo_Factory implements Factory<GameInfoRepo> {
  private final Provider<GameDbAccessor> gameDbAccessorProvider;

  private final Provider<GameApi> gameApiProvider;

  public GameInfoRepo_Factory(
      Provider<GameDbAccessor> gameDbAccessorProvider,
      Provider<GameApi> gameApiProvider) {
    this.gameDbAccessorProvider = gameDbAccessorProvider;
    this.gameApiProvider = gameApiProvider;
  }

  @Override
  public GameInfoRepo get() {
    return new GameInfoRepo(gameDbAccessorProvider.get(), gameApiProvider.get());
  }

  public static Factory<GameInfoRepo> create(
      Provider<GameDbAccessor> gameDbAccessorProvider,
      Provider<GameApi> gameApiProvider) {
    return new GameInfoRepo_Factory(gameDbAccessorProvider, gameApiProvider);
  }

  /**
   * Builds a repo from ready instances, with no provider involved.
   */
  public static GameInfoRepo newGameInfoRepo(GameDbAccessor gameDbAccessor, GameApi gameApi) {
    return new GameInfoRepo(gameDbAccessor, gameApi);
  }
}
