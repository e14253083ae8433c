/*
 * Supplies the VipManager by passing the module's provideVipManager a VipApi and a UserRepo, each
 * taken from its provider at the moment get() runs.
 */
package com.dalvebex.tongzhuogame.app.di;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.tongzhuogame.vip.VipManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVipManagerFactory implements Factory<VipManager> {
  private final ApplicationModule module;

  private final Provider<VipApi> vipApiProvider;

  private final Provider<UserRepo> userRepoProvider;

  public ApplicationModule_ProvideVipManagerFactory(ApplicationModule module, Provider<VipApi> vipApiProvider, Provider<UserRepo> userRepoProvider) {
    this.module = module;
    this.vipApiProvider = vipApiProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public VipManager get() {
    // Both providers are read on every get(), before the module is called. If the module returns
    // null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVipManager(vipApiProvider.get(), userRepoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the three arguments and calls none of them.
   */
  public static Factory<VipManager> create(ApplicationModule module, Provider<VipApi> vipApiProvider, Provider<UserRepo> userRepoProvider) {
    return new ApplicationModule_ProvideVipManagerFactory(module, vipApiProvider, userRepoProvider);
  }
}
