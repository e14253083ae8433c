/*
 * Builds the object graph for the IM conversation screens and hands dependencies to the
 * activities, fragments and dialogs that ask for them. The nested Builder collects a view, an
 * ApplicationComponent and optional API modules. build() passes the Builder to a private
 * constructor, which runs initialize once. initialize wraps each application-level accessor in a
 * Factory that calls the ApplicationComponent on every get(). It then chains those factories
 * through module, accessor and repository factories into member injectors and a few
 * DoubleCheck-cached providers. The inject overloads push dependencies into their targets, while
 * getConversationController() and presenter() create objects on first request and reuse them for
 * the life of this component instance.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.call.PayCallApi;
import com.dalvebex.model.call.PayCallModule;
import com.dalvebex.model.call.PayCallModule_ProvidePayCallApiFactory;
import com.dalvebex.model.challenge.ChallengeApiModule;
import com.dalvebex.model.collaboration.CollaborationApi;
import com.dalvebex.model.collaboration.CollaborationModule;
import com.dalvebex.model.collaboration.CollaborationModule_ProvideCollaborationApiFactory;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.common.CommonApiModule_ProvideCommonServiceFactory;
import com.dalvebex.model.count_limit.CountLimitApi;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.count_limit.CountLimitModule_ProvideSearchServiceFactory;
import com.dalvebex.model.emoticon.EmoticonDbAccessor_Factory;
import com.dalvebex.model.emoticon.EmoticonRepo;
import com.dalvebex.model.emoticon.EmoticonRepo_Factory;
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
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.BackPackGiftRepo_Factory;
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
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory;
import com.dalvebex.model.statistic.StatisticApiModule;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.IMExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.IMExtraRepo;
import com.dalvebex.model.user_info.IMExtraRepo_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.ColorfulNameRepo_Factory;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.model.vip.VipRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper_Factory;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMGuidFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.ImConversationMessagesHolder;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.ImConversationMessagesHolder_Factory;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller.ConversationController;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.game.GameDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.game.GameDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftTabFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftTabFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.online.OnLineMembersDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.online.OnLineMembersDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.red_envelope.IMRedEnvelopeDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.red_envelope.IMRedEnvelopeDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon.EmoticonCache_Factory;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper_Factory;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMConversationFragment;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMConversationFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMListFragment;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMListFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMPresenter;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog;
import com.dalvebex.tongzhuogame.utils.widget.FirstCoinDialog_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.FightCountDownDialog_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.InCallingDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.InCallingDialog_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.ReceiveCallDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.ReceiveCallDialog_MembersInjector;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.SendCallDialog;
import com.dalvebex.tongzhuogame.utils.widget.calldialog.SendCallDialog_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import im.core.chat.client.ImNotificationManager;
import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Component implementation wiring the IM conversation screens, dialogs and presenters.
 */
public final class IMConversationMessagesComponent implements ConversationMessagesComponent {
    /**
     * Every field here is assigned once, in initialize, and never reassigned afterwards. Providers
     * that wrap an ApplicationComponent accessor ask it again on each get(). Those wrapped in
     * DoubleCheck keep one value per component instance. The rest go back through their factory on
     * every get().
     */
    private Provider<TokenUtils> tokenUtilsProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImNotificationManager> imNotificationManagerProvider;
    private Provider<EventBus> eventBusProvider;
    private MembersInjector<IMConversationMessagesActivity> imConversationMessagesActivityMembersInjector;
    private Provider<Resources> resourcesProvider;
    /**
     * Supplies the ChatMessageRepo returned by applicationComponent.imProvider(). It is passed to
     * most injectors below and to the holder, deep link router and presenter factories.
     */
    private Provider<ChatMessageRepo> imProviderProvider;
    private Provider<Context> contextProvider;
    private Provider<ProfileEditor> profileEditorProvider;
    /**
     * Id, name and avatar come through their factories from the builder's view and are cached, so
     * the fragment injector and the messages holder read the same conversation id from this single
     * provider.
     */
    private Provider<String> conversationIdProvider;
    private Provider<String> conversationNameProvider;
    private Provider<String> conversationAvatarProvider;
    private Provider<LocationProvider> locationProviderProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<UserInfoApi> userInfoApiProvider;
    private Provider<NetUtils> netUtilsProvider;
    private Provider<BriteDatabase> briteDatabaseProvider;
    /**
     * Held as an untyped Provider. Its element type is set only by GameDbAccessor_Factory, and
     * only GameInfoRepo_Factory consumes it.
     */
    private Provider gameDbAccessorProvider;
    private Provider<GameApi> gameApiProvider;
    private Provider<GameInfoRepo> gameInfoRepoProvider;
    private Provider<ThirdPartyGameApi> thirdPartyGameApiProvider;
    private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private Provider<GroupApi> groupApiProvider;
    private Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;
    private Provider<GroupRepo> groupRepoProvider;
    /**
     * The friend and user-extra accessor providers are shared: both feed the user DB accessor and
     * UserRepo, and userExtraDbAccessorProvider also feeds FollowRepo. All three are built on the
     * one briteDatabaseProvider.
     */
    private Provider friendDbAccessorProvider;
    private Provider userExtraDbAccessorProvider;
    private Provider userDbAccessorProvider;
    private Provider selfApiProvider;
    private Provider<UserRepo> userRepoProvider;
    /**
     * Provides DeepLinkRouter instances built from the same six providers as
     * deepLinkRouterProvider. The two conversation fragment injectors take this one, while the
     * emoticon dialog and the presenter take the other.
     */
    private Provider<DeepLinkRouter> imHelperProvider;
    private Provider<StatisticRepo> statisticRepoProvider;
    private Provider<ScreenLiveApi> screenLiveApiProvider;
    private MembersInjector<IMConversationMessagesFragment> imConversationMessagesFragmentMembersInjector;
    private Provider<SQLiteOpenHelper> sqLiteOpenHelperProvider;
    private Provider emoticonDbAccessorProvider;
    private Provider<SelfInfoApi> selfInfoApiProvider;
    private Provider<EmoticonRepo> emoticonRepoProvider;
    private Provider<EmoticonCache> emoticonCacheProvider;
    private Provider<DeepLinkRouter> deepLinkRouterProvider;
    private MembersInjector<EmoticonDialog> emoticonDialogMembersInjector;
    private MembersInjector<GiftDialog> giftDialogMembersInjector;
    private MembersInjector<GameDialog> gameDialogMembersInjector;
    private MembersInjector<FirstCoinDialog> firstCoinDialogMembersInjector;
    private Provider<PayCallApi> payCallApiProvider;
    private MembersInjector<SendCallDialog> sendCallDialogMembersInjector;
    private MembersInjector<ReceiveCallDialog> receiveCallDialogMembersInjector;
    private MembersInjector<InCallingDialog> inCallingDialogMembersInjector;
    private MembersInjector<FightCountDownDialog> fightCountDownDialogMembersInjector;
    private Provider<VipApi> vipApiProvider;
    private Provider<VipRepo> vipRepoProvider;
    private Provider<ColorfulNameRepo> colorfulNameRepoProvider;
    private MembersInjector<OnLineMembersDialog> onLineMembersDialogMembersInjector;
    private Provider<RedEnvelopesApi> redEnvelopesApiProvider;
    private Provider followingApiProvider;
    private Provider followingDbAccessorProvider;
    private Provider<FollowRepo> followRepoProvider;
    private MembersInjector<IMRedEnvelopeDialog> imRedEnvelopeDialogMembersInjector;
    private Provider<BackPackGiftRepo> backPackGiftRepoProvider;
    private MembersInjector<GiftTabFragment> giftTabFragmentMembersInjector;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<ImTaHelper> imTaHelperProvider;
    private Provider<ChallengeMessageHelper> challengeHelperProvider;
    private MembersInjector<ChatIMListFragment> chatIMListFragmentMembersInjector;
    private MembersInjector<ChatIMConversationFragment> chatIMConversationFragmentMembersInjector;
    private Provider<FightsApi> fightsApiProvider;
    private Provider<CommonApi> commonApiProvider;
    private Provider<CollaborationApi> collaborationApiProvider;
    private Provider<CountLimitApi> countLimitApiProvider;
    private Provider<MultiMediaApi> multiMediaApiProvider;
    /**
     * Derived through ConversationFlagFactory from the builder's view, cached, and handed only to
     * the messages holder factory.
     */
    private Provider<Boolean> conversationFlagProvider;
    private Provider imExtraDbAccessorProvider;
    private Provider<IMExtraRepo> imExtraRepoProvider;
    /**
     * The holder is created the first time getConversationController() runs, because only the
     * controller factory depends on it. After that, both the holder and the controller are reused.
     */
    private Provider<ImConversationMessagesHolder> imConversationMessagesHolderProvider;
    private Provider<ConversationController> conversationControllerProvider;
    /**
     * The cached implementation is reached only through chatIMPresenterProvider, which wraps it
     * for presenter().
     */
    private Provider<ChatIMPresenterImpl> chatIMPresenterImplProvider;
    private Provider<ChatIMPresenter> chatIMPresenterProvider;

    /**
     * The constructor is private, so instances come only from Builder.build(). That method has
     * already confirmed the view and the application component are present before initialize reads
     * them.
     */
    private IMConversationMessagesComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * The returned builder needs setComponent and applicationComponent before build(). Every
     * other module is optional and defaults to a new instance.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call receives the field values as they stand at that moment. A provider must
     * therefore be assigned before any line that passes it on; moving a line above its inputs
     * would hand that factory null. All builder fields are read here by value, so setter calls on
     * the builder after build() do not reach this component.
     */
    private void initialize(final Builder builder) {
        // Each anonymous Factory like this one copies builder.applicationComponent into a final
        // field when initialize runs and calls the matching accessor on every get(), caching
        // nothing. If the accessor returns null, Preconditions.checkNotNull throws a
        // NullPointerException carrying the message shown.
        tokenUtilsProvider = new Factory<TokenUtils>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public TokenUtils get() {
                return Preconditions.checkNotNull(applicationComponent.tokenUtils(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        gsonProvider = new Factory<Gson>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Gson get() {
                return Preconditions.checkNotNull(applicationComponent.gson(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        imNotificationManagerProvider = new Factory<ImNotificationManager>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ImNotificationManager get() {
                return Preconditions.checkNotNull(applicationComponent.imNotificationManager(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        eventBusProvider = new Factory<EventBus>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public EventBus get() {
                return Preconditions.checkNotNull(applicationComponent.eventBus(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The activity needs only token utilities, Gson, the notification manager and the event
        // bus, so its injector can be built as soon as those four providers exist.
        imConversationMessagesActivityMembersInjector = IMConversationMessagesActivity_MembersInjector.create(
                tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
        // Resources goes to both conversation fragment injectors and to the challenge message
        // helper.
        resourcesProvider = new Factory<Resources>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Resources get() {
                return Preconditions.checkNotNull(applicationComponent.resources(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        imProviderProvider = new Factory<ChatMessageRepo>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ChatMessageRepo get() {
                return Preconditions.checkNotNull(applicationComponent.imProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        contextProvider = new Factory<Context>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(applicationComponent.context(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // ProfileEditor is not wrapped in DoubleCheck, so each injection that needs one goes
        // through ProfileEditor_Factory again instead of reusing a held instance.
        profileEditorProvider = ProfileEditor_Factory.create(contextProvider, gsonProvider);
        // DoubleCheck computes the value on the first get() and returns that same value on every
        // later get() for this component, even across threads.
        conversationIdProvider = DoubleCheck.provider(ConversationIdFactory.create(builder.component));
        conversationNameProvider = DoubleCheck.provider(ConversationNameFactory.create(builder.component));
        conversationAvatarProvider = DoubleCheck.provider(ConversationAvatarFactory.create(builder.component));
        // The location provider is injected only into IMConversationMessagesFragment; the list and
        // chat IM fragments do not receive it.
        locationProviderProvider = new Factory<LocationProvider>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public LocationProvider get() {
                return Preconditions.checkNotNull(applicationComponent.locationProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        retrofitProvider = new Factory<Retrofit>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(applicationComponent.retrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Each Retrofit-backed API provider takes a builder module plus retrofitProvider. Because
        // build() fills any unset module with a new instance, none of these module arguments is
        // null here.
        userInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        netUtilsProvider = new Factory<NetUtils>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public NetUtils get() {
                return Preconditions.checkNotNull(applicationComponent.netUtils(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        briteDatabaseProvider = new Factory<BriteDatabase>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public BriteDatabase get() {
                return Preconditions.checkNotNull(applicationComponent.briteDatabase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // GameInfoRepo combines this database accessor with the remote GameApi, so both must be
        // assigned on the lines just above it.
        gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);
        gameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);
        gameInfoRepoProvider = GameInfoRepo_Factory.create(gameDbAccessorProvider, gameApiProvider);
        thirdPartyGameApiProvider = ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(
                builder.thirdPartyGameModule, retrofitProvider);
        thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(thirdPartyGameApiProvider, gsonProvider);
        groupApiProvider = GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider);
        groupInfoDbAccessorProvider = GroupInfoDbAccessor_Factory.create(briteDatabaseProvider);
        groupRepoProvider = GroupRepo_Factory.create(groupApiProvider, groupInfoDbAccessorProvider);
        friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
        userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
        // The user DB accessor needs the friend and user-extra accessors, which is why those two
        // are created first.
        userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider,
                userExtraDbAccessorProvider, gsonProvider);
        selfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
        // UserRepo merges the remote user and self APIs with three DB accessors. It then feeds the
        // deep link routers, both conversation fragments, the online members and red envelope
        // dialogs, FollowRepo, ImTaHelper and the presenter.
        userRepoProvider = UserRepo_Factory.create(userInfoApiProvider, userDbAccessorProvider, selfApiProvider,
                friendDbAccessorProvider, userExtraDbAccessorProvider);
        // This needs the game, third-party game, group and user repos plus the event bus and
        // message repo, so it can come only after all of them are assigned.
        imHelperProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider, thirdPartyGameRepoProvider, eventBusProvider,
                groupRepoProvider, imProviderProvider, userRepoProvider);
        statisticRepoProvider = new Factory<StatisticRepo>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public StatisticRepo get() {
                return Preconditions.checkNotNull(applicationComponent.statisticRepo(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        screenLiveApiProvider = ScreenLiveModule_ProvideGameApiFactory.create(builder.screenLiveModule, retrofitProvider);
        // The fragment injector takes fifteen providers, including the three cached conversation
        // values. The fragment therefore sees the id, name and avatar fixed for this component,
        // while values from uncached providers are fetched during each inject call.
        imConversationMessagesFragmentMembersInjector = IMConversationMessagesFragment_MembersInjector.create(
                eventBusProvider, resourcesProvider, imProviderProvider, profileEditorProvider, gsonProvider,
                conversationIdProvider, conversationNameProvider, conversationAvatarProvider, locationProviderProvider,
                userInfoApiProvider, netUtilsProvider, imHelperProvider, statisticRepoProvider, userRepoProvider,
                screenLiveApiProvider);
        sqLiteOpenHelperProvider = new Factory<SQLiteOpenHelper>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public SQLiteOpenHelper get() {
                return Preconditions.checkNotNull(applicationComponent.sqliteOpenHelper(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Emoticon storage uses both the BriteDatabase wrapper and the raw SQLiteOpenHelper from
        // the application component, together with Gson.
        emoticonDbAccessorProvider = EmoticonDbAccessor_Factory.create(briteDatabaseProvider, sqLiteOpenHelperProvider,
                gsonProvider);
        // The self info API serves the emoticon repo, the gift, first-coin and send-call dialogs,
        // the gift tab, the back-pack gift repo and the presenter.
        selfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        emoticonRepoProvider = EmoticonRepo_Factory.create(emoticonDbAccessorProvider, selfInfoApiProvider);
        emoticonCacheProvider = EmoticonCache_Factory.create(contextProvider, gsonProvider);
        // This is a second DeepLinkRouter provider, wired identically to imHelperProvider; it
        // feeds the emoticon dialog and the presenter.
        deepLinkRouterProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider, thirdPartyGameRepoProvider,
                eventBusProvider, groupRepoProvider, imProviderProvider, userRepoProvider);
        emoticonDialogMembersInjector = EmoticonDialog_MembersInjector.create(emoticonRepoProvider,
                emoticonCacheProvider, deepLinkRouterProvider);
        // The gift dialog needs only the self info API and the event bus.
        giftDialogMembersInjector = GiftDialog_MembersInjector.create(selfInfoApiProvider, eventBusProvider);
        gameDialogMembersInjector = GameDialog_MembersInjector.create(gsonProvider, imProviderProvider,
                gameInfoRepoProvider, thirdPartyGameRepoProvider);
        firstCoinDialogMembersInjector = FirstCoinDialog_MembersInjector.create(gsonProvider, eventBusProvider,
                selfInfoApiProvider);
        // The pay-call API serves the three call dialogs; the receive and in-call dialogs need
        // nothing else.
        payCallApiProvider = PayCallModule_ProvidePayCallApiFactory.create(builder.payCallModule, retrofitProvider);
        sendCallDialogMembersInjector = SendCallDialog_MembersInjector.create(selfInfoApiProvider, userInfoApiProvider,
                payCallApiProvider);
        receiveCallDialogMembersInjector = ReceiveCallDialog_MembersInjector.create(payCallApiProvider);
        inCallingDialogMembersInjector = InCallingDialog_MembersInjector.create(payCallApiProvider);
        // The fight countdown dialog depends only on the game info repository.
        fightCountDownDialogMembersInjector = FightCountDownDialog_MembersInjector.create(gameInfoRepoProvider);
        // One VipApi provider feeds five consumers: VipRepo and ColorfulNameRepo here, then
        // FollowRepo, ImTaHelper and the presenter.
        vipApiProvider = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);
        vipRepoProvider = VipRepo_Factory.create(vipApiProvider);
        colorfulNameRepoProvider = ColorfulNameRepo_Factory.create(vipApiProvider);
        // The online members dialog takes the raw GroupApi rather than GroupRepo, alongside the
        // user, VIP and colorful name repos.
        onLineMembersDialogMembersInjector = OnLineMembersDialog_MembersInjector.create(userRepoProvider,
                vipRepoProvider, colorfulNameRepoProvider, groupApiProvider);
        redEnvelopesApiProvider = RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory.create(
                builder.redEnvelopesApiModule, retrofitProvider);
        followingApiProvider = UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider);
        followingDbAccessorProvider = FollowingDbAccessor_Factory.create(briteDatabaseProvider);
        // FollowRepo sits on top of UserRepo and the VIP API, so it must follow both. Its user and
        // user-extra accessors are the same providers UserRepo already uses.
        followRepoProvider = FollowRepo_Factory.create(followingApiProvider, followingDbAccessorProvider,
                userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, vipApiProvider);
        // The red envelope dialog pairs the red envelopes API with FollowRepo, the message repo,
        // UserRepo and the event bus.
        imRedEnvelopeDialogMembersInjector = IMRedEnvelopeDialog_MembersInjector.create(redEnvelopesApiProvider,
                followRepoProvider, imProviderProvider, userRepoProvider, eventBusProvider);
        // The back-pack gift repo reads through the self info API and Gson; only the gift tab
        // fragment receives it.
        backPackGiftRepoProvider = BackPackGiftRepo_Factory.create(selfInfoApiProvider, gsonProvider);
        giftTabFragmentMembersInjector = GiftTabFragment_MembersInjector.create(selfInfoApiProvider,
                backPackGiftRepoProvider);
        // The OkHttpClient from the application component is used by ImTaHelper and the presenter.
        okHttpClientProvider = new Factory<OkHttpClient>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNull(applicationComponent.okHttpClient(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // ImTaHelper must exist before both the challenge message helper and the presenter, which
        // take it as an input.
        imTaHelperProvider = ImTaHelper_Factory.create(userRepoProvider, gsonProvider, vipApiProvider,
                okHttpClientProvider);
        challengeHelperProvider = ChallengeMessageHelper_Factory.create(gsonProvider, imTaHelperProvider, resourcesProvider);
        // The list fragment gets the challenge helper, the group, user, VIP and colorful name
        // repos, the message repo and the event bus, but no conversation values.
        chatIMListFragmentMembersInjector = ChatIMListFragment_MembersInjector.create(imProviderProvider,
                groupRepoProvider, userRepoProvider, challengeHelperProvider, eventBusProvider,
                colorfulNameRepoProvider, vipRepoProvider);
        // This is the same wiring as the conversation fragment injector minus the three
        // conversation values and the location provider, leaving eleven providers.
        chatIMConversationFragmentMembersInjector = ChatIMConversationFragment_MembersInjector.create(eventBusProvider,
                resourcesProvider, imProviderProvider, profileEditorProvider, gsonProvider, userInfoApiProvider,
                netUtilsProvider, imHelperProvider, statisticRepoProvider, userRepoProvider, screenLiveApiProvider);
        fightsApiProvider = FightModule_ProvideFightsApiFactory.create(builder.fightModule, retrofitProvider);
        // The common and multimedia APIs are passed only to the presenter factory.
        commonApiProvider = CommonApiModule_ProvideCommonServiceFactory.create(builder.commonApiModule, retrofitProvider);
        collaborationApiProvider = CollaborationModule_ProvideCollaborationApiFactory.create(
                builder.collaborationModule, retrofitProvider);
        countLimitApiProvider = CountLimitModule_ProvideSearchServiceFactory.create(builder.countLimitModule,
                retrofitProvider);
        multiMediaApiProvider = MultiMediaApiModule_ProvideMultiMediaApiFactory.create(builder.multiMediaApiModule,
                retrofitProvider);
        conversationFlagProvider = DoubleCheck.provider(ConversationFlagFactory.create(builder.component));
        imExtraDbAccessorProvider = IMExtraDbAccessor_Factory.create(briteDatabaseProvider);
        // The IM extra repository reads through its own DB accessor, and only the presenter
        // consumes it.
        imExtraRepoProvider = IMExtraRepo_Factory.create(imExtraDbAccessorProvider);
        // MembersInjectors.noOp() gives the holder no field injection; everything it needs arrives
        // through these constructor providers. DoubleCheck keeps one holder per component.
        imConversationMessagesHolderProvider = DoubleCheck.provider(ImConversationMessagesHolder_Factory.create(
                MembersInjectors.noOp(), eventBusProvider, imProviderProvider, conversationIdProvider, gsonProvider,
                conversationFlagProvider));
        // ConversationControllerFactory receives the view and the cached holder. The DoubleCheck
        // wrapper makes getConversationController() return one controller for the life of this
        // component.
        conversationControllerProvider = DoubleCheck.provider(ConversationControllerFactory.create(builder.component,
                imConversationMessagesHolderProvider));
        // The presenter implementation takes eighteen providers plus a no-op members injector, and
        // every one must already be assigned. That is why it is built last, after FollowRepo,
        // ImExtraRepo and the second deep link router.
        chatIMPresenterImplProvider = DoubleCheck.provider(ChatIMPresenterImpl_Factory.create(
                MembersInjectors.noOp(), eventBusProvider, imProviderProvider, imTaHelperProvider, gsonProvider,
                selfInfoApiProvider, userRepoProvider, gameInfoRepoProvider, vipApiProvider, contextProvider,
                commonApiProvider, deepLinkRouterProvider, multiMediaApiProvider, followRepoProvider,
                statisticRepoProvider, groupRepoProvider, groupApiProvider, imExtraRepoProvider, okHttpClientProvider));
        // The view supplies the presenter interface from the cached implementation. This is cached
        // too, so presenter() yields one instance per component.
        chatIMPresenterProvider = DoubleCheck.provider(ChatIMPresenterFactory.create(builder.component,
                chatIMPresenterImplProvider));
    }

    /**
     * Each inject overload forwards to an injector prepared in initialize, so dependencies resolve
     * through the providers at call time. Injecting the same object again sets its fields again
     * and fetches fresh values from the uncached providers.
     */
    @Override
    public void inject(IMConversationMessagesActivity activity) {
        imConversationMessagesActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(IMConversationMessagesFragment fragment) {
        imConversationMessagesFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(EmoticonDialog dialog) {
        emoticonDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(GiftDialog dialog) {
        giftDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(GameDialog dialog) {
        gameDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(FirstCoinDialog dialog) {
        firstCoinDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(IMGuidFragment fragment) {
        // IMGuidFragment has no injected members
        MembersInjectors.<IMGuidFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(SendCallDialog dialog) {
        sendCallDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(ReceiveCallDialog dialog) {
        receiveCallDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(InCallingDialog dialog) {
        inCallingDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(FightCountDownDialog dialog) {
        fightCountDownDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(OnLineMembersDialog dialog) {
        onLineMembersDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(IMRedEnvelopeDialog dialog) {
        imRedEnvelopeDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(GiftTabFragment fragment) {
        giftTabFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatIMListFragment fragment) {
        chatIMListFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(ChatIMConversationFragment fragment) {
        chatIMConversationFragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * The first call builds the holder and then the controller; later calls return that same
     * controller.
     */
    @Override
    public ConversationController getConversationController() {
        return conversationControllerProvider.get();
    }

    /**
     * The first call builds ChatIMPresenterImpl with all its dependencies and wraps it through
     * ChatIMPresenterFactory; later calls reuse the result.
     */
    @Override
    public ChatIMPresenter presenter() {
        return chatIMPresenterProvider.get();
    }

    /**
     * One builder can be built more than once. Each build() yields a separate component with its
     * own DoubleCheck caches, but the components share the module objects and application
     * component held by the builder.
     */
    public static final class Builder {
        /**
         * This view is the source for every conversation-level factory; build() refuses to proceed
         * without it.
         */
        private IMConversationMessagesView component;
        private UserInfoModule userInfoModule;
        private CommonApiModule commonApiModule;
        private FightModule fightModule;
        private VipApiModule vipApiModule;
        private PayCallModule payCallModule;
        private CollaborationModule collaborationModule;
        private MultiMediaApiModule multiMediaApiModule;
        private CountLimitModule countLimitModule;
        private ThirdPartyGameModule thirdPartyGameModule;
        private GameModule gameModule;
        private GroupModule groupModule;
        private RedEnvelopesApiModule redEnvelopesApiModule;
        private ScreenLiveModule screenLiveModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * The view is checked first, then each unset module is filled with a new instance, and
         * only then is the application component checked. For example,
         * builder().setComponent(view).build() throws IllegalStateException naming
         * ApplicationComponent, yet the default modules have already been stored on this builder.
         */
        public ConversationMessagesComponent build() {
            if (component == null) {
                throw new IllegalStateException(IMConversationMessagesView.class.getCanonicalName() + " must be set");
            }
            if (userInfoModule == null) {
                this.userInfoModule = new UserInfoModule();
            }
            if (commonApiModule == null) {
                this.commonApiModule = new CommonApiModule();
            }
            if (fightModule == null) {
                this.fightModule = new FightModule();
            }
            if (vipApiModule == null) {
                this.vipApiModule = new VipApiModule();
            }
            if (payCallModule == null) {
                this.payCallModule = new PayCallModule();
            }
            if (collaborationModule == null) {
                this.collaborationModule = new CollaborationModule();
            }
            if (multiMediaApiModule == null) {
                this.multiMediaApiModule = new MultiMediaApiModule();
            }
            if (countLimitModule == null) {
                this.countLimitModule = new CountLimitModule();
            }
            if (thirdPartyGameModule == null) {
                this.thirdPartyGameModule = new ThirdPartyGameModule();
            }
            if (gameModule == null) {
                this.gameModule = new GameModule();
            }
            if (groupModule == null) {
                this.groupModule = new GroupModule();
            }
            if (redEnvelopesApiModule == null) {
                this.redEnvelopesApiModule = new RedEnvelopesApiModule();
            }
            if (screenLiveModule == null) {
                this.screenLiveModule = new ScreenLiveModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // This hands the builder to the constructor, which reads the builder's fields only
            // during initialize.
            return new IMConversationMessagesComponent(this);
        }

        /**
         * A null argument fails at once with a NullPointerException from checkNotNull instead of
         * waiting for build(). A later call replaces the earlier view.
         */
        public Builder setComponent(IMConversationMessagesView component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Setting this module is optional, because build() supplies new UserInfoModule()
         * otherwise. The one instance serves the user info, self, self info and following API
         * factories.
         */
        public Builder setUserInfoModule(UserInfoModule userInfoModule) {
            this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
            return this;
        }

        public Builder setCommonApiModule(CommonApiModule commonApiModule) {
            this.commonApiModule = Preconditions.checkNotNull(commonApiModule);
            return this;
        }

        public Builder setFightModule(FightModule fightModule) {
            this.fightModule = Preconditions.checkNotNull(fightModule);
            return this;
        }

        /**
         * The module is not used by this component; the argument is only checked for null.
         */
        @Deprecated
        public Builder setChallengeApiModule(ChallengeApiModule challengeApiModule) {
            Preconditions.checkNotNull(challengeApiModule);
            return this;
        }

        /**
         * The module is not used by this component; the argument is only checked for null.
         */
        @Deprecated
        public Builder setStatisticApiModule(StatisticApiModule statisticApiModule) {
            Preconditions.checkNotNull(statisticApiModule);
            return this;
        }

        /**
         * The VIP module instance backs the single VipApi provider, so a replacement here changes
         * what all five of its consumers receive.
         */
        public Builder setVipApiModule(VipApiModule vipApiModule) {
            this.vipApiModule = Preconditions.checkNotNull(vipApiModule);
            return this;
        }

        public Builder setPayCallModule(PayCallModule payCallModule) {
            this.payCallModule = Preconditions.checkNotNull(payCallModule);
            return this;
        }

        public Builder setCollaborationModule(CollaborationModule collaborationModule) {
            this.collaborationModule = Preconditions.checkNotNull(collaborationModule);
            return this;
        }

        public Builder setMultiMediaApiModule(MultiMediaApiModule multiMediaApiModule) {
            this.multiMediaApiModule = Preconditions.checkNotNull(multiMediaApiModule);
            return this;
        }

        public Builder setCountLimitModule(CountLimitModule countLimitModule) {
            this.countLimitModule = Preconditions.checkNotNull(countLimitModule);
            return this;
        }

        public Builder setThirdPartyGameModule(ThirdPartyGameModule thirdPartyGameModule) {
            this.thirdPartyGameModule = Preconditions.checkNotNull(thirdPartyGameModule);
            return this;
        }

        public Builder setGameModule(GameModule gameModule) {
            this.gameModule = Preconditions.checkNotNull(gameModule);
            return this;
        }

        /**
         * GroupModule's API reaches the group repo, the online members dialog and the presenter.
         */
        public Builder setGroupModule(GroupModule groupModule) {
            this.groupModule = Preconditions.checkNotNull(groupModule);
            return this;
        }

        public Builder setRedEnvelopesApiModule(RedEnvelopesApiModule redEnvelopesApiModule) {
            this.redEnvelopesApiModule = Preconditions.checkNotNull(redEnvelopesApiModule);
            return this;
        }

        public Builder setScreenLiveModule(ScreenLiveModule screenLiveModule) {
            this.screenLiveModule = Preconditions.checkNotNull(screenLiveModule);
            return this;
        }

        /**
         * This is required: build() throws IllegalStateException if it was never set. The
         * component keeps this reference and calls its accessors each time an application-level
         * provider's get() runs.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
