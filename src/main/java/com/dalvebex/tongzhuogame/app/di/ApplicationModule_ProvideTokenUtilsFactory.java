/*
 * Supplies TokenUtils straight from the module's provideTokenUtils, with no other inputs.
 */
package com.dalvebex.tongzhuogame.app.di;

import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideTokenUtilsFactory implements Factory<TokenUtils> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideTokenUtilsFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public TokenUtils get() {
    // Each get() calls the module again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTokenUtils(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenUtils> create(ApplicationModule module) {
    return new ApplicationModule_ProvideTokenUtilsFactory(module);
  }
}
