/*
 * Produces a NetUtils: get() takes the Context from its provider and passes it to provideNetUtils.
 */
package com.dalvebex.tongzhuogame.app.di;

import android.content.Context;

import com.dalvebex.common.utils.net.NetUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetUtilsFactory implements Factory<NetUtils> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetUtilsFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetUtils get() {
    // Each get() builds a new NetUtils, because the module method calls new. Two calls give two
    // objects, each wrapping whatever Context the provider returned at that moment.
    return Preconditions.checkNotNull(
        module.provideNetUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NetUtils> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetUtilsFactory(module, contextProvider);
  }
}
