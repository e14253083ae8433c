/*
 * Fills a BindPhoneActivity's injected members from six Providers held since construction.
 * injectMembers rejects a null target and first hands three Providers to ActivityMembersInjector
 * for the members the activity shares with its base class. It then assigns the activity's own
 * event bus, auth repository and user manager.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import im.core.chat.client.ImNotificationManager;
import com.dalvebex.model.auth.AuthRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneActivity_MembersInjector implements MembersInjector<BindPhoneActivity> {
  private final Provider<TokenUtils> tokenUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<AuthRepo> authRepoProvider;
  /**
   * A second Provider of TokenUtils, kept apart from tokenUtilsProvider and read only for the
   * userManager field.
   */
  private final Provider<TokenUtils> userManagerProvider;

  public BindPhoneActivity_MembersInjector(Provider<TokenUtils> tokenUtilsProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider, Provider<AuthRepo> authRepoProvider, Provider<TokenUtils> userManagerProvider) {
    this.tokenUtilsProvider = tokenUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.authRepoProvider = authRepoProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(Provider<TokenUtils> tokenUtilsProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider, Provider<AuthRepo> authRepoProvider, Provider<TokenUtils> userManagerProvider) {
    return new BindPhoneActivity_MembersInjector(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider, authRepoProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are filled first; each ActivityMembersInjector call receives the Provider
    // itself rather than a value.
    ActivityMembersInjector.injectAppComponent(instance, tokenUtilsProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // Each get runs at injection time. Whether userManager and the TokenUtils passed above end up
    // as one object depends on how each Provider is bound.
    instance.eventBus = eventBusProvider.get();
    instance.authRepo = authRepoProvider.get();
    instance.userManager = userManagerProvider.get();
  }
}
