/*
 * Builds PartyGamePresenterImpl for Dagger: get() pulls one instance from each of the six
 * providers, passes them to the constructor in its parameter order, then runs the members injector
 * on the new object. Each get() creates a new presenter; any caching is left to the caller, as
 * DaggerPartyGameComponent does by wrapping this factory in DoubleCheck.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PartyGamePresenterImpl_Factory implements Factory<PartyGamePresenterImpl> {
  /**
   * Applied after construction; the party component passes MembersInjectors.noOp(), so nothing
   * more is injected.
   */
  private final MembersInjector<PartyGamePresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;

  public PartyGamePresenterImpl_Factory(MembersInjector<PartyGamePresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider, Provider<FollowRepo> followRepoProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<RedEnvelopesApi> redEnvelopesApiProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
  }

  @Override
  public PartyGamePresenterImpl get() {
    // Providers are resolved only here, at get() time, not when the factory is created.
    return MembersInjectors.injectMembers(membersInjector, new PartyGamePresenterImpl(eventBusProvider.get(), userRepoProvider.get(), followRepoProvider.get(), selfInfoApiProvider.get(), screenLiveApiProvider.get(), redEnvelopesApiProvider.get()));
  }

  /**
   * Static entry point used by the component; it only stores the providers and resolves nothing
   * until get().
   */
  public static Factory<PartyGamePresenterImpl> create(MembersInjector<PartyGamePresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider, Provider<FollowRepo> followRepoProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<RedEnvelopesApi> redEnvelopesApiProvider) {
    return new PartyGamePresenterImpl_Factory(membersInjector, eventBusProvider, userRepoProvider, followRepoProvider, selfInfoApiProvider, screenLiveApiProvider, redEnvelopesApiProvider);
  }
}
