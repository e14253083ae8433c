package com.dalvebex.tongzhuogame.ui.im_conversation_messages.online;

import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.VipRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnLineMembersDialog_MembersInjector implements MembersInjector<OnLineMembersDialog> {
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<VipRepo> vipRepoProvider;
  private final Provider<ColorfulNameRepo> colorfulNameRepoProvider;
  private final Provider<GroupApi> groupApiProvider;

  public OnLineMembersDialog_MembersInjector(Provider<UserRepo> userRepoProvider, Provider<VipRepo> vipRepoProvider, Provider<ColorfulNameRepo> colorfulNameRepoProvider, Provider<GroupApi> groupApiProvider) {
    this.userRepoProvider = userRepoProvider;
    this.vipRepoProvider = vipRepoProvider;
    this.colorfulNameRepoProvider = colorfulNameRepoProvider;
    this.groupApiProvider = groupApiProvider;
  }

  /**
   * Static shortcut for the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<OnLineMembersDialog> create(Provider<UserRepo> userRepoProvider, Provider<VipRepo> vipRepoProvider, Provider<ColorfulNameRepo> colorfulNameRepoProvider, Provider<GroupApi> groupApiProvider) {
    return new OnLineMembersDialog_MembersInjector(userRepoProvider, vipRepoProvider, colorfulNameRepoProvider, groupApiProvider);
  }

  @Override
  public void injectMembers(OnLineMembersDialog instance) {
    // A null dialog fails fast, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment needs these fields to stay non-private and in this package; making one
    // private would break this injector.
    instance.userRepo = userRepoProvider.get();
    instance.vipRepo = vipRepoProvider.get();
    instance.colorfulNameRepo = colorfulNameRepoProvider.get();
    instance.groupApi = groupApiProvider.get();
  }
}
