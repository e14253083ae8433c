/*
 * Builds GameResultPresenterImpl objects for the Dagger graph in two phases. get() first takes one
 * instance from each of the ten constructor providers and calls the presenter's constructor. It
 * then hands the new object to the members injector, which fills the fields marked for field
 * injection. The providers are only stored by the constructor and are read when get() runs, and
 * each call to get() constructs a new presenter. create() is the static way to build the factory
 * from its eleven collaborators.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.collaboration.CollaborationApi;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameResultPresenterImpl_Factory implements Factory<GameResultPresenterImpl> {
  /**
   * Runs after construction inside get(), so the presenter's constructor cannot rely on any of the
   * fields this injector sets.
   */
  private final MembersInjector<GameResultPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  /**
   * Provider of the ChatMessageRepo; it is passed as the fourth constructor argument in get().
   */
  private final Provider<ChatMessageRepo> imProviderProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<CollaborationApi> collaborationApiProvider;
  private final Provider<CountLimitApi> countLimitApiProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<NetUtils> netUtilsProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until get()
   * runs.
   */
  public GameResultPresenterImpl_Factory(MembersInjector<GameResultPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<FriendRepo> friendRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ChatMessageRepo> imProviderProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<CollaborationApi> collaborationApiProvider, Provider<CountLimitApi> countLimitApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<NetUtils> netUtilsProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.friendRepoProvider = friendRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.imProviderProvider = imProviderProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.collaborationApiProvider = collaborationApiProvider;
    this.countLimitApiProvider = countLimitApiProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.netUtilsProvider = netUtilsProvider;
  }

  @Override
  public GameResultPresenterImpl get() {
    // The arguments follow the field order, which must match the presenter constructor's parameter
    // order. MembersInjectors.injectMembers runs the field injection on the freshly built object
    // and returns that same object, so the caller receives a fully injected presenter.
    return MembersInjectors.injectMembers(membersInjector, new GameResultPresenterImpl(eventBusProvider.get(), friendRepoProvider.get(), userRepoProvider.get(), imProviderProvider.get(), selfInfoApiProvider.get(), collaborationApiProvider.get(), countLimitApiProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(), netUtilsProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor; the graph wires the factory through
   * it.
   */
  public static Factory<GameResultPresenterImpl> create(MembersInjector<GameResultPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<FriendRepo> friendRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ChatMessageRepo> imProviderProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<CollaborationApi> collaborationApiProvider, Provider<CountLimitApi> countLimitApiProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<NetUtils> netUtilsProvider) {
    return new GameResultPresenterImpl_Factory(membersInjector, eventBusProvider, friendRepoProvider, userRepoProvider, imProviderProvider, selfInfoApiProvider, collaborationApiProvider, countLimitApiProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, netUtilsProvider);
  }
}
