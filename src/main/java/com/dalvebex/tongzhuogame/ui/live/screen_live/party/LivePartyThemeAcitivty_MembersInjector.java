/*
 * Injects LivePartyThemeAcitivty in two ways. The TokenUtils, Gson and ImNotificationManager
 * providers are handed to static ActivityMembersInjector helpers, while the EventBus provider's
 * value is assigned straight to the activity's eventBus field. The providers are fixed at
 * construction or through create, whose four parameters keep the constructor's order.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.core.chat.client.ImNotificationManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of LivePartyThemeAcitivty.
 */
public final class LivePartyThemeAcitivty_MembersInjector implements MembersInjector<LivePartyThemeAcitivty> {
  private final Provider<TokenUtils> tokenUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;

  public LivePartyThemeAcitivty_MembersInjector(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.tokenUtilsProvider = tokenUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LivePartyThemeAcitivty> create(Provider<TokenUtils> tokenUtilsProvider,
      Provider<Gson> gsonProvider,
      Provider<ImNotificationManager> imNotificationManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new LivePartyThemeAcitivty_MembersInjector(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LivePartyThemeAcitivty instance) {
    // Null is rejected before any provider or helper is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ActivityMembersInjector.injectAppComponent(instance, tokenUtilsProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // The bus is set last, after the three helpers; getEventBus returns this field, so it stays
    // null until injection has run, and a helper that throws leaves it unset.
    instance.eventBus = eventBusProvider.get();
  }
}
