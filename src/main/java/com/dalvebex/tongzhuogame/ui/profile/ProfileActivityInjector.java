/*
 * Fills ProfileActivity's injected fields from four providers. Three go through the shared
 * ActivityMembersInjector helpers, and eventBus is set directly on the activity. Each
 * injectMembers call fetches fresh values from the providers, so whether activities share an
 * object depends on how each provider is scoped.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/** Sets ProfileActivity's injected fields. */
public final class ProfileActivityInjector implements MembersInjector<ProfileActivity> {
  /**
   * Supplies the TokenUtils that is handed to ActivityMembersInjector.injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ImNotificationManager> imNotificationManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public ProfileActivityInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static entry point that forwards the same four providers, in the same order, to the
   * constructor.
   */
  public static MembersInjector<ProfileActivity> create(Provider<TokenUtils> appComponentProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new ProfileActivityInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // A null activity fails here, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // Set last, after the helpers have filled the base activity fields.
    instance.eventBus = eventBusProvider.get();
  }
}
