/*
 * Sets the SelfInfoApi and EventBus fields of a GiftDialog from its two providers. Dagger builds
 * it with create and calls injectMembers per dialog, asking each provider again every time.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift;

import com.dalvebex.model.user_info.SelfInfoApi;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftDialog_MembersInjector implements MembersInjector<GiftDialog> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;

  public GiftDialog_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider, Provider<EventBus> eventBusProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<GiftDialog> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<EventBus> eventBusProvider) {
    return new GiftDialog_MembersInjector(selfInfoApiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(GiftDialog instance) {
    // A null dialog throws before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
