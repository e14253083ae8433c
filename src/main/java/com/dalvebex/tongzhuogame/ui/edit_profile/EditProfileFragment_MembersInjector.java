/*
 * Keeps a bus provider and a resources provider. injectMembers assigns their current values to an
 * EditProfileFragment's mEventBus and mResources. A null fragment throws NullPointerException
 * before any field is touched, and nothing is fetched until injectMembers runs.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;

  public EditProfileFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<EditProfileFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider) {
    return new EditProfileFragment_MembersInjector(eventBusProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = eventBusProvider.get();
    instance.mResources = resourcesProvider.get();
  }
}
