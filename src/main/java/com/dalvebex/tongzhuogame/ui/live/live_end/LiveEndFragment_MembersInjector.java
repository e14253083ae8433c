/*
 * Dagger members injector that sets LiveEndFragment's Resources field from a provider each time
 * injectMembers runs; the component builds it through create.
 */
package com.dalvebex.tongzhuogame.ui.live.live_end;

import android.content.res.Resources;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of LiveEndFragment.
 */
public final class LiveEndFragment_MembersInjector implements MembersInjector<LiveEndFragment> {
  private final Provider<Resources> resourcesProvider;

  public LiveEndFragment_MembersInjector(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<LiveEndFragment> create(Provider<Resources> resourcesProvider) {
    return new LiveEndFragment_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(LiveEndFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so two injections may get different objects unless the
    // binding is scoped.
    instance.resources = resourcesProvider.get();
  }
}
