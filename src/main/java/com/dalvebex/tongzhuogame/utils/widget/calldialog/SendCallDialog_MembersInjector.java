/*
 * Fills the three API fields of a SendCallDialog from Dagger providers. create or the constructor
 * keeps the providers, and injectMembers asks each one for a value and writes it straight into the
 * dialog's fields. Every call to injectMembers calls get on all three providers again, so whether
 * a dialog gets shared or fresh objects depends on how those providers are scoped.
 */
package com.dalvebex.tongzhuogame.utils.widget.calldialog;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.call.PayCallApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendCallDialog_MembersInjector implements MembersInjector<SendCallDialog> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<PayCallApi> payCallApiProvider;

  public SendCallDialog_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider, Provider<UserInfoApi> userInfoApiProvider, Provider<PayCallApi> payCallApiProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.payCallApiProvider = payCallApiProvider;
  }

  public static MembersInjector<SendCallDialog> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<UserInfoApi> userInfoApiProvider, Provider<PayCallApi> payCallApiProvider) {
    return new SendCallDialog_MembersInjector(selfInfoApiProvider, userInfoApiProvider, payCallApiProvider);
  }

  @Override
  public void injectMembers(SendCallDialog instance) {
    // A null dialog fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.userInfoApi = userInfoApiProvider.get();
    instance.payCallApi = payCallApiProvider.get();
  }
}
