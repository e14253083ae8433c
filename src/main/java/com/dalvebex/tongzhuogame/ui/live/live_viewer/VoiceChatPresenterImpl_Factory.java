/*
 * Builds VoiceChatPresenterImpl instances for Dagger. create or the constructor stores one members
 * injector and seven providers. Each get() asks every provider for a value, passes the values to
 * the presenter constructor, then runs the members injector on the new object before returning it.
 * The factory keeps no state beyond these final references, so it can be called repeatedly.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new VoiceChatPresenterImpl; the component caches it.
 */
public final class VoiceChatPresenterImpl_Factory implements Factory<VoiceChatPresenterImpl> {
  /**
   * Runs after construction to fill any injectable fields or methods of the presenter that its
   * constructor does not take.
   */
  private final MembersInjector<VoiceChatPresenterImpl> membersInjector;
  /**
   * Each of these providers is queried exactly once per get() call. Whether a call yields a fresh
   * or a shared instance depends on how that provider was bound.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<ChatMessageRepo> chatMessageRepoProvider;
  private final Provider<MultiMediaApi> multiMediaApiProvider;

  /**
   * Only stores the references; no provider is invoked until get() runs.
   */
  public VoiceChatPresenterImpl_Factory(MembersInjector<VoiceChatPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<MultiMediaApi> multiMediaApiProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
  }

  @Override
  public VoiceChatPresenterImpl get() {
    // The argument order must match VoiceChatPresenterImpl's constructor parameters. Member
    // injection happens only after the constructor returns, and injectMembers hands back that same
    // instance.
    return MembersInjectors.injectMembers(membersInjector,
        new VoiceChatPresenterImpl(eventBusProvider.get(), screenLiveApiProvider.get(), selfInfoApiProvider.get(),
            redEnvelopesApiProvider.get(), followRepoProvider.get(), chatMessageRepoProvider.get(),
            multiMediaApiProvider.get()));
  }

  /**
   * Static counterpart of the constructor that returns the result typed as the Factory interface,
   * so callers need not name this class.
   */
  public static Factory<VoiceChatPresenterImpl> create(MembersInjector<VoiceChatPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<MultiMediaApi> multiMediaApiProvider) {
    return new VoiceChatPresenterImpl_Factory(membersInjector, eventBusProvider, screenLiveApiProvider, selfInfoApiProvider,
        redEnvelopesApiProvider, followRepoProvider, chatMessageRepoProvider, multiMediaApiProvider);
  }
}
