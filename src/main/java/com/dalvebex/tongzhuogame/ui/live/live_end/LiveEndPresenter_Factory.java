/*
 * Dagger factory for LiveEndPresenter: it keeps one provider per constructor parameter plus a
 * members injector. get() asks each provider in turn, calls the constructor, then runs the members
 * injector on the result. The component passes in its providers through create, so what each
 * dependency is, and whether it is shared, is decided by how the component binds it, not here.
 */
package com.dalvebex.tongzhuogame.ui.live.live_end;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new LiveEndPresenter; the component caches it.
 */
public final class LiveEndPresenter_Factory implements Factory<LiveEndPresenter> {
  private final MembersInjector<LiveEndPresenter> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<ProfileEditor> profileEditorProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  /**
   * Provider for the ChatMessageRepo parameter, kept under the constructor's imProvider name.
   */
  private final Provider<ChatMessageRepo> imProvider;

  public LiveEndPresenter_Factory(MembersInjector<LiveEndPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<FriendRepo> friendRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<ChatMessageRepo> imProvider) {
    // Only stores the providers; nothing is resolved until get().
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.followRepoProvider = followRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.friendRepoProvider = friendRepoProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.profileEditorProvider = profileEditorProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.imProvider = imProvider;
  }

  @Override
  public LiveEndPresenter get() {
    // The provider calls follow the constructor's parameter order. A new presenter is built on
    // every call, while its dependencies are new or shared depending on each provider.
    return MembersInjectors.injectMembers(membersInjector,
        new LiveEndPresenter(eventBusProvider.get(), followRepoProvider.get(), userRepoProvider.get(), screenLiveApiProvider.get(), friendRepoProvider.get(), userInfoApiProvider.get(), profileEditorProvider.get(), gameInfoRepoProvider.get(), thirdPartyGameRepoProvider.get(), imProvider.get()));
  }

  /**
   * Takes the same arguments in the same order as the constructor, so adding a presenter
   * dependency means changing the constructor, both parameter lists and the get() call together.
   */
  public static Factory<LiveEndPresenter> create(MembersInjector<LiveEndPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<FriendRepo> friendRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider,
      Provider<ChatMessageRepo> imProvider) {
    return new LiveEndPresenter_Factory(membersInjector, eventBusProvider, followRepoProvider, userRepoProvider, screenLiveApiProvider, friendRepoProvider, userInfoApiProvider, profileEditorProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, imProvider);
  }
}
