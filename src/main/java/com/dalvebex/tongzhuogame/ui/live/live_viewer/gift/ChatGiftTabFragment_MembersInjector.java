/*
 * Fills the four injected fields of a ChatGiftTabFragment from Dagger providers: EventBus,
 * LiveGiftInfoRepo, SelfInfoApi and BackPackGiftRepo. The constructor and the static create take
 * the providers in that same order and keep them. Each injectMembers call then reads one value
 * from every provider and writes it straight into the fragment's package-visible field.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of ChatGiftTabFragment.
 */
public final class ChatGiftTabFragment_MembersInjector implements MembersInjector<ChatGiftTabFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<BackPackGiftRepo> backPackGiftRepoProvider;

  public ChatGiftTabFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<BackPackGiftRepo> backPackGiftRepoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.liveGiftInfoRepoProvider = liveGiftInfoRepoProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.backPackGiftRepoProvider = backPackGiftRepoProvider;
  }

  public static MembersInjector<ChatGiftTabFragment> create(Provider<EventBus> eventBusProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<BackPackGiftRepo> backPackGiftRepoProvider) {
    return new ChatGiftTabFragment_MembersInjector(eventBusProvider, liveGiftInfoRepoProvider, selfInfoApiProvider, backPackGiftRepoProvider);
  }

  @Override
  public void injectMembers(ChatGiftTabFragment instance) {
    // A null fragment throws before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes follow declaration order. A provider that throws leaves the fields after it unset
    // for this call, while the fields before it keep their new values.
    instance.eventBus = eventBusProvider.get();
    instance.liveGiftInfoRepo = liveGiftInfoRepoProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.backPackGiftRepo = backPackGiftRepoProvider.get();
  }
}
