/*
 * Sets the event bus, resources, deep-link router and meet API fields that ProfileFragment
 * declares, fetching each from its provider on every injectMembers call. Because it targets the
 * base class, MyProfileFragment and OtherProfileFragment receive these four fields through the
 * same code.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.content.res.Resources;

import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/** Sets ProfileFragment's injected fields (for both of its subclasses). */
public final class ProfileFragmentInjector implements MembersInjector<ProfileFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<DeepLinkRouter> urlRouterProvider;

  private final Provider<MeetApi> meetApiProvider;

  public ProfileFragmentInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider,
      Provider<DeepLinkRouter> urlRouterProvider, Provider<MeetApi> meetApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.urlRouterProvider = urlRouterProvider;
    this.meetApiProvider = meetApiProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider, Provider<DeepLinkRouter> urlRouterProvider,
      Provider<MeetApi> meetApiProvider) {
    return new ProfileFragmentInjector(eventBusProvider, resourcesProvider, urlRouterProvider, meetApiProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Rejects null before any assignment, so a failure never leaves a fragment partly injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is read once per injection, and the values go straight into the fragment's
    // fields.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.urlRouter = urlRouterProvider.get();
    instance.meetApi = meetApiProvider.get();
  }
}
