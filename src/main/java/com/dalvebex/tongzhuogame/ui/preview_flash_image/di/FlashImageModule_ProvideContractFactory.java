/*
 * Dagger factory behind FlashImageModule.provideContract: each get() takes a presenter from its
 * provider, passes it through the module method and returns the result.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image.di;

import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImagePresenter;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.PreviewFlashImageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashImageModule_ProvideContractFactory implements Factory<PreviewFlashImageContract> {
  private final FlashImageModule module;
  private final Provider<PreviewFlashImagePresenter> presenterProvider;

  public FlashImageModule_ProvideContractFactory(FlashImageModule module,
      Provider<PreviewFlashImagePresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PreviewFlashImageContract get() {
    // Throws a NullPointerException with this message if the module returns null. Any reuse of one
    // instance comes from the scoped component, because this factory keeps nothing between calls.
    return Preconditions.checkNotNull(module.provideContract(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreviewFlashImageContract> create(FlashImageModule module,
      Provider<PreviewFlashImagePresenter> presenterProvider) {
    return new FlashImageModule_ProvideContractFactory(module, presenterProvider);
  }
}
