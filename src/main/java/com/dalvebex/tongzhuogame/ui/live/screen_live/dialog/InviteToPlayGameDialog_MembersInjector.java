/*
 * Fills the dialog's userRepo and vipRepo with one value from each provider; each injection asks
 * the providers again, so whether instances are shared depends on the providers.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipRepo;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of InviteToPlayGameDialog.
 */
public final class InviteToPlayGameDialog_MembersInjector implements MembersInjector<InviteToPlayGameDialog> {
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<VipRepo> vipRepoProvider;

  public InviteToPlayGameDialog_MembersInjector(Provider<UserRepo> userRepoProvider,
      Provider<VipRepo> vipRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.vipRepoProvider = vipRepoProvider;
  }

  public static MembersInjector<InviteToPlayGameDialog> create(Provider<UserRepo> userRepoProvider,
      Provider<VipRepo> vipRepoProvider) {
    return new InviteToPlayGameDialog_MembersInjector(userRepoProvider, vipRepoProvider);
  }

  @Override
  public void injectMembers(InviteToPlayGameDialog instance) {
    // A null dialog is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepo = userRepoProvider.get();
    instance.vipRepo = vipRepoProvider.get();
  }
}
