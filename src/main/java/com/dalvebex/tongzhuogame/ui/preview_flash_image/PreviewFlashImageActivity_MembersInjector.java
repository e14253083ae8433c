/*
 * Dagger members injector for the preview activity. It fills the base-activity members through the
 * shared ActivityMembersInjector helpers, then sets the event bus from its provider.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PreviewFlashImageActivity_MembersInjector implements MembersInjector<PreviewFlashImageActivity> {
  private final Provider<TokenUtils> appProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ImNotificationManager> statsProvider;

  private final Provider<EventBus> eventBusProvider;

  public PreviewFlashImageActivity_MembersInjector(Provider<TokenUtils> appProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> statsProvider, Provider<EventBus> eventBusProvider) {  
      this.appProvider = appProvider;
      this.gsonProvider = gsonProvider;
      this.statsProvider = statsProvider;
      this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<PreviewFlashImageActivity> create(Provider<TokenUtils> appProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> statsProvider, Provider<EventBus> eventBusProvider) {
    return new PreviewFlashImageActivity_MembersInjector(appProvider, gsonProvider, statsProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(PreviewFlashImageActivity instance) {
    // A null target is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider goes to the helper in the same position: appProvider to injectAppComponent,
    // gsonProvider to injectGson and statsProvider to injectImNotificationManager.
    ActivityMembersInjector.injectAppComponent(instance, appProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, statsProvider);
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * Sets only the event bus, for callers that inject that field alone.
   */
  public static void injectEventBus(PreviewFlashImageActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
