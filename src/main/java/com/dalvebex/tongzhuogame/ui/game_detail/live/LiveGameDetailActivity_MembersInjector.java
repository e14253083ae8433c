/*
 * Fills the injected members of a LiveGameDetailActivity from nine providers held since
 * construction. injectMembers works in three stages. First it sets the base activity members
 * through ActivityMembersInjector, then the game-detail members through
 * GameDetailActivity_MembersInjector. Last it assigns this class's own userRepo, screenLiveApi and
 * okHttpClient directly. The three static inject methods repeat those direct assignments one field
 * at a time.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity_MembersInjector;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.core.chat.client.ImNotificationManager;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;

public final class LiveGameDetailActivity_MembersInjector implements MembersInjector<LiveGameDetailActivity> {
  /**
   * Yields the TokenUtils handed to ActivityMembersInjector.injectAppComponent.
   */
  private final Provider<TokenUtils> appComponentProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public LiveGameDetailActivity_MembersInjector(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.appComponentProvider = appComponentProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Builds a new injector on every call, with the arguments forwarded to the constructor in the
   * same order. Separate injectors share nothing but the providers passed in.
   */
  public static MembersInjector<LiveGameDetailActivity> create(Provider<TokenUtils> appComponentProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new LiveGameDetailActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider, userRepoProvider, screenLiveApiProvider, okHttpClientProvider);
  }

  @Override
  public void injectMembers(LiveGameDetailActivity instance) {
    // A null activity throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper here gets the provider itself and resolves it. The base activity members come
    // first, then the game-detail ones.
    ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    GameDetailActivity_MembersInjector.injectEventBus(instance, eventBusProvider);
    GameDetailActivity_MembersInjector.injectGameInfoRepo(instance, gameInfoRepoProvider);
    GameDetailActivity_MembersInjector.injectThirdPartyGameRepo(instance, thirdPartyGameRepoProvider);
    // This class's own fields are set last, with one get() per provider per injection. Injecting
    // twice therefore asks each provider twice and replaces the earlier references.
    instance.userRepo = userRepoProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
  }

  /**
   * Sets only userRepo. Unlike injectMembers it has no null check, so a null instance fails on the
   * assignment with NullPointerException.
   */
  public static void injectUserRepo(LiveGameDetailActivity instance, Provider<UserRepo> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  /**
   * Same single-field pattern for screenLiveApi, resolving the provider at call time.
   */
  public static void injectScreenLiveApi(LiveGameDetailActivity instance, Provider<ScreenLiveApi> screenLiveApiProvider) {
    instance.screenLiveApi = screenLiveApiProvider.get();
  }

  /**
   * Same for okHttpClient. Calling it after injectMembers replaces the reference with whatever the
   * provider returns at that moment.
   */
  public static void injectOkHttpClient(LiveGameDetailActivity instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }
}
