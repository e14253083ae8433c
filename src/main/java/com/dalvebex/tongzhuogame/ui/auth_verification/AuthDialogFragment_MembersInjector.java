/*
 * Sets an AuthDialogFragment's userInfoApi from one Provider; injectMembers throws on a null
 * target, and create only wraps the constructor.
 */
package com.dalvebex.tongzhuogame.ui.auth_verification;

import com.dalvebex.model.user_info.UserInfoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthDialogFragment_MembersInjector implements MembersInjector<AuthDialogFragment> {
  private final Provider<UserInfoApi> userInfoApiProvider;

  public AuthDialogFragment_MembersInjector(Provider<UserInfoApi> userInfoApiProvider) {
    this.userInfoApiProvider = userInfoApiProvider;
  }

  public static MembersInjector<AuthDialogFragment> create(Provider<UserInfoApi> userInfoApiProvider) {
    return new AuthDialogFragment_MembersInjector(userInfoApiProvider);
  }

  @Override
  public void injectMembers(AuthDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A non-null value here makes initView skip its Retrofit fallback.
    instance.userInfoApi = userInfoApiProvider.get();
  }
}
