/*
 * Dagger members injector for ConfirmBindFragment. BindComponentBuilder builds one through create
 * with a SelfInfoApi provider, and each injectMembers call asks that provider for a value and
 * writes it into the fragment's selfInfoApi field.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import com.dalvebex.model.user_info.SelfInfoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmBindFragment_MembersInjector implements MembersInjector<ConfirmBindFragment> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public ConfirmBindFragment_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  public static MembersInjector<ConfirmBindFragment> create(Provider<SelfInfoApi> selfInfoApiProvider) {
    return new ConfirmBindFragment_MembersInjector(selfInfoApiProvider);
  }

  @Override
  public void injectMembers(ConfirmBindFragment instance) {
    // A null target is refused before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selfInfoApi = selfInfoApiProvider.get();
  }
}
