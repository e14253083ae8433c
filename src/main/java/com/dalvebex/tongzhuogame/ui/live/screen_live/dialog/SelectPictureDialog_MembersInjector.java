/*
 * Assigns SelectPictureDialog's single injected field, commonApi, from the provider given at
 * construction or through create. A null dialog throws NullPointerException; otherwise every
 * injectMembers call asks the provider for a fresh value and overwrites the field.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import com.dalvebex.model.common.CommonApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of SelectPictureDialog.
 */
public final class SelectPictureDialog_MembersInjector implements MembersInjector<SelectPictureDialog> {
  private final Provider<CommonApi> commonApiProvider;

  public SelectPictureDialog_MembersInjector(Provider<CommonApi> commonApiProvider) {
    this.commonApiProvider = commonApiProvider;
  }

  public static MembersInjector<SelectPictureDialog> create(Provider<CommonApi> commonApiProvider) {
    return new SelectPictureDialog_MembersInjector(commonApiProvider);
  }

  @Override
  public void injectMembers(SelectPictureDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonApi = commonApiProvider.get();
  }
}
