/*
 * Fills a LiveViewerActivity's injected fields from seven providers, asking each provider for a
 * value only when injectMembers runs and never in the constructor. The first three fields are set
 * through ActivityMembersInjector's static helpers, which handle the base activity's fields. The
 * remaining fields are assigned directly on the activity, so those fields must stay reachable from
 * this package. create is a static shorthand for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.core.chat.client.ImNotificationManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LiveViewerActivity.
 */
public final class LiveViewerActivity_MembersInjector implements MembersInjector<LiveViewerActivity> {
  /**
   * Providers are kept rather than their values, so each injection asks every provider afresh;
   * whether that yields a new object or a shared one depends on the provider's binding.
   */
  private final Provider<TokenUtils> tokenUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<StatisticApi> statisticApiProvider;

  public LiveViewerActivity_MembersInjector(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<StatisticApi> statisticApiProvider) {
    this.tokenUtilsProvider = tokenUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.commonApiProvider = commonApiProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.statisticApiProvider = statisticApiProvider;
  }

  /**
   * Same as calling the constructor with the same seven providers in the same order.
   */
  public static MembersInjector<LiveViewerActivity> create(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<StatisticApi> statisticApiProvider) {
    return new LiveViewerActivity_MembersInjector(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider, commonApiProvider, screenLiveApiProvider, statisticApiProvider);
  }

  @Override
  public void injectMembers(LiveViewerActivity instance) {
    // A null activity fails at once, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's fields are set through the helpers before the activity's own fields
    // below.
    ActivityMembersInjector.injectAppComponent(instance, tokenUtilsProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // From here each field gets its own get() call. If a provider throws, injection stops partway
    // and every field after it stays unset.
    instance.messageBus = eventBusProvider.get();
    instance.commonApi = commonApiProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.statisticApi = statisticApiProvider.get();
    instance.gson = gsonProvider.get();
  }
}
