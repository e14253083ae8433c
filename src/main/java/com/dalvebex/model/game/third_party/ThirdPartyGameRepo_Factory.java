/*
 * Supplies Dagger with ThirdPartyGameRepo instances. create() wraps the two providers, and
 * newThirdPartyGameRepo() calls the constructor with values already in hand.
 */
package com.dalvebex.model.game.third_party;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ThirdPartyGameRepo: get() builds a new ThirdPartyGameRepo from the providers on every call.
 */
public final class ThirdPartyGameRepo_Factory implements Factory<ThirdPartyGameRepo> {
  private final Provider<ThirdPartyGameApi> thirdPartyGameApiProvider;

  private final Provider<Gson> gsonProvider;

  public ThirdPartyGameRepo_Factory(
      Provider<ThirdPartyGameApi> thirdPartyGameApiProvider,
      Provider<Gson> gsonProvider) {
    this.thirdPartyGameApiProvider = thirdPartyGameApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ThirdPartyGameRepo get() {
    // Both providers are asked on every call, so their own scoping decides whether repos share the
    // API and Gson objects.
    return new ThirdPartyGameRepo(thirdPartyGameApiProvider.get(), gsonProvider.get());
  }

  public static Factory<ThirdPartyGameRepo> create(
      Provider<ThirdPartyGameApi> thirdPartyGameApiProvider,
      Provider<Gson> gsonProvider) {
    return new ThirdPartyGameRepo_Factory(thirdPartyGameApiProvider, gsonProvider);
  }

  /**
   * Bypasses the providers for callers that already hold both dependencies.
   */
  public static ThirdPartyGameRepo newThirdPartyGameRepo(ThirdPartyGameApi thirdPartyGameApi, Gson gson) {
    return new ThirdPartyGameRepo(thirdPartyGameApi, gson);
  }
}
