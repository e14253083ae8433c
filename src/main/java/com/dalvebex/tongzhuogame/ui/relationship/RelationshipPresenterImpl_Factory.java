/*
 * Builds RelationshipPresenterImpl. get() draws each of the five constructor dependencies from its
 * provider, constructs a new presenter, runs the members injector on it, and returns it. Nothing
 * is cached, so every get() creates a new presenter and asks every provider again.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import com.dalvebex.model.challenge.ChallengeApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RelationshipPresenterImpl_Factory implements Factory<RelationshipPresenterImpl> {
  /**
   * Runs after construction to fill any injectable fields and methods of the new presenter.
   */
  private final MembersInjector<RelationshipPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<ChallengeApi> challengeApiProvider;
  private final Provider<ChatMessageRepo> chatMessageRepoProvider;

  public RelationshipPresenterImpl_Factory(MembersInjector<RelationshipPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider, Provider<FriendRepo> friendRepoProvider,
      Provider<FollowRepo> followRepoProvider, Provider<ChallengeApi> challengeApiProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.friendRepoProvider = friendRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.challengeApiProvider = challengeApiProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
  }

  @Override
  public RelationshipPresenterImpl get() {
    // Constructor arguments are requested in parameter order. injectMembers returns the same
    // instance it received, with its members injected.
    return MembersInjectors.injectMembers(membersInjector, new RelationshipPresenterImpl(eventBusProvider.get(),
        friendRepoProvider.get(), followRepoProvider.get(), challengeApiProvider.get(), chatMessageRepoProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same six arguments.
   */
  public static Factory<RelationshipPresenterImpl> create(MembersInjector<RelationshipPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider, Provider<FriendRepo> friendRepoProvider,
      Provider<FollowRepo> followRepoProvider, Provider<ChallengeApi> challengeApiProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider) {
    return new RelationshipPresenterImpl_Factory(membersInjector, eventBusProvider, friendRepoProvider,
        followRepoProvider, challengeApiProvider, chatMessageRepoProvider);
  }
}
