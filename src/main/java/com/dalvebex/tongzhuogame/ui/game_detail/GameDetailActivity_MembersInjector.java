/*
 * Fills the injectable fields of a GameDetailActivity from six providers it keeps from
 * construction. The first three are handed on, as providers, to ActivityMembersInjector's static
 * helpers, and the last three are written straight onto the activity's own fields. Each
 * injectMembers call asks the providers afresh, so every injection gets whatever they return at
 * that moment. The static injectX methods each set one of the activity's own fields alone, for
 * callers that inject one field at a time.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.core.chat.client.ImNotificationManager;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameDetailActivity_MembersInjector implements MembersInjector<GameDetailActivity> {
  private final Provider<TokenUtils> appComponentProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is fetched until an inject method
   * runs.
   */
  public GameDetailActivity_MembersInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
  }

  public static MembersInjector<GameDetailActivity> create(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    return new GameDetailActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
  }

  @Override
  public void injectMembers(GameDetailActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three pass the provider rather than its value, so the helper decides when get() is
    // called.
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // get() runs on every injection; whether it returns a shared object or a new one depends on
    // how the provider was bound.
    instance.eventBus = eventBusProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
  }

  /**
   * Sets only eventBus from one get() call, with no null check: a null instance throws when its
   * field is written.
   */
  public static void injectEventBus(GameDetailActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectGameInfoRepo(GameDetailActivity instance, Provider<GameInfoRepo> gameInfoRepoProvider) {
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }

  public static void injectThirdPartyGameRepo(GameDetailActivity instance, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
  }
}
