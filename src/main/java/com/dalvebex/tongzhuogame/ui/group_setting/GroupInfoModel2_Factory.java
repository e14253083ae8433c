/*
 * Creates a GroupInfoModel2 from three providers. Every get() asks each provider for a value and
 * builds a new instance, so any sharing of instances depends on the providers, not on this
 * factory.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupInfoModel2_Factory implements Factory<GroupInfoModel2> {
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; nothing is requested from them until get().
   */
  public GroupInfoModel2_Factory(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    this.groupRepoProvider = groupRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GroupInfoModel2 get() {
    return new GroupInfoModel2(groupRepoProvider.get(), imRepoProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry equal to the constructor, taking the providers in the same order.
   */
  public static Factory<GroupInfoModel2> create(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    return new GroupInfoModel2_Factory(groupRepoProvider, imRepoProvider, eventBusProvider);
  }
}
