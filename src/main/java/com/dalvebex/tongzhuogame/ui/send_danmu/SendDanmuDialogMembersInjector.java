/*
 * Fills the eight injected fields of a SendDanmuDialog from providers handed in at construction. A
 * caller gets the injector through create, which only forwards to the constructor, and later
 * passes each dialog to injectMembers. That method rejects a null dialog before touching any
 * provider. It then calls get() on every provider once per injection and writes the result
 * straight into the dialog's field. So those fields must be reachable from this package, and
 * whatever each provider returns, new or shared, is what the dialog keeps.
 */
package com.dalvebex.tongzhuogame.ui.send_danmu;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of SendDanmuDialog.
 */
public final class SendDanmuDialogMembersInjector implements MembersInjector<SendDanmuDialog> {
  /**
   * One provider per injected field of the dialog; each is kept for the injector's whole life and
   * asked again on every injectMembers call.
   */
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<MultiMediaApi> multiMediaApiProvider;
  private final Provider<PrivilegeApi> privilegeApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<NetUtils> netUtilsProvider;

  public SendDanmuDialogMembersInjector(Provider<CommonApi> commonApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<PrivilegeApi> privilegeApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<NetUtils> netUtilsProvider) {
    this.commonApiProvider = commonApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
    this.privilegeApiProvider = privilegeApiProvider;
    this.eventBusProvider = eventBusProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.netUtilsProvider = netUtilsProvider;
  }

  /**
   * Returns the injector typed only as MembersInjector, so callers see nothing but injectMembers.
   */
  public static MembersInjector<SendDanmuDialog> create(Provider<CommonApi> commonApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<PrivilegeApi> privilegeApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider,
      Provider<NetUtils> netUtilsProvider) {
    return new SendDanmuDialogMembersInjector(commonApiProvider, selfInfoApiProvider, multiMediaApiProvider, privilegeApiProvider, eventBusProvider, okHttpClientProvider, gsonProvider, netUtilsProvider);
  }

  @Override
  public void injectMembers(SendDanmuDialog instance) {
    // A null dialog fails at once with a NullPointerException, before any provider is asked, so no
    // dependency is created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.commonApi = commonApiProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.multiMediaApi = multiMediaApiProvider.get();
    instance.privilegeApi = privilegeApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.okHttpClient = okHttpClientProvider.get();
    instance.gson = gsonProvider.get();
    instance.netUtils = netUtilsProvider.get();
  }
}
