package com.dalvebex.model.vip;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new VipRepo on every get(), reading each provider at that moment.
 */
public final class VipRepo_Factory implements Factory<VipRepo> {
  private final Provider<VipApi> vipApiProvider;

  public VipRepo_Factory(Provider<VipApi> vipApiProvider) {
    this.vipApiProvider = vipApiProvider;
  }

  @Override
  public VipRepo get() {
    return new VipRepo(vipApiProvider.get());
  }

  public static Factory<VipRepo> create(Provider<VipApi> vipApiProvider) {
    return new VipRepo_Factory(vipApiProvider);
  }

  public static VipRepo newVipRepo(VipApi vipApi) {
    return new VipRepo(vipApi);
  }
}
