/*
 * Dagger members injector for LiveRewardDialog. It holds a single Provider<ScreenLiveApi> and, in
 * injectMembers, writes provider.get() into the dialog's package-visible screenLiveApi field.
 * create is a static factory that does the same as the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.game_live.ScreenLiveApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of LiveRewardDialog.
 */
public final class LiveRewardDialog_MembersInjector implements MembersInjector<LiveRewardDialog> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public LiveRewardDialog_MembersInjector(Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  public static MembersInjector<LiveRewardDialog> create(Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new LiveRewardDialog_MembersInjector(screenLiveApiProvider);
  }

  @Override
  public void injectMembers(LiveRewardDialog instance) {
    if (instance == null) {
      // A null dialog is rejected with a NullPointerException before the field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether dialogs share one instance depends on the
    // provider's binding.
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
