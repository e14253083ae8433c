/*
 * Gives a RoomPasswordDialog its ScreenLiveApi. The provider is stored at construction and asked
 * once per injectMembers call, and its result is written straight into the dialog's screenLiveApi
 * field.
 */
package com.dalvebex.tongzhuogame.ui.live;

import com.dalvebex.model.game_live.ScreenLiveApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of RoomPasswordDialog.
 */
public final class RoomPasswordDialog_MembersInjector implements MembersInjector<RoomPasswordDialog> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public RoomPasswordDialog_MembersInjector(Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  public static MembersInjector<RoomPasswordDialog> create(Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new RoomPasswordDialog_MembersInjector(screenLiveApiProvider);
  }

  @Override
  public void injectMembers(RoomPasswordDialog instance) {
    // A null dialog is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
