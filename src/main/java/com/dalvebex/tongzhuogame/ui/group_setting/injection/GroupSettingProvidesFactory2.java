/*
 * Dagger factory for GroupMemberView: every get() asks the provider for a new GroupMemberModel and
 * passes it to the module's provideGroupMemberView. If the module returns null,
 * Preconditions.checkNotNull throws a NullPointerException carrying the message shown. create just
 * calls the constructor, while the static provideGroupMemberView forwards to the module without
 * any null check.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupMemberModel;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupMemberView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSettingProvidesFactory2 implements Factory<GroupMemberView> {
  private final GroupSettingModule module;

  private final Provider<GroupMemberModel> provider;

  public GroupSettingProvidesFactory2(GroupSettingModule module, Provider<GroupMemberModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GroupMemberView get() {
    return Preconditions.checkNotNull(module.provideGroupMemberView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupMemberView> create(GroupSettingModule module, Provider<GroupMemberModel> provider) {
    return new GroupSettingProvidesFactory2(module, provider);
  }

  public static GroupMemberView provideGroupMemberView(GroupSettingModule instance, GroupMemberModel model) {
    return instance.provideGroupMemberView(model);
  }
}
