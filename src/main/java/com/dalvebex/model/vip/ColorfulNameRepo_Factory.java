/*
 * Dagger factory for ColorfulNameRepo that hands a provided VipApi to the repo's injected
 * constructor.
 */
package com.dalvebex.model.vip;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ColorfulNameRepo on every get(), reading each provider at that moment.
 */
public final class ColorfulNameRepo_Factory implements Factory<ColorfulNameRepo> {
  private final Provider<VipApi> vipApiProvider;

  public ColorfulNameRepo_Factory(Provider<VipApi> vipApiProvider) {
    this.vipApiProvider = vipApiProvider;
  }

  @Override
  public ColorfulNameRepo get() {
    return new ColorfulNameRepo(vipApiProvider.get());
  }

  /**
   * Wraps the provider in a new factory, typed as Factory for the component's wiring.
   */
  public static Factory<ColorfulNameRepo> create(Provider<VipApi> vipApiProvider) {
    return new ColorfulNameRepo_Factory(vipApiProvider);
  }

  /**
   * Builds a repo directly from a VipApi already at hand, with no provider involved.
   */
  public static ColorfulNameRepo newColorfulNameRepo(VipApi vipApi) {
    return new ColorfulNameRepo(vipApi);
  }
}
