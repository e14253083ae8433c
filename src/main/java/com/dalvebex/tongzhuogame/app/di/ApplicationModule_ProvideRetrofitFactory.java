/*
 * Builds the app's Retrofit by handing the module's provideRetrofit the OkHttpClient and Gson that
 * its two providers return. Nothing is created until get() is called.
 */
package com.dalvebex.tongzhuogame.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Each get() pulls a client and a Gson from the providers and calls the module again. A null
    // result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the arguments; no provider is asked for anything until get().
   */
  public static Factory<Retrofit> create(ApplicationModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvideRetrofitFactory(module, clientProvider, gsonProvider);
  }
}
