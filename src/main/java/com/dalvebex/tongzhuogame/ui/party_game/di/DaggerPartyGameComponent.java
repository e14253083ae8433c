/*
 * Wires the party game screen for Dagger. The Builder collects modules, making a default for each
 * one left unset, and requires an ApplicationComponent; the constructor then runs initialize(),
 * which builds every provider. App-level objects such as the EventBus, Gson, Retrofit, the
 * database and the IM repo are read from the ApplicationComponent on each get(), while repos and
 * APIs come from module factories over Retrofit and the database. The inject methods fill the
 * activity, fragment, gift dialog and car fragment from injectors made in initialize(), and
 * getPresenter hands out the presenter.
 */
package com.dalvebex.tongzhuogame.ui.party_game.di;

import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule;
import com.dalvebex.model.red_envelopes.RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory;
import android.content.Context;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragmentInjector;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.common.CommonApiModule_ProvideCommonServiceFactory;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule_ProvideThirdPartyApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo_Factory;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter_Factory;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.game_live.ScreenLiveModule_ProvideGameApiFactory;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.model.statistic.StatisticApiModule;
import com.dalvebex.model.statistic.StatisticApiModule_ProvideStatisticApiFactory;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGamePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.party_game.dialog.GameChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.party_game.dialog.GameChatGiftDialog_MembersInjector;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGamePresenter;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.res.Resources;

import org.greenrobot.eventbus.EventBus;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;
import retrofit2.Retrofit;

/**
 * Graph of the party game room. Shared objects come from the ApplicationComponent; the
 * presenter is cached once per component.
 */
public final class DaggerPartyGameComponent implements PartyGameComponent {
    /**
     * Providers kept as fields are shared by several factories or injectors; the ones needed once
     * stay locals in initialize().
     */
    private Provider<EventBus> eventBusProvider;
    private Provider<Gson> gsonProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<BriteDatabase> briteDatabaseProvider;
    private Provider<ChatMessageRepo> imProvider;
    private Provider<SelfInfoApi> selfInfoApiProvider;
    private Provider<UserRepo> userRepoProvider;
    private Provider<FollowRepo> followRepoProvider;
    private Provider<GameInfoRepo> gameInfoRepoProvider;
    private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private Provider<GroupRepo> groupRepoProvider;
    private Provider<DeepLinkRouter> deepLinkRouterProvider;
    private Provider<ScreenLiveApi> screenLiveApiProvider;
    /**
     * DoubleCheck makes the first getPresenter() call build the presenter and its repos; later
     * calls, from any thread, return that same instance.
     */
    private Provider<PartyGamePresenter> presenterProvider;
    private MembersInjector<PartyGameActivity> partyGameActivityMembersInjector;
    private MembersInjector<PartyGameFragment> partyGameFragmentMembersInjector;
    private MembersInjector<GameChatGiftDialog> gameChatGiftDialogMembersInjector;
    private MembersInjector<VoiceUserInfoCarFragment> voiceUserInfoCarFragmentMembersInjector;

    /**
     * Private: instances come only from Builder.build(), which has already filled every module.
     */
    private DaggerPartyGameComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Every provider is assigned before the first factory that captures it. */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Captured by every anonymous provider below; each get() calls into it again, so no
        // app-level object is cached here and the ApplicationComponent decides sharing.
        final ApplicationComponent app = builder.applicationComponent;
        eventBusProvider = new Factory<EventBus>() {
            @Override
            public EventBus get() {
                // A null from the ApplicationComponent becomes a NullPointerException with this
                // message at the moment of use, not at build time.
                return Preconditions.checkNotNull(app.eventBus(), "Cannot return null from a non-@Nullable component method");
            }
        };
        gsonProvider = new Factory<Gson>() {
            @Override
            public Gson get() {
                return Preconditions.checkNotNull(app.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        retrofitProvider = new Factory<Retrofit>() {
            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(app.retrofit(), "Cannot return null from a non-@Nullable component method");
            }
        };
        briteDatabaseProvider = new Factory<BriteDatabase>() {
            @Override
            public BriteDatabase get() {
                return Preconditions.checkNotNull(app.briteDatabase(), "Cannot return null from a non-@Nullable component method");
            }
        };
        imProvider = new Factory<ChatMessageRepo>() {
            @Override
            public ChatMessageRepo get() {
                return Preconditions.checkNotNull(app.imProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Module factories take the module instance from the builder plus the Retrofit provider;
        // nothing is created until a get().
        selfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        Provider friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
        Provider userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
        // The friend and extra accessor providers are made once and shared by the user accessor,
        // UserRepo and FollowRepo; they are not wrapped in DoubleCheck here, so each get() still
        // goes through their factories.
        Provider userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
        userRepoProvider = UserRepo_Factory.create(UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider),
                userDbAccessorProvider, UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider),
                friendDbAccessorProvider, userExtraDbAccessorProvider);
        // FollowRepo depends on userRepoProvider and on the same user and extra accessor providers
        // as UserRepo.
        followRepoProvider = FollowRepo_Factory.create(UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider),
                FollowingDbAccessor_Factory.create(briteDatabaseProvider), userDbAccessorProvider, userExtraDbAccessorProvider,
                userRepoProvider, VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider));
        // The game, third-party game and group repos only feed DeepLinkRouter, which only the
        // fragment's injector uses.
        gameInfoRepoProvider = GameInfoRepo_Factory.create(GameDbAccessor_Factory.create(briteDatabaseProvider),
                GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider));
        thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(
                ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(builder.thirdPartyGameModule, retrofitProvider), gsonProvider);
        groupRepoProvider = GroupRepo_Factory.create(GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider),
                GroupInfoDbAccessor_Factory.create(briteDatabaseProvider));
        deepLinkRouterProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider, thirdPartyGameRepoProvider, eventBusProvider,
                groupRepoProvider, imProvider, userRepoProvider);
        // The same ScreenLive API provider feeds the presenter, the activity injector and the car
        // fragment injector.
        screenLiveApiProvider = ScreenLiveModule_ProvideGameApiFactory.create(builder.screenLiveModule, retrofitProvider);
        // The raw cast is needed because the factory yields the concrete class while the field
        // holds the interface type; the red-envelope API provider is created inline since nothing
        // else here uses it.
        presenterProvider = (Provider) DoubleCheck.provider(PartyGamePresenterImpl_Factory.create(MembersInjectors.noOp(),
                eventBusProvider, userRepoProvider, followRepoProvider, selfInfoApiProvider, screenLiveApiProvider,
                RedEnvelopesApiModule_ProvideRedEnvelopesServiceFactory.create(builder.redEnvelopesApiModule, retrofitProvider)));
        // Token utils, the notification manager and resources are needed only by injectors, so
        // they live as locals.
        Provider<TokenUtils> tokenUtilsProvider = new Factory<TokenUtils>() {
            @Override
            public TokenUtils get() {
                return Preconditions.checkNotNull(app.tokenUtils(), "Cannot return null from a non-@Nullable component method");
            }
        };
        Provider<ImNotificationManager> imNotificationManagerProvider = new Factory<ImNotificationManager>() {
            @Override
            public ImNotificationManager get() {
                return Preconditions.checkNotNull(app.imNotificationManager(), "Cannot return null from a non-@Nullable component method");
            }
        };
        Provider<Resources> resourcesProvider = new Factory<Resources>() {
            @Override
            public Resources get() {
                return Preconditions.checkNotNull(app.resources(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // gsonProvider is passed in two positions; arguments are positional, so their order must
        // match the injector's create signature.
        partyGameActivityMembersInjector = PartyGameActivity_MembersInjector.create(tokenUtilsProvider, gsonProvider,
                imNotificationManagerProvider, eventBusProvider,
                CommonApiModule_ProvideCommonServiceFactory.create(builder.commonApiModule, retrofitProvider), gsonProvider,
                screenLiveApiProvider, StatisticApiModule_ProvideStatisticApiFactory.create(builder.statisticApiModule, retrofitProvider));
        partyGameFragmentMembersInjector = PartyGameFragment_MembersInjector.create(eventBusProvider, resourcesProvider,
                gsonProvider, deepLinkRouterProvider);
        gameChatGiftDialogMembersInjector = GameChatGiftDialog_MembersInjector.create(selfInfoApiProvider, eventBusProvider);
        // Context is needed only by the ProfileEditor factory for the car fragment.
        Provider<Context> contextProvider = new Factory<Context>() {
            @Override
            public Context get() {
                return Preconditions.checkNotNull(app.context(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // The car fragment injector gets its own user-info API, ProfileEditor and blacklist API
        // factories plus the shared follow, user, IM, self-info, screen-live and event-bus
        // providers.
        voiceUserInfoCarFragmentMembersInjector = VoiceUserInfoCarFragmentInjector.create(followRepoProvider,
                UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider), userRepoProvider, imProvider,
                ProfileEditor_Factory.create(contextProvider, gsonProvider), selfInfoApiProvider,
                BlacklistsApiModule_ProvideBlacklistsApiFactory.create(builder.blacklistsApiModule, retrofitProvider),
                screenLiveApiProvider, eventBusProvider);
    }

    /**
     * Each inject call only runs the matching members injector; call it once the object exists and
     * before its injected fields are read.
     */
    @Override
    public void inject(PartyGameActivity activity) {
        partyGameActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PartyGameFragment fragment) {
        partyGameFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(GameChatGiftDialog dialog) {
        gameChatGiftDialogMembersInjector.injectMembers(dialog);
    }

    @Override
    public void inject(VoiceUserInfoCarFragment fragment) {
        voiceUserInfoCarFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public PartyGamePresenter getPresenter() {
        return presenterProvider.get();
    }

    /**
     * Every module is optional; only applicationComponent must be set.
     */
    public static final class Builder {
        private UserInfoModule userInfoModule;
        private VipApiModule vipApiModule;
        private GameModule gameModule;
        private ThirdPartyGameModule thirdPartyGameModule;
        private GroupModule groupModule;
        private CommonApiModule commonApiModule;
        private ScreenLiveModule screenLiveModule;
        private StatisticApiModule statisticApiModule;
        private BlacklistsApiModule blacklistsApiModule;
        private RedEnvelopesApiModule redEnvelopesApiModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Fills each unset module with a fresh default, then throws IllegalStateException if no
         * ApplicationComponent was given; each build() makes a separate component with its own
         * cached presenter.
         */
        public PartyGameComponent build() {
            if (userInfoModule == null) userInfoModule = new UserInfoModule();
            if (vipApiModule == null) vipApiModule = new VipApiModule();
            if (gameModule == null) gameModule = new GameModule();
            if (thirdPartyGameModule == null) thirdPartyGameModule = new ThirdPartyGameModule();
            if (groupModule == null) groupModule = new GroupModule();
            if (commonApiModule == null) commonApiModule = new CommonApiModule();
            if (screenLiveModule == null) screenLiveModule = new ScreenLiveModule();
            if (statisticApiModule == null) statisticApiModule = new StatisticApiModule();
            if (redEnvelopesApiModule == null) redEnvelopesApiModule = new RedEnvelopesApiModule();
            if (blacklistsApiModule == null) blacklistsApiModule = new BlacklistsApiModule();
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPartyGameComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent component) {
            // Null is rejected here, at set time, rather than at build().
            applicationComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
