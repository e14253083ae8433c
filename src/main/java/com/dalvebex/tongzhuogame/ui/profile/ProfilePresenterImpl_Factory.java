/*
 * Dagger factory that builds ProfilePresenterImpl. get() asks each of the sixteen constructor
 * providers for a value, calls the constructor with those values in parameter order, and then runs
 * the members injector over the new object before returning it. Nothing is cached here, so each
 * get() yields a new presenter, and any sharing comes from whatever scope wraps this factory.
 * create is a static entry point that only forwards its arguments to the constructor.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.content.Context;

import com.dalvebex.model.achievement.AchievementApi;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.visitor.VisitorApi;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class ProfilePresenterImpl_Factory implements Factory<ProfilePresenterImpl> {
  /**
   * Runs after construction, so anything it injects is set only after the constructor's own field
   * assignments.
   */
  private final MembersInjector<ProfilePresenterImpl> membersInjector;
  /**
   * One provider per constructor parameter, listed in the constructor's order; get() reads each of
   * them once.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ProfileEditor> profileEditorProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ChatMessageRepo> chatMessageRepoProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<CountLimitApi> countLimitApiProvider;
  private final Provider<PrivilegeApi> privilegeApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<VisitorApi> visitorApiProvider;
  private final Provider<AchievementApi> achievementApiProvider;

  /**
   * Only stores the providers; no value is fetched until get() is called.
   */
  public ProfilePresenterImpl_Factory(MembersInjector<ProfilePresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider,
      Provider<ProfileEditor> profileEditorProvider, Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<CountLimitApi> countLimitApiProvider,
      Provider<PrivilegeApi> privilegeApiProvider, Provider<FollowRepo> followRepoProvider,
      Provider<FriendRepo> friendRepoProvider, Provider<FeedApi> feedApiProvider,
      Provider<VisitorApi> visitorApiProvider, Provider<AchievementApi> achievementApiProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.profileEditorProvider = profileEditorProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.countLimitApiProvider = countLimitApiProvider;
    this.privilegeApiProvider = privilegeApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.friendRepoProvider = friendRepoProvider;
    this.feedApiProvider = feedApiProvider;
    this.visitorApiProvider = visitorApiProvider;
    this.achievementApiProvider = achievementApiProvider;
  }

  @Override
  public ProfilePresenterImpl get() {
    // The providers are read in argument order before the constructor runs, so an exception from
    // any of them means no presenter is made. Arguments are passed by position, so adding or
    // reordering a constructor parameter means changing this call, the fields, the constructor and
    // create together. MembersInjectors.injectMembers injects into the new instance and returns
    // that same instance.
    return MembersInjectors.injectMembers(membersInjector, new ProfilePresenterImpl(eventBusProvider.get(),
        userRepoProvider.get(), profileEditorProvider.get(), selfInfoApiProvider.get(),
        gameInfoRepoProvider.get(), chatMessageRepoProvider.get(), userInfoApiProvider.get(),
        contextProvider.get(), okHttpClientProvider.get(), countLimitApiProvider.get(),
        privilegeApiProvider.get(), followRepoProvider.get(), friendRepoProvider.get(), feedApiProvider.get(),
        visitorApiProvider.get(), achievementApiProvider.get()));
  }

  /**
   * Takes the same providers as the constructor, in the same order, and passes them on unchanged.
   */
  public static Factory<ProfilePresenterImpl> create(MembersInjector<ProfilePresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider,
      Provider<ProfileEditor> profileEditorProvider, Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<CountLimitApi> countLimitApiProvider,
      Provider<PrivilegeApi> privilegeApiProvider, Provider<FollowRepo> followRepoProvider,
      Provider<FriendRepo> friendRepoProvider, Provider<FeedApi> feedApiProvider,
      Provider<VisitorApi> visitorApiProvider, Provider<AchievementApi> achievementApiProvider) {
    return new ProfilePresenterImpl_Factory(membersInjector, eventBusProvider, userRepoProvider,
        profileEditorProvider, selfInfoApiProvider, gameInfoRepoProvider, chatMessageRepoProvider,
        userInfoApiProvider, contextProvider, okHttpClientProvider, countLimitApiProvider,
        privilegeApiProvider, followRepoProvider, friendRepoProvider, feedApiProvider, visitorApiProvider,
        achievementApiProvider);
  }
}
