/*
 * Fills a UserInfoCarFragment's dependency fields from javax.inject Providers for Dagger. The
 * constructor, or create, stores one Provider per dependency. injectMembers then calls get on each
 * Provider and writes the result into the fragment's matching field, in a fixed order. The static
 * inject methods set a single field from a given Provider. Field names on the fragment do not
 * always match the provider names: the ChatMessageRepo provider named gameStats fills
 * mChatManager, and the ProfileEditor provider fills mEditProfileHelper.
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

public final class UserInfoCarFragmentInjector implements MembersInjector<UserInfoCarFragment> {
  private final Provider<FollowRepo> followRepo;

  private final Provider<UserInfoApi> userInfoApi;

  private final Provider<UserRepo> userRepo;

  /**
   * Supplies the ChatMessageRepo that ends up in the fragment's mChatManager field.
   */
  private final Provider<ChatMessageRepo> gameStats;

  private final Provider<ProfileEditor> profileEditor;

  private final Provider<SelfInfoApi> selfInfoApi;

  private final Provider<BlacklistsApi> blacklistsApi;

  private final Provider<ScreenLiveApi> screenLiveApi;

  private final Provider<EventBus> eventBus;

  /**
   * Providers are kept as given and not checked for null. No get call happens here, so nothing is
   * resolved until injection time.
   */
  public UserInfoCarFragmentInjector(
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
   * Static factory that returns the injector typed as MembersInjector. Its nine arguments are
   * handed to the constructor in the same order, so callers must keep to that order.
   */
  public static MembersInjector<UserInfoCarFragment> create(
      Provider<FollowRepo> followRepo, Provider<UserInfoApi> userInfoApi,
      Provider<UserRepo> userRepo, Provider<ChatMessageRepo> gameStats,
      Provider<ProfileEditor> profileEditor, Provider<SelfInfoApi> selfInfoApi,
      Provider<BlacklistsApi> blacklistsApi, Provider<ScreenLiveApi> screenLiveApi,
      Provider<EventBus> eventBus) {
    return new UserInfoCarFragmentInjector(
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
  public void injectMembers(UserInfoCarFragment instance) {
    // Failing here, with a clear message, means no provider's get is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every field is overwritten even if it already holds a value. Each get runs at this moment,
    // so whether the fragment receives a shared or a fresh instance depends on the Provider, not
    // on this class.
    instance.mFollowRepo = followRepo.get();
    instance.mUserInfoApi = userInfoApi.get();
    instance.mUserRepo = userRepo.get();
    instance.mChatManager = gameStats.get();
    instance.mEditProfileHelper = profileEditor.get();
    instance.mSelfInfoApi = selfInfoApi.get();
    instance.mBlacklistsApi = blacklistsApi.get();
    instance.mScreenLiveApi = screenLiveApi.get();
    instance.mEventBus = eventBus.get();
  }

  /**
   * Sets only mFollowRepo. The static methods below follow the same one-field pattern. Unlike
   * injectMembers, they do not check instance for null, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectFollowRepo(
      UserInfoCarFragment instance, Provider<FollowRepo> followRepoProvider) {
    instance.mFollowRepo = followRepoProvider.get();
  }

  public static void injectUserInfoApi(
      UserInfoCarFragment instance, Provider<UserInfoApi> userInfoApiProvider) {
    instance.mUserInfoApi = userInfoApiProvider.get();
  }

  public static void injectUserRepo(
      UserInfoCarFragment instance, Provider<UserRepo> userRepoProvider) {
    instance.mUserRepo = userRepoProvider.get();
  }

  /**
   * The method is named after the provider, but the value lands in mChatManager.
   */
  public static void injectGameStats(
      UserInfoCarFragment instance, Provider<ChatMessageRepo> gameStatsProvider) {
    instance.mChatManager = gameStatsProvider.get();
  }

  public static void injectProfileEditor(
      UserInfoCarFragment instance, Provider<ProfileEditor> profileEditorProvider) {
    // The ProfileEditor is stored in the field mEditProfileHelper.
    instance.mEditProfileHelper = profileEditorProvider.get();
  }

  public static void injectSelfInfoApi(
      UserInfoCarFragment instance, Provider<SelfInfoApi> selfInfoApiProvider) {
    instance.mSelfInfoApi = selfInfoApiProvider.get();
  }

  public static void injectBlacklistsApi(
      UserInfoCarFragment instance, Provider<BlacklistsApi> blacklistsApiProvider) {
    instance.mBlacklistsApi = blacklistsApiProvider.get();
  }

  public static void injectScreenLiveApi(
      UserInfoCarFragment instance, Provider<ScreenLiveApi> screenLiveApiProvider) {
    instance.mScreenLiveApi = screenLiveApiProvider.get();
  }

  public static void injectEventBus(
      UserInfoCarFragment instance, Provider<EventBus> eventBusProvider) {
    // The EventBus comes from the given Provider, so the caller decides which bus instance the
    // fragment uses.
    instance.mEventBus = eventBusProvider.get();
  }
}
