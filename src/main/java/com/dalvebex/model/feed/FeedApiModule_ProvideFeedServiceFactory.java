/*
 * Dagger factory that produces FeedApi by passing a Retrofit from its provider to
 * FeedApiModule.provideFeedService. get() asks the provider and the module on every call and
 * caches nothing. A null result from the module becomes a NullPointerException carrying the fixed
 * message. The static proxy method calls the module directly and skips that null check.
 */
package com.dalvebex.model.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FeedApiModule_ProvideFeedServiceFactory implements Factory<FeedApi> {
  private final FeedApiModule module;
  private final Provider<Retrofit> retrofitProvider;
  public FeedApiModule_ProvideFeedServiceFactory(FeedApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }
  @Override
  public FeedApi get() {
    return Preconditions.checkNotNull(
        module.provideFeedService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  public static Factory<FeedApi> create(FeedApiModule module, Provider<Retrofit> retrofitProvider) {  
    return new FeedApiModule_ProvideFeedServiceFactory(module, retrofitProvider);
  }
  /** Proxies {@link FeedApiModule#provideFeedService(Retrofit)}. */
  public static FeedApi proxyProvideFeedService(FeedApiModule instance, Retrofit retrofit) {
    return instance.provideFeedService(retrofit);
  }
}
