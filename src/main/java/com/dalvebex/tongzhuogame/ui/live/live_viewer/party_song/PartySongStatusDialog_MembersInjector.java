/*
 * Dagger members injector that fills the dialog's screenLiveApi, selfInfoApi and imProvider fields
 * from the three providers it holds, with one get per field on each injectMembers call.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import im.ChatMessageRepo;
import javax.inject.Provider;

/**
 * Sets the injected fields of PartySongStatusDialog.
 */
public final class PartySongStatusDialog_MembersInjector implements MembersInjector<PartySongStatusDialog> {
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  /**
   * A Provider field that shares its name with the dialog's field; the dialog's imProvider holds
   * the ChatMessageRepo itself.
   */
  private final Provider<ChatMessageRepo> imProvider;

  public PartySongStatusDialog_MembersInjector(Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<ChatMessageRepo> imProvider) {
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.imProvider = imProvider;
  }

  public static MembersInjector<PartySongStatusDialog> create(Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<ChatMessageRepo> imProvider) {
    return new PartySongStatusDialog_MembersInjector(screenLiveApiProvider, selfInfoApiProvider, imProvider);
  }

  @Override
  public void injectMembers(PartySongStatusDialog instance) {
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, so every injection sets all three fields.
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.imProvider = imProvider.get();
  }
}
