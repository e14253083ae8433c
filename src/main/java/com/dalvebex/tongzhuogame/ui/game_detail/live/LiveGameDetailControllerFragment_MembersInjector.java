/*
 * Injects a LiveGameDetailControllerFragment with an EventBus and a DouDiZhuApi by passing each
 * provider to the matching static helper of GameDetailControllerFragment_MembersInjector. The
 * fragment class declares no injected fields of its own, so nothing else is set.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailControllerFragment_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveGameDetailControllerFragment_MembersInjector implements MembersInjector<LiveGameDetailControllerFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DouDiZhuApi> douDiZhuApiProvider;

  public LiveGameDetailControllerFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<DouDiZhuApi> douDiZhuApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.douDiZhuApiProvider = douDiZhuApiProvider;
  }

  public static MembersInjector<LiveGameDetailControllerFragment> create(Provider<EventBus> eventBusProvider, Provider<DouDiZhuApi> douDiZhuApiProvider) {
    return new LiveGameDetailControllerFragment_MembersInjector(eventBusProvider, douDiZhuApiProvider);
  }

  @Override
  public void injectMembers(LiveGameDetailControllerFragment instance) {
    // A null fragment is rejected with NullPointerException before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is set first, then the API, and each helper resolves its provider itself.
    GameDetailControllerFragment_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameDetailControllerFragment_MembersInjector.injectDouDiZhuApi(instance, douDiZhuApiProvider);
  }
}
