/*
 * Wires the my-info graph. The Builder collects the ApplicationComponent and fills every module
 * with a default instance, and initialize turns these into providers once per component. App-level
 * objects are reached through small Factory adapters that call the ApplicationComponent and reject
 * null. API, accessor and repository factories are chained on top, each receiving providers
 * created before it. MyInfoPresenter and its MyInfoView binding are wrapped in DoubleCheck, so one
 * component hands out one presenter; the inject methods fill the activity and fragment, and
 * presenter() exposes that binding.
 */
package com.dalvebex.tongzhuogame.ui.my_info.di;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.feed.FeedApiModule_ProvideFeedServiceFactory;
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.home_meet.MeetApiModule;
import com.dalvebex.model.home_meet.MeetApiModule_ProvideKnockoutApiFactory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.FriendRepo_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFriendInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.model.visitor.VisitorApi;
import com.dalvebex.model.visitor.VisitorModule;
import com.dalvebex.model.visitor.VisitorModule_ProvideVisitorApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoFragment;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoPresenter;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoPresenter_Factory;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoView;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerMyInfoComponent implements MyInfoComponent {
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<ChatMessageRepo> imProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  private Provider<MeetApi> provideKnockoutApiProvider;
  private Provider<UserInfoApi> provideUserInfoApiProvider;
  /**
   * Raw provider fields still receive their factories in initialize; the unchecked annotation on
   * initialize covers those assignments.
   */
  private Provider friendDbAccessorProvider;
  private Provider userExtraDbAccessorProvider;
  private Provider userDbAccessorProvider;
  private Provider provideSelfApiProvider;
  private Provider<UserRepo> userRepoProvider;
  private Provider provideFriendInfoApiProvider;
  private Provider<VipApi> provideVipApiProvider;
  private Provider<VisitorApi> provideVisitorApiProvider;
  private Provider<FriendRepo> friendRepoProvider;
  private Provider<SelfInfoApi> provideSelfInfoApiProvider;
  private Provider<FeedApi> provideFeedServiceProvider;
  private Provider<MyInfoPresenter> myInfoPresenterProvider;
  private Provider<MyInfoView> providePresenterProvider;
  private MembersInjector<MyInfoActivity> myInfoActivityMembersInjector;
  private MembersInjector<MyInfoFragment> myInfoFragmentMembersInjector;

  /**
   * Only the Builder calls this, and only after build has confirmed that the application component
   * was set.
   */
  private DaggerMyInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The component is captured in a final local so every adapter below reads from the same
    // ApplicationComponent on each get.
    final ApplicationComponent app = builder.applicationComponent;
    // Each adapter asks the application component again on every get instead of caching, so the
    // lifetime of these objects is decided by that component.
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      @Override
      public TokenUtils get() {
        // A null returned by the application component fails here as a NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(app.tokenUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>() {
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(app.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imNotificationManagerProvider = new Factory<ImNotificationManager>() {
      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(app.imNotificationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBusProvider = new Factory<EventBus>() {
      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(app.eventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.resourcesProvider = new Factory<Resources>() {
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(app.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imProvider = new Factory<ChatMessageRepo>() {
      @Override
      public ChatMessageRepo get() {
        return Preconditions.checkNotNull(app.imProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.retrofitProvider = new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(app.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.briteDatabaseProvider = new Factory<BriteDatabase>() {
      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(app.briteDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The activity injector takes the same four providers that
    // BigTopNotifyActivity_MembersInjector uses: token, Gson, IM notification and event bus.
    this.myInfoActivityMembersInjector = MyInfoActivity_MembersInjector.create(
        tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
    // The meet API is built from its module and Retrofit, and only the fragment injector below
    // uses it.
    this.provideKnockoutApiProvider = MeetApiModule_ProvideKnockoutApiFactory.create(builder.meetApiModule, retrofitProvider);
    this.myInfoFragmentMembersInjector = MyInfoFragment_MembersInjector.create(
        eventBusProvider, resourcesProvider, imProvider, provideKnockoutApiProvider);
    this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    // The friend and extra-info accessors are created before the user accessor because its factory
    // takes both. A provider field still null at that point would be handed on as null.
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(
        briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
    this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    // UserRepo combines the user info API, the self API and all three database accessors.
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider,
        provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    this.provideFriendInfoApiProvider = UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.provideVipApiProvider = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);
    // FriendRepo takes userRepoProvider and the VIP API provider, so both must be created before
    // this line.
    this.friendRepoProvider = FriendRepo_Factory.create(provideFriendInfoApiProvider, friendDbAccessorProvider,
        userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, provideVipApiProvider);
    this.provideSelfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.provideFeedServiceProvider = FeedApiModule_ProvideFeedServiceFactory.create(builder.feedApiModule, retrofitProvider);
    this.provideVisitorApiProvider = VisitorModule_ProvideVisitorApiFactory.create(builder.visitorModule, retrofitProvider);
    // DoubleCheck builds the presenter on the first get and returns that same instance afterwards,
    // so providePresenterProvider always wraps one presenter.
    this.myInfoPresenterProvider = DoubleCheck.provider(MyInfoPresenter_Factory.create(eventBusProvider,
        userRepoProvider, friendRepoProvider, provideUserInfoApiProvider, provideSelfInfoApiProvider,
        provideFeedServiceProvider, provideVipApiProvider, provideVisitorApiProvider));
    // This is also DoubleCheck-wrapped, in line with @PerActivity on providePresenter; for
    // example, two calls to presenter() return the same object.
    this.providePresenterProvider = DoubleCheck.provider(
        MyInfoModule_ProvidePresenterFactory.create(builder.myInfoModule, myInfoPresenterProvider));
  }

  @Override
  public void inject(MyInfoActivity activity) {
    myInfoActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyInfoFragment fragment) {
    myInfoFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public MyInfoView presenter() {
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private MyInfoModule myInfoModule;
    private UserInfoModule userInfoModule;
    private FeedApiModule feedApiModule;
    private VipApiModule vipApiModule;
    private MeetApiModule meetApiModule;
    private VisitorModule visitorModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public MyInfoComponent build() {
      // The Builder has no module setters, so each of these defaults is always used.
      if (myInfoModule == null) {
        this.myInfoModule = new MyInfoModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (feedApiModule == null) {
        this.feedApiModule = new FeedApiModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      if (meetApiModule == null) {
        this.meetApiModule = new MeetApiModule();
      }
      if (visitorModule == null) {
        this.visitorModule = new VisitorModule();
      }
      // The application component has no default: build throws IllegalStateException unless
      // applicationComponent was called first.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyInfoComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected here, at the setter, instead of surfacing later in build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
