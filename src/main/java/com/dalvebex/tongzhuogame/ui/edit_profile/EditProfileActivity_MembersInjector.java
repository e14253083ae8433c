/*
 * Fills an EditProfileActivity's fields from five providers. The three that the base activity
 * needs are set through ActivityMembersInjector's static helpers, and the activity's own eventBus
 * and userRepo are assigned directly. create and the constructor only keep the providers; nothing
 * is fetched until injectMembers runs.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  /**
   * Holds the TokenUtils provider that is handed to injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;

  public EditProfileActivity_MembersInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<EditProfileActivity> create(Provider<TokenUtils> appComponentProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider) {
    return new EditProfileActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider,
        eventBusProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // A null activity fails at once, before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set first, then this class's own two.
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // get() is called once per injection, so the provider decides whether instances are shared
    // between activities.
    instance.eventBus = eventBusProvider.get();
    instance.userRepo = userRepoProvider.get();
  }
}
