/*
 * Builds the object graph for the game-playing screens from one ApplicationComponent and a set of
 * API modules. initialize wires every provider once, at construction. The inject methods then pass
 * these providers to per-class members injectors, and the two presenter getters read cached
 * providers. App-level objects are fetched from the application component on each get.
 * Repositories and APIs are assembled from module factories over the shared Retrofit and
 * BriteDatabase providers.
 */
package com.dalvebex.tongzhuogame.ui.play_game.di;

import android.content.Context;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule_ProvideBlacklistsApiFactory;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragmentInjector;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.game_live.ScreenLiveModule_ProvideGameApiFactory;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.common.CommonApiModule_ProvideCommonServiceFactory;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.game.doudizhu.DouDiZhuModule;
import com.dalvebex.model.game.doudizhu.DouDiZhuModule_ProvideDouDiZhuApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule_ProvideThirdPartyApiFactory;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo_Factory;
import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.model.statistic.StatisticRepo;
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
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.DouDiZhuPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.PlayDouDiZhuActivity;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.PlayDouDiZhuActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract.DouDiZhuPresenter;
import com.dalvebex.tongzhuogame.ui.play_game.MultiGameWithVoiceFragment;
import com.dalvebex.tongzhuogame.ui.play_game.MultiGameWithVoiceFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGamePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGamePresenter;
import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import im.ChatMessageRepo;
import retrofit2.Retrofit;

/**
 * Graph of the game-playing screens. Shared objects come from the ApplicationComponent; the
 * presenters are cached once per component.
 */
public final class DaggerPlayGameComponent implements PlayGameComponent {
    /**
     * These fields are written only in initialize, so after construction the graph never changes.
     */
    private Provider<EventBus> eventBusProvider;
    private Provider<Gson> gsonProvider;
    private Provider<StatisticRepo> statisticRepoProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<BriteDatabase> briteDatabaseProvider;
    /**
     * Despite its name, this holds the ChatMessageRepo returned by the application component's
     * imProvider method.
     */
    private Provider<ChatMessageRepo> imProvider;
    private Provider<SelfInfoApi> selfInfoApiProvider;
    private Provider<UserRepo> userRepoProvider;
    private Provider<FollowRepo> followRepoProvider;
    private Provider<GameInfoRepo> gameInfoRepoProvider;
    private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private Provider<GroupRepo> groupRepoProvider;
    private Provider<DeepLinkRouter> deepLinkRouterProvider;
    private Provider<CommonApi> commonApiProvider;
    private Provider<PlayGamePresenter> playGamePresenterProvider;
    private Provider<DouDiZhuPresenter> douDiZhuPresenterProvider;
    private MembersInjector<PlayGameActivity> playGameActivityMembersInjector;
    private MembersInjector<PlayGameFragment> playGameFragmentMembersInjector;
    private MembersInjector<MultiGameWithVoiceFragment> multiGameWithVoiceFragmentMembersInjector;
    private MembersInjector<PlayDouDiZhuActivity> playDouDiZhuActivityMembersInjector;
    private MembersInjector<UserInfoCarFragment> userInfoCarFragmentMembersInjector;

    /**
     * Private, so components come only from Builder.build, which has already checked for the
     * application component.
     */
    private DaggerPlayGameComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Every provider is assigned before the first factory that captures it. */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Every anonymous factory below captures this reference, so the application component
        // stays reachable for as long as this component lives.
        final ApplicationComponent app = builder.applicationComponent;
        // Each of these factories calls the application component on every get and caches nothing.
        // A null return fails at once with a NullPointerException carrying the message shown.
        eventBusProvider = new Factory<EventBus>() {
            @Override
            public EventBus get() {
                return Preconditions.checkNotNull(app.eventBus(), "Cannot return null from a non-@Nullable component method");
            }
        };
        gsonProvider = new Factory<Gson>() {
            @Override
            public Gson get() {
                return Preconditions.checkNotNull(app.gson(), "Cannot return null from a non-@Nullable component method");
            }
        };
        statisticRepoProvider = new Factory<StatisticRepo>() {
            @Override
            public StatisticRepo get() {
                return Preconditions.checkNotNull(app.statisticRepo(), "Cannot return null from a non-@Nullable component method");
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
        // Module factories take the builder's module and the shared Retrofit provider; every API
        // provider below follows the same pattern.
        selfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        // The friend and user-extra accessor providers are locals and are not wrapped in
        // DoubleCheck. The user accessor, the user repository and the follow repository all share
        // them.
        Provider friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
        Provider userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
        // The user accessor needs the two accessors above plus Gson, so those are created first.
        Provider userDbAccessorProvider = UserDbAccessor_Factory.create(briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
        // Arguments are positional, so their order must match UserRepo_Factory.create: info API,
        // user accessor, self API, friend accessor, extra accessor.
        userRepoProvider = UserRepo_Factory.create(UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider),
                userDbAccessorProvider, UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider),
                friendDbAccessorProvider, userExtraDbAccessorProvider);
        // Besides its following API and the accessors, the follow repository takes the user
        // repository itself and the VIP API.
        followRepoProvider = FollowRepo_Factory.create(UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider),
                FollowingDbAccessor_Factory.create(briteDatabaseProvider), userDbAccessorProvider, userExtraDbAccessorProvider,
                userRepoProvider, VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider));
        // The game repository combines a database accessor with the game API.
        gameInfoRepoProvider = GameInfoRepo_Factory.create(GameDbAccessor_Factory.create(briteDatabaseProvider),
                GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider));
        thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(
                ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(builder.thirdPartyGameModule, retrofitProvider), gsonProvider);
        groupRepoProvider = GroupRepo_Factory.create(GroupModule_ProvideGroupApiFactory.create(builder.groupModule, retrofitProvider),
                GroupInfoDbAccessor_Factory.create(briteDatabaseProvider));
        // The deep-link router draws on four providers above plus the ChatMessageRepo and the user
        // repository. It is not wrapped in DoubleCheck here.
        deepLinkRouterProvider = DeepLinkRouter_Factory.create(gameInfoRepoProvider, thirdPartyGameRepoProvider, eventBusProvider,
                groupRepoProvider, imProvider, userRepoProvider);
        commonApiProvider = CommonApiModule_ProvideCommonServiceFactory.create(builder.commonApiModule, retrofitProvider);
        // DoubleCheck makes the first get build the presenter under a lock, and every later get
        // returns that same object; a second component builds its own. The noOp members injector
        // means no fields of the presenter are injected after construction. The raw cast lets the
        // implementation's provider be stored under the interface type.
        playGamePresenterProvider = (Provider) DoubleCheck.provider(PlayGamePresenterImpl_Factory.create(MembersInjectors.noOp(),
                eventBusProvider, statisticRepoProvider, selfInfoApiProvider, userRepoProvider, followRepoProvider, imProvider));
        // The dou-di-zhu presenter is cached the same way. It takes its own API, the third-party
        // game repository and the ChatMessageRepo.
        douDiZhuPresenterProvider = (Provider) DoubleCheck.provider(DouDiZhuPresenterImpl_Factory.create(MembersInjectors.noOp(),
                DouDiZhuModule_ProvideDouDiZhuApiFactory.create(builder.douDiZhuModule, retrofitProvider),
                thirdPartyGameRepoProvider, imProvider));
        // Members injectors hold providers and read them only when inject is called, so
        // dependencies are resolved per injection, not here.
        playGameActivityMembersInjector = PlayGameActivity_MembersInjector.create(eventBusProvider, gsonProvider);
        playGameFragmentMembersInjector = PlayGameFragment_MembersInjector.create(statisticRepoProvider, gsonProvider,
                eventBusProvider, deepLinkRouterProvider);
        // These providers are positional and must follow the order that
        // MultiGameWithVoiceFragment_MembersInjector.create declares.
        multiGameWithVoiceFragmentMembersInjector = MultiGameWithVoiceFragment_MembersInjector.create(gsonProvider,
                commonApiProvider, statisticRepoProvider, gsonProvider, eventBusProvider, deepLinkRouterProvider);
        playDouDiZhuActivityMembersInjector = PlayDouDiZhuActivity_MembersInjector.create(eventBusProvider, gsonProvider);
        // Only the profile editor factory below uses the context provider, so it is built here as
        // a local.
        Provider<Context> contextProvider = new Factory<Context>() {
            @Override
            public Context get() {
                return Preconditions.checkNotNull(app.context(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // This creates its own user-info API factory, separate from the one inside
        // userRepoProvider. It also adds blacklist and screen-live APIs that no other injector
        // here uses.
        userInfoCarFragmentMembersInjector = UserInfoCarFragmentInjector.create(followRepoProvider,
                UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider), userRepoProvider, imProvider,
                ProfileEditor_Factory.create(contextProvider, gsonProvider), selfInfoApiProvider,
                BlacklistsApiModule_ProvideBlacklistsApiFactory.create(builder.blacklistsApiModule, retrofitProvider),
                ScreenLiveModule_ProvideGameApiFactory.create(builder.screenLiveModule, retrofitProvider), eventBusProvider);
    }

    @Override
    public void inject(PlayGameActivity activity) {
        // This fills the activity's injected fields; it must run before those fields are read.
        playGameActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(PlayGameFragment fragment) {
        // Overloads are chosen by static type, so a MultiGameWithVoiceFragment passed as a
        // PlayGameFragment gets only the base fields.
        playGameFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MultiGameWithVoiceFragment fragment) {
        multiGameWithVoiceFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PlayDouDiZhuActivity activity) {
        playDouDiZhuActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserInfoCarFragment fragment) {
        userInfoCarFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public PlayGamePresenter getPresenter() {
        // Returns this component's one cached presenter on every call.
        return playGamePresenterProvider.get();
    }

    @Override
    public DouDiZhuPresenter douDiZhuPresenter() {
        // Cached like getPresenter: one instance per component.
        return douDiZhuPresenterProvider.get();
    }

    /**
     * Collects the modules and the required application component; only the application component
     * has a setter.
     */
    public static final class Builder {
        private UserInfoModule userInfoModule;
        private VipApiModule vipApiModule;
        private GameModule gameModule;
        private ThirdPartyGameModule thirdPartyGameModule;
        private GroupModule groupModule;
        private CommonApiModule commonApiModule;
        private DouDiZhuModule douDiZhuModule;
        private BlacklistsApiModule blacklistsApiModule;
        private ScreenLiveModule screenLiveModule;
        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Modules have no setters, so build always creates each one with its no-argument
         * constructor. Only a missing application component stops the build.
         */
        public PlayGameComponent build() {
            if (userInfoModule == null) userInfoModule = new UserInfoModule();
            if (vipApiModule == null) vipApiModule = new VipApiModule();
            if (gameModule == null) gameModule = new GameModule();
            if (thirdPartyGameModule == null) thirdPartyGameModule = new ThirdPartyGameModule();
            if (groupModule == null) groupModule = new GroupModule();
            if (commonApiModule == null) commonApiModule = new CommonApiModule();
            if (douDiZhuModule == null) douDiZhuModule = new DouDiZhuModule();
            if (blacklistsApiModule == null) blacklistsApiModule = new BlacklistsApiModule();
            if (screenLiveModule == null) screenLiveModule = new ScreenLiveModule();
            // Without it, every app-level provider would have nothing to call, so the build fails
            // early with an IllegalStateException naming the type.
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlayGameComponent(this);
        }

        public Builder applicationComponent(ApplicationComponent component) {
            // A null argument throws NullPointerException here, at the call, rather than later in
            // build.
            applicationComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
