/*
 * Fills a ChatGiftDialog's SelfInfoApi and EventBus fields from two Dagger providers. The
 * constructor or the static create keeps the providers, and each injectMembers call reads one
 * value from each.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of ChatGiftDialog.
 */
public final class ChatGiftDialog_MembersInjector implements MembersInjector<ChatGiftDialog> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public ChatGiftDialog_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<EventBus> eventBusProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ChatGiftDialog> create(Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<EventBus> eventBusProvider) {
    return new ChatGiftDialog_MembersInjector(selfInfoApiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ChatGiftDialog instance) {
    // A null dialog throws before either provider is read, so no value is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // SelfInfoApi is set first, then EventBus; the two writes do not depend on each other.
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
