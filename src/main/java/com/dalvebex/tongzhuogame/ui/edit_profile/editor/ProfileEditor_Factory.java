/*
 * Makes a ProfileEditor from a Context provider and a Gson provider. The component creates this
 * factory once and feeds it to the presenter factory, and each get() constructs a new editor.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.editor;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileEditor_Factory implements Factory<ProfileEditor> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ProfileEditor_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProfileEditor get() {
    // Both providers are resolved on each call, in constructor argument order.
    return new ProfileEditor(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<ProfileEditor> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ProfileEditor_Factory(contextProvider, gsonProvider);
  }
}
