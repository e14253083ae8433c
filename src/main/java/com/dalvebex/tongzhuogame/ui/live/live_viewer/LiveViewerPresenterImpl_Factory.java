/*
 * Builds a LiveViewerPresenterImpl for Dagger. get() asks all twelve providers for a value, calls
 * the constructor with them in its parameter order, then lets the members injector fill any
 * injected fields before returning the presenter. Only providers are kept, so no dependency is
 * fetched until get() runs. create is a static shorthand for the constructor, taking the members
 * injector and the providers in the same order.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new LiveViewerPresenterImpl; the component caches it.
 */
public final class LiveViewerPresenterImpl_Factory implements Factory<LiveViewerPresenterImpl> {
  /**
   * Applied after construction, so field injection always follows constructor injection and sees a
   * fully built presenter.
   */
  private final MembersInjector<LiveViewerPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<FollowRepo> followRepoProvider;
  /**
   * Despite its name, this provider supplies a ChatMessageRepo; it feeds the presenter's
   * constructor parameter of the same name.
   */
  private final Provider<ChatMessageRepo> imProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
  private final Provider<BackPackGiftRepo> backPackGiftRepoProvider;

  /**
   * The factory only stores what it is given. No provider is called until get(), so building the
   * factory has no side effects.
   */
  public LiveViewerPresenterImpl_Factory(MembersInjector<LiveViewerPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<ChatMessageRepo> imProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<BackPackGiftRepo> backPackGiftRepoProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.commonApiProvider = commonApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.imProvider = imProvider;
    this.userRepoProvider = userRepoProvider;
    this.liveGiftInfoRepoProvider = liveGiftInfoRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.backPackGiftRepoProvider = backPackGiftRepoProvider;
  }

  @Override
  public LiveViewerPresenterImpl get() {
    // All twelve get() calls run in argument order before the constructor. If any of them throws,
    // no presenter is made and later providers are not asked. MembersInjectors.injectMembers
    // returns the same instance it was given once its fields are set, so get() returns the new
    // presenter itself.
    return MembersInjectors.injectMembers(membersInjector,
        new LiveViewerPresenterImpl(eventBusProvider.get(), commonApiProvider.get(), selfInfoApiProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(), followRepoProvider.get(), imProvider.get(), userRepoProvider.get(), liveGiftInfoRepoProvider.get(), screenLiveApiProvider.get(), redEnvelopesApiProvider.get(), backPackGiftRepoProvider.get()));
  }

  /**
   * Same as calling the constructor with the same members injector and twelve providers in the
   * same order.
   */
  public static Factory<LiveViewerPresenterImpl> create(MembersInjector<LiveViewerPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<ChatMessageRepo> imProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<BackPackGiftRepo> backPackGiftRepoProvider) {
    return new LiveViewerPresenterImpl_Factory(membersInjector, eventBusProvider, commonApiProvider, selfInfoApiProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, followRepoProvider, imProvider, userRepoProvider, liveGiftInfoRepoProvider, screenLiveApiProvider, redEnvelopesApiProvider, backPackGiftRepoProvider);
  }
}
