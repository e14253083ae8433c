/*
 * Dagger members injector for PartyDanmuDialog. It holds one provider per injected field. Each
 * injectMembers call asks every provider for a value and writes it straight into the dialog's
 * package-private fields. create is the static constructor the component calls, passing the
 * providers in the same order as the fields.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of PartyDanmuDialog.
 */
public final class PartyDanmuDialog_MembersInjector implements MembersInjector<PartyDanmuDialog> {
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<NetUtils> netUtilsProvider;

  /**
   * The providers are only stored here. No value is resolved until injectMembers runs, so
   * constructing the injector has no side effects on the dialog.
   */
  public PartyDanmuDialog_MembersInjector(Provider<CommonApi> commonApiProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<NetUtils> netUtilsProvider) {
    this.commonApiProvider = commonApiProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.netUtilsProvider = netUtilsProvider;
  }

  public static MembersInjector<PartyDanmuDialog> create(Provider<CommonApi> commonApiProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider,
      Provider<NetUtils> netUtilsProvider) {
    return new PartyDanmuDialog_MembersInjector(commonApiProvider, screenLiveApiProvider, selfInfoApiProvider, eventBusProvider, gsonProvider, netUtilsProvider);
  }

  @Override
  public void injectMembers(PartyDanmuDialog instance) {
    // A null dialog fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All six fields are assigned on every call, in declaration order. Each provider is asked
    // again each time, so which instance a field receives follows that provider's own scoping.
    // Injecting the same dialog twice replaces every field.
    instance.commonApi = commonApiProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
    instance.netUtils = netUtilsProvider.get();
  }
}
