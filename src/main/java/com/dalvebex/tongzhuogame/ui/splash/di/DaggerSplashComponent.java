/*
 * Builds the splash component's object graph. It wraps each dependency the application component
 * exposes in a provider, chains these into the game data repos, and uses them to fill the splash
 * activity's and fragment's fields and to create the splash presenter. All providers are created
 * once in initialize, which the private constructor calls from build, and the steps there are
 * ordered so each provider exists before anything that takes it. Every wrapper asks the
 * application component again on each get and throws a NullPointerException if it returns null.
 */
package com.dalvebex.tongzhuogame.ui.splash.di;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.common.utils.net.NetUtils;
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
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.splash.SplashActivity;
import com.dalvebex.tongzhuogame.ui.splash.SplashActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.splash.SplashFragment;
import com.dalvebex.tongzhuogame.ui.splash.SplashFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.splash.mvp.SplashPresenter;
import com.dalvebex.tongzhuogame.ui.splash.mvp.SplashPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Wires the start screen, its fragment and presenter to the application component.
 */
public final class DaggerSplashComponent implements SplashComponent {
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private Provider<ChatMessageRepo> imProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<NetUtils> netUtilsProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  /**
   * Raw Provider over the GameDbAccessor factory built from the database provider.
   */
  private Provider gameDbAccessorProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<GameApi> provideGameApiProvider;
  private Provider<GameInfoRepo> gameInfoRepoProvider;
  private Provider<ThirdPartyGameApi> provideThirdPartyApiProvider;
  private Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private MembersInjector<SplashFragment> splashFragmentMembersInjector;
  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked the application
   * component.
   */
  private DaggerSplashComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory below closes over this reference, so the application component is
    // asked on every get instead of being read once at build time.
    final ApplicationComponent app = builder.applicationComponent;
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      @Override
      public TokenUtils get() {
        return Preconditions.checkNotNull(app.tokenUtils(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>() {
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(app.gson(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imNotificationManagerProvider = new Factory<ImNotificationManager>() {
      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(app.imNotificationManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBusProvider = new Factory<EventBus>() {
      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(app.eventBus(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The activity's fields get the token utils, Gson, the notification manager and the bus, in
    // the order the injector's create expects.
    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(
        tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
    this.imProvider = new Factory<ChatMessageRepo>() {
      @Override
      public ChatMessageRepo get() {
        return Preconditions.checkNotNull(app.imProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.resourcesProvider = new Factory<Resources>() {
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(app.resources(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.netUtilsProvider = new Factory<NetUtils>() {
      @Override
      public NetUtils get() {
        return Preconditions.checkNotNull(app.netUtils(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.briteDatabaseProvider = new Factory<BriteDatabase>() {
      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(app.briteDatabase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Game repo chain: the database goes into GameDbAccessor, and Retrofit goes through GameModule
    // into GameApi; both feed GameInfoRepo, which must exist before the fragment injector that
    // takes it.
    this.gameDbAccessorProvider = GameDbAccessor_Factory.create(briteDatabaseProvider);
    this.retrofitProvider = new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(app.retrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // builder.gameModule cannot be null here, because build fills in a default GameModule.
    this.provideGameApiProvider = GameModule_ProvideGameApiFactory.create(builder.gameModule, retrofitProvider);
    this.gameInfoRepoProvider = GameInfoRepo_Factory.create(gameDbAccessorProvider, provideGameApiProvider);
    this.provideThirdPartyApiProvider = ThirdPartyGameModule_ProvideThirdPartyApiFactory.create(
        builder.thirdPartyGameModule, retrofitProvider);
    // The third-party repo combines the Retrofit-built API with Gson.
    this.thirdPartyGameRepoProvider = ThirdPartyGameRepo_Factory.create(provideThirdPartyApiProvider, gsonProvider);
    this.splashFragmentMembersInjector = SplashFragment_MembersInjector.create(
        eventBusProvider, imProvider, resourcesProvider, imNotificationManagerProvider,
        netUtilsProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
    // DoubleCheck caches the first presenter built, so every splashPresenter call on this
    // component instance returns the same object. The no-op members injector means only the
    // constructor sets it up.
    this.splashPresenterProvider = DoubleCheck.provider(SplashPresenter_Factory.create(
        MembersInjectors.<SplashPresenter>noOp(), eventBusProvider, netUtilsProvider));
  }

  @Override
  public void inject(SplashActivity activity) {
    // Fills the activity's injected fields from the providers set up in initialize.
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashFragment fragment) {
    splashFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public SplashPresenter splashPresenter() {
    return splashPresenterProvider.get();
  }

  /**
   * Collects the modules and the parent component. There are no setters for the two modules, so
   * build always creates its own.
   */
  public static final class Builder {
    private GameModule gameModule;
    private ThirdPartyGameModule thirdPartyGameModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Unset modules are created with their no-argument constructors. Only the application
     * component is required, and if it is missing the failure comes here rather than at first use.
     */
    public SplashComponent build() {
      if (gameModule == null) {
        this.gameModule = new GameModule();
      }
      if (thirdPartyGameModule == null) {
        this.thirdPartyGameModule = new ThirdPartyGameModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected at once, so build's null check only catches a builder on which this was
      // never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
