/*
 * Dagger factory that supplies a GroupInfoView: each get() call fetches a fresh GroupInfoModel2
 * from the provider and hands it to the module's provideGroupInfoView. A null result makes
 * Preconditions.checkNotNull throw a NullPointerException with the given message. create only
 * wraps the constructor, and the static provideGroupInfoView calls the module directly with no
 * null check.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupInfoModel2;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInfoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSettingProvidesFactory1 implements Factory<GroupInfoView> {
  private final GroupSettingModule module;

  private final Provider<GroupInfoModel2> provider;

  public GroupSettingProvidesFactory1(GroupSettingModule module, Provider<GroupInfoModel2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GroupInfoView get() {
    return Preconditions.checkNotNull(module.provideGroupInfoView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupInfoView> create(GroupSettingModule module, Provider<GroupInfoModel2> provider) {
    return new GroupSettingProvidesFactory1(module, provider);
  }

  public static GroupInfoView provideGroupInfoView(GroupSettingModule instance, GroupInfoModel2 model) {
    return instance.provideGroupInfoView(model);
  }
}
