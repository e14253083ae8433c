/*
 * Dagger members injector for CreatePkDialog. It holds a single Provider<ScreenLiveApi> and, in
 * injectMembers, writes provider.get() into the dialog's package-visible screenLiveApi field.
 * create is a static factory that does the same as the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.game_live.ScreenLiveApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of CreatePkDialog.
 */
public final class CreatePkDialog_MembersInjector implements MembersInjector<CreatePkDialog> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public CreatePkDialog_MembersInjector(Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  public static MembersInjector<CreatePkDialog> create(Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new CreatePkDialog_MembersInjector(screenLiveApiProvider);
  }

  @Override
  public void injectMembers(CreatePkDialog instance) {
    // A null dialog is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether dialogs share one ScreenLiveApi depends on how
    // the provider is bound.
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
