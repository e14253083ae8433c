/*
 * Sets PlayGameActivity's event bus and Gson fields from their providers, either together through
 * injectMembers or one at a time through the static helpers. It matches the PlayDouDiZhuActivity
 * injector field for field.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PlayGameActivity_MembersInjector implements MembersInjector<PlayGameActivity> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;

  public PlayGameActivity_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider) {
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PlayGameActivity> create(Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider) {
    return new PlayGameActivity_MembersInjector(eventBusProvider, gsonProvider);
  }

  @Override
  public void injectMembers(PlayGameActivity instance) {
    // Null targets are rejected up front, so neither provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The event bus is fetched before Gson; the order only matters if a provider has side effects.
    instance.eventBus = eventBusProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectEventBus(PlayGameActivity instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectGson(PlayGameActivity instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
