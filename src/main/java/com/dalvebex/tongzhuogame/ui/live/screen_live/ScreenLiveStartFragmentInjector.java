/*
 * Dagger members injector for ScreenLiveStartFragment. It keeps nine providers, one for each
 * injected field. injectMembers reads each provider once and assigns the result directly to the
 * fragment instance, so those fields need at least package access. No base-class helper is
 * involved here. Each static inject method sets a single field, for cases where only one
 * dependency needs to be supplied or replaced.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class ScreenLiveStartFragmentInjector implements MembersInjector<ScreenLiveStartFragment> {
    private final Provider<GameInfoRepo> gameInfoRepoProvider;
    private final Provider<StatisticRepo> statisticRepoProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
    private final Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider;
    private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    /**
     * The provider typed OkHttpClient fills the fragment's dataLoader field, even though the provider itself
     * is named extra.
     */
    private final Provider<OkHttpClient> extraProvider;
    /**
     * Only stores the providers. Nothing is resolved until injectMembers calls get().
     */
    public ScreenLiveStartFragmentInjector(Provider<GameInfoRepo> gameInfoRepoProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<EventBus> eventBusProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider, Provider<RedEnvelopesApi> redEnvelopesApiProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<OkHttpClient> extraProvider) {  
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.eventBusProvider = eventBusProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.liveGiftInfoRepoProvider = liveGiftInfoRepoProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.extraProvider = extraProvider;
  }
  /**
   * Static factory that does the same as the constructor and returns the MembersInjector
   * interface.
   */
  public static MembersInjector<ScreenLiveStartFragment> create(Provider<GameInfoRepo> gameInfoRepoProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<EventBus> eventBusProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider, Provider<RedEnvelopesApi> redEnvelopesApiProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<OkHttpClient> extraProvider) {  
    return new ScreenLiveStartFragmentInjector(gameInfoRepoProvider, statisticRepoProvider, eventBusProvider, thirdPartyGameRepoProvider, liveGiftInfoRepoProvider, redEnvelopesApiProvider, userRepoProvider, screenLiveApiProvider, extraProvider);
  }
  @Override
  public void injectMembers(ScreenLiveStartFragment instance) {  
    // A null fragment fails with NullPointerException before any provider is read.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    // Fields are filled in provider order. If one provider throws, the fields after it stay unset,
    // and the earlier ones keep their new values.
    instance.gameInfoRepo = gameInfoRepoProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
    instance.liveGiftInfoRepo = liveGiftInfoRepoProvider.get();
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    // The OkHttpClient value is stored under the name dataLoader.
    instance.dataLoader = extraProvider.get();
  }
  /**
   * Each static helper calls get() once and replaces just that field. A null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectGameInfoRepo(ScreenLiveStartFragment instance, Provider<GameInfoRepo> gameInfoRepoProvider) {  
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }
  public static void injectStatisticRepo(ScreenLiveStartFragment instance, Provider<StatisticRepo> statisticRepoProvider) {  
    instance.statisticRepo = statisticRepoProvider.get();
  }
  public static void injectEventBus(ScreenLiveStartFragment instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }
  public static void injectThirdPartyGameRepo(ScreenLiveStartFragment instance, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {  
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
  }
  public static void injectLiveGiftInfoRepo(ScreenLiveStartFragment instance, Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider) {  
    instance.liveGiftInfoRepo = liveGiftInfoRepoProvider.get();
  }
  public static void injectRedEnvelopesApi(ScreenLiveStartFragment instance, Provider<RedEnvelopesApi> redEnvelopesApiProvider) {  
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
  }
  public static void injectUserRepo(ScreenLiveStartFragment instance, Provider<UserRepo> userRepoProvider) {  
    instance.userRepo = userRepoProvider.get();
  }
  public static void injectScreenLiveApi(ScreenLiveStartFragment instance, Provider<ScreenLiveApi> screenLiveApiProvider) {  
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
  public static void injectExtra(ScreenLiveStartFragment instance, Provider<OkHttpClient> extraProvider) {  
    instance.dataLoader = extraProvider.get();
  }
}
