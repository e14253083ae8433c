/*
 * Dagger factory for GroupSharePresenterImpl: it holds one provider per constructor argument and
 * calls the constructor with their values each time get runs.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.dalvebex.model.group.GroupRepo;
import com.google.gson.Gson;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupSharePresenterImpl_Factory implements Factory<GroupSharePresenterImpl> {
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;

  public GroupSharePresenterImpl_Factory(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider) {
    this.groupRepoProvider = groupRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public GroupSharePresenterImpl get() {
    // Nothing is scoped here. Each call builds a new presenter and asks every provider again, so
    // whether repos or the bus are shared depends on how those providers are scoped.
    return new GroupSharePresenterImpl(groupRepoProvider.get(), imRepoProvider.get(), gsonProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point that a component uses to wrap the four providers.
   */
  public static Factory<GroupSharePresenterImpl> create(Provider<GroupRepo> groupRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider) {
    return new GroupSharePresenterImpl_Factory(groupRepoProvider, imRepoProvider, gsonProvider, eventBusProvider);
  }
}
