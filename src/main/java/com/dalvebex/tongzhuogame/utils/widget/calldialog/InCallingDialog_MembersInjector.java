/*
 * Fills the payCallApi field of an InCallingDialog from a provider whenever injectMembers is
 * called with that dialog.
 */
package com.dalvebex.tongzhuogame.utils.widget.calldialog;

import com.dalvebex.model.call.PayCallApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InCallingDialog_MembersInjector implements MembersInjector<InCallingDialog> {
  private final Provider<PayCallApi> payCallApiProvider;

  public InCallingDialog_MembersInjector(Provider<PayCallApi> payCallApiProvider) {
    this.payCallApiProvider = payCallApiProvider;
  }

  public static MembersInjector<InCallingDialog> create(Provider<PayCallApi> payCallApiProvider) {
    return new InCallingDialog_MembersInjector(payCallApiProvider);
  }

  @Override
  public void injectMembers(InCallingDialog instance) {
    // A null dialog fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so sharing depends on the provider's scope.
    instance.payCallApi = payCallApiProvider.get();
  }
}
