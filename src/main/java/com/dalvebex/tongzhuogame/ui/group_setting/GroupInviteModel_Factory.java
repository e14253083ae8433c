/*
 * Creates a GroupInviteModel from three providers. Every get() asks each provider for a value and
 * builds a new instance, so any sharing of instances depends on the providers, not on this
 * factory.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupInviteModel_Factory implements Factory<GroupInviteModel> {
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * Only stores the providers; nothing is requested from them until get().
   */
  public GroupInviteModel_Factory(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    this.groupRepoProvider = groupRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GroupInviteModel get() {
    return new GroupInviteModel(groupRepoProvider.get(), imRepoProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry equal to the constructor, taking the providers in the same order.
   */
  public static Factory<GroupInviteModel> create(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    return new GroupInviteModel_Factory(groupRepoProvider, imRepoProvider, eventBusProvider);
  }
}
