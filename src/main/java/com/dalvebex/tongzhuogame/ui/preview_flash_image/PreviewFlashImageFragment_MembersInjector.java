/*
 * Dagger members injector for the preview fragment. It sets the event bus and Resources fields
 * from the two providers, either together in injectMembers or one at a time through the static
 * methods.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PreviewFlashImageFragment_MembersInjector implements MembersInjector<PreviewFlashImageFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Resources> resourcesProvider;

  public PreviewFlashImageFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {  
      this.eventBusProvider = eventBusProvider;
      this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<PreviewFlashImageFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider) {
    return new PreviewFlashImageFragment_MembersInjector(eventBusProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(PreviewFlashImageFragment instance) {
    // A null target is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectEventBus(PreviewFlashImageFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(PreviewFlashImageFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
