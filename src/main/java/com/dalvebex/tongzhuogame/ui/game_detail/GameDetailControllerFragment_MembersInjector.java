/*
 * Sets the five injectable fields of a GameDetailControllerFragment from providers given at
 * construction. injectMembers rejects a null fragment, then calls get() once on each provider and
 * writes the result to the matching field. The order is event bus, DouDiZhuApi, VipApi,
 * SelfInfoApi, Gson. The static injectX methods each set one field from a provider, for callers
 * that inject field by field.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.vip.VipApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class GameDetailControllerFragment_MembersInjector implements MembersInjector<GameDetailControllerFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<DouDiZhuApi> douDiZhuApiProvider;
  private final Provider<VipApi> vipApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Stores the providers only; each get() happens later at injection time, so every injection sees
   * what the provider returns then.
   */
  public GameDetailControllerFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<DouDiZhuApi> douDiZhuApiProvider, Provider<VipApi> vipApiProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.douDiZhuApiProvider = douDiZhuApiProvider;
    this.vipApiProvider = vipApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<GameDetailControllerFragment> create(Provider<EventBus> eventBusProvider, Provider<DouDiZhuApi> douDiZhuApiProvider, Provider<VipApi> vipApiProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<Gson> gsonProvider) {
    return new GameDetailControllerFragment_MembersInjector(eventBusProvider, douDiZhuApiProvider, vipApiProvider, selfInfoApiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(GameDetailControllerFragment instance) {
    // Rejects a null fragment up front with a fixed message, rather than failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.douDiZhuApi = douDiZhuApiProvider.get();
    instance.vipApi = vipApiProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    // Gson comes last; if an earlier provider throws, the fields after it are left unset.
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, the static setters do no null check on the instance.
   */
  public static void injectEventBus(GameDetailControllerFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectDouDiZhuApi(GameDetailControllerFragment instance, Provider<DouDiZhuApi> douDiZhuApiProvider) {
    instance.douDiZhuApi = douDiZhuApiProvider.get();
  }

  public static void injectVipApi(GameDetailControllerFragment instance, Provider<VipApi> vipApiProvider) {
    instance.vipApi = vipApiProvider.get();
  }

  public static void injectSelfInfoApi(GameDetailControllerFragment instance, Provider<SelfInfoApi> selfInfoApiProvider) {
    instance.selfInfoApi = selfInfoApiProvider.get();
  }

  public static void injectGson(GameDetailControllerFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
