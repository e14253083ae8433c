/*
 * Builds a new ImTaHelper on each get call, taking one value from each of its four providers in
 * the order the constructor takes them. create is the static way to make the factory.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImTaHelper_Factory implements Factory<ImTaHelper> {
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<VipApi> vipApiProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ImTaHelper_Factory(Provider<UserRepo> userRepoProvider, Provider<Gson> gsonProvider, Provider<VipApi> vipApiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.userRepoProvider = userRepoProvider;
    this.gsonProvider = gsonProvider;
    this.vipApiProvider = vipApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ImTaHelper get() {
    // Each call makes a new helper. Whether the user repo, Gson, VIP API and HTTP client are
    // shared depends on the providers.
    return new ImTaHelper(userRepoProvider.get(), gsonProvider.get(), vipApiProvider.get(), okHttpClientProvider.get());
  }

  public static Factory<ImTaHelper> create(Provider<UserRepo> userRepoProvider, Provider<Gson> gsonProvider, Provider<VipApi> vipApiProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ImTaHelper_Factory(userRepoProvider, gsonProvider, vipApiProvider, okHttpClientProvider);
  }
}
