/*
 * Dagger factory for ShareInnerPresenterImpl: it keeps providers for the friend repo, the chat
 * repo and the event bus, and builds the presenter from them.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.dalvebex.model.user_info.FriendRepo;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareInnerPresenterImpl_Factory implements Factory<ShareInnerPresenterImpl> {
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<EventBus> eventBusProvider;

  /**
   * The providers are stored as given; none of them is read until get runs.
   */
  public ShareInnerPresenterImpl_Factory(Provider<FriendRepo> friendRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    this.friendRepoProvider = friendRepoProvider;
    this.imRepoProvider = imRepoProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ShareInnerPresenterImpl get() {
    // Unscoped: every get makes a new presenter with freshly requested dependencies.
    return new ShareInnerPresenterImpl(friendRepoProvider.get(), imRepoProvider.get(), eventBusProvider.get());
  }

  /**
   * Static creator that a component uses to wire this factory in.
   */
  public static Factory<ShareInnerPresenterImpl> create(Provider<FriendRepo> friendRepoProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<EventBus> eventBusProvider) {
    return new ShareInnerPresenterImpl_Factory(friendRepoProvider, imRepoProvider, eventBusProvider);
  }
}
