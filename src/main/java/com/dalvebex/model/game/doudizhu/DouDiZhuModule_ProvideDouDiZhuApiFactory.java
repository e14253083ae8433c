/*
 * Adapts DouDiZhuModule's provider method to Dagger's Factory interface. get() is the path Dagger
 * uses, create() builds the factory, and the static proxy calls the module without going through
 * get().
 */
package com.dalvebex.model.game.doudizhu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Factory that builds DouDiZhuApi through DouDiZhuModule each time get() is called.
 */
public final class DouDiZhuModule_ProvideDouDiZhuApiFactory implements Factory<DouDiZhuApi> {
  private final DouDiZhuModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DouDiZhuModule_ProvideDouDiZhuApiFactory(DouDiZhuModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DouDiZhuApi get() {
    // The Retrofit provider is asked on every call. A null from the module fails here with a
    // NullPointerException carrying this message, since the method isn't marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideDouDiZhuApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DouDiZhuApi> create(DouDiZhuModule module, Provider<Retrofit> retrofitProvider) {
    return new DouDiZhuModule_ProvideDouDiZhuApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link DouDiZhuModule#provideDouDiZhuApi(Retrofit)}. */
  public static DouDiZhuApi proxyProvideDouDiZhuApi(DouDiZhuModule instance, Retrofit retrofit) {
    // Unlike get(), this applies no null check.
    return instance.provideDouDiZhuApi(retrofit);
  }
}
