/*
 * Fills GameChatGiftDialog's selfInfoApi and eventBus fields from the two Dagger providers it
 * holds. injectMembers sets both fields at once, while the static injectSelfInfoApi and
 * injectEventBus set one field each. Every call asks its provider again instead of reusing an
 * earlier value, and the fields are package-private, so this class can assign them directly from
 * the dialog's package.
 */
package com.dalvebex.tongzhuogame.ui.party_game.dialog;

import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameChatGiftDialog_MembersInjector implements MembersInjector<GameChatGiftDialog> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public GameChatGiftDialog_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider, Provider<EventBus> eventBusProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GameChatGiftDialog> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<EventBus> eventBusProvider) {
    return new GameChatGiftDialog_MembersInjector(selfInfoApiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(GameChatGiftDialog instance) {
    // A null dialog fails with NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectSelfInfoApi(GameChatGiftDialog instance, Provider<SelfInfoApi> selfInfoApiProvider) {
    instance.selfInfoApi = selfInfoApiProvider.get();
  }

  public static void injectEventBus(GameChatGiftDialog instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
