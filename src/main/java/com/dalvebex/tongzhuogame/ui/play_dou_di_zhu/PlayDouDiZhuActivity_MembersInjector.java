/*
 * Fills a play screen's event bus and Gson fields from two Providers. injectMembers rejects a null
 * target and then sets both fields, while the static helpers set one field each. Because get() is
 * called on every injection, whether instances are shared depends on how each provider is scoped.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PlayDouDiZhuActivity_MembersInjector implements MembersInjector<PlayDouDiZhuActivity> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;

  public PlayDouDiZhuActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PlayDouDiZhuActivity> create(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider) {
    return new PlayDouDiZhuActivity_MembersInjector(eventBusProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PlayDouDiZhuActivity instance) {
    // A null target fails fast here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectEventBus(PlayDouDiZhuActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectGson(PlayDouDiZhuActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
