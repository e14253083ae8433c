/*
 * Fills the five @Inject fields of an IMRedEnvelopeDialog from providers held since construction.
 * These are the red envelope endpoints, the follow repo, the chat message repo, the user repo and
 * the event bus.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.red_envelope;

import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMRedEnvelopeDialog_MembersInjector implements MembersInjector<IMRedEnvelopeDialog> {
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * Only keeps the providers; nothing is resolved until injectMembers runs.
   */
  public IMRedEnvelopeDialog_MembersInjector(Provider<RedEnvelopesApi> redEnvelopesApiProvider, Provider<FollowRepo> followRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<UserRepo> userRepoProvider, Provider<EventBus> eventBusProvider) {
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static shortcut for the constructor, typed as the MembersInjector interface so callers depend
   * only on that.
   */
  public static MembersInjector<IMRedEnvelopeDialog> create(Provider<RedEnvelopesApi> redEnvelopesApiProvider, Provider<FollowRepo> followRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<UserRepo> userRepoProvider, Provider<EventBus> eventBusProvider) {
    return new IMRedEnvelopeDialog_MembersInjector(redEnvelopesApiProvider, followRepoProvider, imRepoProvider, userRepoProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IMRedEnvelopeDialog instance) {
    // Rejects a null dialog before touching any provider, so no dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, in field order. Whether two dialogs
    // share an instance depends on how each dependency is bound, not on this code.
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
    instance.followRepo = followRepoProvider.get();
    instance.imRepo = imRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
