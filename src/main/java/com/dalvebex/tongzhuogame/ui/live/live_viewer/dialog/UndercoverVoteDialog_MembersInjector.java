/*
 * Sets the one injected field of an UndercoverVoteDialog, its ScreenLiveApi, from a Dagger
 * provider kept since construction or create.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.game_live.ScreenLiveApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of UndercoverVoteDialog.
 */
public final class UndercoverVoteDialog_MembersInjector implements MembersInjector<UndercoverVoteDialog> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  public UndercoverVoteDialog_MembersInjector(Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  public static MembersInjector<UndercoverVoteDialog> create(Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new UndercoverVoteDialog_MembersInjector(screenLiveApiProvider);
  }

  @Override
  public void injectMembers(UndercoverVoteDialog instance) {
    // A null dialog throws before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injectMembers call. The field must be non-private for this
    // write to compile.
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
