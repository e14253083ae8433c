/*
 * Dagger factory for GroupRepo. get pulls a GroupApi and then a GroupInfoDbAccessor from their
 * providers and passes them to the constructor; create wraps the two providers; newGroupRepo
 * builds a repo from instances already in hand.
 */
package com.dalvebex.model.group;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new GroupRepo on every get(), reading each provider at that moment.
 */
public final class GroupRepo_Factory implements Factory<GroupRepo> {
  private final Provider<GroupApi> groupApiProvider;
  private final Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider;

  public GroupRepo_Factory(Provider<GroupApi> groupApiProvider, Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider) {
    this.groupApiProvider = groupApiProvider;
    this.groupInfoDbAccessorProvider = groupInfoDbAccessorProvider;
  }

  @Override
  public GroupRepo get() {
    // Both providers are read on each call, so whatever scope they carry decides whether repos
    // share their dependencies.
    return new GroupRepo(groupApiProvider.get(), groupInfoDbAccessorProvider.get());
  }

  public static Factory<GroupRepo> create(Provider<GroupApi> groupApiProvider, Provider<GroupInfoDbAccessor> groupInfoDbAccessorProvider) {
    return new GroupRepo_Factory(groupApiProvider, groupInfoDbAccessorProvider);
  }

  public static GroupRepo newGroupRepo(GroupApi groupApi, GroupInfoDbAccessor groupInfoDbAccessor) {
    return new GroupRepo(groupApi, groupInfoDbAccessor);
  }
}
