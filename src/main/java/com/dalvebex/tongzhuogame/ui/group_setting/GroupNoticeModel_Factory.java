/*
 * Dagger factory that makes a new GroupNoticeModel on each get(). It asks the group repo, chat
 * repo and event bus providers for their values at that moment, not when the factory is built.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupNoticeModel_Factory implements Factory<GroupNoticeModel> {
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<EventBus> eventBusProvider;

  public GroupNoticeModel_Factory(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    this.groupRepoProvider = groupRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GroupNoticeModel get() {
    // The argument order must match the model's constructor: group repo, chat repo, event bus.
    return new GroupNoticeModel(groupRepoProvider.get(), imRepoProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that DaggerGroupSettingComponent uses to wire the notice presenter.
   */
  public static Factory<GroupNoticeModel> create(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    return new GroupNoticeModel_Factory(groupRepoProvider, imRepoProvider, eventBusProvider);
  }
}
