/*
 * Builds an EmoticonCache for dependency injection, resolving the context and Gson providers anew
 * on each get(). Every call therefore yields a new cache, though all caches read and write the
 * same preferences file.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.tools.emoticon;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmoticonCache_Factory implements Factory<EmoticonCache> {
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;

  public EmoticonCache_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EmoticonCache get() {
    return new EmoticonCache(contextProvider.get(), gsonProvider.get());
  }

  /**
   * Static shortcut for the constructor.
   */
  public static Factory<EmoticonCache> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new EmoticonCache_Factory(contextProvider, gsonProvider);
  }
}
