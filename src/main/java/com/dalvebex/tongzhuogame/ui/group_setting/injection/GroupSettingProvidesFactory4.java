/*
 * Dagger factory for GroupInviteView: every get() pulls a new GroupInviteModel from the provider
 * and passes it to the module's provideGroupInviteView. When the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException with that message. create merely calls
 * the constructor, and the static provideGroupInviteView forwards to the module without checking
 * for null.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInviteView;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupInviteModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSettingProvidesFactory4 implements Factory<GroupInviteView> {
  private final GroupSettingModule module;

  private final Provider<GroupInviteModel> provider;

  public GroupSettingProvidesFactory4(GroupSettingModule module, Provider<GroupInviteModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GroupInviteView get() {
    return Preconditions.checkNotNull(module.provideGroupInviteView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupInviteView> create(GroupSettingModule module, Provider<GroupInviteModel> provider) {
    return new GroupSettingProvidesFactory4(module, provider);
  }

  public static GroupInviteView provideGroupInviteView(GroupSettingModule instance, GroupInviteModel model) {
    return instance.provideGroupInviteView(model);
  }
}
