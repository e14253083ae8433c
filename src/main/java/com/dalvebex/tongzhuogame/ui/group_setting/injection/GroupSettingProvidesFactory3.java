/*
 * Dagger factory for GroupNoticeView: each get() takes a fresh GroupNoticeModel from the provider
 * and passes it to the module's provideGroupNoticeView. A null from the module makes
 * Preconditions.checkNotNull throw a NullPointerException with the quoted message. create only
 * wraps the constructor; the static provideGroupNoticeView calls the module directly and skips the
 * null check.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupNoticeModel;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupNoticeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupSettingProvidesFactory3 implements Factory<GroupNoticeView> {
  private final GroupSettingModule module;

  private final Provider<GroupNoticeModel> provider;

  public GroupSettingProvidesFactory3(GroupSettingModule module, Provider<GroupNoticeModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public GroupNoticeView get() {
    return Preconditions.checkNotNull(module.provideGroupNoticeView(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GroupNoticeView> create(GroupSettingModule module, Provider<GroupNoticeModel> provider) {
    return new GroupSettingProvidesFactory3(module, provider);
  }

  public static GroupNoticeView provideGroupNoticeView(GroupSettingModule instance, GroupNoticeModel model) {
    return instance.provideGroupNoticeView(model);
  }
}
