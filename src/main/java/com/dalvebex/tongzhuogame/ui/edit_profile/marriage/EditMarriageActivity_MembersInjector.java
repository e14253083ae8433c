/*
 * Fills EditMarriageActivity's injected fields from providers. The base-activity fields
 * (TokenUtils, Gson, ImNotificationManager) go through ActivityMembersInjector's static helpers,
 * and the activity's own eventBus, userRepo and userInfoApi are assigned directly. The component
 * creates this injector once in initialize and calls injectMembers from
 * inject(EditMarriageActivity). The provider order in create matches both the constructor and the
 * component's call.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.marriage;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditMarriageActivity_MembersInjector implements MembersInjector<EditMarriageActivity> {
  /**
   * Despite its name, this holds the TokenUtils provider; it is handed to injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;

  public EditMarriageActivity_MembersInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider, Provider<UserInfoApi> userInfoApiProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.userInfoApiProvider = userInfoApiProvider;
  }

  public static MembersInjector<EditMarriageActivity> create(Provider<TokenUtils> appComponentProvider,
      Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider) {
    return new EditMarriageActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider,
        eventBusProvider, userRepoProvider, userInfoApiProvider);
  }

  @Override
  public void injectMembers(EditMarriageActivity instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are set before the subclass's own. Each provider is resolved at this
    // moment, so injection reflects the graph as it is at call time.
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // Direct assignment works because these fields in the activity are package-visible and not
    // private; making them private would break this injector.
    instance.eventBus = eventBusProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.userInfoApi = userInfoApiProvider.get();
  }
}
