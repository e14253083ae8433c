/*
 * Dagger members injector for ScreenLiveWolfFragment. It holds six providers, and on each
 * injectMembers call it gets one value from each and assigns it directly to the fragment's
 * m-prefixed fields, so those fields cannot be private. Each static inject method sets one of
 * those fields on its own.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.google.gson.Gson;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class ScreenLiveWolfFragmentInjector implements MembersInjector<ScreenLiveWolfFragment> {
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    /**
     * The provider typed OkHttpClient fills dataLoader, not a field named extra.
     */
    private final Provider<OkHttpClient> extraProvider;
    /**
     * Only stores the providers. Nothing is resolved until injectMembers runs.
     */
    public ScreenLiveWolfFragmentInjector(Provider<GameInfoRepo> gameInfoRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<OkHttpClient> extraProvider) {  
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.extraProvider = extraProvider;
  }
  public static MembersInjector<ScreenLiveWolfFragment> create(Provider<GameInfoRepo> gameInfoRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<OkHttpClient> extraProvider) {  
    return new ScreenLiveWolfFragmentInjector(gameInfoRepoProvider, gsonProvider, eventBusProvider, userRepoProvider, screenLiveApiProvider, extraProvider);
  }
  /**
   * Fields are filled in provider order after the null check. If one provider throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(ScreenLiveWolfFragment instance) {  
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    instance.mGameInfoRepo = gameInfoRepoProvider.get();
    instance.mGson = gsonProvider.get();
    instance.mEventBus = eventBusProvider.get();
    instance.mUserRepo = userRepoProvider.get();
    instance.mScreenLiveApi = screenLiveApiProvider.get();
    instance.mDataLoader = extraProvider.get();
  }
  /**
   * Each static helper calls get() once and overwrites one field. A null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectGameInfoRepo(ScreenLiveWolfFragment instance, Provider<GameInfoRepo> gameInfoRepoProvider) {  
    instance.mGameInfoRepo = gameInfoRepoProvider.get();
  }
  public static void injectGson(ScreenLiveWolfFragment instance, Provider<Gson> gsonProvider) {  
    instance.mGson = gsonProvider.get();
  }
  public static void injectEventBus(ScreenLiveWolfFragment instance, Provider<EventBus> eventBusProvider) {  
    instance.mEventBus = eventBusProvider.get();
  }
  public static void injectUserRepo(ScreenLiveWolfFragment instance, Provider<UserRepo> userRepoProvider) {  
    instance.mUserRepo = userRepoProvider.get();
  }
  public static void injectScreenLiveApi(ScreenLiveWolfFragment instance, Provider<ScreenLiveApi> screenLiveApiProvider) {  
    instance.mScreenLiveApi = screenLiveApiProvider.get();
  }
  /**
   * Named after the provider, but it writes mDataLoader.
   */
  public static void injectExtra(ScreenLiveWolfFragment instance, Provider<OkHttpClient> extraProvider) {  
    instance.mDataLoader = extraProvider.get();
  }
}
