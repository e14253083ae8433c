/*
 * Dagger factory for MovieApi: get() pulls a Retrofit, calls MovieModule.provideMovieApi and
 * rejects a null result. create() and the proxy method give other ways in.
 */
package com.dalvebex.model.video;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts MovieModule.provideMovieApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class MovieModule_ProvideMovieApiFactory implements Factory<MovieApi> {
  private final MovieModule module;
  private final Provider<Retrofit> retrofitProvider;

  public MovieModule_ProvideMovieApiFactory(MovieModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MovieApi get() {
    // A null return from provideMovieApi raises NullPointerException with this message instead of
    // passing null on to injection.
    return Preconditions.checkNotNull(
        module.provideMovieApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieApi> create(MovieModule module, Provider<Retrofit> retrofitProvider) {
    return new MovieModule_ProvideMovieApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link MovieModule#provideMovieApi(Retrofit)}. */
  public static MovieApi proxyProvideMovieApi(MovieModule instance, Retrofit retrofit) {
    // Calls the module directly, without the null check that get() applies.
    return instance.provideMovieApi(retrofit);
  }
}
