/*
 * Fills a FeedPublishActivity's injected fields from providers, first the base activity's fields
 * through ActivityMembersInjector helpers and then eventBus and feedApi directly. create and the
 * constructor only keep the five providers; nothing is read from them until injectMembers runs,
 * which calls get on each once per activity.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import com.google.gson.Gson;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedPublishActivity_MembersInjector implements MembersInjector<FeedPublishActivity> {
  /**
   * Supplies TokenUtils, which is handed to ActivityMembersInjector.injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FeedApi> feedApiProvider;

  public FeedPublishActivity_MembersInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<FeedApi> feedApiProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.feedApiProvider = feedApiProvider;
  }

  public static MembersInjector<FeedPublishActivity> create(Provider<TokenUtils> appComponentProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<FeedApi> feedApiProvider) {
    return new FeedPublishActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider,
        eventBusProvider, feedApiProvider);
  }

  @Override
  public void injectMembers(FeedPublishActivity instance) {
    // A null activity fails at once with a NullPointerException instead of partway through
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // Direct field writes work because the fields are package-visible and this class shares the
    // package.
    instance.eventBus = eventBusProvider.get();
    instance.feedApi = feedApiProvider.get();
  }
}
