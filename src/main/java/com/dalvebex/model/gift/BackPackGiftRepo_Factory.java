/*
 * A Dagger factory for BackPackGiftRepo. create wraps the two providers for use in the graph, and
 * newBackPackGiftRepo calls the constructor directly with instances already in hand. get keeps no
 * instance, so any sharing must be arranged outside this class.
 */
package com.dalvebex.model.gift;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new BackPackGiftRepo on every get(), reading each provider at that moment.
 */
public final class BackPackGiftRepo_Factory implements Factory<BackPackGiftRepo> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<Gson> gsonProvider;

  public BackPackGiftRepo_Factory(Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BackPackGiftRepo get() {
    // The providers are passed in constructor order: SelfInfoApi first, then Gson.
    return new BackPackGiftRepo(selfInfoApiProvider.get(), gsonProvider.get());
  }

  public static Factory<BackPackGiftRepo> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    return new BackPackGiftRepo_Factory(selfInfoApiProvider, gsonProvider);
  }

  public static BackPackGiftRepo newBackPackGiftRepo(SelfInfoApi selfInfoApi, Gson gson) {
    return new BackPackGiftRepo(selfInfoApi, gson);
  }
}
