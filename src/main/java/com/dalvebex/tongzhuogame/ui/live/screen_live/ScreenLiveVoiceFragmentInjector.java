/*
 * Dagger members injector for ScreenLiveVoiceFragment. It holds nine providers, including one for
 * Android Resources. On each injectMembers call it gets one value from every provider and assigns
 * it directly to a fragment field, so those fields cannot be private. Each static inject method
 * sets one field in isolation and leaves the others untouched.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.content.res.Resources;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class ScreenLiveVoiceFragmentInjector implements MembersInjector<ScreenLiveVoiceFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MultiMediaApi> multiMediaApiProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<StatisticRepo> statisticRepoProvider;
    private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;
    /**
     * The provider typed OkHttpClient fills the dataLoader field, not a field named extra.
     */
    private final Provider<OkHttpClient> extraProvider;
    /**
     * Only stores the providers. No get() call happens until injectMembers.
     */
    public ScreenLiveVoiceFragmentInjector(Provider<EventBus> eventBusProvider, Provider<MultiMediaApi> multiMediaApiProvider, Provider<CommonApi> commonApiProvider, Provider<Resources> resourcesProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<RedEnvelopesApi> redEnvelopesApiProvider, Provider<OkHttpClient> extraProvider) {  
    this.eventBusProvider = eventBusProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.resourcesProvider = resourcesProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.extraProvider = extraProvider;
  }
  /**
   * Static factory that does the same as the constructor and returns the MembersInjector
   * interface.
   */
  public static MembersInjector<ScreenLiveVoiceFragment> create(Provider<EventBus> eventBusProvider, Provider<MultiMediaApi> multiMediaApiProvider, Provider<CommonApi> commonApiProvider, Provider<Resources> resourcesProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<RedEnvelopesApi> redEnvelopesApiProvider, Provider<OkHttpClient> extraProvider) {  
    return new ScreenLiveVoiceFragmentInjector(eventBusProvider, multiMediaApiProvider, commonApiProvider, resourcesProvider, userRepoProvider, screenLiveApiProvider, statisticRepoProvider, redEnvelopesApiProvider, extraProvider);
  }
  @Override
  public void injectMembers(ScreenLiveVoiceFragment instance) {  
    // A null fragment fails with NullPointerException before any provider is read.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    // Fields are filled in provider order. If one provider throws, the fields after it stay unset.
    instance.eventBus = eventBusProvider.get();
    instance.multiMediaApi = multiMediaApiProvider.get();
    instance.commonApi = commonApiProvider.get();
    instance.resources = resourcesProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
    // The OkHttpClient value is stored under the name dataLoader.
    instance.dataLoader = extraProvider.get();
  }
  /**
   * Each static helper calls get() once and overwrites one field. A null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectEventBus(ScreenLiveVoiceFragment instance, Provider<EventBus> eventBusProvider) {  
    instance.eventBus = eventBusProvider.get();
  }
  public static void injectMultiMediaApi(ScreenLiveVoiceFragment instance, Provider<MultiMediaApi> multiMediaApiProvider) {  
    instance.multiMediaApi = multiMediaApiProvider.get();
  }
  public static void injectCommonApi(ScreenLiveVoiceFragment instance, Provider<CommonApi> commonApiProvider) {  
    instance.commonApi = commonApiProvider.get();
  }
  /**
   * The Resources value is taken from the provider rather than from the fragment's context.
   */
  public static void injectResources(ScreenLiveVoiceFragment instance, Provider<Resources> resourcesProvider) {  
    instance.resources = resourcesProvider.get();
  }
  public static void injectUserRepo(ScreenLiveVoiceFragment instance, Provider<UserRepo> userRepoProvider) {  
    instance.userRepo = userRepoProvider.get();
  }
  public static void injectScreenLiveApi(ScreenLiveVoiceFragment instance, Provider<ScreenLiveApi> screenLiveApiProvider) {  
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
  public static void injectStatisticRepo(ScreenLiveVoiceFragment instance, Provider<StatisticRepo> statisticRepoProvider) {  
    instance.statisticRepo = statisticRepoProvider.get();
  }
  public static void injectRedEnvelopesApi(ScreenLiveVoiceFragment instance, Provider<RedEnvelopesApi> redEnvelopesApiProvider) {  
    instance.redEnvelopesApi = redEnvelopesApiProvider.get();
  }
  public static void injectExtra(ScreenLiveVoiceFragment instance, Provider<OkHttpClient> extraProvider) {  
    instance.dataLoader = extraProvider.get();
  }
}
