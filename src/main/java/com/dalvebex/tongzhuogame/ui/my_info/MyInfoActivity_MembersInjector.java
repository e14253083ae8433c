/*
 * Fills the injectable fields of a MyInfoActivity from four javax.inject Providers given at
 * construction, through Dagger's MembersInjector interface. injectMembers hands the TokenUtils,
 * Gson and ImNotificationManager providers to the shared ActivityMembersInjector helpers, then
 * assigns the activity's own eventBus field directly. The static injectEventBus does that last
 * assignment on its own.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyInfoActivity_MembersInjector implements MembersInjector<MyInfoActivity> {
  /**
   * Holds a TokenUtils provider, which injectMembers passes to
   * ActivityMembersInjector.injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ImNotificationManager> imNotificationManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public MyInfoActivity_MembersInjector(Provider<TokenUtils> appComponentProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MyInfoActivity> create(
      Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider) {
    return new MyInfoActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(MyInfoActivity instance) {
    // Rejects a null activity before any provider or helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three helper calls fill fields handled by ActivityMembersInjector before the activity's
    // own eventBus is set. Each helper receives the provider itself, not a resolved value.
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectEventBus(MyInfoActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
