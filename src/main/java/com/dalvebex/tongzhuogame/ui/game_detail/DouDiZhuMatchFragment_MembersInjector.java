/*
 * Fills DouDiZhuMatchFragment's three @Inject fields from Dagger providers. injectMembers sets all
 * three after a null check, and each static setter assigns a single field.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class DouDiZhuMatchFragment_MembersInjector implements MembersInjector<DouDiZhuMatchFragment> {
  /**
   * There is one provider per injected field, called again at every injection.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public DouDiZhuMatchFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<SelfInfoApi> selfInfoApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  /**
   * Static factory the component uses, equivalent to the constructor.
   */
  public static MembersInjector<DouDiZhuMatchFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<SelfInfoApi> selfInfoApiProvider) {
    return new DouDiZhuMatchFragment_MembersInjector(eventBusProvider, resourcesProvider, selfInfoApiProvider);
  }

  @Override
  public void injectMembers(DouDiZhuMatchFragment instance) {
    // A null instance throws before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in declaration order: event bus, resources, then self info api.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
  }

  /**
   * These static single-field setters let another injector set just one of these fields.
   */
  public static void injectEventBus(DouDiZhuMatchFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(DouDiZhuMatchFragment instance, Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectSelfInfoApi(DouDiZhuMatchFragment instance, Provider<SelfInfoApi> selfInfoApiProvider) {
    instance.selfInfoApi = selfInfoApiProvider.get();
  }
}
