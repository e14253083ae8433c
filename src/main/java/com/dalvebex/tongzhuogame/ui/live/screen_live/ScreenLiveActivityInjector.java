/*
 * Dagger members injector for ScreenLiveActivity. It holds nine providers, and on each
 * injectMembers call it gets a value from each and writes it into the activity. Three dependencies
 * go through ActivityMembersInjector helpers as providers. The others are assigned straight to
 * activity fields, which therefore cannot be private. Each static inject method sets one field on
 * its own, for callers that need a single dependency.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.google.gson.Gson;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class ScreenLiveActivityInjector implements MembersInjector<ScreenLiveActivity> {
    private final Provider<TokenUtils> baseHelperProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImNotificationManager> helperProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<NetUtils> netUtilsProvider;
    private final Provider<CommonApi> commonApiProvider;
    /**
     * The provider typed OkHttpClient fills the liveRoomService field here, while the fragments store their OkHttpClient
     * value as dataLoader.
     */
    private final Provider<OkHttpClient> extraProvider;
    private final Provider<MultiMediaApi> multiMediaApiProvider;
    /**
     * Only stores the providers, so no dependency is resolved until injectMembers runs.
     */
    public ScreenLiveActivityInjector(Provider<TokenUtils> baseHelperProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> helperProvider, Provider<EventBus> eventBusProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<NetUtils> netUtilsProvider, Provider<CommonApi> commonApiProvider, Provider<OkHttpClient> extraProvider, Provider<MultiMediaApi> multiMediaApiProvider) {  
    this.baseHelperProvider = baseHelperProvider;
    this.gsonProvider = gsonProvider;
    this.helperProvider = helperProvider;
    this.eventBusProvider = eventBusProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.netUtilsProvider = netUtilsProvider;
    this.commonApiProvider = commonApiProvider;
    this.extraProvider = extraProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
  }
  /**
   * Static factory that does the same as the constructor and returns the MembersInjector
   * interface.
   */
  public static MembersInjector<ScreenLiveActivity> create(Provider<TokenUtils> baseHelperProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> helperProvider, Provider<EventBus> eventBusProvider, Provider<ScreenLiveApi> screenLiveApiProvider, Provider<NetUtils> netUtilsProvider, Provider<CommonApi> commonApiProvider, Provider<OkHttpClient> extraProvider, Provider<MultiMediaApi> multiMediaApiProvider) {  
    return new ScreenLiveActivityInjector(baseHelperProvider, gsonProvider, helperProvider, eventBusProvider, screenLiveApiProvider, netUtilsProvider, commonApiProvider, extraProvider, multiMediaApiProvider);
  }
  @Override
  public void injectMembers(ScreenLiveActivity instance) {  
    // A null target fails with NullPointerException before any provider is read.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }
    // The TokenUtils provider goes to injectAppComponent and the ImNotificationManager provider to
    // injectImNotificationManager. The providers themselves are passed, not their values.
    ActivityMembersInjector.injectAppComponent(instance, baseHelperProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, helperProvider);
    instance.mEventBus = eventBusProvider.get();
    instance.mScreenLiveApi = screenLiveApiProvider.get();
    instance.mNetUtils = netUtilsProvider.get();
    instance.commonApi = commonApiProvider.get();
    // The OkHttpClient value is stored under the name liveRoomService.
    instance.liveRoomService = extraProvider.get();
    instance.multiMediaApi = multiMediaApiProvider.get();
    // gsonProvider is read again here after being passed to injectGson above. The two Gson
    // references share one object only if the provider returns the same instance each time.
    instance.gson = gsonProvider.get();
  }
  /**
   * Each static helper calls get() once and overwrites one field. There is no null check, so a
   * null instance throws NullPointerException when the field is assigned.
   */
  public static void injectEventBus(ScreenLiveActivity instance, Provider<EventBus> eventBusProvider) {  
    instance.mEventBus = eventBusProvider.get();
  }
  public static void injectScreenLiveApi(ScreenLiveActivity instance, Provider<ScreenLiveApi> screenLiveApiProvider) {  
    instance.mScreenLiveApi = screenLiveApiProvider.get();
  }
  public static void injectNetUtils(ScreenLiveActivity instance, Provider<NetUtils> netUtilsProvider) {  
    instance.mNetUtils = netUtilsProvider.get();
  }
  public static void injectCommonApi(ScreenLiveActivity instance, Provider<CommonApi> commonApiProvider) {  
    instance.commonApi = commonApiProvider.get();
  }
  public static void injectExtra(ScreenLiveActivity instance, Provider<OkHttpClient> extraProvider) {  
    instance.liveRoomService = extraProvider.get();
  }
  public static void injectMultiMediaApi(ScreenLiveActivity instance, Provider<MultiMediaApi> multiMediaApiProvider) {  
    instance.multiMediaApi = multiMediaApiProvider.get();
  }
  public static void injectGson(ScreenLiveActivity instance, Provider<Gson> gsonProvider) {  
    instance.gson = gsonProvider.get();
  }
}
