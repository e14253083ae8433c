/*
 * Builds the dependency graph for the live-room screens with Dagger. It turns one
 * ApplicationComponent and a set of modules into cached presenters and per-class member injectors.
 * Construction follows one fixed order: the Builder fills in default modules, then the
 * constructor's two init methods assign every provider field, and each field is built only from
 * fields assigned before it. App-wide objects such as Gson, EventBus, Retrofit, Resources and the
 * database are fetched from the ApplicationComponent on each request. API interfaces come from
 * module factories fed by that Retrofit, and repositories are stacked on those APIs and on the
 * database accessors. Presenters are cached once per component through DoubleCheck and returned by
 * the accessor methods, while each inject method fills one activity, fragment or dialog from its
 * member injector.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.common.CommonApiModule_ProvideCommonServiceFactory;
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
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.BackPackGiftRepo_Factory;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.gift.LiveGiftInfoRepo_Factory;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupInfoDbAccessor;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.multimedia.MultiMediaApiModule;
import com.dalvebex.model.multimedia.MultiMediaApiModule_ProvideMultiMediaApiFactory;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.prop.PropInfoRepo_Factory;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory;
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
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.model.vip.VipRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.ui.all_games.contract.BattleGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGameFragment;
import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGameFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGamePresenter;
import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGamePresenter_Factory;
import com.dalvebex.tongzhuogame.ui.game.live.LiveGameFragment;
import com.dalvebex.tongzhuogame.ui.game.live.LiveGameFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGameFragment;
import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGameFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGamePresenter_Factory;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomPresenterFactory;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndFragment;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_end.LiveEndPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlinePresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlinePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuTabFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PointRankFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PointRankFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ContributionPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.LiveViewerPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlinePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.RoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.CreatePkDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.CreatePkDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.EditDescriptionDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.EditDescriptionDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveRewardDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveRewardDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveViewerHeadMoreDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveViewerHeadMoreDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PkDetailDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PkDetailDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.SendGiftConfirmDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.SendGiftConfirmDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.UndercoverVoteDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.UndercoverVoteDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.WebPkDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.WebPkDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftTabFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftTabFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.NewChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.NewChatGiftDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongStatusDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song.PartySongStatusDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivityInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveCreateFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveCreateFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveStartFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveStartFragmentInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveVoiceFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveVoiceFragmentInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveWolfFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveWolfFragmentInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.InviteToPlayGameDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.InviteToPlayGameDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LivePublisherHeadMoreDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LivePublisherHeadMoreDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveRedEnvelopSnatchListDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveRedEnvelopSnatchListDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.OpenRedenvelopFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.OpenRedenvelopFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SelectPictureDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.WaitToPlayDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.WaitToPlayDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.ExclusivePartyThemeListFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.ExclusivePartyThemeListFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeAcitivty;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeAcitivty_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeListFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.LivePartyThemeListFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyRoomPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.screen_live.party.PartyThemePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragmentInjector;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragmentInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

public final class DaggerScreenLiveComponent implements ScreenLiveComponent {
  /**
   * Fetches applicationComponent.tokenUtils(). Like the other anonymous Factory fields in this
   * class, it caches nothing, so each get() asks the application component again and throws if the
   * answer is null.
   */
  private Provider<TokenUtils> tokenUtilsProvider;

  private Provider<Gson> gsonProvider;

  private Provider<ImNotificationManager> imNotificationManagerProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * The only Retrofit source in this component. Every module factory here that yields an API
   * interface (ScreenLiveApi, CommonApi, GameApi, VipApi, GroupApi and the rest) is created with
   * this provider, so all of them reach the application component's retrofit().
   */
  private Provider<retrofit2.Retrofit> retrofitProvider;

  /**
   * Built by ScreenLiveModule_ProvideGameApiFactory from screenLiveModule and Retrofit. It is not
   * wrapped in DoubleCheck, so this component keeps no ScreenLiveApi instance of its own between
   * requests.
   */
  private Provider<ScreenLiveApi> screenLiveApiProvider;

  private Provider<NetUtils> netUtilsProvider;

  private Provider<CommonApi> commonApiProvider;

  private Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  private Provider<MultiMediaApi> multiMediaApiProvider;

  /**
   * Each member injector is created once during construction and reused for every matching inject
   * call. It keeps the providers it was given and asks them for values only when injectMembers
   * runs.
   */
  private MembersInjector<ScreenLiveActivity> screenLiveActivityMembersInjector;

  private MembersInjector<LiveEndActivity> liveEndActivityMembersInjector;

  /**
   * Fetched from the application component. The game, friend, user-extra, user, group and
   * following database accessors all take this provider.
   */
  private Provider<BriteDatabase> briteDatabaseProvider;

  /**
   * Held as a raw Provider with no type argument. GameInfoRepo_Factory is its only reader.
   */
  private Provider gameDbAccessorProvider;

  private Provider<GameApi> gameApiProvider;

  private Provider<GameInfoRepo> gameInfoRepoProvider;

  /**
   * Comes straight from the application component rather than being built here from
   * statisticApiProvider. That keeps the two statistic bindings independent of each other.
   */
  private Provider<StatisticRepo> statisticRepoProvider;

  private Provider<ThirdPartyGameApi> thirdPartyGameApiProvider;

  private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

  /**
   * Feeds the live gift, backpack gift and prop repositories, several presenters, and many gift,
   * coin and party dialogs. It is distinct from selfApiProvider, which only UserRepo reads.
   */
  private Provider<SelfInfoApi> selfInfoApiProvider;

  private Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider;

  private Provider<RedEnvelopesApi> redEnvelopesApiProvider;

  private Provider<UserInfoApi> userInfoApiProvider;

  /**
   * Raw Provider. It is read by UserDbAccessor_Factory, UserRepo_Factory and FriendRepo_Factory,
   * so it must be assigned before any of those.
   */
  private Provider friendDbAccessorProvider;

  /**
   * Raw Provider. It is read by the user database accessor and by the user, follow and friend
   * repositories.
   */
  private Provider userExtraDbAccessorProvider;

  /**
   * Raw Provider. It combines the database with the friend and user-extra accessors and Gson, and
   * is read by the user, follow and friend repositories.
   */
  private Provider userDbAccessorProvider;

  /**
   * Raw Provider from UserInfoModule's self-API factory. Only UserRepo_Factory reads it.
   */
  private Provider selfApiProvider;

  /**
   * Not cached by this component. Fragments, dialogs, DeepLinkRouter, FollowRepo, FriendRepo and
   * several presenters all draw from this one factory chain whenever they ask for it.
   */
  private Provider<UserRepo> userRepoProvider;

  private MembersInjector<ScreenLiveStartFragment> screenLiveStartFragmentMembersInjector;

  private MembersInjector<ScreenLiveCreateFragment> screenLiveCreateFragmentMembersInjector;

  private MembersInjector<LiveGameFragment> liveGameFragmentMembersInjector;

  private Provider<Resources> resourcesProvider;

  private MembersInjector<LiveEndFragment> liveEndFragmentMembersInjector;

  private Provider<VipApi> vipApiProvider;

  private Provider<VipRepo> vipRepoProvider;

  private MembersInjector<InviteToPlayGameDialog> inviteToPlayGameDialogMembersInjector;

  private MembersInjector<SelectPictureDialog> selectPictureDialogMembersInjector;

  private MembersInjector<WaitToPlayDialog> waitToPlayDialogMembersInjector;

  private Provider<StatisticApi> statisticApiProvider;

  private MembersInjector<LiveViewerActivity> liveViewerActivityMembersInjector;

  private Provider<GroupApi> groupApiProvider;

  private Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;

  private Provider<GroupRepo> groupRepoProvider;

  /**
   * Despite the field name, this yields a ChatMessageRepo, fetched through
   * applicationComponent.imProvider() on each request.
   */
  private Provider<ChatMessageRepo> imProvider;

  /**
   * Depends on game, third-party game, group, chat and user repositories plus EventBus.
   * LiveViewerFragment, VoiceChatFragment and WebPkDialog are its readers.
   */
  private Provider<DeepLinkRouter> deepLinkRouterProvider;

  private MembersInjector<LiveViewerFragment> liveViewerFragmentMembersInjector;

  private MembersInjector<LiveBattleGameFragment> liveBattleGameFragmentMembersInjector;

  private MembersInjector<LiveSoloGameFragment> liveSoloGameFragmentMembersInjector;

  private MembersInjector<ChatGiftDialog> chatGiftDialogMembersInjector;

  private MembersInjector<SendGiftConfirmDialog> sendGiftConfirmDialogMembersInjector;

  private MembersInjector<ScreenLiveVoiceFragment> screenLiveVoiceFragmentMembersInjector;

  /**
   * Raw Provider from UserInfoModule. FollowRepo_Factory is its only reader.
   */
  private Provider followingApiProvider;

  private Provider followingDbAccessorProvider;

  private Provider<FollowRepo> followRepoProvider;

  /**
   * The application component's Context. It is read by ProfileEditor and by the live battle, live
   * solo, live room, party theme and party room presenters.
   */
  private Provider<Context> contextProvider;

  private Provider<ProfileEditor> profileEditorProvider;

  private Provider<BlacklistsApi> blacklistsApiProvider;

  private MembersInjector<UserInfoCarFragment> userInfoCarFragmentMembersInjector;

  private MembersInjector<LiveSendRedEnvelopesFragment> liveSendRedEnvelopesFragmentMembersInjector;

  private MembersInjector<OpenRedenvelopFragment> openRedenvelopFragmentMembersInjector;

  private MembersInjector<LiveRedEnvelopSnatchListDialog>
      liveRedEnvelopSnatchListDialogMembersInjector;

  private Provider<BackPackGiftRepo> backPackGiftRepoProvider;

  private MembersInjector<ChatGiftTabFragment> chatGiftTabFragmentMembersInjector;

  private MembersInjector<VoiceChatFragment> voiceChatFragmentMembersInjector;

  private MembersInjector<VoiceUserInfoCarFragment> voiceUserInfoCarFragmentMembersInjector;

  private MembersInjector<ContributionFragment> contributionFragmentMembersInjector;

  private MembersInjector<OnlineFragment> onlineFragmentMembersInjector;

  private Provider<PropInfoRepo> propInfoRepoProvider;

  private MembersInjector<PlayDialog> playDialogMembersInjector;

  private MembersInjector<FirstCoinDialog> firstCoinDialogMembersInjector;

  private MembersInjector<EditDescriptionDialog> editDescriptionDialogMembersInjector;

  private MembersInjector<CreatePkDialog> createPkDialogMembersInjector;

  private MembersInjector<PkDetailDialog> pkDetailDialogMembersInjector;

  private MembersInjector<LiveRewardDialog> liveRewardDialogMembersInjector;

  private MembersInjector<LiveViewerHeadMoreDialog> liveViewerHeadMoreDialogMembersInjector;

  private MembersInjector<LivePublisherHeadMoreDialog> livePublisherHeadMoreDialogMembersInjector;

  private MembersInjector<WebPkDialog> webPkDialogMembersInjector;

  private MembersInjector<LivePartyThemeListFragment> livePartyThemeListFragmentMembersInjector;

  private MembersInjector<LivePartyThemeAcitivty> livePartyThemeAcitivtyMembersInjector;

  private MembersInjector<PartyDanmuDialog> partyDanmuDialogMembersInjector;

  private MembersInjector<PartySongStatusDialog> partySongStatusDialogMembersInjector;

  private MembersInjector<UndercoverVoteDialog> undercoverVoteDialogMembersInjector;

  private MembersInjector<ScreenLiveWolfFragment> screenLiveWolfFragmentMembersInjector;

  private MembersInjector<ExclusivePartyThemeListFragment> exclusivePartyThemeListFragmentMembersInjector;

  private MembersInjector<PartyDanmuTabFragment> partyDanmuTabFragmentMembersInjector;

  private MembersInjector<PointRankFragment> pointRankFragmentMembersInjector;

  private MembersInjector<NewChatGiftDialog> newChatGiftDialogMembersInjector;

  private MembersInjector<RoomPasswordDialog> roomPasswordDialogMembersInjector;

  private MembersInjector<AuthDialogFragment> authDialogFragmentMembersInjector;

  /**
   * Each Impl provider below holds a concrete presenter, and the interface provider paired with it
   * binds the interface to that presenter through PartyModule or GameLiveModule. The accessor
   * methods read only the interface side; liveEndPresenterProvider has no such pair.
   */
  private Provider<LiveViewerPresenterImpl> liveViewerPresenterImplProvider;

  private Provider<LiveViewerPresenter> liveViewerPresenterProvider;

  /**
   * Raw Provider. FriendRepo_Factory is its only reader.
   */
  private Provider friendInfoApiProvider;

  /**
   * Read only by the LiveEndPresenter factory.
   */
  private Provider<FriendRepo> friendRepoProvider;

  private Provider<LiveEndPresenter> liveEndPresenterProvider;

  private Provider<LiveBattleGamePresenter> liveBattleGamePresenterProvider;

  private Provider<BattleGamePresenter> battleGamePresenterProvider;

  private Provider<LiveSoloGamePresenter> liveSoloGamePresenterProvider;

  private Provider<SoloGamePresenter> soloGamePresenterProvider;

  private Provider<LiveRoomPresenter> liveRoomPresenterProvider;

  private Provider<RoomPresenter> roomPresenterProvider;

  private Provider<ContributionPresenterImpl> contributionPresenterImplProvider;

  private Provider<ContributionPresenter> contributionPresenterProvider;

  private Provider<OnlinePresenterImpl> onlinePresenterImplProvider;

  private Provider<OnlinePresenter> onlinePresenterProvider;

  private Provider<PartyThemePresenterImpl> partyThemePresenterImplProvider;

  private Provider<PartyThemePresenter> partyThemePresenterProvider;

  private Provider<PartyRoomPresenterImpl> partyRoomPresenterImplProvider;

  private Provider<PartyRoomPresenter> partyRoomPresenterProvider;

  private Provider<VoiceChatPresenterImpl> voiceChatPresenterImplProvider;

  private Provider<VoiceChatPresenter> voiceChatPresenterProvider;

  /**
   * The two init calls must stay in this order. initLiveViewerProviders passes fields such as
   * eventBusProvider, screenLiveApiProvider, userRepoProvider and contextProvider into its
   * factories, and those fields are assigned only in initScreenLiveProviders. Reversed, its
   * factories would be handed null providers.
   */
  private DaggerScreenLiveComponent(Builder builder) {
    initScreenLiveProviders(builder);
    initLiveViewerProviders(builder);
  }

  /**
   * Starting point for building the component. Set applicationComponent (required) and any modules
   * to override, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public LiveViewerPresenter liveViewerPresenter() {
    // Returns the same LiveViewerPresenter on every call for this component, because both this
    // interface provider and the LiveViewerPresenterImpl provider behind it are wrapped in
    // DoubleCheck.
    return liveViewerPresenterProvider.get();
  }

  @Override
  public BattleGamePresenter battleGamePresenter() {
    // Both layers are cached through DoubleCheck, so every call returns the one
    // BattleGamePresenter that GameLiveModule built from the cached LiveBattleGamePresenter
    // provider.
    return battleGamePresenterProvider.get();
  }

  @Override
  public SoloGamePresenter soloGamePresenter() {
    // Cached like battleGamePresenter(). Every call returns the SoloGamePresenter that
    // GameLiveModule built from the cached LiveSoloGamePresenter provider.
    return soloGamePresenterProvider.get();
  }

  @Override
  public ContributionPresenter contributionPresenter() {
    // The first call creates the presenter through PartyModule, and later calls return that same
    // instance.
    return contributionPresenterProvider.get();
  }

  @Override
  public RoomPresenter roomPresenter() {
    // Returns the RoomPresenter that PartyModule built from the cached LiveRoomPresenter provider,
    // the same one on each call.
    return roomPresenterProvider.get();
  }

  @Override
  public OnlinePresenter onlinePresenter() {
    // Cached on both layers, so each call returns the one OnlinePresenter.
    return onlinePresenterProvider.get();
  }

  @Override
  public PartyRoomPresenter partyRoomPresenter() {
    // Only the outer provider caches here; the PartyRoomPresenterImpl provider is not wrapped.
    // Because DoubleCheck calls through to PartyModule only once, repeated calls still return the
    // first result, but any direct use of the Impl provider would not share that instance.
    return partyRoomPresenterProvider.get();
  }

  @Override
  public PartyThemePresenter partyThemePresenter() {
    // Same layering as partyRoomPresenter(): an uncached PartyThemePresenterImpl provider behind a
    // DoubleCheck interface provider, so this accessor always returns the first instance built.
    return partyThemePresenterProvider.get();
  }

  @Override
  public VoiceChatPresenter voiceChatPresenter() {
    // Both layers use DoubleCheck, so the same VoiceChatPresenter comes back on each call.
    return voiceChatPresenterProvider.get();
  }

  @Override
  public LiveEndPresenter liveEndPresenter() {
    // Wrapped directly in DoubleCheck with no module binding in between, so the same
    // LiveEndPresenter is returned on each call.
    return liveEndPresenterProvider.get();
  }

  @Override
  public void inject(ScreenLiveActivity screenLiveActivity) {
    // Fills the activity's injected fields from the nine providers given to
    // ScreenLiveActivityInjector. The fields stay unset until this runs, so the activity must call
    // it before touching them.
    screenLiveActivityMembersInjector.injectMembers(screenLiveActivity);
  }

  @Override
  public void inject(LiveEndActivity liveEndActivity) {
    // Supplies only TokenUtils, Gson and ImNotificationManager, the three providers this injector
    // was created with.
    liveEndActivityMembersInjector.injectMembers(liveEndActivity);
  }

  @Override
  public void inject(ScreenLiveStartFragment screenLiveStartFragment) {
    // Uses the nine providers given to ScreenLiveStartFragmentInjector: game, statistic,
    // third-party game, gift and user repositories, EventBus, the red envelopes and screen live
    // APIs, and the OkHttp client.
    screenLiveStartFragmentMembersInjector.injectMembers(screenLiveStartFragment);
  }

  @Override
  public void inject(ScreenLiveCreateFragment screenLiveCreateFragment) {
    screenLiveCreateFragmentMembersInjector.injectMembers(screenLiveCreateFragment);
  }

  @Override
  public void inject(LiveGameFragment liveGameFragment) {
    // LiveGameFragment receives only EventBus.
    liveGameFragmentMembersInjector.injectMembers(liveGameFragment);
  }

  @Override
  public void inject(LiveEndFragment liveEndFragment) {
    // LiveEndFragment receives only Resources.
    liveEndFragmentMembersInjector.injectMembers(liveEndFragment);
  }

  @Override
  public void inject(InviteToPlayGameDialog inviteToPlayGameDialog) {
    // Supplies UserRepo and VipRepo.
    inviteToPlayGameDialogMembersInjector.injectMembers(inviteToPlayGameDialog);
  }

  @Override
  public void inject(SelectPictureDialog selectPictureDialog) {
    selectPictureDialogMembersInjector.injectMembers(selectPictureDialog);
  }

  @Override
  public void inject(WaitToPlayDialog waitToPlayDialog) {
    waitToPlayDialogMembersInjector.injectMembers(waitToPlayDialog);
  }

  /**
   * Despite its name, this assigns nearly every provider and injector, including the live viewer,
   * live end, battle, solo and room presenters. Each statement may use only fields set above it,
   * because a create call takes the provider reference as it stands at that moment; a new binding
   * must therefore go after all of its dependencies.
   */
  private void initScreenLiveProviders(final Builder builder) {
    this.tokenUtilsProvider =
        new Factory<TokenUtils>() {
          // Read from the builder when this factory is created inside the constructor that build()
          // calls. Later changes to the builder therefore do not reach this component.
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public TokenUtils get() {
            TokenUtils Component = applicationComponent.tokenUtils();
            // A null from the application component becomes an immediate NullPointerException here
            // instead of being injected. The same check guards every object fetched from the
            // application component below.
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // Gson is passed to ThirdPartyGameRepo, LiveGiftInfoRepo, UserDbAccessor, BackPackGiftRepo,
    // PropInfoRepo, ProfileEditor and several fragments, dialogs and presenters.
    this.gsonProvider =
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            Gson Component = applicationComponent.gson();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    this.imNotificationManagerProvider =
        new Factory<ImNotificationManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ImNotificationManager get() {
            ImNotificationManager Component = applicationComponent.imNotificationManager();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // EventBus is the dependency most widely shared in this class. Nearly every injector and
    // presenter below takes this provider.
    this.eventBusProvider =
        new Factory<EventBus>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public EventBus get() {
            EventBus Component = applicationComponent.eventBus();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // Must be assigned before any module factory below, since each of those create calls receives
    // this provider.
    this.retrofitProvider =
        new Factory<retrofit2.Retrofit>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public retrofit2.Retrofit get() {
            retrofit2.Retrofit Component = applicationComponent.retrofit();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // Needs retrofitProvider, assigned just above. Fragments, dialogs and presenters that talk to
    // the live server read this provider.
    this.screenLiveApiProvider =
        ScreenLiveModule_ProvideGameApiFactory.create(builder.screenLiveModule, retrofitProvider);

    this.netUtilsProvider =
        new Factory<NetUtils>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public NetUtils get() {
            NetUtils Component = applicationComponent.netUtils();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // CommonApi, built from commonApiModule and Retrofit.
    this.commonApiProvider =
        CommonApiModule_ProvideCommonServiceFactory.create(builder.commonApiModule, retrofitProvider);

    this.okHttpClientProvider =
        new Factory<okhttp3.OkHttpClient>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public okhttp3.OkHttpClient get() {
            okhttp3.OkHttpClient Component = applicationComponent.okHttpClient();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // MultiMediaApi. It is read by the screen live activity and voice fragment,
    // EditDescriptionDialog, and the live room and voice chat presenters.
    this.multiMediaApiProvider =
        MultiMediaApiModule_ProvideMultiMediaApiFactory.create(
            builder.multiMediaApiModule, retrofitProvider);

    // The arguments are positional and must match ScreenLiveActivityInjector.create's parameter
    // order.
    this.screenLiveActivityMembersInjector =
        ScreenLiveActivityInjector.create(
            tokenUtilsProvider,
            gsonProvider,
            imNotificationManagerProvider,
            eventBusProvider,
            screenLiveApiProvider,
            netUtilsProvider,
            commonApiProvider,
            okHttpClientProvider,
            multiMediaApiProvider);

    this.liveEndActivityMembersInjector =
        LiveEndActivity_MembersInjector.create(
            tokenUtilsProvider, gsonProvider, imNotificationManagerProvider);

    // Must precede every database accessor below, since each takes this provider at creation.
    this.briteDatabaseProvider =
        new Factory<BriteDatabase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BriteDatabase get() {
            BriteDatabase Component = applicationComponent.briteDatabase();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // Game database accessor over the shared BriteDatabase.
    this.gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);

    this.gameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);

    // Combines the game database accessor with the game API, so both providers above must be set
    // first.
    this.gameInfoRepoProvider =
        GameInfoRepo_Factory.create(gameDbAccessorProvider, gameApiProvider);

    // Fetched from the application component on each request and checked for null like the other
    // objects it supplies.
    this.statisticRepoProvider =
        new Factory<StatisticRepo>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public StatisticRepo get() {
            StatisticRepo Component = applicationComponent.statisticRepo();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    this.thirdPartyGameApiProvider =
        ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(
            builder.thirdPartyGameModule, retrofitProvider);

    // Pairs the third-party game API with Gson.
    this.thirdPartyGameRepoProvider =
        ThirdPartyGameRepo_Factory.create(thirdPartyGameApiProvider, gsonProvider);

    this.selfInfoApiProvider =
        UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);

    // Pairs the self-info API with Gson.
    this.liveGiftInfoRepoProvider =
        LiveGiftInfoRepo_Factory.create(selfInfoApiProvider, gsonProvider);

    // Read by the start and voice fragments, the red envelope dialogs and the live viewer, live
    // room and voice chat presenters.
    this.redEnvelopesApiProvider =
        RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory.create(
            builder.redEnvelopesApiModule, retrofitProvider);

    this.userInfoApiProvider =
        UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);

    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);

    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);

    // Depends on the friend and user-extra accessors assigned just above, plus the database and
    // Gson.
    this.userDbAccessorProvider =
        UserDbAccessor_Factory.create(
            briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);

    this.selfApiProvider =
        UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);

    // Needs all five providers above: the user info API, the user, friend and user-extra
    // accessors, and the self API.
    this.userRepoProvider =
        UserRepo_Factory.create(
            userInfoApiProvider,
            userDbAccessorProvider,
            selfApiProvider,
            friendDbAccessorProvider,
            userExtraDbAccessorProvider);

    // Positional arguments matching ScreenLiveStartFragmentInjector.create. Every provider listed
    // must already be assigned at this point.
    this.screenLiveStartFragmentMembersInjector =
        ScreenLiveStartFragmentInjector.create(
            gameInfoRepoProvider,
            statisticRepoProvider,
            eventBusProvider,
            thirdPartyGameRepoProvider,
            liveGiftInfoRepoProvider,
            redEnvelopesApiProvider,
            userRepoProvider,
            screenLiveApiProvider,
            okHttpClientProvider);

    // Supplies EventBus, CommonApi, ScreenLiveApi and Gson.
    this.screenLiveCreateFragmentMembersInjector =
        ScreenLiveCreateFragment_MembersInjector.create(
            eventBusProvider, commonApiProvider, screenLiveApiProvider, gsonProvider);

    this.liveGameFragmentMembersInjector = LiveGameFragment_MembersInjector.create(eventBusProvider);

    // Resources from the application component. It is read by the live end, live viewer, battle,
    // solo, voice, contribution, online and point rank screens.
    this.resourcesProvider =
        new Factory<Resources>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Resources get() {
            Resources Component = applicationComponent.resources();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    this.liveEndFragmentMembersInjector = LiveEndFragment_MembersInjector.create(resourcesProvider);

    this.vipApiProvider =
        VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);

    // VipRepo wraps only the VIP API. VipRepo itself is read only by InviteToPlayGameDialog, while
    // FollowRepo and FriendRepo take the raw VipApi provider.
    this.vipRepoProvider = VipRepo_Factory.create(vipApiProvider);

    this.inviteToPlayGameDialogMembersInjector =
        InviteToPlayGameDialog_MembersInjector.create(userRepoProvider, vipRepoProvider);

    this.selectPictureDialogMembersInjector =
        SelectPictureDialog_MembersInjector.create(commonApiProvider);

    this.waitToPlayDialogMembersInjector =
        WaitToPlayDialog_MembersInjector.create(userRepoProvider);

    // Read only by LiveViewerActivity's injector.
    this.statisticApiProvider =
        StatisticApiModule_ProvideStatisticApiFactory.create(
            builder.statisticApiModule, retrofitProvider);

    // Supplies seven providers, including StatisticApi, which no other binding here reads.
    this.liveViewerActivityMembersInjector =
        LiveViewerActivity_MembersInjector.create(
            tokenUtilsProvider,
            gsonProvider,
            imNotificationManagerProvider,
            eventBusProvider,
            commonApiProvider,
            screenLiveApiProvider,
            statisticApiProvider);

    // The group API and group database accessor exist here to feed GroupRepo, which in turn feeds
    // only DeepLinkRouter.
    this.groupApiProvider =
        GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider);

    this.groupInfoDbAccessorProvider = GroupInfoDbAccessor_Factory.create(briteDatabaseProvider);

    this.groupRepoProvider =
        GroupRepo_Factory.create(groupApiProvider, groupInfoDbAccessorProvider);

    this.imProvider =
        new Factory<ChatMessageRepo>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ChatMessageRepo get() {
            ChatMessageRepo Component = applicationComponent.imProvider();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // Must come after the game, third-party game, group, chat and user providers it takes.
    this.deepLinkRouterProvider =
        DeepLinkRouter_Factory.create(
            gameInfoRepoProvider,
            thirdPartyGameRepoProvider,
            eventBusProvider,
            groupRepoProvider,
            imProvider,
            userRepoProvider);

    // Supplies EventBus, Gson, DeepLinkRouter, Resources, StatisticRepo and UserRepo in this
    // order.
    this.liveViewerFragmentMembersInjector =
        LiveViewerFragment_MembersInjector.create(
            eventBusProvider,
            gsonProvider,
            deepLinkRouterProvider,
            resourcesProvider,
            statisticRepoProvider,
            userRepoProvider);

    this.liveBattleGameFragmentMembersInjector =
        LiveBattleGameFragment_MembersInjector.create(eventBusProvider, resourcesProvider);

    this.liveSoloGameFragmentMembersInjector =
        LiveSoloGameFragment_MembersInjector.create(eventBusProvider, resourcesProvider);

    this.chatGiftDialogMembersInjector =
        ChatGiftDialog_MembersInjector.create(selfInfoApiProvider, eventBusProvider);

    this.sendGiftConfirmDialogMembersInjector =
        SendGiftConfirmDialog_MembersInjector.create(selfInfoApiProvider, liveGiftInfoRepoProvider);

    // Positional arguments matching ScreenLiveVoiceFragmentInjector.create, nine providers in all.
    this.screenLiveVoiceFragmentMembersInjector =
        ScreenLiveVoiceFragmentInjector.create(
            eventBusProvider,
            multiMediaApiProvider,
            commonApiProvider,
            resourcesProvider,
            userRepoProvider,
            screenLiveApiProvider,
            statisticRepoProvider,
            redEnvelopesApiProvider,
            okHttpClientProvider);

    this.followingApiProvider =
        UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider);

    this.followingDbAccessorProvider = FollowingDbAccessor_Factory.create(briteDatabaseProvider);

    // Combines the following API and accessor with the user and user-extra accessors, UserRepo and
    // VipApi, so all six must already be set.
    this.followRepoProvider =
        FollowRepo_Factory.create(
            followingApiProvider,
            followingDbAccessorProvider,
            userDbAccessorProvider,
            userExtraDbAccessorProvider,
            userRepoProvider,
            vipApiProvider);

    this.contextProvider =
        new Factory<Context>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Context get() {
            Context Component = applicationComponent.context();
            if (Component == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return Component;
          }
        };

    // Built from Context and Gson. It is read by both user info card injectors and by
    // LiveEndPresenter.
    this.profileEditorProvider =
        ProfileEditor_Factory.create(contextProvider, gsonProvider);

    // Read only by the two user info card fragment injectors.
    this.blacklistsApiProvider =
        BlacklistsApiModule_ProvideBlacklistsApiFactory.create(
            builder.blacklistsApiModule, retrofitProvider);

    // Takes nine providers. VoiceUserInfoCarFragmentInjector below receives the same nine in the
    // same order.
    this.userInfoCarFragmentMembersInjector =
        UserInfoCarFragmentInjector.create(
            followRepoProvider,
            userInfoApiProvider,
            userRepoProvider,
            imProvider,
            profileEditorProvider,
            selfInfoApiProvider,
            blacklistsApiProvider,
            screenLiveApiProvider,
            eventBusProvider);

    this.liveSendRedEnvelopesFragmentMembersInjector =
        LiveSendRedEnvelopesFragment_MembersInjector.create(
            redEnvelopesApiProvider, eventBusProvider, selfInfoApiProvider);

    // Supplies EventBus, the red envelopes API, FollowRepo and ChatMessageRepo.
    this.openRedenvelopFragmentMembersInjector =
        OpenRedenvelopFragment_MembersInjector.create(
            eventBusProvider, redEnvelopesApiProvider, followRepoProvider, imProvider);

    this.liveRedEnvelopSnatchListDialogMembersInjector =
        LiveRedEnvelopSnatchListDialog_MembersInjector.create(redEnvelopesApiProvider);

    // Built like the gift and prop repositories, from the self-info API and Gson.
    this.backPackGiftRepoProvider = BackPackGiftRepo_Factory.create(selfInfoApiProvider, gsonProvider);

    // Takes the live gift and backpack gift repositories in addition to EventBus and the self-info
    // API.
    this.chatGiftTabFragmentMembersInjector =
        ChatGiftTabFragment_MembersInjector.create(
            eventBusProvider, liveGiftInfoRepoProvider, selfInfoApiProvider, backPackGiftRepoProvider);

    this.voiceChatFragmentMembersInjector =
        VoiceChatFragment_MembersInjector.create(eventBusProvider, gsonProvider, deepLinkRouterProvider);

    // Same dependencies and order as the UserInfoCarFragment injector above.
    this.voiceUserInfoCarFragmentMembersInjector =
        VoiceUserInfoCarFragmentInjector.create(
            followRepoProvider,
            userInfoApiProvider,
            userRepoProvider,
            imProvider,
            profileEditorProvider,
            selfInfoApiProvider,
            blacklistsApiProvider,
            screenLiveApiProvider,
            eventBusProvider);

    this.contributionFragmentMembersInjector =
        ContributionFragment_MembersInjector.create(eventBusProvider, resourcesProvider);

    this.onlineFragmentMembersInjector =
        OnlineFragment_MembersInjector.create(eventBusProvider, resourcesProvider);

    // PropInfoRepo is read by PlayDialog and by LiveRoomPresenter.
    this.propInfoRepoProvider = PropInfoRepo_Factory.create(selfInfoApiProvider, gsonProvider);

    this.playDialogMembersInjector =
        PlayDialog_MembersInjector.create(propInfoRepoProvider, selfInfoApiProvider);

    this.firstCoinDialogMembersInjector =
        FirstCoinDialog_MembersInjector.create(gsonProvider, eventBusProvider, selfInfoApiProvider);

    this.editDescriptionDialogMembersInjector =
        EditDescriptionDialog_MembersInjector.create(
            commonApiProvider, screenLiveApiProvider, multiMediaApiProvider);

    this.createPkDialogMembersInjector =
        CreatePkDialog_MembersInjector.create(screenLiveApiProvider);

    this.pkDetailDialogMembersInjector =
        PkDetailDialog_MembersInjector.create(gsonProvider, eventBusProvider, screenLiveApiProvider);

    this.liveRewardDialogMembersInjector =
        LiveRewardDialog_MembersInjector.create(screenLiveApiProvider);

    this.liveViewerHeadMoreDialogMembersInjector =
        LiveViewerHeadMoreDialog_MembersInjector.create(eventBusProvider);

    this.livePublisherHeadMoreDialogMembersInjector =
        LivePublisherHeadMoreDialog_MembersInjector.create(eventBusProvider);

    this.webPkDialogMembersInjector =
        WebPkDialog_MembersInjector.create(deepLinkRouterProvider);

    this.livePartyThemeListFragmentMembersInjector =
        LivePartyThemeListFragment_MembersInjector.create(eventBusProvider, gsonProvider);

    // Supplies the same first three providers as LiveEndActivity (TokenUtils, Gson and
    // ImNotificationManager) plus EventBus.
    this.livePartyThemeAcitivtyMembersInjector =
        LivePartyThemeAcitivty_MembersInjector.create(
            tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);

    // Six providers, ending with NetUtils, which otherwise only ScreenLiveActivity receives.
    this.partyDanmuDialogMembersInjector =
        PartyDanmuDialog_MembersInjector.create(
            commonApiProvider,
            screenLiveApiProvider,
            selfInfoApiProvider,
            eventBusProvider,
            gsonProvider,
            netUtilsProvider);

    this.partySongStatusDialogMembersInjector =
        PartySongStatusDialog_MembersInjector.create(
            screenLiveApiProvider, selfInfoApiProvider, imProvider);

    this.undercoverVoteDialogMembersInjector =
        UndercoverVoteDialog_MembersInjector.create(screenLiveApiProvider);

    // Positional arguments matching ScreenLiveWolfFragmentInjector.create.
    this.screenLiveWolfFragmentMembersInjector =
        ScreenLiveWolfFragmentInjector.create(
            gameInfoRepoProvider,
            gsonProvider,
            eventBusProvider,
            userRepoProvider,
            screenLiveApiProvider,
            okHttpClientProvider);

    this.exclusivePartyThemeListFragmentMembersInjector =
        ExclusivePartyThemeListFragment_MembersInjector.create(eventBusProvider, gsonProvider);

    this.partyDanmuTabFragmentMembersInjector =
        PartyDanmuTabFragment_MembersInjector.create(
            screenLiveApiProvider, gsonProvider, eventBusProvider);

    this.pointRankFragmentMembersInjector =
        PointRankFragment_MembersInjector.create(eventBusProvider, resourcesProvider);

    this.newChatGiftDialogMembersInjector =
        NewChatGiftDialog_MembersInjector.create(selfInfoApiProvider, eventBusProvider);

    this.roomPasswordDialogMembersInjector =
        RoomPasswordDialog_MembersInjector.create(screenLiveApiProvider);

    this.authDialogFragmentMembersInjector =
        AuthDialogFragment_MembersInjector.create(userInfoApiProvider);

    // DoubleCheck makes the first get() construct the presenter and every later get() return it.
    // MembersInjectors.noOp() means no field injection runs on the new instance, so its twelve
    // dependencies come only from the providers listed after it.
    this.liveViewerPresenterImplProvider =
        DoubleCheck.provider(
            LiveViewerPresenterImpl_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                commonApiProvider,
                selfInfoApiProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider,
                followRepoProvider,
                imProvider,
                userRepoProvider,
                liveGiftInfoRepoProvider,
                screenLiveApiProvider,
                redEnvelopesApiProvider,
                backPackGiftRepoProvider));

    // Must follow the Impl provider above, which PartyModule receives as its source for the
    // interface.
    this.liveViewerPresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvideLiveViewerPresenterFactory.create(
                builder.partyModule, liveViewerPresenterImplProvider));

    this.friendInfoApiProvider =
        UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, retrofitProvider);

    // Same shape as FollowRepo, with the friend API and friend accessor in place of the following
    // ones.
    this.friendRepoProvider =
        FriendRepo_Factory.create(
            friendInfoApiProvider,
            friendDbAccessorProvider,
            userDbAccessorProvider,
            userExtraDbAccessorProvider,
            userRepoProvider,
            vipApiProvider);

    // Takes ten providers after the no-op injector, so every one of them, including
    // friendRepoProvider just above, must be assigned first.
    this.liveEndPresenterProvider =
        DoubleCheck.provider(
            LiveEndPresenter_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                followRepoProvider,
                userRepoProvider,
                screenLiveApiProvider,
                friendRepoProvider,
                userInfoApiProvider,
                profileEditorProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider,
                imProvider));

    // The battle and solo presenters take the same four dependencies in the same order: Context,
    // EventBus, GameInfoRepo and ThirdPartyGameRepo.
    this.liveBattleGamePresenterProvider =
        DoubleCheck.provider(
            LiveBattleGamePresenter_Factory.create(
                MembersInjectors.noOp(),
                contextProvider,
                eventBusProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider));

    // GameLiveModule binds BattleGamePresenter using the cached battle presenter provider above.
    this.battleGamePresenterProvider =
        DoubleCheck.provider(
            GameLiveModule_ProvideBattleGamePresenterFactory.create(
                builder.gameLiveModule, liveBattleGamePresenterProvider));

    this.liveSoloGamePresenterProvider =
        DoubleCheck.provider(
            LiveSoloGamePresenter_Factory.create(
                MembersInjectors.noOp(),
                contextProvider,
                eventBusProvider,
                gameInfoRepoProvider,
                thirdPartyGameRepoProvider));

    this.soloGamePresenterProvider =
        DoubleCheck.provider(
            GameLiveModule_ProvideSoloGamePresenterFactory.create(
                builder.gameLiveModule, liveSoloGamePresenterProvider));

    // Fifteen providers follow the no-op injector, and they are positional. Reordering two of them
    // with different types would no longer match the factory's create parameters.
    this.liveRoomPresenterProvider =
        DoubleCheck.provider(
            LiveRoomPresenterFactory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                screenLiveApiProvider,
                commonApiProvider,
                imProvider,
                selfInfoApiProvider,
                followRepoProvider,
                userRepoProvider,
                multiMediaApiProvider,
                contextProvider,
                redEnvelopesApiProvider,
                liveGiftInfoRepoProvider,
                propInfoRepoProvider,
                backPackGiftRepoProvider,
                okHttpClientProvider,
                gsonProvider));

    // PartyModule binds RoomPresenter using the cached LiveRoomPresenter provider above.
    this.roomPresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvideRoomPresenterFactory.create(
                builder.partyModule, liveRoomPresenterProvider));
  }

  /**
   * Adds the contribution, online, party theme, party room and voice chat presenters. It reads
   * only providers assigned in initScreenLiveProviders plus builder.partyModule, which is why the
   * constructor calls it second.
   */
  private void initLiveViewerProviders(final Builder builder) {
    this.contributionPresenterImplProvider =
        DoubleCheck.provider(
            ContributionPresenterImpl_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                screenLiveApiProvider));

    this.contributionPresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvideContributionPresenterFactory.create(
                builder.partyModule, contributionPresenterImplProvider));

    this.onlinePresenterImplProvider =
        DoubleCheck.provider(
            OnlinePresenterImpl_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                userRepoProvider));

    this.onlinePresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvideOnlinePresenterFactory.create(
                builder.partyModule, onlinePresenterImplProvider));

    // Left without DoubleCheck. The interface provider below caches the result, so callers of
    // partyThemePresenter() still share one instance.
    this.partyThemePresenterImplProvider =
        PartyThemePresenterImpl_Factory.create(
            MembersInjectors.noOp(),
            contextProvider,
            screenLiveApiProvider,
            selfInfoApiProvider,
            gsonProvider);

    this.partyThemePresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvidePartyThemePresenterFactory.create(
                builder.partyModule, partyThemePresenterImplProvider));

    // Also left without DoubleCheck, and cached one level up by partyRoomPresenterProvider.
    this.partyRoomPresenterImplProvider =
        PartyRoomPresenterImpl_Factory.create(
            MembersInjectors.noOp(),
            contextProvider,
            screenLiveApiProvider,
            gsonProvider);

    this.partyRoomPresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvidePartyRoomPresenterFactory.create(
                builder.partyModule, partyRoomPresenterImplProvider));

    // Needs seven providers from initScreenLiveProviders, the most of any presenter in this
    // method.
    this.voiceChatPresenterImplProvider =
        DoubleCheck.provider(
            VoiceChatPresenterImpl_Factory.create(
                MembersInjectors.noOp(),
                eventBusProvider,
                screenLiveApiProvider,
                selfInfoApiProvider,
                redEnvelopesApiProvider,
                followRepoProvider,
                imProvider,
                multiMediaApiProvider));

    this.voiceChatPresenterProvider =
        DoubleCheck.provider(
            PartyModule_ProvideVoiceChatPresenterFactory.create(
                builder.partyModule, voiceChatPresenterImplProvider));
  }

  @Override
  public void inject(LiveRedEnvelopSnatchListDialog liveRedEnvelopSnatchListDialog) {
    // Supplies only the red envelopes API.
    liveRedEnvelopSnatchListDialogMembersInjector.injectMembers(liveRedEnvelopSnatchListDialog);
  }

  @Override
  public void inject(ChatGiftTabFragment chatGiftTabFragment) {
    chatGiftTabFragmentMembersInjector.injectMembers(chatGiftTabFragment);
  }

  @Override
  public void inject(VoiceChatFragment voiceChatFragment) {
    voiceChatFragmentMembersInjector.injectMembers(voiceChatFragment);
  }

  @Override
  public void inject(VoiceUserInfoCarFragment voiceUserInfoCarFragment) {
    // Receives the same nine dependencies as UserInfoCarFragment, from its own injector instance.
    voiceUserInfoCarFragmentMembersInjector.injectMembers(voiceUserInfoCarFragment);
  }

  @Override
  public void inject(ContributionFragment contributionFragment) {
    contributionFragmentMembersInjector.injectMembers(contributionFragment);
  }

  @Override
  public void inject(OnlineFragment onlineFragment) {
    onlineFragmentMembersInjector.injectMembers(onlineFragment);
  }

  @Override
  public void inject(PlayDialog playDialog) {
    // Supplies PropInfoRepo and the self-info API.
    playDialogMembersInjector.injectMembers(playDialog);
  }

  @Override
  public void inject(FirstCoinDialog firstCoinDialog) {
    firstCoinDialogMembersInjector.injectMembers(firstCoinDialog);
  }

  @Override
  public void inject(EditDescriptionDialog editDescriptionDialog) {
    // Supplies CommonApi, ScreenLiveApi and MultiMediaApi.
    editDescriptionDialogMembersInjector.injectMembers(editDescriptionDialog);
  }

  @Override
  public void inject(CreatePkDialog createPkDialog) {
    // CreatePkDialog, LiveRewardDialog, UndercoverVoteDialog and RoomPasswordDialog each receive
    // only ScreenLiveApi.
    createPkDialogMembersInjector.injectMembers(createPkDialog);
  }

  @Override
  public void inject(PkDetailDialog pkDetailDialog) {
    pkDetailDialogMembersInjector.injectMembers(pkDetailDialog);
  }

  @Override
  public void inject(LiveRewardDialog liveRewardDialog) {
    liveRewardDialogMembersInjector.injectMembers(liveRewardDialog);
  }

  @Override
  public void inject(LiveViewerHeadMoreDialog liveViewerHeadMoreDialog) {
    liveViewerHeadMoreDialogMembersInjector.injectMembers(liveViewerHeadMoreDialog);
  }

  @Override
  public void inject(LivePublisherHeadMoreDialog livePublisherHeadMoreDialog) {
    livePublisherHeadMoreDialogMembersInjector.injectMembers(livePublisherHeadMoreDialog);
  }

  @Override
  public void inject(WebPkDialog webPkDialog) {
    // Receives only DeepLinkRouter.
    webPkDialogMembersInjector.injectMembers(webPkDialog);
  }

  @Override
  public void inject(LivePartyThemeListFragment livePartyThemeListFragment) {
    livePartyThemeListFragmentMembersInjector.injectMembers(livePartyThemeListFragment);
  }

  @Override
  public void inject(LivePartyThemeAcitivty livePartyThemeAcitivty) {
    // Receives TokenUtils, Gson, ImNotificationManager and EventBus.
    livePartyThemeAcitivtyMembersInjector.injectMembers(livePartyThemeAcitivty);
  }

  @Override
  public void inject(PartyDanmuDialog partyDanmuDialog) {
    // Fills all six fields this dialog's injector was created with, including NetUtils.
    partyDanmuDialogMembersInjector.injectMembers(partyDanmuDialog);
  }

  @Override
  public void inject(PartySongStatusDialog partySongStatusDialog) {
    partySongStatusDialogMembersInjector.injectMembers(partySongStatusDialog);
  }

  @Override
  public void inject(UndercoverVoteDialog undercoverVoteDialog) {
    undercoverVoteDialogMembersInjector.injectMembers(undercoverVoteDialog);
  }

  @Override
  public void inject(ScreenLiveWolfFragment screenLiveWolfFragment) {
    screenLiveWolfFragmentMembersInjector.injectMembers(screenLiveWolfFragment);
  }

  @Override
  public void inject(ExclusivePartyThemeListFragment exclusivePartyThemeListFragment) {
    exclusivePartyThemeListFragmentMembersInjector.injectMembers(exclusivePartyThemeListFragment);
  }

  @Override
  public void inject(PartyDanmuTabFragment partyDanmuTabFragment) {
    partyDanmuTabFragmentMembersInjector.injectMembers(partyDanmuTabFragment);
  }

  @Override
  public void inject(PointRankFragment pointRankFragment) {
    pointRankFragmentMembersInjector.injectMembers(pointRankFragment);
  }

  @Override
  public void inject(NewChatGiftDialog newChatGiftDialog) {
    newChatGiftDialogMembersInjector.injectMembers(newChatGiftDialog);
  }

  @Override
  public void inject(RoomPasswordDialog roomPasswordDialog) {
    roomPasswordDialogMembersInjector.injectMembers(roomPasswordDialog);
  }

  @Override
  public void inject(AuthDialogFragment authDialogFragment) {
    // Receives only the user info API.
    authDialogFragmentMembersInjector.injectMembers(authDialogFragment);
  }

  @Override
  public void inject(LiveViewerActivity liveViewerActivity) {
    liveViewerActivityMembersInjector.injectMembers(liveViewerActivity);
  }

  @Override
  public void inject(LiveViewerFragment liveViewerFragment) {
    // The DeepLinkRouter it receives is not cached here, so each injection asks
    // DeepLinkRouter_Factory for one.
    liveViewerFragmentMembersInjector.injectMembers(liveViewerFragment);
  }

  @Override
  public void inject(LiveBattleGameFragment liveBattleGameFragment) {
    liveBattleGameFragmentMembersInjector.injectMembers(liveBattleGameFragment);
  }

  @Override
  public void inject(LiveSoloGameFragment liveSoloGameFragment) {
    liveSoloGameFragmentMembersInjector.injectMembers(liveSoloGameFragment);
  }

  @Override
  public void inject(ChatGiftDialog chatGiftDialog) {
    chatGiftDialogMembersInjector.injectMembers(chatGiftDialog);
  }

  @Override
  public void inject(SendGiftConfirmDialog sendGiftConfirmDialog) {
    sendGiftConfirmDialogMembersInjector.injectMembers(sendGiftConfirmDialog);
  }

  @Override
  public void inject(ScreenLiveVoiceFragment screenLiveVoiceFragment) {
    // Fills nine fields, from EventBus through the OkHttp client.
    screenLiveVoiceFragmentMembersInjector.injectMembers(screenLiveVoiceFragment);
  }

  @Override
  public void inject(UserInfoCarFragment userInfoCarFragment) {
    userInfoCarFragmentMembersInjector.injectMembers(userInfoCarFragment);
  }

  @Override
  public void inject(LiveSendRedEnvelopesFragment liveSendRedEnvelopesFragment) {
    liveSendRedEnvelopesFragmentMembersInjector.injectMembers(liveSendRedEnvelopesFragment);
  }

  @Override
  public void inject(OpenRedenvelopFragment openRedenvelopFragment) {
    // The FollowRepo it receives is drawn from the follow factory chain at injection time.
    openRedenvelopFragmentMembersInjector.injectMembers(openRedenvelopFragment);
  }

  /**
   * Collects modules and the required application component. Only builder() can create one.
   */
  public static final class Builder {
    /**
     * Each module field is either set by its setter or filled with a default in build();
     * applicationComponent has no default.
     */
    private ScreenLiveModule screenLiveModule;

    private CommonApiModule commonApiModule;

    private MultiMediaApiModule multiMediaApiModule;

    private GameModule gameModule;

    private ThirdPartyGameModule thirdPartyGameModule;

    private UserInfoModule userInfoModule;

    private RedEnvelopesApiModule redEnvelopesApiModule;

    private VipApiModule vipApiModule;

    private StatisticApiModule statisticApiModule;

    private GroupModule groupModule;

    private BlacklistsApiModule blacklistsApiModule;

    private PartyModule partyModule;

    private GameLiveModule gameLiveModule;

    private ApplicationComponent applicationComponent;

    /**
     * The private constructor means a builder can only be obtained through builder().
     */
    private Builder() {}

    /**
     * Checks and fills the builder's state, then constructs the component, which reads all of that
     * state during its constructor.
     */
    public ScreenLiveComponent build() {
      // Modules left unset get a fresh instance from their no-argument constructor, so a caller
      // only passes a module to replace the default one.
      if (screenLiveModule == null) {
        this.screenLiveModule = new ScreenLiveModule();
      }
      if (commonApiModule == null) {
        this.commonApiModule = new CommonApiModule();
      }
      if (multiMediaApiModule == null) {
        this.multiMediaApiModule = new MultiMediaApiModule();
      }
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (thirdPartyGameModule == null) {
        this.thirdPartyGameModule = new ThirdPartyGameModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (redEnvelopesApiModule == null) {
        this.redEnvelopesApiModule = new RedEnvelopesApiModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      if (statisticApiModule == null) {
        this.statisticApiModule = new StatisticApiModule();
      }
      if (groupModule == null) {
        this.groupModule = new GroupModule();
      }
      if (blacklistsApiModule == null) {
        this.blacklistsApiModule = new BlacklistsApiModule();
      }
      if (partyModule == null) {
        this.partyModule = new PartyModule();
      }
      if (gameLiveModule == null) {
        this.gameLiveModule = new GameLiveModule();
      }
      // The application component is the only input with no fallback. Without it, build() throws
      // IllegalStateException naming ApplicationComponent.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The component copies what it needs out of the builder during construction, so reusing or
      // changing this builder afterwards does not affect the component returned here.
      return new DaggerScreenLiveComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder legacyModule(LegacyModule legacyModule) {
      // A null argument still throws, even though the module is then discarded.
      Preconditions.checkNotNull(legacyModule);
      return this;
    }

    /**
     * Preconditions.checkNotNull rejects null with a NullPointerException. A later call replaces
     * an earlier module, and any module set here overrides the default that build() would create.
     */
    public Builder commonApiModule(CommonApiModule commonApiModule) {
      this.commonApiModule = Preconditions.checkNotNull(commonApiModule);
      return this;
    }

    public Builder blacklistsApiModule(BlacklistsApiModule blacklistsApiModule) {
      this.blacklistsApiModule = Preconditions.checkNotNull(blacklistsApiModule);
      return this;
    }

    /**
     * The group module feeds only the group API, which sits behind GroupRepo and DeepLinkRouter.
     */
    public Builder groupModule(GroupModule groupModule) {
      this.groupModule = Preconditions.checkNotNull(groupModule);
      return this;
    }

    /**
     * The screen live module is the source of ScreenLiveApi for every consumer in this component.
     */
    public Builder screenLiveModule(ScreenLiveModule screenLiveModule) {
      this.screenLiveModule = Preconditions.checkNotNull(screenLiveModule);
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder vipApiModule(VipApiModule vipApiModule) {
      this.vipApiModule = Preconditions.checkNotNull(vipApiModule);
      return this;
    }

    public Builder redEnvelopesApiModule(RedEnvelopesApiModule redEnvelopesApiModule) {
      this.redEnvelopesApiModule = Preconditions.checkNotNull(redEnvelopesApiModule);
      return this;
    }

    public Builder multiMediaApiModule(MultiMediaApiModule multiMediaApiModule) {
      this.multiMediaApiModule = Preconditions.checkNotNull(multiMediaApiModule);
      return this;
    }

    /**
     * PartyModule supplies the live viewer, room, contribution, online, party theme, party room
     * and voice chat presenter bindings.
     */
    public Builder partyModule(PartyModule partyModule) {
      this.partyModule = Preconditions.checkNotNull(partyModule);
      return this;
    }

    public Builder statisticApiModule(StatisticApiModule statisticApiModule) {
      this.statisticApiModule = Preconditions.checkNotNull(statisticApiModule);
      return this;
    }

    /**
     * Required before build(). Every object fetched from the application component comes through
     * the value set here.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * GameLiveModule supplies the battle and solo presenter bindings.
     */
    public Builder gameLiveModule(GameLiveModule gameLiveModule) {
      this.gameLiveModule = Preconditions.checkNotNull(gameLiveModule);
      return this;
    }

    /**
     * UserInfoModule supplies the self-info, user info, self, following and friend info APIs.
     */
    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder thirdPartyGameModule(ThirdPartyGameModule thirdPartyGameModule) {
      this.thirdPartyGameModule = Preconditions.checkNotNull(thirdPartyGameModule);
      return this;
    }
  }
}
