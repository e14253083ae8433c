/*
 * Sets WaitToPlayDialog's userRepo field from the provider passed to the constructor or to the
 * static create. Each injectMembers call rejects a null dialog with NullPointerException, then
 * takes one value from the provider and assigns it directly.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import com.dalvebex.model.user_info.UserRepo;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of WaitToPlayDialog.
 */
public final class WaitToPlayDialog_MembersInjector implements MembersInjector<WaitToPlayDialog> {
  private final Provider<UserRepo> userRepoProvider;

  public WaitToPlayDialog_MembersInjector(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<WaitToPlayDialog> create(Provider<UserRepo> userRepoProvider) {
    return new WaitToPlayDialog_MembersInjector(userRepoProvider);
  }

  @Override
  public void injectMembers(WaitToPlayDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepo = userRepoProvider.get();
  }
}
