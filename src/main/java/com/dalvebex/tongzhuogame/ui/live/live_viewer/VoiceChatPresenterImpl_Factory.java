package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new VoiceChatPresenterImpl; the component caches it.
 */
public final class VoiceChatPresenterImpl_Factory implements Factory<VoiceChatPresenterImpl> {
  private final MembersInjector<VoiceChatPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public VoiceChatPresenterImpl_Factory(MembersInjector<VoiceChatPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  @Override
  public VoiceChatPresenterImpl get() {
    return MembersInjectors.injectMembers(membersInjector,
        new VoiceChatPresenterImpl(eventBusProvider.get(), screenLiveApiProvider.get(), selfInfoApiProvider.get()));
  }

  public static Factory<VoiceChatPresenterImpl> create(MembersInjector<VoiceChatPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    return new VoiceChatPresenterImpl_Factory(membersInjector, eventBusProvider, screenLiveApiProvider, selfInfoApiProvider);
  }
}
