/*
 * Injects a PartyGameActivity in two stages. First the three base-class fields are set through
 * ActivityMembersInjector's static helpers. Then the five fields declared for this activity are
 * read from their providers. injectMembers runs every step in that order. The static inject
 * methods each set one field from a provider passed in, and need no injector instance.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.core.chat.client.ImNotificationManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PartyGameActivity_MembersInjector implements MembersInjector<PartyGameActivity> {
  /**
   * Supplies TokenUtils, which is passed on to injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;
  /**
   * One of two Gson providers: this one goes to the base-class field through
   * ActivityMembersInjector, while gsonProvider fills this activity's own gson field.
   */
  private final Provider<Gson> baseGsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> messageBusProvider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<StatisticApi> statisticApiProvider;

  public PartyGameActivity_MembersInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> baseGsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> messageBusProvider, Provider<CommonApi> commonApiProvider, Provider<Gson> gsonProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<StatisticApi> statisticApiProvider) {
    this.appComponentProvider = appComponentProvider;
    this.baseGsonProvider = baseGsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.messageBusProvider = messageBusProvider;
    this.commonApiProvider = commonApiProvider;
    this.gsonProvider = gsonProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.statisticApiProvider = statisticApiProvider;
  }

  public static MembersInjector<PartyGameActivity> create(Provider<TokenUtils> appComponentProvider, Provider<Gson> baseGsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> messageBusProvider, Provider<CommonApi> commonApiProvider, Provider<Gson> gsonProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<StatisticApi> statisticApiProvider) {
    return new PartyGameActivity_MembersInjector(appComponentProvider, baseGsonProvider, imNotificationManagerProvider, messageBusProvider, commonApiProvider, gsonProvider, screenLiveApiProvider, statisticApiProvider);
  }

  @Override
  public void injectMembers(PartyGameActivity instance) {
    // A null activity fails here with an explicit NullPointerException, before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three fields are set through ActivityMembersInjector, by handing over the providers
    // rather than values.
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, baseGsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // Each get happens at injection time. Calling injectMembers again calls every provider again
    // and overwrites the fields.
    instance.messageBus = messageBusProvider.get();
    instance.commonApi = commonApiProvider.get();
    instance.gson = gsonProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.statisticApi = statisticApiProvider.get();
  }

  /**
   * Sets only messageBus and leaves the other fields as they are. There is no null check here, so
   * a null instance ends in a NullPointerException without the message used by injectMembers.
   */
  public static void injectMessageBus(PartyGameActivity instance, Provider<EventBus> messageBusProvider) {
    instance.messageBus = messageBusProvider.get();
  }

  /**
   * Same one-field pattern as injectMessageBus, for commonApi.
   */
  public static void injectCommonApi(PartyGameActivity instance, Provider<CommonApi> commonApiProvider) {
    instance.commonApi = commonApiProvider.get();
  }

  /**
   * Sets this class's gson field only, not the base-class field that baseGsonProvider fills.
   */
  public static void injectGson(PartyGameActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectScreenLiveApi(PartyGameActivity instance, Provider<ScreenLiveApi> screenLiveApiProvider) {
    instance.screenLiveApi = screenLiveApiProvider.get();
  }

  public static void injectStatisticApi(PartyGameActivity instance, Provider<StatisticApi> statisticApiProvider) {
    instance.statisticApi = statisticApiProvider.get();
  }
}
