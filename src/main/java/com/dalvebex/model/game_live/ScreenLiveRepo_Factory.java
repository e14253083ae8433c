/*
 * Supplies ScreenLiveRepo to the Dagger graph, keeping only a provider for the ScreenLiveApi it
 * needs.
 */
package com.dalvebex.model.game_live;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ScreenLiveRepo: get() builds a new ScreenLiveRepo from the providers on every call.
 */
public final class ScreenLiveRepo_Factory implements Factory<ScreenLiveRepo> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public ScreenLiveRepo_Factory(
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  @Override
  public ScreenLiveRepo get() {
    // The API is fetched from the provider at this moment, so whether separate repos share one API
    // depends on how that provider is scoped.
    return new ScreenLiveRepo(screenLiveApiProvider.get());
  }

  public static Factory<ScreenLiveRepo> create(
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new ScreenLiveRepo_Factory(screenLiveApiProvider);
  }

  /**
   * Builds a repo from an API already in hand, bypassing any provider.
   */
  public static ScreenLiveRepo newScreenLiveRepo(ScreenLiveApi screenLiveApi) {
    return new ScreenLiveRepo(screenLiveApi);
  }
}
