/*
 * Builds the dependency graph for the home screens and hands it out. It first wraps objects
 * exposed by an ApplicationComponent as providers. It then chains module and factory providers on
 * top of them into APIs, repositories and presenters. Activities, fragments and dialogs get their
 * fields filled through the inject(...) overloads, while the getters return views, adapters and
 * presenters. A Builder gathers the application component and optional modules, fills in default
 * modules, and calls the private constructor, which runs initialize once to set every field in
 * dependency order. Providers wrapped in DoubleCheck keep one instance per component object; the
 * others add no caching here and call their factory on each get().
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.achievement.AchievementRepo;
import com.dalvebex.model.achievement.AchievementRepo_Factory;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.model.challenge.ChallengeApi;
import com.dalvebex.model.challenge.ChallengeApiModule;
import com.dalvebex.model.challenge.ChallengeApiModule_ProvideChallengeServiceFactory;
import com.dalvebex.model.challenge.LocationRepo;
import com.dalvebex.model.challenge.LocationRepo_Factory;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.common.CommonApiModule_ProvideCommonServiceFactory;
import com.dalvebex.model.contact.ContactApiModule;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.count_limit.CountLimitModule_ProvideSearchServiceFactory;
import com.dalvebex.model.discussion_group.DiscussionGroupApiModule;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.feed.FeedApiModule_ProvideFeedServiceFactory;
import com.dalvebex.model.fights.FightModule;
import com.dalvebex.model.fights.FightModule_ProvideFightsApiFactory;
import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule_ProvideThirdPartyApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo_Factory;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.game_live.ScreenLiveModule_ProvideGameApiFactory;
import com.dalvebex.model.game_live.ScreenLiveRepo;
import com.dalvebex.model.game_live.ScreenLiveRepo_Factory;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupInfoDbAccessor;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.home_meet.MeetApiModule;
import com.dalvebex.model.home_meet.MeetApiModule_ProvideKnockoutApiFactory;
import com.dalvebex.model.invite.InviteApi;
import com.dalvebex.model.invite.InviteApiModule;
import com.dalvebex.model.invite.InviteApiModule_ProvideInviteApiFactory;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.multimedia.MultiMediaApiModule;
import com.dalvebex.model.multimedia.MultiMediaApiModule_ProvideMultiMediaApiFactory;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.privilege.PrivilegeApiModule;
import com.dalvebex.model.privilege.PrivilegeApiModule_ProvidePrivilegeApiFactory;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.prop.PropInfoRepo_Factory;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.model.statistic.StatisticApiModule;
import com.dalvebex.model.statistic.StatisticApiModule_ProvideStatisticApiFactory;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.FriendRepo_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFriendInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.video.MovieApi;
import com.dalvebex.model.video.MovieModule;
import com.dalvebex.model.video.MovieModule_ProvideMovieApiFactory;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.ColorfulNameRepo_Factory;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.model.vip.VipRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.all_games.AllGamesPresenter;
import com.dalvebex.tongzhuogame.ui.all_games.AllGamesPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.all_games.AllGamesTabFragment;
import com.dalvebex.tongzhuogame.ui.all_games.AllGamesTabFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.all_games.BattleGameFragment;
import com.dalvebex.tongzhuogame.ui.all_games.BattleGameFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.all_games.BattlePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.BattlePresenter_Factory;
import com.dalvebex.tongzhuogame.ui.all_games.SoloGameFragment;
import com.dalvebex.tongzhuogame.ui.all_games.SoloGameFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.all_games.SoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.SoloGamePresenter_Factory;
import com.dalvebex.tongzhuogame.ui.all_games.contract.AllGamesAdapter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GamesPresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGameAdapter;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsPresenter;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.feed_list.NearbyFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.NearbyFeedsFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.FeedListView;
import com.dalvebex.tongzhuogame.ui.home.AppStartConfigRepo;
import com.dalvebex.tongzhuogame.ui.home.AppStartConfigRepo_Factory;
import com.dalvebex.tongzhuogame.ui.home.DiscoverFragment;
import com.dalvebex.tongzhuogame.ui.home.DiscoverFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.FeedPresenter;
import com.dalvebex.tongzhuogame.ui.home.FeedPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragment;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.GameTabForNewFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabForNewFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.GameTabFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.GameTabPresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeActivityMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.HomeFightGamesActivity;
import com.dalvebex.tongzhuogame.ui.home.HomeFightGamesActivityMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.HomeFightGamesFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeFightGamesFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.HomeFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.HomeGameFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeGameFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.HomeGamePresenter;
import com.dalvebex.tongzhuogame.ui.home.HomeGamePresenterFactory;
import com.dalvebex.tongzhuogame.ui.home.HomeGamePresenterFactory2;
import com.dalvebex.tongzhuogame.ui.home.HomePresenter;
import com.dalvebex.tongzhuogame.ui.home.HomePresenterFactory;
import com.dalvebex.tongzhuogame.ui.home.HomePresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.HomePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.home.HomePresenterLiveFactory;
import com.dalvebex.tongzhuogame.ui.home.LiveFollowFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveFollowFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.LiveFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.LiveTabFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveTabFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.MatchPresenter;
import com.dalvebex.tongzhuogame.ui.home.MatchPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.home.MarketPresenter;
import com.dalvebex.tongzhuogame.ui.home.MarketPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.home.RoomListPresenter;
import com.dalvebex.tongzhuogame.ui.home.RoomListPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.home.ScreenLivePresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.UserInviteTipsDialog;
import com.dalvebex.tongzhuogame.ui.home.UserInviteTipsDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeContainerFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeContainerFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengePresenter_Factory;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengePresenterMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.challenge.StopPresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.StopPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.home.challenge.StrangerFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.StrangerFragmentMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeContract;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeFragmentPresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper_Factory;
import com.dalvebex.tongzhuogame.ui.home.dialog.AchievementRuleDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.AchievementRuleDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.dialog.BubbleDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.BubbleDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressGuidWindowDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressGuidWindowDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressScoreTipsDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.DressScoreTipsDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendMessageDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendMessageDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendVoiceDialog;
import com.dalvebex.tongzhuogame.ui.home.dialog.SendVoiceDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.gift.StreetGiftDialog;
import com.dalvebex.tongzhuogame.ui.home.gift.StreetGiftDialogMembersInjector;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameHomeView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeActionView;
import com.dalvebex.tongzhuogame.ui.home.presenter.HomeMainView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketEntryView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketView;
import com.dalvebex.tongzhuogame.ui.home.presenter.MatchView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RefreshView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListHostView;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper_Factory;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.contact.ContactModule;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.di.LegacyModule;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.dynamic.di.DynamicModule;
import com.dalvebex.tongzhuogame.ui.send_danmu.SendDanmuDialog;
import com.dalvebex.tongzhuogame.ui.send_danmu.SendDanmuDialogMembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragmentInjector;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog_MembersInjector;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import im.core.chat.client.ImNotificationManager;
import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds no state other than the provider and injector fields. All of them are assigned in
 * initialize during construction and are never reassigned afterwards, so a component object is
 * fully wired before it leaves Builder.build().
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * This and the gson, imNotificationManager and eventBus providers are the four inputs given to
   * both the HomeActivity and HomeFightGamesActivity injectors, so both activities draw those
   * dependencies from the same sources.
   */
  private Provider<TokenUtils> tokenUtilsProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ImNotificationManager> imNotificationManagerProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private Provider<Resources> resourcesProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<BriteDatabase> briteDatabaseProvider;

  private Provider gameDbAccessorProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<GameApi> provideGameApiProvider;

  private Provider<GameInfoRepo> gameInfoRepoProvider;

  private Provider<ThirdPartyGameApi> provideThirdPartyApiProvider;

  private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

  private Provider<GroupApi> provideGroupApiProvider;

  private Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;

  private Provider<GroupRepo> groupRepoProvider;

  /**
   * Holds the ChatMessageRepo returned by applicationComponent.imProvider(). It is handed to the
   * deep link router, many fragment and dialog injectors, and several presenters.
   */
  private Provider<ChatMessageRepo> provideInstanceProvider;

  private Provider<UserInfoApi> provideUserInfoApiProvider;

  /**
   * Raw Provider. It is read three ways: directly by UserRepo and FriendRepo, and indirectly
   * through userDbAccessorProvider. This class adds no caching that would make those paths share
   * one accessor.
   */
  private Provider friendDbAccessorProvider;

  private Provider userExtraDbAccessorProvider;

  private Provider userDbAccessorProvider;

  /**
   * Raw Provider from UserInfoModule; userRepoProvider is its only consumer in this component.
   */
  private Provider provideSelfApiProvider;

  /**
   * Not wrapped in DoubleCheck, yet it is read by the deep link router, FriendRepo, FollowRepo,
   * ImTaHelper, several injectors and many presenters. Whether they share one UserRepo depends on
   * UserRepo_Factory, not on this class.
   */
  private Provider<UserRepo> userRepoProvider;

  private Provider<DeepLinkRouter> deepLinkRouterProvider;

  /**
   * Holds a ScreenLiveApi built by ScreenLiveModule, not a GameApi. The suffix only keeps it apart
   * from provideGameApiProvider.
   */
  private Provider<ScreenLiveApi> provideGameApiProvider2;

  private Provider<CommonApi> provideCommonServiceProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Raw Provider from UserInfoModule, read only by FriendRepo_Factory.
   */
  private Provider provideFriendInfoApiProvider;

  private Provider<VipApi> provideVipApiProvider;

  private Provider<FriendRepo> friendRepoProvider;

  private MembersInjector<ChallengeContainerFragment> challengeContainerFragmentMembersInjector;

  private MembersInjector<ChallengeFragment> challengeFragmentMembersInjector;

  private Provider<SelfInfoApi> provideSelfInfoApiProvider;

  private Provider<MultiMediaApi> provideMultiMediaApiProvider;

  private Provider<PrivilegeApi> providePrivilegeApiProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<NetUtils> netUtilsProvider;

  private MembersInjector<SendDanmuDialog> sendDanmuDialogMembersInjector;

  private MembersInjector<AchievementRuleDialog> achievementRuleDialogMembersInjector;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private MembersInjector<LiveFragment> liveFragmentMembersInjector;

  private MembersInjector<StrangerFragment> strangerFragmentMembersInjector;

  private MembersInjector<GameTabFragment> gameTabFragmentMembersInjector;

  private MembersInjector<LiveTabFragment> liveTabFragmentMembersInjector;

  private MembersInjector<FollowingFeedsFragment> followingFeedsFragmentMembersInjector;

  private MembersInjector<NearbyFeedsFragment> nearbyFeedsFragmentMembersInjector;

  private MembersInjector<FeedTabFragment> feedTabFragmentMembersInjector;

  private MembersInjector<AuthDialogFragment> authDialogFragmentMembersInjector;

  private MembersInjector<HomeGameFragment> homeGameFragmentMembersInjector;

  private MembersInjector<BubbleDialog> bubbleDialogMembersInjector;

  private MembersInjector<FirstCoinDialog> firstCoinDialogMembersInjector;

  private MembersInjector<GameTabForNewFragment> gameTabForNewFragmentMembersInjector;

  private MembersInjector<AllGamesTabFragment> allGamesTabFragmentMembersInjector;

  /**
   * StatisticRepo comes straight from the application component. It is read by the
   * BattleGameFragment injector and by the HomePresenter factory.
   */
  private Provider<StatisticRepo> statisticRepoProvider;

  private MembersInjector<BattleGameFragment> battleGameFragmentMembersInjector;

  private MembersInjector<SoloGameFragment> soloGameFragmentMembersInjector;

  private MembersInjector<SendMessageDialog> sendMessageDialogMembersInjector;

  private MembersInjector<SendVoiceDialog> sendVoiceDialogMembersInjector;

  private MembersInjector<StreetGiftDialog> streetGiftDialogMembersInjector;

  /**
   * Raw Provider; together with followingDbAccessorProvider it feeds only FollowRepo_Factory.
   */
  private Provider provideFollowingApiProvider;

  private Provider followingDbAccessorProvider;

  private Provider<FollowRepo> followRepoProvider;

  private Provider<Context> contextProvider;

  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<BlacklistsApi> provideBlacklistsApiProvider;

  private MembersInjector<VoiceUserInfoCarFragment> voiceUserInfoCarFragmentMembersInjector;

  private MembersInjector<UserInviteTipsDialog> userInviteTipsDialogMembersInjector;

  private MembersInjector<LiveFollowFragment> liveFollowFragmentMembersInjector;

  private Provider<PropInfoRepo> propInfoRepoProvider;

  private MembersInjector<PlayDialog> playDialogMembersInjector;

  private MembersInjector<RoomPasswordDialog> roomPasswordDialogMembersInjector;

  private MembersInjector<PartyDanmuDialog> partyDanmuDialogMembersInjector;

  private MembersInjector<PartyDanmuTabFragment> partyDanmuTabFragmentMembersInjector;

  private MembersInjector<HomeFightGamesActivity> homeFightGamesActivityMembersInjector;

  private MembersInjector<HomeFightGamesFragment> homeFightGamesFragmentMembersInjector;

  private MembersInjector<FightCountDownDialog> fightCountDownDialogMembersInjector;

  private MembersInjector<DressGuidWindowDialog> dressGuidWindowDialogMembersInjector;

  private MembersInjector<DressScoreTipsDialog> dressScoreTipsDialogMembersInjector;

  /**
   * The only members injector handed to a presenter factory. Every other presenter factory here
   * gets MembersInjectors.noOp() instead.
   */
  private MembersInjector<ChallengePresenter> challengePresenterMembersInjector;

  private Provider<ChallengeApi> provideChallengeServiceProvider;

  private Provider<LocationRepo> locationRepoProvider;

  private Provider<VipRepo> vipRepoProvider;

  private Provider<ColorfulNameRepo> colorfulNameRepoProvider;

  private Provider<ScreenLiveRepo> screenLiveRepoProvider;

  /**
   * Not wrapped in DoubleCheck. Its only reader is turntableChallengeProvider, which is cached, so
   * in practice one ChallengePresenter is built per component.
   */
  private Provider<ChallengePresenter> challengePresenterProvider;

  /**
   * Holds a ChallengeMessageHelper, despite the field name.
   */
  private Provider<ChallengeMessageHelper> challengeSourceProvider;

  private Provider<ImTaHelper> imTaHelperProvider;

  /**
   * Backs challengeRules(). The rules object is cached, so every call on one component returns the
   * same instance.
   */
  private Provider<ChallengeContract.ChallengeRules> turntableChallengeProvider;

  private Provider<InviteApi> provideInviteApiProvider;

  private Provider<StatisticApi> provideStatisticApiProvider;

  private Provider<AppStartConfigRepo> appStartConfigRepoProvider;

  /**
   * Cached HomePresenterImpl; profilePresenterProvider exposes it through DataModule as a
   * HomeMainView.
   */
  private Provider<HomePresenterImpl> homePresenterImplProvider;

  /**
   * Returned by homeMainView(); the field name does not match the getter.
   */
  private Provider<HomeMainView> profilePresenterProvider;

  private Provider<FeedPresenter> feedPresenterProvider;

  /**
   * Returned by refreshView(); it adapts the cached FeedPresenter through DataModule.
   */
  private Provider<RefreshView> headPresenterProvider;

  private Provider<MovieApi> provideMovieApiProvider;

  private Provider<MarketPresenter> marketPresenterProvider;

  private Provider<MarketView> marketViewProvider;

  /**
   * Built by HomePresenterLiveFactory, and exposed as a MarketEntryView through
   * marketEntryViewProvider.
   */
  private Provider<ScreenLivePresenterImpl> screenLivePresenterImplProvider;

  private Provider<MarketEntryView> marketEntryViewProvider;

  private Provider<StopPresenter> stopPresenterProvider;

  private Provider<ChallengeFragmentPresenter> challengeFragmentPresenterProvider;

  private Provider<CountLimitApi> provideSearchServiceProvider;

  private Provider<FeedApi> provideFeedServiceProvider;

  private Provider<FollowingFeedsPresenter> followingFeedsPresenterProvider;

  /**
   * Both this field and feedListViewProvider are typed FeedListView. They are backed by different
   * presenters, so followingFeedsView() and feedListView() return separate objects.
   */
  private Provider<FeedListView> followingFeedsViewProvider;

  private Provider<FeedListPresenter> feedListPresenterProvider;

  private Provider<FeedListView> feedListViewProvider;

  private Provider<AchievementRepo> achievementRepoProvider;

  /**
   * Built by HomePresenterFactory and exposed as GameHomeView through gameHomeViewProvider.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private Provider<GameHomeView> gameHomeViewProvider;

  /**
   * Built by HomeGamePresenterFactory and exposed as HomeActionView. homeGamePresenterProvider
   * uses HomeGamePresenterFactory2, which is a different factory.
   */
  private Provider<GameTabPresenterImpl> gameTabPresenterImplProvider;

  private Provider<HomeActionView> homeActionViewProvider;

  private Provider<AllGamesPresenter> allGamesPresenterProvider;

  private Provider<AllGamesAdapter> allGamesAdapterProvider;

  private Provider<SoloGamePresenter> soloGamePresenterProvider;

  private Provider<SoloGameAdapter> soloGameAdapterProvider;

  private Provider<HomeGamePresenter> homeGamePresenterProvider;

  /**
   * Returned by homeGamesView(); it wraps the cached HomeGamePresenter.
   */
  private Provider<HomeGameContract> bridgeProvider;

  private Provider<BattlePresenter> battlePresenterProvider;

  private Provider<GamesPresenter> gamesPresenterProvider;

  /**
   * Holds a MeetApi, despite the field name; MatchPresenter is its only consumer.
   */
  private Provider<MeetApi> provideKnockoutApiProvider;

  private Provider<FightsApi> provideFightsApiProvider;

  private Provider<MatchPresenter> matchPresenterProvider;

  private Provider<MatchView> matchViewProvider;

  private Provider<RoomListPresenter> roomListPresenterProvider;

  private Provider<RoomListHostView> roomListHostViewProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already defaulted every module. That
   * is why initialize can read builder module fields without null checks.
   */
  private DaggerHomeComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Returns an empty Builder. The caller must set applicationComponent before build() or build()
   * throws.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Sets every field exactly once. Order matters: each create(...) call receives the current field
   * values, and a field used before its own assignment is still null. A factory built from it
   * would hold null and fail on its first get(). The unchecked suppression covers the raw Provider
   * fields passed to typed create methods.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each get() asks the application component again; nothing is cached here. A null result
    // throws NullPointerException with the message below instead of passing null on. The component
    // reference is taken from the builder once, when this object is constructed.
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public TokenUtils get() {
        return Preconditions.checkNotNull(
            applicationComponent.tokenUtils(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // Gson feeds many of the repositories, helpers and injectors below, so it has to be assigned
    // before any of them.
    this.gsonProvider = new Factory<Gson>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(
            applicationComponent.gson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // Read only by the two activity injectors.
    this.imNotificationManagerProvider = new Factory<ImNotificationManager>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(
            applicationComponent.imNotificationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // EventBus reaches nearly every injector and presenter below. Every getter-backed presenter
    // except ChallengePresenter is built with it.
    this.eventBusProvider = new Factory<EventBus>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(
            applicationComponent.eventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // Created as soon as its four providers exist. Each injectMembers call resolves them at that
    // moment, so HomeActivity gets whatever the application component returns at injection time.
    this.homeActivityMembersInjector =
        HomeActivityMembersInjector.create(
            tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
    
    this.resourcesProvider = new Factory<Resources>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(
            applicationComponent.resources(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // Only the HomeFragment, ChallengeFragment and StrangerFragment injectors read this provider.
    this.locationProvider = new Factory<LocationProvider>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public LocationProvider get() {
        return Preconditions.checkNotNull(
            applicationComponent.locationProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // Every DbAccessor factory in this method is built from this provider: game, group info,
    // friend, user extra, user and following.
    this.briteDatabaseProvider = new Factory<BriteDatabase>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(
            applicationComponent.briteDatabase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // Must come after briteDatabaseProvider, which is its only input.
    this.gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);
    
    // Each module-provided API below combines this Retrofit provider with its own module instance,
    // so it must precede all of them.
    this.retrofitProvider = new Factory<Retrofit>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            applicationComponent.retrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // builder.gameModule cannot be null here, because build() substitutes a new GameModule when
    // none was set.
    this.provideGameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);
    
    // Pairs the local game accessor with the remote GameApi. The deep link router,
    // FightCountDownDialog and many presenters read it.
    this.gameInfoRepoProvider =
        GameInfoRepo_Factory.create(gameDbAccessorProvider, provideGameApiProvider);
    
    this.provideThirdPartyApiProvider =
        ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(
            builder.thirdPartyGameModule, retrofitProvider);
    
    // Reads Gson as well as the third-party API, so gsonProvider must already be set.
    this.thirdPartyGameRepoProvider =
        ThirdPartyGameRepo_Factory.create(provideThirdPartyApiProvider, gsonProvider);
    
    this.provideGroupApiProvider = GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider);
    
    this.groupInfoDbAccessorProvider = GroupInfoDbAccessor_Factory.create(briteDatabaseProvider);
    
    // Needs both the group API and the BriteDatabase-backed group accessor assigned above it.
    this.groupRepoProvider =
        GroupRepo_Factory.create(provideGroupApiProvider, groupInfoDbAccessorProvider);
    
    // The only adapter whose getter name differs from its type: ChatMessageRepo comes from
    // imProvider().
    this.provideInstanceProvider = new Factory<ChatMessageRepo>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public ChatMessageRepo get() {
        return Preconditions.checkNotNull(
            applicationComponent.imProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    this.provideUserInfoApiProvider =
        UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    
    // Depends on the friend and user extra accessors, which is why those two are assigned first.
    this.userDbAccessorProvider =
        UserDbAccessor_Factory.create(
            briteDatabaseProvider,
            friendDbAccessorProvider,
            userExtraDbAccessorProvider,
            gsonProvider);
    
    this.provideSelfApiProvider =
        UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    
    // Takes five inputs. The friend and user extra accessors reach it both directly and through
    // userDbAccessorProvider.
    this.userRepoProvider =
        UserRepo_Factory.create(
            provideUserInfoApiProvider,
            userDbAccessorProvider,
            provideSelfApiProvider,
            friendDbAccessorProvider,
            userExtraDbAccessorProvider);
    
    // The router needs game, third-party game, group and user repositories, plus EventBus and
    // ChatMessageRepo. userRepoProvider is the last of these to be set, which fixes the router's
    // position.
    this.deepLinkRouterProvider =
        DeepLinkRouter_Factory.create(
            gameInfoRepoProvider,
            thirdPartyGameRepoProvider,
            eventBusProvider,
            groupRepoProvider,
            provideInstanceProvider,
            userRepoProvider);
    
    this.provideGameApiProvider2 =
        ScreenLiveModule_ProvideGameApiFactory.create(
            builder.screenLiveModule, retrofitProvider);
    
    this.provideCommonServiceProvider =
        CommonApiModule_ProvideCommonServiceFactory.create(builder.commonApiModule, retrofitProvider);
    
    // HomeFragment gets seven dependencies, including both the deep link router and the
    // ScreenLiveApi, so this injector must follow both.
    this.homeFragmentMembersInjector =
        HomeFragmentMembersInjector.create(
            eventBusProvider,
            gsonProvider,
            resourcesProvider,
            locationProvider,
            deepLinkRouterProvider,
            provideGameApiProvider2,
            provideCommonServiceProvider);
    
    this.provideFriendInfoApiProvider =
        UserInfoModule_ProvideFriendInfoApiFactory.create(
            builder.userInfoModule, retrofitProvider);
    
    this.provideVipApiProvider =
        VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);
    
    // Combines the friend API, three user accessors, UserRepo and VipApi. It is read by the
    // ChallengeContainerFragment injector and the market and room list presenters.
    this.friendRepoProvider =
        FriendRepo_Factory.create(
            provideFriendInfoApiProvider,
            friendDbAccessorProvider,
            userDbAccessorProvider,
            userExtraDbAccessorProvider,
            userRepoProvider,
            provideVipApiProvider);
    
    // Mixes an application-level provider (EventBus), ChatMessageRepo, FriendRepo and UserInfoApi.
    this.challengeContainerFragmentMembersInjector =
        ChallengeContainerFragmentMembersInjector.create(
            eventBusProvider, provideInstanceProvider, friendRepoProvider, provideUserInfoApiProvider);
    
    this.challengeFragmentMembersInjector =
        ChallengeFragmentMembersInjector.create(
            eventBusProvider, resourcesProvider, locationProvider, gsonProvider);
    
    // A separate UserInfoModule method from the self API above; dialogs, StopPresenter and several
    // home presenters read this one.
    this.provideSelfInfoApiProvider =
        UserInfoModule_ProvideSelfInfoApiFactory.create(
            builder.userInfoModule, retrofitProvider);
    
    this.provideMultiMediaApiProvider =
        MultiMediaApiModule_ProvideMultiMediaApiFactory.create(
            builder.multiMediaApiModule, retrofitProvider);
    
    this.providePrivilegeApiProvider =
        PrivilegeApiModule_ProvidePrivilegeApiFactory.create(
            builder.privilegeApiModule, retrofitProvider);
    
    // OkHttpClient and NetUtils are assigned just before the danmu dialog injector, which is their
    // first consumer.
    this.okHttpClientProvider = new Factory<OkHttpClient>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNull(
            applicationComponent.okHttpClient(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    this.netUtilsProvider = new Factory<NetUtils>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public NetUtils get() {
        return Preconditions.checkNotNull(
            applicationComponent.netUtils(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // The widest dialog injector here, with eight providers. It is built only after
    // okHttpClientProvider and netUtilsProvider exist.
    this.sendDanmuDialogMembersInjector =
        SendDanmuDialogMembersInjector.create(
            provideCommonServiceProvider,
            provideSelfInfoApiProvider,
            provideMultiMediaApiProvider,
            providePrivilegeApiProvider,
            eventBusProvider,
            okHttpClientProvider,
            gsonProvider,
            netUtilsProvider);
    
    this.achievementRuleDialogMembersInjector =
        AchievementRuleDialogMembersInjector.create(provideSelfInfoApiProvider);
    
    // DiscoverFragment reads only EventBus, Resources and the deep link router.
    this.discoverFragmentMembersInjector =
        DiscoverFragmentMembersInjector.create(eventBusProvider, resourcesProvider, deepLinkRouterProvider);
    
    // LiveFragment combines app-level objects with ChatMessageRepo, the deep link router and
    // UserInfoApi.
    this.liveFragmentMembersInjector =
        LiveFragmentMembersInjector.create(
            eventBusProvider,
            gsonProvider,
            resourcesProvider,
            netUtilsProvider,
            provideInstanceProvider,
            deepLinkRouterProvider,
            provideUserInfoApiProvider);
    
    this.strangerFragmentMembersInjector =
        StrangerFragmentMembersInjector.create(
            gsonProvider, eventBusProvider, resourcesProvider, locationProvider, provideUserInfoApiProvider);
    
    // GameTabFragment, LiveTabFragment and GameTabForNewFragment injectors take the same four
    // providers in the same order.
    this.gameTabFragmentMembersInjector =
        GameTabFragmentMembersInjector.create(
            eventBusProvider, deepLinkRouterProvider, provideInstanceProvider, gsonProvider);
    
    this.liveTabFragmentMembersInjector =
        LiveTabFragmentMembersInjector.create(
            eventBusProvider, deepLinkRouterProvider, provideInstanceProvider, gsonProvider);
    
    // The following and nearby feed fragments get identical provider lists.
    this.followingFeedsFragmentMembersInjector =
        FollowingFeedsFragmentMembersInjector.create(
            eventBusProvider, gsonProvider, resourcesProvider, deepLinkRouterProvider);
    
    this.nearbyFeedsFragmentMembersInjector =
        NearbyFeedsFragmentMembersInjector.create(
            eventBusProvider, gsonProvider, resourcesProvider, deepLinkRouterProvider);
    
    this.feedTabFragmentMembersInjector =
        FeedTabFragmentMembersInjector.create(eventBusProvider, provideUserInfoApiProvider, provideInstanceProvider);
    
    this.authDialogFragmentMembersInjector =
        AuthDialogFragment_MembersInjector.create(provideUserInfoApiProvider);
    
    // HomeGameFragment takes UserRepo and ScreenLiveApi in addition to the common app-level
    // providers.
    this.homeGameFragmentMembersInjector =
        HomeGameFragmentMembersInjector.create(
            eventBusProvider,
            gsonProvider,
            deepLinkRouterProvider,
            provideInstanceProvider,
            netUtilsProvider,
            provideGameApiProvider2,
            userRepoProvider);
    
    this.bubbleDialogMembersInjector =
        BubbleDialogMembersInjector.create(provideCommonServiceProvider);
    
    this.firstCoinDialogMembersInjector =
        FirstCoinDialog_MembersInjector.create(gsonProvider, eventBusProvider, provideSelfInfoApiProvider);
    
    this.gameTabForNewFragmentMembersInjector =
        GameTabForNewFragmentMembersInjector.create(
            eventBusProvider, deepLinkRouterProvider, provideInstanceProvider, gsonProvider);
    
    this.allGamesTabFragmentMembersInjector =
        AllGamesTabFragmentMembersInjector.create(eventBusProvider, resourcesProvider);
    
    // A lazy adapter like the others. It is declared here, right before its first consumer.
    this.statisticRepoProvider = new Factory<StatisticRepo>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public StatisticRepo get() {
        return Preconditions.checkNotNull(
            applicationComponent.statisticRepo(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    // The only injector given the StatisticRepo.
    this.battleGameFragmentMembersInjector =
        BattleGameFragmentMembersInjector.create(
            eventBusProvider, gsonProvider, deepLinkRouterProvider, statisticRepoProvider, provideGameApiProvider2);
    
    this.soloGameFragmentMembersInjector =
        SoloGameFragmentMembersInjector.create(eventBusProvider, gsonProvider, resourcesProvider);
    
    this.sendMessageDialogMembersInjector =
        SendMessageDialogMembersInjector.create(
            provideCommonServiceProvider, eventBusProvider, userRepoProvider, provideInstanceProvider);
    
    this.sendVoiceDialogMembersInjector =
        SendVoiceDialogMembersInjector.create(eventBusProvider);
    
    this.streetGiftDialogMembersInjector =
        StreetGiftDialogMembersInjector.create(
            provideSelfInfoApiProvider, userRepoProvider, provideInstanceProvider);
    
    this.provideFollowingApiProvider =
        UserInfoModule_ProvideFollowingApiFactory.create(
            builder.userInfoModule, retrofitProvider);
    
    this.followingDbAccessorProvider =
        FollowingDbAccessor_Factory.create(briteDatabaseProvider);
    
    // Mirrors FriendRepo's inputs, with the following API and following accessor in place of the
    // friend ones.
    this.followRepoProvider =
        FollowRepo_Factory.create(
            provideFollowingApiProvider,
            followingDbAccessorProvider,
            userDbAccessorProvider,
            userExtraDbAccessorProvider,
            userRepoProvider,
            provideVipApiProvider);
    
    // Context is assigned late, but still before ProfileEditor and before every presenter that
    // reads it.
    this.contextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;
    
      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    
    this.profileEditorProvider =
        ProfileEditor_Factory.create(contextProvider, gsonProvider);
    
    this.provideBlacklistsApiProvider =
        BlacklistsApiModule_ProvideBlacklistsApiFactory.create(
            builder.blacklistsApiModule, retrofitProvider);
    
    // VoiceUserInfoCarFragment draws on nine providers, including FollowRepo and ProfileEditor, so
    // it must come after both.
    this.voiceUserInfoCarFragmentMembersInjector =
        VoiceUserInfoCarFragmentInjector.create(
            followRepoProvider,
            provideUserInfoApiProvider,
            userRepoProvider,
            provideInstanceProvider,
            profileEditorProvider,
            provideSelfInfoApiProvider,
            provideBlacklistsApiProvider,
            provideGameApiProvider2,
            eventBusProvider);
    
    this.userInviteTipsDialogMembersInjector =
        UserInviteTipsDialogMembersInjector.create(
            userRepoProvider, followRepoProvider, provideInstanceProvider);
    
    this.liveFollowFragmentMembersInjector =
        LiveFollowFragmentMembersInjector.create(eventBusProvider, netUtilsProvider);
    
    // Read by the PlayDialog injector and by MatchPresenter.
    this.propInfoRepoProvider =
        PropInfoRepo_Factory.create(provideSelfInfoApiProvider, gsonProvider);
    
    this.playDialogMembersInjector =
        PlayDialog_MembersInjector.create(propInfoRepoProvider, provideSelfInfoApiProvider);
    
    this.roomPasswordDialogMembersInjector =
        RoomPasswordDialog_MembersInjector.create(provideGameApiProvider2);
    
    this.partyDanmuDialogMembersInjector =
        PartyDanmuDialog_MembersInjector.create(
            provideCommonServiceProvider,
            provideGameApiProvider2,
            provideSelfInfoApiProvider,
            eventBusProvider,
            gsonProvider,
            netUtilsProvider);
    
    this.partyDanmuTabFragmentMembersInjector =
        PartyDanmuTabFragment_MembersInjector.create(
            provideGameApiProvider2, gsonProvider, eventBusProvider);
    
    // Same four providers, in the same order, as the HomeActivity injector.
    this.homeFightGamesActivityMembersInjector =
        HomeFightGamesActivityMembersInjector.create(
            tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
    
    this.homeFightGamesFragmentMembersInjector =
        HomeFightGamesFragmentMembersInjector.create(eventBusProvider);
    
    // FightCountDownDialog receives only the GameInfoRepo provider.
    this.fightCountDownDialogMembersInjector =
        FightCountDownDialog_MembersInjector.create(gameInfoRepoProvider);
    
    this.dressGuidWindowDialogMembersInjector =
        DressGuidWindowDialogMembersInjector.create(deepLinkRouterProvider);
    
    this.dressScoreTipsDialogMembersInjector =
        DressScoreTipsDialogMembersInjector.create(deepLinkRouterProvider);
    
    // Built from Gson alone. It is passed to ChallengePresenter_Factory so the new presenter's
    // Gson members can be filled after construction.
    this.challengePresenterMembersInjector =
        ChallengePresenterMembersInjector.create(gsonProvider);
    
    // ImTaHelper is read by ChallengeMessageHelper, ChallengePresenter and HomePresenterImpl, so
    // it is created before all three.
    this.imTaHelperProvider =
        ImTaHelper_Factory.create(userRepoProvider, gsonProvider, provideVipApiProvider, okHttpClientProvider);
    
    // Must follow imTaHelperProvider, which it takes as its second input.
    this.challengeSourceProvider =
        ChallengeMessageHelper_Factory.create(gsonProvider, imTaHelperProvider, resourcesProvider);
    
    this.provideChallengeServiceProvider =
        ChallengeApiModule_ProvideChallengeServiceFactory.create(
            builder.challengeApiModule, retrofitProvider);
    
    // LocationRepo is built only from the ChallengeApi provider assigned just above.
    this.locationRepoProvider =
        LocationRepo_Factory.create(provideChallengeServiceProvider);
    
    this.vipRepoProvider = VipRepo_Factory.create(provideVipApiProvider);
    
    this.colorfulNameRepoProvider =
        ColorfulNameRepo_Factory.create(provideVipApiProvider);
    
    this.screenLiveRepoProvider =
        ScreenLiveRepo_Factory.create(provideGameApiProvider2);
    
    // Fourteen arguments, all of which must be set first. That is why this is one of the last
    // challenge-related assignments.
    this.challengePresenterProvider =
        ChallengePresenter_Factory.create(
            challengePresenterMembersInjector,
            eventBusProvider,
            provideInstanceProvider,
            challengeSourceProvider,
            locationRepoProvider,
            userRepoProvider,
            vipRepoProvider,
            colorfulNameRepoProvider,
            groupRepoProvider,
            screenLiveRepoProvider,
            imTaHelperProvider,
            provideCommonServiceProvider,
            contextProvider,
            provideGameApiProvider2);
    
    // DoubleCheck builds the rules only on the first challengeRules() call. At that point
    // challengePresenterProvider creates one ChallengePresenter; later calls return the cached
    // rules without building another presenter.
    this.turntableChallengeProvider =
        DoubleCheck.provider(
            ChallengeRulesModule_TurntableChallengeFactory.create(
                builder.dataModule, challengePresenterProvider));
    
    this.provideInviteApiProvider =
        InviteApiModule_ProvideInviteApiFactory.create(builder.inviteApiModule, retrofitProvider);
    
    this.provideStatisticApiProvider =
        StatisticApiModule_ProvideStatisticApiFactory.create(
            builder.statisticApiModule, retrofitProvider);
    
    this.appStartConfigRepoProvider =
        AppStartConfigRepo_Factory.create(provideCommonServiceProvider, gsonProvider);
    
    // The widest presenter, with seventeen inputs. It gets a no-op members injector, so only
    // constructor-style inputs reach it. DoubleCheck keeps a single instance for homeMainView().
    this.homePresenterImplProvider =
        DoubleCheck.provider(
            HomePresenterImpl_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                contextProvider,
                provideInstanceProvider,
                userRepoProvider,
                provideCommonServiceProvider,
                imTaHelperProvider,
                okHttpClientProvider,
                provideSelfInfoApiProvider,
                gsonProvider,
                provideMultiMediaApiProvider,
                provideInviteApiProvider,
                provideStatisticApiProvider,
                netUtilsProvider,
                followRepoProvider,
                appStartConfigRepoProvider,
                gameInfoRepoProvider));
    
    // Cached on top of an already cached presenter. Both the HomeMainView and the
    // HomePresenterImpl behind it stay the same for the component's lifetime.
    this.profilePresenterProvider =
        DoubleCheck.provider(
            HomeMainViewModule_ProvidePresenterFactory.create(
                builder.dataModule, homePresenterImplProvider));
    
    this.feedPresenterProvider =
        DoubleCheck.provider(
            FeedPresenter_Factory.create(
                MembersInjectors.noOp(),
                contextProvider,
                netUtilsProvider,
                eventBusProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider));
    
    // Turns the cached FeedPresenter into the RefreshView returned by refreshView().
    this.headPresenterProvider =
        DoubleCheck.provider(
            RefreshViewModule_ProvidePresenterFactory.create(
                builder.dataModule, feedPresenterProvider));
    
    this.provideMovieApiProvider =
        MovieModule_ProvideMovieApiFactory.create(builder.movieModule, retrofitProvider);
    
    // The market presenter uses friend, follow, game, user and third-party game repos plus the
    // movie and common APIs. MovieApi is created just above for this reason.
    this.marketPresenterProvider =
        DoubleCheck.provider(
            MarketPresenter_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                provideGameApiProvider2,
                friendRepoProvider,
                followRepoProvider,
                gameInfoRepoProvider,
                userRepoProvider,
                thirdPartyGameRepoProvider,
                provideMovieApiProvider,
                provideCommonServiceProvider,
                netUtilsProvider));
    
    this.marketViewProvider =
        DoubleCheck.provider(
            MarketViewModule_ProvidePresenterFactory.create(
                builder.dataModule, marketPresenterProvider));
    
    this.screenLivePresenterImplProvider =
        DoubleCheck.provider(
            HomePresenterLiveFactory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                provideGameApiProvider2,
                provideUserInfoApiProvider));
    
    // Exposes the screen live presenter as the MarketEntryView for marketEntryView().
    this.marketEntryViewProvider =
        DoubleCheck.provider(
            MarketEntryViewModule_ProvidePresenterFactory.create(
                builder.dataModule, screenLivePresenterImplProvider));
    
    this.stopPresenterProvider =
        DoubleCheck.provider(
            StopPresenter_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                provideSelfInfoApiProvider,
                provideChallengeServiceProvider,
                userRepoProvider,
                providePrivilegeApiProvider));
    
    // challengeFragmentPresenter() returns this wrapper around StopPresenter, not
    // ChallengePresenter.
    this.challengeFragmentPresenterProvider =
        DoubleCheck.provider(
            ChallengeFragmentPresenterModule_ProvidePresenterFactory.create(
                builder.dataModule, stopPresenterProvider));
    
    // A CountLimitApi, despite the name; both feed list presenters read it.
    this.provideSearchServiceProvider =
        CountLimitModule_ProvideSearchServiceFactory.create(
            builder.countLimitModule, retrofitProvider);
    
    this.provideFeedServiceProvider =
        FeedApiModule_ProvideFeedServiceFactory.create(builder.feedApiModule, retrofitProvider);
    
    this.followingFeedsPresenterProvider =
        DoubleCheck.provider(
            FollowingFeedsPresenter_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                userRepoProvider,
                provideInstanceProvider,
                provideSearchServiceProvider,
                followRepoProvider,
                provideFeedServiceProvider,
                contextProvider,
                okHttpClientProvider));
    
    this.followingFeedsViewProvider =
        DoubleCheck.provider(
            FollowingFeedsViewModule_ProvidePresenterFactory.create(
                builder.dataModule, followingFeedsPresenterProvider));
    
    // The first eight inputs match FollowingFeedsPresenter's in the same order. It adds
    // GameInfoRepo, ThirdPartyGameRepo and ScreenLiveApi.
    this.feedListPresenterProvider =
        DoubleCheck.provider(
            FeedListPresenter_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                userRepoProvider,
                provideInstanceProvider,
                provideSearchServiceProvider,
                followRepoProvider,
                provideFeedServiceProvider,
                contextProvider,
                okHttpClientProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider,
                provideGameApiProvider2));
    
    this.feedListViewProvider =
        DoubleCheck.provider(
            FeedListViewModule_ProvidePresenterFactory.create(
                builder.dataModule, feedListPresenterProvider));
    
    // AchievementRepo is unscoped; HomePresenterFactory and HomeGamePresenterFactory each read it.
    this.achievementRepoProvider =
        AchievementRepo_Factory.create(userRepoProvider, gsonProvider);
    
    this.homePresenterProvider =
        DoubleCheck.provider(
            HomePresenterFactory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                provideCommonServiceProvider,
                netUtilsProvider,
                provideSelfInfoApiProvider,
                achievementRepoProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider,
                statisticRepoProvider,
                contextProvider));
    
    this.gameHomeViewProvider =
        DoubleCheck.provider(
            GameHomeViewModule_ProvidePresenterFactory.create(
                builder.dataModule, homePresenterProvider));
    
    // Reuses several HomePresenter inputs (EventBus, self info, achievements, common API, Context,
    // NetUtils) but not the game repositories.
    this.gameTabPresenterImplProvider =
        DoubleCheck.provider(
            HomeGamePresenterFactory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                provideSelfInfoApiProvider,
                achievementRepoProvider,
                provideCommonServiceProvider,
                contextProvider,
                netUtilsProvider));
    
    this.homeActionViewProvider =
        DoubleCheck.provider(
            HomeActionViewModule_ProvidePresenterFactory.create(
                builder.dataModule, gameTabPresenterImplProvider));
    
    // The smallest presenter here, built from EventBus alone, then adapted into AllGamesAdapter.
    this.allGamesPresenterProvider =
        DoubleCheck.provider(
            AllGamesPresenter_Factory.create(MembersInjectors.noOp(), eventBusProvider));
    
    this.allGamesAdapterProvider =
        DoubleCheck.provider(
            AllGamesAdapterModule_ProvideAdapterFactory.create(
                builder.dataModule, allGamesPresenterProvider));
    
    this.soloGamePresenterProvider =
        DoubleCheck.provider(
            SoloGamePresenter_Factory.create(
                MembersInjectors.noOp(),
                contextProvider,
                eventBusProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider,
                netUtilsProvider));
    
    // Adapts SoloGamePresenter into the SoloGameAdapter returned by soloGameAdapter().
    this.soloGameAdapterProvider =
        DoubleCheck.provider(
            SoloGameAdapterModule_ProvideAdapterFactory.create(
                builder.dataModule, soloGamePresenterProvider));
    
    this.homeGamePresenterProvider =
        DoubleCheck.provider(
            HomeGamePresenterFactory2.create(
                MembersInjectors.noOp(),
                contextProvider,
                eventBusProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider));
    
    // HomeGamesViewModule turns HomeGamePresenter into the HomeGameContract returned by
    // homeGamesView().
    this.bridgeProvider =
        DoubleCheck.provider(
            HomeGamesViewModule_ProvidePresenterFactory.create(
                builder.dataModule, homeGamePresenterProvider));
    
    this.battlePresenterProvider =
        DoubleCheck.provider(
            BattlePresenter_Factory.create(
                MembersInjectors.noOp(),
                contextProvider,
                eventBusProvider,
                gameInfoRepoProvider));
    
    // gamesPresenter() returns this GamesPresenter, which wraps BattlePresenter.
    this.gamesPresenterProvider =
        DoubleCheck.provider(
            GamesPresenterModule_ProvidePresenterFactory.create(
                builder.dataModule, battlePresenterProvider));
    
    this.provideKnockoutApiProvider =
        MeetApiModule_ProvideKnockoutApiFactory.create(builder.meetApiModule, retrofitProvider);
    
    this.provideFightsApiProvider =
        FightModule_ProvideFightsApiFactory.create(builder.fightModule, retrofitProvider);
    
    // Needs PropInfoRepo, MeetApi and FightsApi, so it comes after all three.
    this.matchPresenterProvider =
        DoubleCheck.provider(
            MatchPresenter_Factory.create(
                MembersInjectors.noOp(),
                contextProvider,
                eventBusProvider,
                propInfoRepoProvider,
                provideUserInfoApiProvider,
                provideKnockoutApiProvider,
                gameInfoRepoProvider,
                provideFightsApiProvider,
                userRepoProvider,
                gsonProvider,
                provideInstanceProvider));
    
    this.matchViewProvider =
        DoubleCheck.provider(
            MatchViewModule_ProvidePresenterFactory.create(
                builder.dataModule, matchPresenterProvider));
    
    this.roomListPresenterProvider =
        DoubleCheck.provider(
            RoomListPresenter_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                provideGameApiProvider2,
                friendRepoProvider,
                followRepoProvider,
                thirdPartyGameRepoProvider,
                userRepoProvider,
                gameInfoRepoProvider));
    
    // The last assignment. No later field depends on it, so this is the tail of the dependency
    // order.
    this.roomListHostViewProvider =
        DoubleCheck.provider(
            RoomListHostViewModule_ProvidePresenterFactory.create(
                builder.dataModule, roomListPresenterProvider));
  }

  /**
   * Fills HomeActivity's fields through the injector built in initialize. Providers are resolved
   * at this call, not when the component was built.
   */
  @Override
  public void inject(HomeActivity holder) {  
    homeActivityMembersInjector.injectMembers(holder);
  }

  /**
   * Each inject overload below follows the same pattern: it delegates to the matching injector
   * field, which pulls a value from each of its providers.
   */
  @Override
  public void inject(HomeFragment holder) {  
    homeFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(ChallengeContainerFragment holder) {  
    challengeContainerFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(ChallengeFragment holder) {  
    challengeFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(SendDanmuDialog holder) {  
    sendDanmuDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(AchievementRuleDialog holder) {  
    achievementRuleDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(DiscoverFragment holder) {  
    discoverFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(LiveFragment holder) {  
    liveFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(StrangerFragment holder) {  
    strangerFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(GameTabFragment holder) {  
    gameTabFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(LiveTabFragment holder) {  
    liveTabFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(FollowingFeedsFragment holder) {  
    followingFeedsFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(NearbyFeedsFragment holder) {  
    nearbyFeedsFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(FeedTabFragment holder) {  
    feedTabFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(AuthDialogFragment holder) {  
    authDialogFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(HomeGameFragment holder) {  
    homeGameFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(BubbleDialog holder) {  
    bubbleDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(FirstCoinDialog holder) {  
    firstCoinDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(GameTabForNewFragment holder) {  
    gameTabForNewFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(AllGamesTabFragment holder) {  
    allGamesTabFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(BattleGameFragment holder) {  
    battleGameFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(SoloGameFragment holder) {  
    soloGameFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(SendMessageDialog holder) {  
    sendMessageDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(SendVoiceDialog holder) {  
    sendVoiceDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(StreetGiftDialog holder) {  
    streetGiftDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(VoiceUserInfoCarFragment holder) {  
    voiceUserInfoCarFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(UserInviteTipsDialog holder) {  
    userInviteTipsDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(LiveFollowFragment holder) {  
    liveFollowFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(PlayDialog holder) {  
    playDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(RoomPasswordDialog holder) {  
    roomPasswordDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(PartyDanmuDialog holder) {  
    partyDanmuDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(PartyDanmuTabFragment holder) {  
    partyDanmuTabFragmentMembersInjector.injectMembers(holder);
  }

  /**
   * Same dependency set as inject(HomeActivity), drawn from the same providers.
   */
  @Override
  public void inject(HomeFightGamesActivity holder) {  
    homeFightGamesActivityMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(HomeFightGamesFragment holder) {  
    homeFightGamesFragmentMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(FightCountDownDialog holder) {  
    fightCountDownDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(DressGuidWindowDialog holder) {  
    dressGuidWindowDialogMembersInjector.injectMembers(holder);
  }

  @Override
  public void inject(DressScoreTipsDialog holder) {  
    dressScoreTipsDialogMembersInjector.injectMembers(holder);
  }

  /**
   * Every getter below reads a DoubleCheck-wrapped provider. For example, a first gameHomeView()
   * call builds HomePresenter and its GameHomeView, and a second call returns that same view.
   */
  @Override
  public GameHomeView gameHomeView() {
    return gameHomeViewProvider.get();
  }

  @Override
  public GamesPresenter gamesPresenter() {
    // Returns the cached GamesPresenter from GamesPresenterModule, backed by BattlePresenter.
    return gamesPresenterProvider.get();
  }

  @Override
  public HomeActionView homeActionView() {
    return homeActionViewProvider.get();
  }

  @Override
  public MatchView matchView() {
    return matchViewProvider.get();
  }

  @Override
  public MarketView marketView() {
    return marketViewProvider.get();
  }

  @Override
  public FeedListView feedListView() {
    return feedListViewProvider.get();
  }

  @Override
  public ChallengeFragmentPresenter challengeFragmentPresenter() {
    return challengeFragmentPresenterProvider.get();
  }

  @Override
  public HomeMainView homeMainView() {
    // Reads profilePresenterProvider, which is backed by HomePresenterImpl.
    return profilePresenterProvider.get();
  }

  @Override
  public AllGamesAdapter allGamesAdapter() {
    return allGamesAdapterProvider.get();
  }

  @Override
  public MarketEntryView marketEntryView() {
    return marketEntryViewProvider.get();
  }

  @Override
  public ChallengeContract.ChallengeRules challengeRules() {
    // Reads turntableChallengeProvider; the first call is the one that constructs
    // ChallengePresenter.
    return turntableChallengeProvider.get();
  }

  @Override
  public HomeGameContract homeGamesView() {
    // Reads bridgeProvider, backed by HomeGamePresenter.
    return bridgeProvider.get();
  }

  @Override
  public RoomListHostView roomListHostView() {
    // Returns the cached RoomListHostView backed by the cached RoomListPresenter.
    return roomListHostViewProvider.get();
  }

  @Override
  public FeedListView followingFeedsView() {
    // Backed by FollowingFeedsPresenter; this is a different instance from feedListView().
    return followingFeedsViewProvider.get();
  }

  @Override
  public RefreshView refreshView() {
    // Reads headPresenterProvider, backed by FeedPresenter.
    return headPresenterProvider.get();
  }

  @Override
  public SoloGameAdapter soloGameAdapter() {
    return soloGameAdapterProvider.get();
  }

  /**
   * Mutable and not synchronized. Set modules and the application component, then call build().
   * Module instances stay on the builder, so each component built from it shares them.
   */
  public static final class Builder {
    /**
     * Every view, adapter and rules factory in initialize receives this module, sixteen in all.
     */
    private DataModule dataModule;

    /**
     * The only input build() requires. Every adapter over application-level objects reads it.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Five API factories in initialize share this one instance: user info, self, friend info, self
     * info and following.
     */
    private UserInfoModule userInfoModule;

    private CommonApiModule commonApiModule;

    private MultiMediaApiModule multiMediaApiModule;

    private ChallengeApiModule challengeApiModule;

    private PrivilegeApiModule privilegeApiModule;

    private VipApiModule vipApiModule;

    private ThirdPartyGameModule thirdPartyGameModule;

    private InviteApiModule inviteApiModule;

    private ScreenLiveModule screenLiveModule;

    private GameModule gameModule;

    private StatisticApiModule statisticApiModule;

    private GroupModule groupModule;

    private CountLimitModule countLimitModule;

    private FeedApiModule feedApiModule;

    private MeetApiModule meetApiModule;

    private BlacklistsApiModule blacklistsApiModule;

    private MovieModule movieModule;

    private FightModule fightModule;

    /**
     * Private, so builders come only from DaggerHomeComponent.builder().
     */
    private Builder() {}

    // Modules that were not supplied get a default instance; only the application component is required.
    public HomeComponent build() {
      // Defaults are filled in before the applicationComponent check. A failed build() still
      // leaves new modules on the builder, and a later build() reuses them. For example, with only
      // gameModule and applicationComponent set, the other eighteen modules are created here.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (commonApiModule == null) {
        this.commonApiModule = new CommonApiModule();
      }
      if (multiMediaApiModule == null) {
        this.multiMediaApiModule = new MultiMediaApiModule();
      }
      if (challengeApiModule == null) {
        this.challengeApiModule = new ChallengeApiModule();
      }
      if (privilegeApiModule == null) {
        this.privilegeApiModule = new PrivilegeApiModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      if (thirdPartyGameModule == null) {
        this.thirdPartyGameModule = new ThirdPartyGameModule();
      }
      if (inviteApiModule == null) {
        this.inviteApiModule = new InviteApiModule();
      }
      if (screenLiveModule == null) {
        this.screenLiveModule = new ScreenLiveModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (statisticApiModule == null) {
        this.statisticApiModule = new StatisticApiModule();
      }
      if (groupModule == null) {
        this.groupModule = new GroupModule();
      }
      if (countLimitModule == null) {
        this.countLimitModule = new CountLimitModule();
      }
      if (feedApiModule == null) {
        this.feedApiModule = new FeedApiModule();
      }
      if (meetApiModule == null) {
        this.meetApiModule = new MeetApiModule();
      }
      if (blacklistsApiModule == null) {
        this.blacklistsApiModule = new BlacklistsApiModule();
      }
      if (movieModule == null) {
        this.movieModule = new MovieModule();
      }
      if (fightModule == null) {
        this.fightModule = new FightModule();
      }
      // Thrown at build time, so a component never exists without its application component.
      // Without this check, the first adapter get() would fail instead.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // Each call returns a new component with its own DoubleCheck caches, so views obtained from
      // two built components are separate objects.
      return new DaggerHomeComponent(this);
    }

    /**
     * Null throws NullPointerException right away instead of at build(). Calling the setter twice
     * keeps the last module, and a module set here replaces the default.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Same contract as the other setters. The given module backs all five UserInfoModule API
     * factories.
     */
    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder commonApiModule(CommonApiModule commonApiModule) {
      this.commonApiModule = Preconditions.checkNotNull(commonApiModule);
      return this;
    }

    @Deprecated
    public Builder redEnvelopesApiModule(RedEnvelopesApiModule redEnvelopesApiModule) {
      Preconditions.checkNotNull(redEnvelopesApiModule);
      return this;
    }

    public Builder multiMediaApiModule(MultiMediaApiModule multiMediaApiModule) {
      this.multiMediaApiModule = Preconditions.checkNotNull(multiMediaApiModule);
      return this;
    }

    public Builder challengeApiModule(ChallengeApiModule challengeApiModule) {
      this.challengeApiModule = Preconditions.checkNotNull(challengeApiModule);
      return this;
    }

    public Builder privilegeApiModule(PrivilegeApiModule privilegeApiModule) {
      this.privilegeApiModule = Preconditions.checkNotNull(privilegeApiModule);
      return this;
    }

    public Builder vipApiModule(VipApiModule vipApiModule) {
      this.vipApiModule = Preconditions.checkNotNull(vipApiModule);
      return this;
    }

    public Builder thirdPartyGameModule(ThirdPartyGameModule thirdPartyGameModule) {
      this.thirdPartyGameModule = Preconditions.checkNotNull(thirdPartyGameModule);
      return this;
    }

    public Builder inviteApiModule(InviteApiModule inviteApiModule) {
      this.inviteApiModule = Preconditions.checkNotNull(inviteApiModule);
      return this;
    }

    @Deprecated
    public Builder contactApiModule(ContactApiModule contactApiModule) {
      Preconditions.checkNotNull(contactApiModule);
      return this;
    }

    @Deprecated
    public Builder contactModule(ContactModule contactModule) {
      Preconditions.checkNotNull(contactModule);
      return this;
    }

    public Builder screenLiveModule(ScreenLiveModule screenLiveModule) {
      this.screenLiveModule = Preconditions.checkNotNull(screenLiveModule);
      return this;
    }

    /**
     * The supplied GameModule replaces the default used by provideGameApiProvider.
     */
    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder statisticApiModule(StatisticApiModule statisticApiModule) {
      this.statisticApiModule = Preconditions.checkNotNull(statisticApiModule);
      return this;
    }

    public Builder groupModule(GroupModule groupModule) {
      this.groupModule = Preconditions.checkNotNull(groupModule);
      return this;
    }

    public Builder countLimitModule(CountLimitModule countLimitModule) {
      this.countLimitModule = Preconditions.checkNotNull(countLimitModule);
      return this;
    }

    public Builder feedApiModule(FeedApiModule feedApiModule) {
      this.feedApiModule = Preconditions.checkNotNull(feedApiModule);
      return this;
    }

    @Deprecated
    public Builder dynamicModule(DynamicModule dynamicModule) {
      Preconditions.checkNotNull(dynamicModule);
      return this;
    }

    @Deprecated
    public Builder discussionGroupApiModule(DiscussionGroupApiModule discussionGroupApiModule) {
      Preconditions.checkNotNull(discussionGroupApiModule);
      return this;
    }

    public Builder meetApiModule(MeetApiModule meetApiModule) {
      this.meetApiModule = Preconditions.checkNotNull(meetApiModule);
      return this;
    }

    @Deprecated
    public Builder liveModule(LegacyModule liveModule) {
      Preconditions.checkNotNull(liveModule);
      return this;
    }

    public Builder blacklistsApiModule(BlacklistsApiModule blacklistsApiModule) {
      this.blacklistsApiModule = Preconditions.checkNotNull(blacklistsApiModule);
      return this;
    }

    public Builder movieModule(MovieModule movieModule) {
      this.movieModule = Preconditions.checkNotNull(movieModule);
      return this;
    }

    public Builder fightModule(FightModule fightModule) {
      this.fightModule = Preconditions.checkNotNull(fightModule);
      return this;
    }

    /**
     * Required before build(). Passing null fails here with NullPointerException instead of later
     * with IllegalStateException.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
