/*
 * Injects LiveEndActivity by handing each of its three providers (TokenUtils, Gson,
 * ImNotificationManager) to a static ActivityMembersInjector helper instead of assigning fields
 * itself. The providers are fixed at construction or through create, whose parameters keep the
 * constructor's order.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.live_end;

import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.core.chat.client.ImNotificationManager;
import javax.inject.Provider;

/**
 * Sets the injected fields of LiveEndActivity.
 */
public final class LiveEndActivity_MembersInjector implements MembersInjector<LiveEndActivity> {
  private final Provider<TokenUtils> tokenUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;

  public LiveEndActivity_MembersInjector(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider) {
    this.tokenUtilsProvider = tokenUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
  }

  public static MembersInjector<LiveEndActivity> create(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider) {
    return new LiveEndActivity_MembersInjector(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider);
  }

  @Override
  public void injectMembers(LiveEndActivity instance) {
    // A null activity is rejected before any helper runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The TokenUtils provider goes to injectAppComponent, as called here; the helpers run in this
    // order, so an exception in one stops the ones after it.
    ActivityMembersInjector.injectAppComponent(instance, tokenUtilsProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
  }
}
