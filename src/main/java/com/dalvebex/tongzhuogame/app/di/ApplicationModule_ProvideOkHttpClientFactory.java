/*
 * Builds the token-adding OkHttpClient through provideOkHttpClient. That method takes no
 * arguments, so this factory depends on no other provider.
 */
package com.dalvebex.tongzhuogame.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Each get() builds a new client with its own interceptor. Each client still reads the token
    // from AppLike per request.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOkHttpClientFactory(module);
  }
}
