/*
 * Dagger factory that builds a GroupMemberModel from three providers. The constructor only stores
 * the providers. Each get() asks them for their current values and returns a new model, so this
 * class caches nothing.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupMemberModel_Factory implements Factory<GroupMemberModel> {
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<EventBus> eventBusProvider;

  public GroupMemberModel_Factory(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    this.groupRepoProvider = groupRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GroupMemberModel get() {
    // The arguments follow the model constructor's order: group repo, chat repo, event bus.
    return new GroupMemberModel(groupRepoProvider.get(), imRepoProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that DaggerGroupSettingComponent calls when it wires the member presenter.
   */
  public static Factory<GroupMemberModel> create(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    return new GroupMemberModel_Factory(groupRepoProvider, imRepoProvider, eventBusProvider);
  }
}
