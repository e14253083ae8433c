/*
 * A Dagger factory that builds LocationRepo from a ChallengeApi provider. create wraps the
 * provider. newLocationRepo skips providers entirely and builds a LocationRepo from a ChallengeApi
 * the caller already holds.
 */
package com.dalvebex.model.challenge;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LocationRepo on every get(), reading each provider at that moment.
 */
public final class LocationRepo_Factory implements Factory<LocationRepo> {
  private final Provider<ChallengeApi> challengeApiProvider;

  public LocationRepo_Factory(Provider<ChallengeApi> challengeApiProvider) {
    this.challengeApiProvider = challengeApiProvider;
  }

  @Override
  public LocationRepo get() {
    return new LocationRepo(challengeApiProvider.get());
  }

  public static Factory<LocationRepo> create(Provider<ChallengeApi> challengeApiProvider) {
    return new LocationRepo_Factory(challengeApiProvider);
  }

  /**
   * No provider is involved, so the caller is responsible for the ChallengeApi it passes in.
   */
  public static LocationRepo newLocationRepo(ChallengeApi challengeApi) {
    return new LocationRepo(challengeApi);
  }
}
