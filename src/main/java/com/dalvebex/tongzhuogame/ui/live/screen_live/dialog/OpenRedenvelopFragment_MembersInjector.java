/*
 * Fills OpenRedenvelopFragment's four injected fields, eventBus, redEnvelopesApi, followRepo and
 * imProvider, from providers fixed at construction or through create, whose parameters keep the
 * constructor's order. Each injectMembers call takes a fresh get() from every provider and assigns
 * the results directly, so those fields must stay visible to this package.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import dagger.MembersInjector;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of OpenRedenvelopFragment.
 */
public final class OpenRedenvelopFragment_MembersInjector implements MembersInjector<OpenRedenvelopFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<ChatMessageRepo> imProvider;

  public OpenRedenvelopFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<ChatMessageRepo> imProvider) {
    this.eventBusProvider = eventBusProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.imProvider = imProvider;
  }

  public static MembersInjector<OpenRedenvelopFragment> create(Provider<EventBus> eventBusProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<ChatMessageRepo> imProvider) {
    return new OpenRedenvelopFragment_MembersInjector(eventBusProvider, redEnvelopesApiProvider, followRepoProvider, imProvider);
  }

  @Override
  public void injectMembers(OpenRedenvelopFragment instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
    instance.followRepo = followRepoProvider.get();
    // The provider field named imProvider supplies the ChatMessageRepo that lands in the fragment
    // field of the same name.
    instance.imProvider = imProvider.get();
  }
}
