/*
 * Builds an ImNotificationManager from a ChatMessageRepo and an EventBus. Each is taken from its
 * own provider at the moment get() runs.
 */
package com.dalvebex.tongzhuogame.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ApplicationModule_ProvideImNotificationManagerFactory implements Factory<ImNotificationManager> {
  private final ApplicationModule module;

  private final Provider<ChatMessageRepo> imProviderProvider;

  private final Provider<EventBus> eventBusProvider;

  public ApplicationModule_ProvideImNotificationManagerFactory(ApplicationModule module, Provider<ChatMessageRepo> imProviderProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.imProviderProvider = imProviderProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ImNotificationManager get() {
    // The repo is fetched before the bus, since Java evaluates arguments left to right. Every
    // get() calls both providers and the module method again, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideImNotificationManager(imProviderProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImNotificationManager> create(ApplicationModule module, Provider<ChatMessageRepo> imProviderProvider, Provider<EventBus> eventBusProvider) {
    return new ApplicationModule_ProvideImNotificationManagerFactory(module, imProviderProvider, eventBusProvider);
  }
}
