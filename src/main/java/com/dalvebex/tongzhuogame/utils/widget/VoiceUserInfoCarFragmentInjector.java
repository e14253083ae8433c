/*
 * Fills a VoiceUserInfoCarFragment's dependency fields from javax.inject Providers for Dagger. It
 * takes the same nine provider types, in the same order, as UserInfoCarFragmentInjector. The
 * target fields carry no m prefix, and the ChatMessageRepo lands in imManager. The constructor or
 * create stores the providers; injectMembers then resolves each one and assigns it in a fixed
 * order. The static inject methods let a caller set any one field from its own Provider.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class VoiceUserInfoCarFragmentInjector implements MembersInjector<VoiceUserInfoCarFragment> {
  private final Provider<FollowRepo> followRepo;

  private final Provider<UserInfoApi> userInfoApi;

  private final Provider<UserRepo> userRepo;

  /**
   * Supplies the ChatMessageRepo that is written into the fragment's imManager field.
   */
  private final Provider<ChatMessageRepo> gameStats;

  private final Provider<ProfileEditor> profileEditor;

  private final Provider<SelfInfoApi> selfInfoApi;

  private final Provider<BlacklistsApi> blacklistsApi;

  private final Provider<ScreenLiveApi> screenLiveApi;

  private final Provider<EventBus> eventBus;

  /**
   * Providers are stored unchecked. A null provider shows up only when injectMembers or get is
   * called on it.
   */
  public VoiceUserInfoCarFragmentInjector(
      Provider<FollowRepo> followRepo, Provider<UserInfoApi> userInfoApi,
      Provider<UserRepo> userRepo, Provider<ChatMessageRepo> gameStats,
      Provider<ProfileEditor> profileEditor, Provider<SelfInfoApi> selfInfoApi,
      Provider<BlacklistsApi> blacklistsApi, Provider<ScreenLiveApi> screenLiveApi,
      Provider<EventBus> eventBus) {
    this.followRepo = followRepo;
    this.userInfoApi = userInfoApi;
    this.userRepo = userRepo;
    this.gameStats = gameStats;
    this.profileEditor = profileEditor;
    this.selfInfoApi = selfInfoApi;
    this.blacklistsApi = blacklistsApi;
    this.screenLiveApi = screenLiveApi;
    this.eventBus = eventBus;
  }

  /**
   * Static factory whose parameter list matches the constructor exactly. Swapping two providers of
   * the same type would compile but fill the wrong fields.
   */
  public static MembersInjector<VoiceUserInfoCarFragment> create(
      Provider<FollowRepo> followRepo, Provider<UserInfoApi> userInfoApi,
      Provider<UserRepo> userRepo, Provider<ChatMessageRepo> gameStats,
      Provider<ProfileEditor> profileEditor, Provider<SelfInfoApi> selfInfoApi,
      Provider<BlacklistsApi> blacklistsApi, Provider<ScreenLiveApi> screenLiveApi,
      Provider<EventBus> eventBus) {
    return new VoiceUserInfoCarFragmentInjector(
        followRepo,
        userInfoApi,
        userRepo,
        gameStats,
        profileEditor,
        selfInfoApi,
        blacklistsApi,
        screenLiveApi,
        eventBus);
  }

  @Override
  public void injectMembers(VoiceUserInfoCarFragment instance) {
    // Rejects a null target before any provider is touched, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns all nine fields in declaration order and replaces any earlier values. A Provider
    // that throws leaves the fields before it already set.
    instance.followRepo = followRepo.get();
    instance.userInfoApi = userInfoApi.get();
    instance.userRepo = userRepo.get();
    instance.imManager = gameStats.get();
    instance.profileEditor = profileEditor.get();
    instance.selfInfoApi = selfInfoApi.get();
    instance.blacklistsApi = blacklistsApi.get();
    instance.screenLiveApi = screenLiveApi.get();
    instance.eventBus = eventBus.get();
  }

  /**
   * Sets only followRepo. The static methods that follow each set one field the same way, and none
   * of them checks instance for null.
   */
  public static void injectFollowRepo(
      VoiceUserInfoCarFragment instance, Provider<FollowRepo> followRepoProvider) {
    instance.followRepo = followRepoProvider.get();
  }

  public static void injectUserInfoApi(
      VoiceUserInfoCarFragment instance, Provider<UserInfoApi> userInfoApiProvider) {
    instance.userInfoApi = userInfoApiProvider.get();
  }

  public static void injectUserRepo(
      VoiceUserInfoCarFragment instance, Provider<UserRepo> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  /**
   * The method name follows the gameStats provider, while the field it writes is imManager.
   */
  public static void injectGameStats(
      VoiceUserInfoCarFragment instance, Provider<ChatMessageRepo> gameStatsProvider) {
    instance.imManager = gameStatsProvider.get();
  }

  public static void injectProfileEditor(
      VoiceUserInfoCarFragment instance, Provider<ProfileEditor> profileEditorProvider) {
    // Field name and provider name match here, unlike the mEditProfileHelper field in the
    // non-voice fragment.
    instance.profileEditor = profileEditorProvider.get();
  }

  public static void injectSelfInfoApi(
      VoiceUserInfoCarFragment instance, Provider<SelfInfoApi> selfInfoApiProvider) {
    instance.selfInfoApi = selfInfoApiProvider.get();
  }

  public static void injectBlacklistsApi(
      VoiceUserInfoCarFragment instance, Provider<BlacklistsApi> blacklistsApiProvider) {
    instance.blacklistsApi = blacklistsApiProvider.get();
  }

  public static void injectScreenLiveApi(
      VoiceUserInfoCarFragment instance, Provider<ScreenLiveApi> screenLiveApiProvider) {
    instance.screenLiveApi = screenLiveApiProvider.get();
  }

  public static void injectEventBus(
      VoiceUserInfoCarFragment instance, Provider<EventBus> eventBusProvider) {
    // Takes the Provider as given and calls get once for this single assignment.
    instance.eventBus = eventBusProvider.get();
  }
}
