/*
 * Dagger members injector for EditDescriptionDialog. It keeps one provider per injected field,
 * CommonApi, ScreenLiveApi and MultiMediaApi, and injectMembers copies each provider's get() into
 * the dialog's package-visible field of the same type. create is a static factory that does the
 * same as the three-argument constructor. A null dialog is refused with a NullPointerException
 * before anything is assigned.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of EditDescriptionDialog.
 */
public final class EditDescriptionDialog_MembersInjector implements MembersInjector<EditDescriptionDialog> {
  /**
   * Each provider is kept as given and queried once per injectMembers call.
   */
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<MultiMediaApi> multiMediaApiProvider;

  /**
   * Argument order matches the field order: commonApi, screenLiveApi, then multiMediaApi.
   */
  public EditDescriptionDialog_MembersInjector(Provider<CommonApi> commonApiProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<MultiMediaApi> multiMediaApiProvider) {
    this.commonApiProvider = commonApiProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
  }

  public static MembersInjector<EditDescriptionDialog> create(Provider<CommonApi> commonApiProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<MultiMediaApi> multiMediaApiProvider) {
    return new EditDescriptionDialog_MembersInjector(commonApiProvider, screenLiveApiProvider, multiMediaApiProvider);
  }

  @Override
  public void injectMembers(EditDescriptionDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order. If one provider's get() throws, the fields after
    // it keep their previous values.
    instance.commonApi = commonApiProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.multiMediaApi = multiMediaApiProvider.get();
  }
}
