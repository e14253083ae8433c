/*
 * Injects a SplashFragment's seven dependency fields from matching providers. injectMembers
 * rejects a null target and then assigns every field by calling get on its provider, so each
 * injection takes whatever the bindings supply at that moment. Each static inject method sets a
 * single field the same way, and create is a factory that does what the constructor does.
 */
package com.dalvebex.tongzhuogame.ui.splash;

import android.content.res.Resources;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

/**
 * Keeps no per-instance state, so one injector can serve many fragments.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers or a static
   * injector runs.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ChatMessageRepo> loginManagerProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<ImNotificationManager> dataManagerProvider;
  private final Provider<NetUtils> netUtilsProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

  /**
   * Stores the seven providers without resolving any of them.
   */
  public SplashFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ChatMessageRepo> loginManagerProvider, Provider<Resources> resourcesProvider,
      Provider<ImNotificationManager> dataManagerProvider,
      Provider<NetUtils> netUtilsProvider, Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
      this.eventBusProvider = eventBusProvider;
      this.loginManagerProvider = loginManagerProvider;
      this.resourcesProvider = resourcesProvider;
      this.dataManagerProvider = dataManagerProvider;
      this.netUtilsProvider = netUtilsProvider;
      this.gameInfoRepoProvider = gameInfoRepoProvider;
      this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<EventBus> eventBusProvider, Provider<ChatMessageRepo> loginManagerProvider,
      Provider<Resources> resourcesProvider,
      Provider<ImNotificationManager> dataManagerProvider,
      Provider<NetUtils> netUtilsProvider, Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    return new SplashFragment_MembersInjector(eventBusProvider, loginManagerProvider, resourcesProvider,
          dataManagerProvider, netUtilsProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Checked before any provider is touched, so a null target fails without resolving
    // dependencies.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; mGameIds is not among them, because the view binding
    // fills it from resources.
    instance.eventBus = eventBusProvider.get();
    instance.loginManager = loginManagerProvider.get();
    instance.resources = resourcesProvider.get();
    instance.dataManager = dataManagerProvider.get();
    instance.netUtils = netUtilsProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
  }

  /**
   * Each static injector resolves its provider once and writes one field, independent of the
   * fragment's other fields.
   */
  public static void injectEventBus(SplashFragment instance,
      Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectLoginManager(SplashFragment instance,
      Provider<ChatMessageRepo> loginManagerProvider) {
    instance.loginManager = loginManagerProvider.get();
  }

  public static void injectResources(SplashFragment instance,
      Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectDataManager(SplashFragment instance,
      Provider<ImNotificationManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectNetUtils(SplashFragment instance,
      Provider<NetUtils> netUtilsProvider) {
    instance.netUtils = netUtilsProvider.get();
  }

  public static void injectGameInfoRepo(SplashFragment instance,
      Provider<GameInfoRepo> gameInfoRepoProvider) {
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }

  public static void injectThirdPartyGameRepo(SplashFragment instance,
      Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
  }
}
