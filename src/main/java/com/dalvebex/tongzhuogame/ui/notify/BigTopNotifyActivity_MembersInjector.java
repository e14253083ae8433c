/*
 * Fills a BigTopNotifyActivity's injected fields from four providers. The token, Gson and IM
 * notification providers go through the shared ActivityMembersInjector helpers, while the event
 * bus is assigned directly to the activity's eventBus field. The providers are stored at
 * construction and are asked for values only when injectMembers runs.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class BigTopNotifyActivity_MembersInjector implements MembersInjector<BigTopNotifyActivity> {
  private final Provider<TokenUtils> tokenUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;

  public BigTopNotifyActivity_MembersInjector(Provider<TokenUtils> tokenUtilsProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider) {
    this.tokenUtilsProvider = tokenUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<BigTopNotifyActivity> create(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new BigTopNotifyActivity_MembersInjector(tokenUtilsProvider, gsonProvider,
        imNotificationManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(BigTopNotifyActivity instance) {
    // A null activity fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectAppComponent(instance, tokenUtilsProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // Each injection asks the provider again, so the field receives whatever instance the provider
    // returns at that moment.
    instance.eventBus = eventBusProvider.get();
  }
}
