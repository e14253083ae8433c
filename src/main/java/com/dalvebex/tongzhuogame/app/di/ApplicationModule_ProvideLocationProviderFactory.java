/*
 * Produces a LocationProvider: get() fetches the Context from its provider and passes it to
 * provideLocationProvider, which builds a new LocationProvider around it.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.content.Context;

import com.dalvebex.tongzhuogame.helper.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocationProviderFactory implements Factory<LocationProvider> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideLocationProviderFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationProvider get() {
    // Nothing is cached, so two get() calls make two LocationProvider objects; @Singleton only
    // holds where one instance is kept and reused. A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideLocationProviderFactory(module, contextProvider);
  }
}
