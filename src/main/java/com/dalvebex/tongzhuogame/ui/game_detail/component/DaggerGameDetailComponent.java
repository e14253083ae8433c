/*
 * Builds the object graph for the game detail, match, result, CP-invite, user-card and live-screen
 * screens. The Builder collects module instances plus a required ApplicationComponent, and the
 * private constructor passes the Builder to initialize, which wires each provider and members
 * injector exactly once. App-wide objects such as Gson, EventBus, Retrofit, the database and the
 * chat repo are reached through small adapters that ask the ApplicationComponent again on each get
 * and reject null. Network APIs come from module factories fed by the Retrofit provider, and
 * repositories are layered on those APIs and on database accessors. Presenters are cached per
 * component instance through DoubleCheck, and each inject method fills one screen or dialog type
 * from the matching injector.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.model.challenge.ChallengeApi;
import com.dalvebex.model.challenge.ChallengeApiModule;
import com.dalvebex.model.challenge.ChallengeApiModule_ProvideChallengeServiceFactory;
import com.dalvebex.model.collaboration.CollaborationApi;
import com.dalvebex.model.collaboration.CollaborationModule;
import com.dalvebex.model.collaboration.CollaborationModule_ProvideCollaborationApiFactory;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.count_limit.CountLimitModule_ProvideSearchServiceFactory;
import com.dalvebex.model.fights.FightModule;
import com.dalvebex.model.fights.FightModule_ProvideFightsApiFactory;
import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.game.challenge.GameChallengeApiModule;
import com.dalvebex.model.game.doll.DollModule;
import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.game.doudizhu.DouDiZhuModule;
import com.dalvebex.model.game.doudizhu.DouDiZhuModule_ProvideDouDiZhuApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule_ProvideThirdPartyApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo_Factory;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.game_live.ScreenLiveModule_ProvideGameApiFactory;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupInfoDbAccessor;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.invite.InviteApiModule;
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
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.CPGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.CPGameDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.CPSendInviteDialog;
import com.dalvebex.tongzhuogame.ui.game_detail.CPSendInviteDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.ChallengeGameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.ChallengeGameDetailPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.game_detail.ChallengeGameDetailPresenter_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.CpGameDetail;
import com.dalvebex.tongzhuogame.ui.game_detail.CpGameDetailFactory;
import com.dalvebex.tongzhuogame.ui.game_detail.CpInviteHelper;
import com.dalvebex.tongzhuogame.ui.game_detail.CpInviteHelperFactory;
import com.dalvebex.tongzhuogame.ui.game_detail.DouDiZhuMatchFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.DouDiZhuMatchFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailControllerFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailControllerFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchPresenterImpl_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultPresenterImpl_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFriendFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFriendFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.SendInviteDialog;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveBaseGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveBaseGameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveCPGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveCPGameDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailControllerFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailControllerFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameMatchFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameMatchFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveSingleGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveSingleGameDetailFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveSingleGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveSingleGameResultFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.ChallengeGamePresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpGameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpInvitePresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameMatchPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameResultPresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper_Factory;
import com.dalvebex.tongzhuogame.ui.home.di.HomeModule;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper_Factory;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.InviteToPlayGameDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.InviteToPlayGameDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LivePublisherHeadMoreDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LivePublisherHeadMoreDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.WaitToPlayDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.WaitToPlayDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.relationship.RelationshipPresenterImpl;
import com.dalvebex.tongzhuogame.ui.relationship.RelationshipPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.relationship.di.RelationshipModule;
import com.dalvebex.tongzhuogame.ui.relationship.di.RelationshipModule_ProvideRelationshipPresenterFactory;
import com.dalvebex.tongzhuogame.ui.relationship.mvp.contract.RelationshipPresenter;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragmentInjector;

import im.core.chat.client.ImNotificationManager;
import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * One instance holds one complete graph, so the DoubleCheck-cached presenters are shared within
 * that instance only; two components built from the framework get two separate sets of presenters.
 * Obtain instances through builder(), because the constructor is private.
 */
public final class DaggerGameDetailComponent implements GameDetailComponent {
    /**
     * Members injectors are built once in initialize and reused by each inject call; provider
     * fields feed them and each other, and none is reassigned after the constructor returns.
     */
    private dagger.MembersInjector<SingleGameDetailFragment> singleGameDetailFragmentMembersInjector;
    private Provider<ChallengeGamePresenter> challengeGamePresenterProvider;
    private dagger.MembersInjector<LiveSingleGameDetailFragment> liveSingleGameDetailFragmentMembersInjector;
    private Provider<ChallengeApi> challengeApiProvider;
    private Provider<GroupApi> groupApiProvider;
    private Provider<RelationshipPresenterImpl> relationshipPresenterImplProvider;
    private Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;
    private Provider<RelationshipPresenter> relationshipPresenterProvider;
    private Provider<GroupRepo> groupRepoProvider;
    private Provider<CpInviteHelper> cpInviteHelperProvider;
    /**
     * Despite its name this holds a Provider of ChatMessageRepo, backed by
     * ApplicationComponent.imProvider(); it is passed to deep-link routing, the CP send dialog,
     * the user card fragment and the result, challenge and relationship presenters.
     */
    private Provider<ChatMessageRepo> imProvider;
    private Provider<CpInvitePresenter> cpInvitePresenterProvider;
    private Provider<DeepLinkRouter> deepLinkRouterProvider;
    private dagger.MembersInjector<GameMatchPresenterImpl> gameMatchPresenterImplMembersInjector;
    private dagger.MembersInjector<GameResultFragment> gameResultFragmentMembersInjector;
    private Provider<GameMatchPresenterImpl> gameMatchPresenterImplProvider;
    private dagger.MembersInjector<LiveGameResultFragment> liveGameResultFragmentMembersInjector;
    private Provider<GameMatchPresenter> gameMatchPresenterProvider;
    private dagger.MembersInjector<CPGameDetailFragment> cPGameDetailFragmentMembersInjector;
    private Provider<CpGameDetail> cpGameDetailProvider;
    private dagger.MembersInjector<LiveCPGameDetailFragment> liveCPGameDetailFragmentMembersInjector;
    private Provider<CpGameDetailPresenter> cpGameDetailPresenterProvider;
    private dagger.MembersInjector<SelectCPFragment> selectCPFragmentMembersInjector;
    private dagger.MembersInjector<SelectCPActivity> selectCPActivityMembersInjector;
    private dagger.MembersInjector<SelectCPFriendFragment> selectCPFriendFragmentMembersInjector;
    private Provider<CollaborationApi> collaborationApiProvider;
    private dagger.MembersInjector<CPSendInviteDialog> cPSendInviteDialogMembersInjector;
    private dagger.MembersInjector<BaseGameResultFragment> baseGameResultFragmentMembersInjector;
    private dagger.MembersInjector<LiveBaseGameResultFragment> liveBaseGameResultFragmentMembersInjector;
    private Provider<SelfInfoApi> selfInfoApiProvider;
    private dagger.MembersInjector<GameMatchFragment> gameMatchFragmentMembersInjector;
    private dagger.MembersInjector<LiveGameMatchFragment> liveGameMatchFragmentMembersInjector;
    private dagger.MembersInjector<DouDiZhuMatchFragment> douDiZhuMatchFragmentMembersInjector;
    private Provider<VipApi> vipApiProvider;
    private dagger.MembersInjector<GameDetailControllerFragment> gameDetailControllerFragmentMembersInjector;
    private dagger.MembersInjector<LiveGameDetailControllerFragment> liveGameDetailControllerFragmentMembersInjector;
    private Provider<NetUtils> netUtilsProvider;
    private Provider<TokenUtils> tokenUtilsProvider;
    private dagger.MembersInjector<SingleGameResultFragment> singleGameResultFragmentMembersInjector;
    private Provider<Gson> gsonProvider;
    private dagger.MembersInjector<LiveSingleGameResultFragment> liveSingleGameResultFragmentMembersInjector;
    private Provider<ImNotificationManager> imNotificationManagerProvider;
    /**
     * Declared without a type argument, like several accessor and API providers below; these
     * fields are only passed into other create calls and get() is never called on them directly in
     * this class.
     */
    private Provider provideFollowingApiProvider;
    private Provider<EventBus> eventBusProvider;
    private Provider followingDbAccessorProvider;
    private Provider<BriteDatabase> briteDatabaseProvider;
    private Provider<FollowRepo> followRepoProvider;
    private Provider gameDbAccessorProvider;
    private Provider<Context> contextProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<ProfileEditor> profileEditorProvider;
    private Provider<GameApi> gameApiProvider;
    private Provider<BlacklistsApi> blacklistsApiProvider;
    private Provider<GameInfoRepo> gameInfoRepoProvider;
    private dagger.MembersInjector<UserInfoCarFragment> userInfoCarFragmentMembersInjector;
    private Provider<ThirdPartyGameApi> thirdPartyGameApiProvider;
    private Provider<VipRepo> vipRepoProvider;
    private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private dagger.MembersInjector<InviteToPlayGameDialog> inviteToPlayGameDialogMembersInjector;
    private dagger.MembersInjector<GameDetailActivity> gameDetailActivityMembersInjector;
    private dagger.MembersInjector<WaitToPlayDialog> waitToPlayDialogMembersInjector;
    private Provider<UserInfoApi> userInfoApiProvider;
    private dagger.MembersInjector<LivePublisherHeadMoreDialog> livePublisherHeadMoreDialogMembersInjector;
    private Provider friendDbAccessorProvider;
    /**
     * The Impl provider and the interface provider are both wrapped in DoubleCheck, so the
     * implementation instance and the value returned by gameDetailPresenter() are each created at
     * most once per component.
     */
    private Provider<GameDetailPresenterImpl> gameDetailPresenterImplProvider;
    private Provider userExtraDbAccessorProvider;
    private Provider<GameDetailPresenter> gameDetailPresenterProvider;
    private Provider userDbAccessorProvider;
    private Provider<FightsApi> fightsApiProvider;
    private Provider provideSelfApiProvider;
    private dagger.MembersInjector<GameResultPresenterImpl> gameResultPresenterImplMembersInjector;
    private Provider<UserRepo> userRepoProvider;
    private Provider provideFriendInfoApiProvider;
    private Provider<ScreenLiveApi> screenLiveApiProvider;
    private Provider<FriendRepo> friendRepoProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<CountLimitApi> countLimitApiProvider;
    private dagger.MembersInjector<LiveGameDetailActivity> liveGameDetailActivityMembersInjector;
    private Provider<GameResultPresenterImpl> gameResultPresenterImplProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<GameResultPresenter> gameResultPresenterProvider;
    private Provider<DouDiZhuApi> douDiZhuApiProvider;
    private Provider<ImTaHelper> imTaHelperProvider;
    private Provider<StatisticRepo> statisticRepoProvider;
    private Provider<ChallengeMessageHelper> challengeMessageHelperProvider;
    private dagger.MembersInjector<GameDetailFragment> gameDetailFragmentMembersInjector;
    private dagger.MembersInjector<ChallengeGameDetailPresenter> challengeGameDetailPresenterMembersInjector;
    private dagger.MembersInjector<LiveGameDetailFragment> liveGameDetailFragmentMembersInjector;
    private Provider<ChallengeGameDetailPresenter> challengeGameDetailPresenterProvider;

    /**
     * Runs once from the constructor and assigns every field. Order matters: each create call
     * receives the current values of the provider fields passed to it, so a provider must be
     * assigned before any line that passes it, otherwise null would be handed to that factory. No
     * get() is called while wiring, so no network, database or application object is touched until
     * an inject method or presenter accessor runs.
     */
    private void initialize(Builder builder) {
        // Adapter over the parent component: each get() calls tokenUtils() anew instead of
        // caching, so it returns whatever the ApplicationComponent hands out at that moment.
        // Dagger's checkNotNull turns a null return into a NullPointerException carrying the
        // message shown.
        tokenUtilsProvider = new dagger.internal.Factory<TokenUtils>() {
            // Copies the builder's component reference when the adapter is constructed, so the
            // adapter keeps working after the Builder is dropped; build() has already thrown if
            // this reference was null.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public TokenUtils get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.tokenUtils(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Same adapter pattern for Gson. The field is written as this.gsonProvider here and in
        // later create calls, which is the same field as the bare name used elsewhere.
        this.gsonProvider = new dagger.internal.Factory<Gson>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Gson get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Adapter for the notification manager; passed only to the two detail activities and the
        // CP selection activity.
        imNotificationManagerProvider = new dagger.internal.Factory<ImNotificationManager>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ImNotificationManager get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.imNotificationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // EventBus adapter; this provider reaches more injectors and presenters than any other in
        // this method, so it is assigned near the top.
        eventBusProvider = new dagger.internal.Factory<EventBus>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public EventBus get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.eventBus(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The database handle feeds each database accessor factory below (game, friend, user
        // extra, user, group and following), so it has to be set before the first of them is
        // created.
        briteDatabaseProvider = new dagger.internal.Factory<BriteDatabase>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public BriteDatabase get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.briteDatabase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Created right after the database adapter because the accessor factory captures that
        // provider; stored in an untyped Provider field.
        gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);
        // Every API provider in this method is built from a module instance together with this
        // Retrofit provider, so Retrofit is wired before the first API factory.
        retrofitProvider = new dagger.internal.Factory<Retrofit>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Retrofit get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.retrofit(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // builder.gameModule cannot be null here: build() replaces any unset module with a new
        // default instance before constructing the component.
        gameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);
        // Combines the local game accessor with the remote GameApi. It is not wrapped in
        // DoubleCheck, so this component adds no caching of its own on top of whatever the factory
        // returns.
        gameInfoRepoProvider = GameInfoRepo_Factory.create(gameDbAccessorProvider, gameApiProvider);
        thirdPartyGameApiProvider = ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(builder.thirdPartyGameModule, retrofitProvider);
        // The third-party game repo takes its API plus Gson; it is used by both detail activities,
        // the deep-link router and the result presenter.
        thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(thirdPartyGameApiProvider, this.gsonProvider);
        // Arguments follow the parameter order of the injector's create method: token utils, Gson,
        // notification manager, EventBus, game info repo and third-party repo; keep that order
        // when adding a dependency.
        gameDetailActivityMembersInjector = GameDetailActivity_MembersInjector.create(tokenUtilsProvider, this.gsonProvider, imNotificationManagerProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
        userInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
        userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
        // The user accessor itself depends on the friend and user-extra accessors, so those two
        // are created first; the same two accessor providers are passed again straight to UserRepo
        // on the next lines.
        userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, this.gsonProvider);
        provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
        // UserRepo draws on five inputs: the user info API, the user accessor, the self API, the
        // friend accessor and the user-extra accessor.
        userRepoProvider = UserRepo_Factory.create(userInfoApiProvider, userDbAccessorProvider, provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
        screenLiveApiProvider = ScreenLiveModule_ProvideGameApiFactory.create(builder.screenLiveModule, retrofitProvider);
        // OkHttp client adapter; besides the live activity it is used only by ImTaHelper further
        // down.
        okHttpClientProvider = new dagger.internal.Factory<OkHttpClient>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public OkHttpClient get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.okHttpClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The live detail activity takes the same six providers as the plain one, in the same
        // order, plus the user repo, the screen-live API and the OkHttp client, which is why those
        // three are wired before this line.
        liveGameDetailActivityMembersInjector = LiveGameDetailActivity_MembersInjector.create(tokenUtilsProvider, this.gsonProvider, imNotificationManagerProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, userRepoProvider, screenLiveApiProvider, okHttpClientProvider);
        resourcesProvider = new dagger.internal.Factory<Resources>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Resources get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.resources(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DouDiZhu API from its module; handed to the two full detail fragments and the two
        // controller fragments.
        douDiZhuApiProvider = DouDiZhuModule_ProvideDouDiZhuApiFactory.create(builder.douDiZhuModule, retrofitProvider);
        // StatisticRepo adapter; it reaches most fragments here and two presenters, so it is wired
        // before the first fragment injector.
        statisticRepoProvider = new dagger.internal.Factory<StatisticRepo>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public StatisticRepo get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.statisticRepo(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Detail fragments share EventBus, Resources, GameApi and StatisticRepo, and only the two
        // full-detail variants also get DouDiZhuApi. The live injector on the next line takes the
        // same providers in a different order, so each call must follow its own create signature.
        gameDetailFragmentMembersInjector = GameDetailFragment_MembersInjector.create(eventBusProvider, resourcesProvider, gameApiProvider, douDiZhuApiProvider, statisticRepoProvider);
        liveGameDetailFragmentMembersInjector = LiveGameDetailFragment_MembersInjector.create(eventBusProvider, statisticRepoProvider, resourcesProvider, gameApiProvider, douDiZhuApiProvider);
        // The single-game detail variants receive four providers and no DouDiZhu API.
        singleGameDetailFragmentMembersInjector = SingleGameDetailFragment_MembersInjector.create(eventBusProvider, resourcesProvider, gameApiProvider, statisticRepoProvider);
        liveSingleGameDetailFragmentMembersInjector = LiveSingleGameDetailFragment_MembersInjector.create(eventBusProvider, resourcesProvider, gameApiProvider, statisticRepoProvider);
        // Group API, group accessor and group repo exist here only to feed the deep-link router.
        groupApiProvider = GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider);
        groupInfoDbAccessorProvider = GroupInfoDbAccessor_Factory.create(briteDatabaseProvider);
        groupRepoProvider = GroupRepo_Factory.create(groupApiProvider, groupInfoDbAccessorProvider);
        // Adapter over ApplicationComponent.imProvider(), returning the ChatMessageRepo under the
        // field name imProvider.
        imProvider = new dagger.internal.Factory<ChatMessageRepo>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ChatMessageRepo get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.imProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The router is wired only after all six of its inputs exist: game info repo, third-party
        // repo, EventBus, group repo, chat message repo and user repo. It is not
        // DoubleCheck-wrapped, so the component itself does not force one router instance to be
        // shared across the result fragments that receive it.
        deepLinkRouterProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider, thirdPartyGameRepoProvider, eventBusProvider, groupRepoProvider, imProvider, userRepoProvider);
        // Plain and live result fragments get the same four providers in the same order:
        // Resources, EventBus, router, StatisticRepo.
        gameResultFragmentMembersInjector = GameResultFragment_MembersInjector.create(resourcesProvider, eventBusProvider, deepLinkRouterProvider, statisticRepoProvider);
        liveGameResultFragmentMembersInjector = LiveGameResultFragment_MembersInjector.create(resourcesProvider, eventBusProvider, deepLinkRouterProvider, statisticRepoProvider);
        // The CP detail injectors take GameApi, EventBus and StatisticRepo, but the live one lists
        // them in a different order.
        cPGameDetailFragmentMembersInjector = CPGameDetailFragment_MembersInjector.create(gameApiProvider, eventBusProvider, statisticRepoProvider);
        liveCPGameDetailFragmentMembersInjector = LiveCPGameDetailFragment_MembersInjector.create(eventBusProvider, statisticRepoProvider, gameApiProvider);
        // CP selection screens: the fragment gets only EventBus, the activity gets the same first
        // four providers as the detail activities, and the friend fragment adds Resources.
        selectCPFragmentMembersInjector = SelectCPFragment_MembersInjector.create(eventBusProvider);
        selectCPActivityMembersInjector = SelectCPActivity_MembersInjector.create(tokenUtilsProvider, this.gsonProvider, imNotificationManagerProvider, eventBusProvider);
        selectCPFriendFragmentMembersInjector = SelectCPFriendFragment_MembersInjector.create(eventBusProvider, resourcesProvider);
        // Collaboration API feeds the CP send dialog here and the result presenter later, so it is
        // assigned before both.
        collaborationApiProvider = CollaborationModule_ProvideCollaborationApiFactory.create(builder.collaborationModule, retrofitProvider);
        cPSendInviteDialogMembersInjector = CPSendInviteDialog_MembersInjector.create(collaborationApiProvider, imProvider);
        // The base result fragments share exactly the providers used by the concrete result
        // fragments above.
        baseGameResultFragmentMembersInjector = BaseGameResultFragment_MembersInjector.create(resourcesProvider, eventBusProvider, deepLinkRouterProvider, statisticRepoProvider);
        liveBaseGameResultFragmentMembersInjector = LiveBaseGameResultFragment_MembersInjector.create(resourcesProvider, eventBusProvider, deepLinkRouterProvider, statisticRepoProvider);
        // UserInfoModule supplies five separate providers in this method (user info, self, self
        // info, following and friend info), all built from the same module instance and Retrofit;
        // this typed self-info provider is distinct from the untyped self API provider used by
        // UserRepo.
        selfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        // Only the plain match fragment also receives the game info repo; the live one gets four
        // providers and the DouDiZhu match fragment three.
        gameMatchFragmentMembersInjector = GameMatchFragment_MembersInjector.create(eventBusProvider, resourcesProvider, statisticRepoProvider, selfInfoApiProvider, gameInfoRepoProvider);
        liveGameMatchFragmentMembersInjector = LiveGameMatchFragment_MembersInjector.create(eventBusProvider, resourcesProvider, selfInfoApiProvider, statisticRepoProvider);
        douDiZhuMatchFragmentMembersInjector = DouDiZhuMatchFragment_MembersInjector.create(eventBusProvider, resourcesProvider, selfInfoApiProvider);
        // Vip API feeds the controller fragment, follow repo, vip repo, friend repo and
        // ImTaHelper, so it is wired ahead of all of them.
        vipApiProvider = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);
        // The plain controller fragment gets five providers, while the live one gets only EventBus
        // and the DouDiZhu API.
        gameDetailControllerFragmentMembersInjector = GameDetailControllerFragment_MembersInjector.create(eventBusProvider, douDiZhuApiProvider, vipApiProvider, selfInfoApiProvider, this.gsonProvider);
        liveGameDetailControllerFragmentMembersInjector = LiveGameDetailControllerFragment_MembersInjector.create(eventBusProvider, douDiZhuApiProvider);
        // NetUtils adapter; used only by the single-game result fragment and the result presenter.
        netUtilsProvider = new dagger.internal.Factory<NetUtils>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public NetUtils get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.netUtils(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The live single-result injector takes the same first five providers but no NetUtils.
        singleGameResultFragmentMembersInjector = SingleGameResultFragment_MembersInjector.create(eventBusProvider, gameApiProvider, gameInfoRepoProvider, deepLinkRouterProvider, statisticRepoProvider, netUtilsProvider);
        liveSingleGameResultFragmentMembersInjector = LiveSingleGameResultFragment_MembersInjector.create(eventBusProvider, gameApiProvider, gameInfoRepoProvider, deepLinkRouterProvider, statisticRepoProvider);
        // Follow repo needs the following API and accessor plus the user accessors, user repo and
        // vip API, all of which are already assigned at this point.
        provideFollowingApiProvider = UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider);
        followingDbAccessorProvider = FollowingDbAccessor_Factory.create(briteDatabaseProvider);
        followRepoProvider = FollowRepo_Factory.create(provideFollowingApiProvider, followingDbAccessorProvider, userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, vipApiProvider);
        // Context adapter; only ProfileEditor consumes it.
        contextProvider = new dagger.internal.Factory<Context>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Context get() {
                return dagger.internal.Preconditions.checkNotNull(applicationComponent.context(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // ProfileEditor combines the application Context and Gson and is used only by the user
        // card fragment.
        profileEditorProvider = ProfileEditor_Factory.create(contextProvider, this.gsonProvider);
        // Blacklist API, like ProfileEditor, exists here only for the user card fragment.
        blacklistsApiProvider = BlacklistsApiModule_ProvideBlacklistsApiFactory.create(builder.blacklistsApiModule, retrofitProvider);
        // The user card fragment takes nine providers; its injector class is called
        // UserInfoCarFragmentInjector, and its create order must be kept.
        userInfoCarFragmentMembersInjector = UserInfoCarFragmentInjector.create(followRepoProvider, userInfoApiProvider, userRepoProvider, imProvider, profileEditorProvider, selfInfoApiProvider, blacklistsApiProvider, screenLiveApiProvider, eventBusProvider);
        // VipRepo wraps the Vip API and is shared by the invite-to-play dialog and the challenge
        // presenter injector.
        vipRepoProvider = VipRepo_Factory.create(vipApiProvider);
        inviteToPlayGameDialogMembersInjector = InviteToPlayGameDialog_MembersInjector.create(userRepoProvider, vipRepoProvider);
        // The wait dialog needs only the user repo, and the publisher dialog only EventBus.
        waitToPlayDialogMembersInjector = WaitToPlayDialog_MembersInjector.create(userRepoProvider);
        livePublisherHeadMoreDialogMembersInjector = LivePublisherHeadMoreDialog_MembersInjector.create(eventBusProvider);
        // The no-op members injector performs no field injection, so the presenter gets only what
        // its factory passes in, here EventBus. DoubleCheck makes each later get() return the
        // first instance created, for as long as this component lives.
        gameDetailPresenterImplProvider = dagger.internal.DoubleCheck.provider(GameDetailPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), eventBusProvider));
        // GameDetailModule binds the interface to that cached implementation; because both layers
        // are cached, gameDetailPresenter() yields the same object on each call.
        gameDetailPresenterProvider = dagger.internal.DoubleCheck.provider(GameDetailModule_ProvideGameDetailPresenterFactory.create(builder.gameDetailModule, gameDetailPresenterImplProvider));
        // Fights API is used only by the result presenter's members injector.
        fightsApiProvider = FightModule_ProvideFightsApiFactory.create(builder.fightModule, retrofitProvider);
        // Field injection for the result presenter uses fights API, GameApi, follow repo,
        // StatisticRepo and Gson, kept separate from the constructor inputs passed to its factory
        // below.
        gameResultPresenterImplMembersInjector = GameResultPresenterImpl_MembersInjector.create(fightsApiProvider, gameApiProvider, followRepoProvider, statisticRepoProvider, this.gsonProvider);
        provideFriendInfoApiProvider = UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        // FriendRepo mirrors FollowRepo's inputs, with the friend info API and friend accessor in
        // place of the following ones.
        friendRepoProvider = FriendRepo_Factory.create(provideFriendInfoApiProvider, friendDbAccessorProvider, userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, vipApiProvider);
        countLimitApiProvider = CountLimitModule_ProvideSearchServiceFactory.create(builder.countLimitModule, retrofitProvider);
        // The factory receives the members injector first and then ten providers; everything it
        // names, such as the friend repo, count limit API and collaboration API, must already be
        // assigned above this line.
        gameResultPresenterImplProvider = dagger.internal.DoubleCheck.provider(GameResultPresenterImpl_Factory.create(gameResultPresenterImplMembersInjector, eventBusProvider, friendRepoProvider, userRepoProvider, imProvider, selfInfoApiProvider, collaborationApiProvider, countLimitApiProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, netUtilsProvider));
        // Cached interface binding for the result presenter, returned by gameResultPresenter().
        gameResultPresenterProvider = dagger.internal.DoubleCheck.provider(GameDetailModule_ProvideGameResultPresenterFactory.create(builder.gameDetailModule, gameResultPresenterImplProvider));
        // ImTaHelper depends on the user repo, Gson, the vip API and the OkHttp client, and
        // ChallengeMessageHelper on the next line depends on it, so this order cannot be swapped.
        imTaHelperProvider = ImTaHelper_Factory.create(userRepoProvider, this.gsonProvider, vipApiProvider, okHttpClientProvider);
        challengeMessageHelperProvider = ChallengeMessageHelper_Factory.create(this.gsonProvider, imTaHelperProvider, resourcesProvider);
        // The challenge presenter's field injection uses user repo, chat repo, vip repo and the
        // message helper, while its factory gets only EventBus.
        challengeGameDetailPresenterMembersInjector = ChallengeGameDetailPresenter_MembersInjector.create(userRepoProvider, imProvider, vipRepoProvider, challengeMessageHelperProvider);
        challengeGameDetailPresenterProvider = dagger.internal.DoubleCheck.provider(ChallengeGameDetailPresenter_Factory.create(challengeGameDetailPresenterMembersInjector, eventBusProvider));
        challengeGamePresenterProvider = dagger.internal.DoubleCheck.provider(GameDetailModule_ProvideChallengeGamePresenterFactory.create(builder.gameDetailModule, challengeGameDetailPresenterProvider));
        // Challenge API is used only by the relationship presenter implementation.
        challengeApiProvider = ChallengeApiModule_ProvideChallengeServiceFactory.create(builder.challengeApiModule, retrofitProvider);
        // The relationship implementation is not cached itself, but RelationshipModule's binding
        // on the next line is, so relationshipPresenter() still returns one instance per
        // component.
        relationshipPresenterImplProvider = RelationshipPresenterImpl_Factory.create(dagger.internal.MembersInjectors.noOp(), eventBusProvider, friendRepoProvider, followRepoProvider, challengeApiProvider, imProvider);
        relationshipPresenterProvider = dagger.internal.DoubleCheck.provider(RelationshipModule_ProvideRelationshipPresenterFactory.create(builder.relationshipModule, relationshipPresenterImplProvider));
        // CP invite helper and CP detail below are built like the detail presenter: a no-op
        // injector, EventBus only, and DoubleCheck caching at both layers.
        cpInviteHelperProvider = dagger.internal.DoubleCheck.provider(CpInviteHelperFactory.create(dagger.internal.MembersInjectors.noOp(), eventBusProvider));
        cpInvitePresenterProvider = dagger.internal.DoubleCheck.provider(GameDetailModule_ProvideCpInvitePresenterFactory.create(builder.gameDetailModule, cpInviteHelperProvider));
        // The match presenter's only injected field dependency is StatisticRepo; its factory adds
        // EventBus.
        gameMatchPresenterImplMembersInjector = GameMatchPresenterImpl_MembersInjector.create(statisticRepoProvider);
        gameMatchPresenterImplProvider = dagger.internal.DoubleCheck.provider(GameMatchPresenterImpl_Factory.create(gameMatchPresenterImplMembersInjector, eventBusProvider));
        gameMatchPresenterProvider = dagger.internal.DoubleCheck.provider(GameDetailModule_ProvideGameMatchPresenterFactory.create(builder.gameDetailModule, gameMatchPresenterImplProvider));
        cpGameDetailProvider = dagger.internal.DoubleCheck.provider(CpGameDetailFactory.create(dagger.internal.MembersInjectors.noOp(), eventBusProvider));
        cpGameDetailPresenterProvider = dagger.internal.DoubleCheck.provider(GameDetailModule_ProvideCpGameDetailPresenterFactory.create(builder.gameDetailModule, cpGameDetailProvider));
    }

    /**
     * Only way to obtain a component: callers chain module setters, must set applicationComponent,
     * then call build().
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Delegates to the cached provider, so repeated calls on one component return the same
     * presenter, while a newly built component gives a new one.
     */
    @Override
    public RelationshipPresenter relationshipPresenter() {
        return relationshipPresenterProvider.get();
    }

    /**
     * Same caching rule as the other presenter accessors: one instance per component.
     */
    @Override
    public GameResultPresenter gameResultPresenter() {
        return gameResultPresenterProvider.get();
    }

    /**
     * Returns the instance that GameDetailModule bound to the cached CpInviteHelper.
     */
    @Override
    public CpInvitePresenter cpInvitePresenter() {
        return cpInvitePresenterProvider.get();
    }

    /**
     * Returns the module binding over the cached ChallengeGameDetailPresenter, whose fields are
     * filled by its members injector when it is first created.
     */
    @Override
    public ChallengeGamePresenter challengeGamePresenter() {
        return challengeGamePresenterProvider.get();
    }

    /**
     * The first call creates the match presenter with its StatisticRepo field injected; later
     * calls reuse it.
     */
    @Override
    public GameMatchPresenter gameMatchPresenter() {
        return gameMatchPresenterProvider.get();
    }

    /**
     * Returns the binding over the cached CpGameDetail instance.
     */
    @Override
    public CpGameDetailPresenter cpGameDetailPresenter() {
        return cpGameDetailPresenterProvider.get();
    }

    /**
     * Reached only from Builder.build, after module defaults are filled and the component check
     * passed, so initialize reads builder fields without null checks of its own.
     */
    private DaggerGameDetailComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Fills the activity's injected fields from the providers wired in initialize; call it before
     * the activity reads any of them.
     */
    @Override
    public void inject(GameDetailActivity activity) {
        gameDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * The live activity's injector also sets the user repo, screen-live API and OkHttp client on
     * top of the plain activity's set.
     */
    @Override
    public void inject(LiveGameDetailActivity activity) {
        liveGameDetailActivityMembersInjector.injectMembers(activity);
    }

    /**
     * Each fragment inject call reuses one injector field, so injecting many fragments shares the
     * same provider objects.
     */
    @Override
    public void inject(GameDetailFragment fragment) {
        gameDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveGameDetailFragment fragment) {
        liveGameDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SingleGameDetailFragment fragment) {
        singleGameDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveSingleGameDetailFragment fragment) {
        liveSingleGameDetailFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Result fragments all receive the same router provider, resolved when their injector runs.
     */
    @Override
    public void inject(GameResultFragment fragment) {
        gameResultFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveGameResultFragment fragment) {
        liveGameResultFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(CPGameDetailFragment fragment) {
        cPGameDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveCPGameDetailFragment fragment) {
        liveCPGameDetailFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectCPFragment fragment) {
        selectCPFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SelectCPActivity activity) {
        selectCPActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SelectCPFriendFragment fragment) {
        selectCPFriendFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Uses Dagger's no-op injector, so no injector field is kept for this dialog type and the call
     * sets nothing on it.
     */
    @Override
    public void inject(SendInviteDialog dialog) {
        dagger.internal.MembersInjectors.noOp().injectMembers(dialog);
    }

    /**
     * Sets the collaboration API and chat message repo on the CP send dialog.
     */
    @Override
    public void inject(CPSendInviteDialog dialog) {
        cPSendInviteDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(BaseGameResultFragment fragment) {
        baseGameResultFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveBaseGameResultFragment fragment) {
        liveBaseGameResultFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The plain match fragment also receives the game info repo, unlike the live and DouDiZhu
     * variants.
     */
    @Override
    public void inject(GameMatchFragment fragment) {
        gameMatchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveGameMatchFragment fragment) {
        liveGameMatchFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(DouDiZhuMatchFragment fragment) {
        douDiZhuMatchFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Sets five dependencies, including the vip API and Gson that the live controller does not
     * get.
     */
    @Override
    public void inject(GameDetailControllerFragment fragment) {
        gameDetailControllerFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveGameDetailControllerFragment fragment) {
        liveGameDetailControllerFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Sets six dependencies including NetUtils, which the live single-result fragment lacks.
     */
    @Override
    public void inject(SingleGameResultFragment fragment) {
        singleGameResultFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(LiveSingleGameResultFragment fragment) {
        liveSingleGameResultFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Uses UserInfoCarFragmentInjector to set nine dependencies on the user card fragment.
     */
    @Override
    public void inject(UserInfoCarFragment fragment) {
        userInfoCarFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Sets the user repo and vip repo on the invite-to-play dialog.
     */
    @Override
    public void inject(InviteToPlayGameDialog dialog) {
        inviteToPlayGameDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(WaitToPlayDialog dialog) {
        waitToPlayDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(LivePublisherHeadMoreDialog dialog) {
        livePublisherHeadMoreDialogMembersInjector.injectMembers(dialog);
    }

    /**
     * Returns the DoubleCheck-cached detail presenter, the same object on each call for this
     * component.
     */
    @Override
    public GameDetailPresenter gameDetailPresenter() {
        return gameDetailPresenterProvider.get();
    }

    /**
     * Collects module instances and the parent component. Each setter rejects null with
     * checkNotNull, and a setter may be called more than once, the last value winning.
     */
    public static final class Builder {
        private GameModule gameModule;
        private ThirdPartyGameModule thirdPartyGameModule;
        private UserInfoModule userInfoModule;
        private ScreenLiveModule screenLiveModule;
        private DouDiZhuModule douDiZhuModule;
        private GroupModule groupModule;
        private CollaborationModule collaborationModule;
        private VipApiModule vipApiModule;
        private BlacklistsApiModule blacklistsApiModule;
        private GameDetailModule gameDetailModule;
        private FightModule fightModule;
        private CountLimitModule countLimitModule;
        private ChallengeApiModule challengeApiModule;
        private RelationshipModule relationshipModule;
        /**
         * The one input with no default: every adapter in initialize calls methods on it.
         */
        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * Fills each unset module with a new default instance, then throws IllegalStateException
         * if applicationComponent was never set. Each call creates a separate component with its
         * own presenter caches; since initialize hands module instances and the component
         * reference to factories and adapters at construction time, later setter calls do not
         * change an already built graph.
         */
        public GameDetailComponent build() {
            if (gameModule == null) {
                gameModule = new GameModule();
            }
            if (thirdPartyGameModule == null) {
                thirdPartyGameModule = new ThirdPartyGameModule();
            }
            if (userInfoModule == null) {
                userInfoModule = new UserInfoModule();
            }
            if (screenLiveModule == null) {
                screenLiveModule = new ScreenLiveModule();
            }
            if (douDiZhuModule == null) {
                douDiZhuModule = new DouDiZhuModule();
            }
            if (groupModule == null) {
                groupModule = new GroupModule();
            }
            if (collaborationModule == null) {
                collaborationModule = new CollaborationModule();
            }
            if (vipApiModule == null) {
                vipApiModule = new VipApiModule();
            }
            if (blacklistsApiModule == null) {
                blacklistsApiModule = new BlacklistsApiModule();
            }
            if (gameDetailModule == null) {
                gameDetailModule = new GameDetailModule();
            }
            if (fightModule == null) {
                fightModule = new FightModule();
            }
            if (countLimitModule == null) {
                countLimitModule = new CountLimitModule();
            }
            if (challengeApiModule == null) {
                challengeApiModule = new ChallengeApiModule();
            }
            if (relationshipModule == null) {
                relationshipModule = new RelationshipModule();
            }
            // The message carries the canonical class name, so the failure names exactly which
            // input was left unset.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerGameDetailComponent(this);
        }

        /**
         * GameDetailModule supplies six presenter interface bindings: detail, result, challenge,
         * CP invite, match and CP detail.
         */
        public Builder gameDetailModule(GameDetailModule module) {
            gameDetailModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder fightModule(FightModule module) {
            fightModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder gameModule(GameModule module) {
            gameModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder userInfoModule(UserInfoModule module) {
            userInfoModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Accepts and null-checks the module but does not keep it, since nothing in this graph
         * reads an InviteApiModule; the call has no effect beyond rejecting null.
         */
        @Deprecated
        public Builder inviteApiModule(InviteApiModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder vipApiModule(VipApiModule module) {
            vipApiModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Like the other deprecated setters, only checks for null and discards the HomeModule.
         */
        @Deprecated
        public Builder homeModule(HomeModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Null-checked and discarded; CommonApiModule is not read by initialize.
         */
        @Deprecated
        public Builder commonApiModule(CommonApiModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder collaborationModule(CollaborationModule module) {
            collaborationModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Null-checked and discarded; no provider here uses DollModule.
         */
        @Deprecated
        public Builder dollModule(DollModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder douDiZhuModule(DouDiZhuModule module) {
            douDiZhuModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder thirdPartyGameModule(ThirdPartyGameModule module) {
            thirdPartyGameModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder countLimitModule(CountLimitModule module) {
            countLimitModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder relationshipModule(RelationshipModule module) {
            relationshipModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder challengeApiModule(ChallengeApiModule module) {
            challengeApiModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder blacklistsApiModule(BlacklistsApiModule module) {
            blacklistsApiModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder screenLiveModule(ScreenLiveModule module) {
            screenLiveModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Null-checked and discarded; GameChallengeApiModule is not stored on the Builder.
         */
        @Deprecated
        public Builder gameChallengeApiModule(GameChallengeApiModule module) {
            dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        public Builder groupModule(GroupModule module) {
            groupModule = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Required before build(); the adapters built in initialize read it for tokens, Gson,
         * EventBus, Retrofit, the database, OkHttp, Resources, statistics, chat, NetUtils and
         * Context.
         */
        public Builder applicationComponent(ApplicationComponent component) {
            applicationComponent = dagger.internal.Preconditions.checkNotNull(component);
            return this;
        }
    }
}
