/*
 * Wires the feed-publish graph on top of an ApplicationComponent: Builder.build insists on that
 * component, fills in default FeedPublishModule and FeedApiModule instances, and initialize then
 * creates every provider once. Values taken from the application component are fetched anew on
 * each get, FeedApi and MultiMediaApi are built from its Retrofit, and the presenter chain is
 * wrapped in DoubleCheck, so one component hands out one presenter. inject fills the activity and
 * fragment through member injectors made in initialize.
 */
package com.dalvebex.tongzhuogame.ui.feed.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.feed.FeedApiModule_ProvideFeedServiceFactory;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.multimedia.MultiMediaApiModule;
import com.dalvebex.model.multimedia.MultiMediaApiModule_ProvideMultiMediaApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishFragment;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishPresenterImpl;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishPresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishPresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerFeedPublishComponent implements FeedPublishComponent {
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Context> contextProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<FeedApi> provideFeedServiceProvider;
  private Provider<MultiMediaApi> multiMediaApiProvider;
  private Provider<ChatMessageRepo> chatMessageRepoProvider;
  private Provider<FeedPublishPresenterImpl> feedPublishPresenterImplProvider;
  private Provider<FeedPublishPresenter> providePresenterProvider;
  private MembersInjector<FeedPublishActivity> feedPublishActivityMembersInjector;
  private MembersInjector<FeedPublishFragment> feedPublishFragmentMembersInjector;

  private DaggerFeedPublishComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Final so the anonymous factories below can call it on every get.
    final ApplicationComponent app = builder.applicationComponent;
    // Each of these factories calls the application component on every get and throws
    // NullPointerException with this message if it returns null; nothing here is cached.
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      @Override
      public TokenUtils get() {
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
    this.contextProvider = new Factory<Context>() {
      @Override
      public Context get() {
        return Preconditions.checkNotNull(app.context(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.retrofitProvider = new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(app.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must follow retrofitProvider's assignment: create receives the provider object itself, so a
    // field still null here would stay null inside the factory.
    this.provideFeedServiceProvider = FeedApiModule_ProvideFeedServiceFactory.create(builder.feedApiModule, retrofitProvider);
    // The activity gets TokenUtils, Gson, ImNotificationManager, EventBus and FeedApi; the
    // fragment gets only EventBus.
    this.feedPublishActivityMembersInjector = FeedPublishActivity_MembersInjector.create(tokenUtilsProvider,
        gsonProvider, imNotificationManagerProvider, eventBusProvider, provideFeedServiceProvider);
    this.feedPublishFragmentMembersInjector = FeedPublishFragment_MembersInjector.create(eventBusProvider);
    // A fresh MultiMediaApiModule, since the Builder has no slot for one.
    this.multiMediaApiProvider = MultiMediaApiModule_ProvideMultiMediaApiFactory.create(new MultiMediaApiModule(), retrofitProvider);
    this.chatMessageRepoProvider = new Factory<ChatMessageRepo>() {
      @Override
      public ChatMessageRepo get() {
        // ChatMessageRepo comes from the application component's imProvider method.
        return Preconditions.checkNotNull(app.imProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck builds the presenter on the first get and returns that same instance afterwards,
    // thread-safely.
    this.feedPublishPresenterImplProvider = DoubleCheck.provider(FeedPublishPresenterImpl_Factory.create(
        eventBusProvider, provideFeedServiceProvider, multiMediaApiProvider, chatMessageRepoProvider, contextProvider));
    // Scoped as well, so providePresenter runs once and presenter() keeps returning the first
    // presenter.
    this.providePresenterProvider = DoubleCheck.provider(
        FeedPublishModule_ProvidePresenterFactory.create(builder.feedPublishModule, feedPublishPresenterImplProvider));
  }

  @Override
  public void inject(FeedPublishActivity activity) {
    feedPublishActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FeedPublishFragment fragment) {
    feedPublishFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public FeedPublishPresenter presenter() {
    // Same instance on every call for this component; a new component gives a new presenter.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private FeedPublishModule feedPublishModule;
    private FeedApiModule feedApiModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Module defaults are made here because the Builder has no setters for them; only the
     * application component is mandatory.
     */
    public FeedPublishComponent build() {
      if (feedPublishModule == null) {
        this.feedPublishModule = new FeedPublishModule();
      }
      if (feedApiModule == null) {
        this.feedApiModule = new FeedApiModule();
      }
      if (applicationComponent == null) {
        // Fails at build time instead of at the first get of an application-backed provider.
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedPublishComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so build's check only catches a call that never happened.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
