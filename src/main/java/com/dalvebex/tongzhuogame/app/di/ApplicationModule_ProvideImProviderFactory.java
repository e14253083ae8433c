/*
 * Hands out the app's ChatMessageRepo: get() pulls an EmChatProvider from its provider, and the
 * module returns that same object typed as the interface.
 */
package com.dalvebex.tongzhuogame.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.provider.EmChatProvider;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImProviderFactory implements Factory<ChatMessageRepo> {
  private final ApplicationModule module;

  private final Provider<EmChatProvider> providerProvider;

  public ApplicationModule_ProvideImProviderFactory(ApplicationModule module, Provider<EmChatProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ChatMessageRepo get() {
    // Every get() asks the EmChatProvider provider again, so whether two results are the same
    // object depends on that provider. A null throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideImProvider(providerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMessageRepo> create(ApplicationModule module, Provider<EmChatProvider> providerProvider) {
    return new ApplicationModule_ProvideImProviderFactory(module, providerProvider);
  }
}
