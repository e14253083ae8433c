/*
 * Builds LiveBattleGamePresenter for dependency injection. get() pulls a Context, EventBus,
 * GameInfoRepo and ThirdPartyGameRepo from its providers, calls the constructor, then runs the
 * members injector on the new object. create is the static way to make this factory from the same
 * providers.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.content.Context;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LiveBattleGamePresenter_Factory implements Factory<LiveBattleGamePresenter> {
  /**
   * Applied after construction, for members set by field or method injection.
   */
  private final MembersInjector<LiveBattleGamePresenter> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

  public LiveBattleGamePresenter_Factory(MembersInjector<LiveBattleGamePresenter> membersInjector, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
  }

  @Override
  public LiveBattleGamePresenter get() {
    // Each get() call makes a new presenter; MembersInjectors.injectMembers applies the members
    // injector and returns that same instance.
    return MembersInjectors.injectMembers(membersInjector, new LiveBattleGamePresenter(contextProvider.get(), eventBusProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get()));
  }

  public static Factory<LiveBattleGamePresenter> create(MembersInjector<LiveBattleGamePresenter> membersInjector, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    return new LiveBattleGamePresenter_Factory(membersInjector, contextProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
  }
}
