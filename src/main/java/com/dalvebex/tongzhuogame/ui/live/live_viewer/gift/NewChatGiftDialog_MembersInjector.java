/*
 * Dagger members injector that fills the dialog's selfInfoApi and eventBus fields from the two
 * providers it holds. Each injectMembers call asks each provider again, so whether the same
 * objects come back depends on the providers' scope.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of NewChatGiftDialog.
 */
public final class NewChatGiftDialog_MembersInjector implements MembersInjector<NewChatGiftDialog> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public NewChatGiftDialog_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<EventBus> eventBusProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NewChatGiftDialog> create(Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<EventBus> eventBusProvider) {
    return new NewChatGiftDialog_MembersInjector(selfInfoApiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(NewChatGiftDialog instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is asked.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per provider per call; both fields are written on every injection.
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
