/*
 * Supplies PropInfoRepo to dagger. The instance form pulls a fresh SelfInfoApi and Gson from its
 * two providers on each get(), while the static newPropInfoRepo builds one from values already at
 * hand.
 */
package com.dalvebex.model.prop;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PropInfoRepo on every get(), reading each provider at that moment.
 */
public final class PropInfoRepo_Factory implements Factory<PropInfoRepo> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<Gson> gsonProvider;

  public PropInfoRepo_Factory(Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PropInfoRepo get() {
    return new PropInfoRepo(selfInfoApiProvider.get(), gsonProvider.get());
  }

  /**
   * Only the providers are stored, so neither is read until get() is called.
   */
  public static Factory<PropInfoRepo> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    return new PropInfoRepo_Factory(selfInfoApiProvider, gsonProvider);
  }

  public static PropInfoRepo newPropInfoRepo(SelfInfoApi selfInfoApi, Gson gson) {
    return new PropInfoRepo(selfInfoApi, gson);
  }
}
