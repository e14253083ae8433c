/*
 * Assigns the four injected fields of a WebSocketService from the Providers it was built with.
 * injectMembers fetches a value from each Provider and writes it straight into the package-private
 * fields, which Java only allows because this class is in the same package. The static inject
 * methods do the same for one field at a time.
 */
package com.dalvebex.tongzhuogame.ws;

import com.google.gson.Gson;
import com.dalvebex.common.utils.net.NetUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<NetUtils> mNetUtilsProvider;

  private final Provider<OkHttpClient> mOkHttpClientProvider;

  /**
   * Only stores the Providers; no value is fetched until injectMembers runs.
   */
  public WebSocketService_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<EventBus> mBusProvider,
      Provider<NetUtils> mNetUtilsProvider,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mBusProvider = mBusProvider;
    this.mNetUtilsProvider = mNetUtilsProvider;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
  }

  public static MembersInjector<WebSocketService> create(
      Provider<Gson> mGsonProvider,
      Provider<EventBus> mBusProvider,
      Provider<NetUtils> mNetUtilsProvider,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    return new WebSocketService_MembersInjector(
        mGsonProvider, mBusProvider, mNetUtilsProvider, mOkHttpClientProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    // A null target is rejected with a NullPointerException before any Provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With DaggerWSComponent's providers, each get() calls the matching ApplicationComponent
    // accessor and throws if it returns null.
    instance.mGson = mGsonProvider.get();
    instance.mBus = mBusProvider.get();
    instance.mNetUtils = mNetUtilsProvider.get();
    instance.mOkHttpClient = mOkHttpClientProvider.get();
  }

  /**
   * Each static helper sets only its one field from the given Provider and leaves the other three
   * as they are.
   */
  public static void injectMGson(WebSocketService instance, Provider<Gson> mGsonProvider) {
    instance.mGson = mGsonProvider.get();
  }

  public static void injectMBus(WebSocketService instance, Provider<EventBus> mBusProvider) {
    instance.mBus = mBusProvider.get();
  }

  public static void injectMNetUtils(WebSocketService instance, Provider<NetUtils> mNetUtilsProvider) {
    instance.mNetUtils = mNetUtilsProvider.get();
  }

  public static void injectMOkHttpClient(WebSocketService instance, Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.mOkHttpClient = mOkHttpClientProvider.get();
  }
}
