/*
 * Dagger factory linking GameModule.provideGameApi to the injection graph. get() takes a Retrofit
 * from its provider, passes it to the module and hands back the resulting GameApi.
 */
package com.dalvebex.model.game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds GameApi through GameModule each time get() is called.
 */
public final class GameModule_ProvideGameApiFactory implements Factory<GameApi> {
  private final GameModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GameModule_ProvideGameApiFactory(GameModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GameApi get() {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // since the method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideGameApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GameApi> create(GameModule module, Provider<Retrofit> retrofitProvider) {
    return new GameModule_ProvideGameApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link GameModule#provideGameApi(Retrofit)}. */
  public static GameApi proxyProvideGameApi(GameModule instance, Retrofit retrofit) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideGameApi(retrofit);
  }
}
