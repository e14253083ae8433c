/*
 * Fills a SplashActivity's injected state from four providers. injectMembers rejects null, hands
 * the TokenUtils, Gson and ImNotificationManager providers to ActivityMembersInjector's helpers,
 * then sets eventBus from its provider. Each get call yields a new or shared instance, depending
 * on the provider's binding.
 */
package com.dalvebex.tongzhuogame.ui.splash;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import im.core.chat.client.ImNotificationManager;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<TokenUtils> configProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> dataManagerProvider;
  private final Provider<EventBus> eventBusProvider;

  public SplashActivity_MembersInjector(Provider<TokenUtils> configProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider) {
      this.configProvider = configProvider;
      this.gsonProvider = gsonProvider;
      this.dataManagerProvider = dataManagerProvider;
      this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<TokenUtils> configProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> dataManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new SplashActivity_MembersInjector(configProvider, gsonProvider, dataManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
    // The first three helpers receive the providers themselves rather than resolved values; only
    // eventBus is resolved in this class.
    ActivityMembersInjector.injectAppComponent(instance, configProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, dataManagerProvider);
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets only eventBus, reading the provider once per call and leaving the other members
   * untouched.
   */
  public static void injectEventBus(SplashActivity instance, 
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
