/*
 * Fills the single injected field of ProfileDanmuDialog. injectMembers rejects a null dialog with
 * a NullPointerException; otherwise it pulls one client from the provider on each call. Whether
 * dialogs share a client therefore depends on how that provider is scoped.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/** Sets ProfileDanmuDialog's OkHttpClient. */
public final class ProfileDanmuDialogInjector implements MembersInjector<ProfileDanmuDialog> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ProfileDanmuDialogInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<ProfileDanmuDialog> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new ProfileDanmuDialogInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(ProfileDanmuDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = okHttpClientProvider.get();
  }
}
