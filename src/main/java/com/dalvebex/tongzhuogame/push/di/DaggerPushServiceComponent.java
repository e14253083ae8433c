/*
 * Builds the object graph that fills a PushReceiver's injected fields. The Builder collects a
 * required ApplicationComponent and optional UserInfoModule and GameModule instances, and build
 * passes itself to the private constructor, which wires every provider once in initialize. Wiring
 * only links providers: app-wide objects such as Gson, EventBus, Retrofit, BriteDatabase,
 * Resources and the chat repo are fetched from the ApplicationComponent when a provider's get is
 * called. Repositories and APIs come from factories that take other providers. inject then hands
 * the receiver to a members injector built from seven of those providers.
 */
package com.dalvebex.tongzhuogame.push.di;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameDbAccessor_Factory;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.GameInfoRepo_Factory;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.GameModule_ProvideGameApiFactory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.push.PushReceiver;
import com.dalvebex.tongzhuogame.push.PushReceiver_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerPushServiceComponent implements PushServiceComponent {
    /**
     * Each provider field is assigned exactly once in initialize; apart from
     * pushReceiverMembersInjector, which inject uses, they are read only by later wiring steps.
     */
    private Provider<BriteDatabase> briteDatabaseProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider friendDbAccessorProvider;

    private Provider<GameApi> provideGameApiProvider;

    private Provider gameDbAccessorProvider;

    private Provider<GameInfoRepo> gameInfoRepoProvider;

    private Provider<Gson> gsonProvider;

    private Provider<ChatMessageRepo> imProvider;

    private MembersInjector<PushReceiver> pushReceiverMembersInjector;

    private Provider provideSelfApiProvider;

    private Provider<SelfInfoApi> provideSelfInfoApiProvider;

    private Provider<UserInfoApi> provideUserInfoApiProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider userDbAccessorProvider;

    private Provider userExtraDbAccessorProvider;

    private Provider<UserRepo> userRepoProvider;

    /**
     * Only Builder.build calls this, and only after it has confirmed that applicationComponent is
     * set.
     */
    private DaggerPushServiceComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.gsonProvider = new Factory<Gson>() {
            // The component reference is copied from the builder when the anonymous factory is
            // created, so changing the builder afterwards does not affect this provider.
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Gson get() {
                // Asks the ApplicationComponent on every get and throws NullPointerException with
                // this message if it returns null. The providers below follow the same pattern.
                return Preconditions.checkNotNull(
                        applicationComponent.gson(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.eventBusProvider = new Factory<EventBus>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public EventBus get() {
                return Preconditions.checkNotNull(
                        applicationComponent.eventBus(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.retrofitProvider = new Factory<Retrofit>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Retrofit get() {
                return Preconditions.checkNotNull(
                        applicationComponent.retrofit(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // The user info API is derived from the module instance and the shared Retrofit provider.
        this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(
                builder.userInfoModule, retrofitProvider);
        this.briteDatabaseProvider = new Factory<BriteDatabase>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public BriteDatabase get() {
                return Preconditions.checkNotNull(
                        applicationComponent.briteDatabase(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // One briteDatabaseProvider backs the friend, user-extra, user and game database
        // accessors.
        this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
        this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
        // The user accessor depends on the friend and user-extra accessors and on Gson, so all
        // three must already be assigned at this point.
        this.userDbAccessorProvider =
                UserDbAccessor_Factory.create(
                        briteDatabaseProvider,
                        friendDbAccessorProvider,
                        userExtraDbAccessorProvider,
                        gsonProvider);
        this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
        // UserRepo combines the remote APIs (user info and self) with the three database
        // accessors, reusing the same friend and user-extra providers that the user accessor
        // received.
        this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider, provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
        this.imProvider = new Factory<ChatMessageRepo>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ChatMessageRepo get() {
                return Preconditions.checkNotNull(
                        applicationComponent.imProvider(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        // Only the PushReceiver consumes this self-info API directly; UserRepo uses the separate
        // self API provider.
        this.provideSelfInfoApiProvider =
                UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
        this.resourcesProvider = new Factory<Resources>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public Resources get() {
                return Preconditions.checkNotNull(
                        applicationComponent.resources(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);
        this.provideGameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);
        // The game repo pairs the local game accessor with the remote game API.
        this.gameInfoRepoProvider = GameInfoRepo_Factory.create(gameDbAccessorProvider, provideGameApiProvider);
        // The receiver gets Gson, EventBus, the user repo, the chat repo, the self-info API,
        // Resources and the game repo; the database accessors reach it only through the two repos.
        this.pushReceiverMembersInjector =
                PushReceiver_MembersInjector.create(
                        gsonProvider,
                        eventBusProvider,
                        userRepoProvider,
                        imProvider,
                        provideSelfInfoApiProvider,
                        resourcesProvider,
                        gameInfoRepoProvider);
    }

    @Override
    public void inject(PushReceiver pushReceiver) {
        pushReceiverMembersInjector.injectMembers(pushReceiver);
    }

    /**
     * Fluent setters reject null immediately with NullPointerException rather than waiting for
     * build, and calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private ApplicationComponent applicationComponent;

        private GameModule gameModule;

        private UserInfoModule userInfoModule;

        private Builder() {
        }

        /**
         * The modules default to new instances when unset, but ApplicationComponent has no
         * default, so builder().build() alone throws IllegalStateException naming that class.
         */
        public PushServiceComponent build() {
            if (userInfoModule == null) {
                this.userInfoModule = new UserInfoModule();
            }
            if (gameModule == null) {
                this.gameModule = new GameModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPushServiceComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder commonApiModule(CommonApiModule commonApiModule) {
            // Still throws on null even though the argument is otherwise discarded.
            Preconditions.checkNotNull(commonApiModule);
            return this;
        }

        public Builder gameModule(GameModule gameModule) {
            this.gameModule = Preconditions.checkNotNull(gameModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public Builder userInfoModule(UserInfoModule userInfoModule) {
            this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
            return this;
        }
    }
}
