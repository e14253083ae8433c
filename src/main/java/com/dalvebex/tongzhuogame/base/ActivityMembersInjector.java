/*
 * Static helpers that each read one provider once and assign the value to a package-visible field
 * of a BaseTZActivity. Callers decide which provider is used and in what order the fields are set.
 */
package com.dalvebex.tongzhuogame.base;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

/**
 * Sets BaseTZActivity's injected fields; the members injectors of its subclasses call these.
 */
public final class ActivityMembersInjector {

  /**
   * Holds no state and is never instantiated; it only carries static methods.
   */
  private ActivityMembersInjector() {}

  /**
   * The field named appComponent is typed TokenUtils and is filled from a TokenUtils provider.
   */
  public static void injectAppComponent(BaseTZActivity instance, Provider<TokenUtils> appComponentProvider) {
    instance.appComponent = appComponentProvider.get();
  }

  public static void injectGson(BaseTZActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectImNotificationManager(BaseTZActivity instance,
      Provider<ImNotificationManager> imNotificationManagerProvider) {
    instance.imNotificationManager = imNotificationManagerProvider.get();
  }
}
