/*
 * A Dagger factory for LiveGiftInfoRepo. create wraps the two providers for use in the graph, and
 * newLiveGiftInfoRepo calls the constructor directly with instances already in hand. get keeps no
 * instance, so any sharing must be arranged outside this class.
 */
package com.dalvebex.model.gift;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LiveGiftInfoRepo on every get(), reading each provider at that moment.
 */
public final class LiveGiftInfoRepo_Factory implements Factory<LiveGiftInfoRepo> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<Gson> gsonProvider;

  public LiveGiftInfoRepo_Factory(Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LiveGiftInfoRepo get() {
    // The providers are passed in constructor order: SelfInfoApi first, then Gson.
    return new LiveGiftInfoRepo(selfInfoApiProvider.get(), gsonProvider.get());
  }

  public static Factory<LiveGiftInfoRepo> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    return new LiveGiftInfoRepo_Factory(selfInfoApiProvider, gsonProvider);
  }

  public static LiveGiftInfoRepo newLiveGiftInfoRepo(SelfInfoApi selfInfoApi, Gson gson) {
    return new LiveGiftInfoRepo(selfInfoApi, gson);
  }
}
