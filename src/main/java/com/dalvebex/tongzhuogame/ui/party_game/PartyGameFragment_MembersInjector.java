/*
 * Fills a PartyGameFragment's EventBus, Resources, Gson and paymentHelper fields from providers.
 * injectMembers rejects a null fragment and then sets all four in one pass. The static inject
 * methods each set one field from a provider passed in, without an injector instance.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.content.res.Resources;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.google.gson.Gson;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class PartyGameFragment_MembersInjector implements MembersInjector<PartyGameFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Supplies a DeepLinkRouter, which is assigned to the field paymentHelper.
   */
  private final Provider<DeepLinkRouter> paymentHelperProvider;

  public PartyGameFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<Gson> gsonProvider, Provider<DeepLinkRouter> paymentHelperProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.gsonProvider = gsonProvider;
    this.paymentHelperProvider = paymentHelperProvider;
  }

  public static MembersInjector<PartyGameFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<Gson> gsonProvider, Provider<DeepLinkRouter> paymentHelperProvider) {
    return new PartyGameFragment_MembersInjector(eventBusProvider, resourcesProvider, gsonProvider, paymentHelperProvider);
  }

  @Override
  public void injectMembers(PartyGameFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in the order eventBus, resources, gson, paymentHelper. If a provider throws,
    // the fields after it keep their previous values.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.gson = gsonProvider.get();
    instance.paymentHelper = paymentHelperProvider.get();
  }

  /**
   * Reads the provider at the moment of the call, so repeated calls get whatever that provider
   * returns each time.
   */
  public static void injectEventBus(PartyGameFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(PartyGameFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectGson(PartyGameFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check, so a null instance fails on the assignment.
   */
  public static void injectPaymentHelper(PartyGameFragment instance, Provider<DeepLinkRouter> paymentHelperProvider) {
    instance.paymentHelper = paymentHelperProvider.get();
  }
}
