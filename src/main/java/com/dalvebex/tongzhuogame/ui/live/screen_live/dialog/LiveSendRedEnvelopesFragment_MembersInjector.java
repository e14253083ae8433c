/*
 * Copies three providers' values into LiveSendRedEnvelopesFragment: a RedEnvelopesApi, an EventBus
 * and a SelfInfoApi. The providers are fixed at construction, either directly or through the
 * static create. Each injectMembers call asks every provider for a value again and writes it
 * straight into the fragment's package-visible fields.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LiveSendRedEnvelopesFragment.
 */
public final class LiveSendRedEnvelopesFragment_MembersInjector implements MembersInjector<LiveSendRedEnvelopesFragment> {
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public LiveSendRedEnvelopesFragment_MembersInjector(Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  public static MembersInjector<LiveSendRedEnvelopesFragment> create(Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    return new LiveSendRedEnvelopesFragment_MembersInjector(redEnvelopesApiProvider, eventBusProvider, selfInfoApiProvider);
  }

  @Override
  public void injectMembers(LiveSendRedEnvelopesFragment instance) {
    // A null fragment fails at once with a NullPointerException, before any provider is asked, so
    // no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the order of the provider fields, so a provider that throws leaves the
    // later fields untouched.
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
  }
}
