/*
 * Fills the injectable fields of a HomeActivity from four providers. Three of them go through
 * shared static helpers on ActivityMembersInjector, and the event bus is assigned straight to the
 * activity's eventBus field. injectEventBus repeats that last step on its own for callers that
 * need only it. Each provider's get() runs once per injection.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<Gson> gsonProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<TokenUtils> serviceProvider;

    private final Provider<ImNotificationManager> analyticsProvider;

    /**
     * The providers are stored, not resolved; nothing is fetched until injectMembers runs, so each
     * injection can get a new value, depending on the provider's scope.
     */
    public HomeActivityMembersInjector(Provider<TokenUtils> serviceProvider,
                                       Provider<Gson> gsonProvider,
                                       Provider<ImNotificationManager> analyticsProvider,
                                       Provider<EventBus> eventBusProvider) {
        this.serviceProvider = serviceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<TokenUtils> serviceProvider,
                                                       Provider<Gson> gsonProvider,
                                                       Provider<ImNotificationManager> analyticsProvider,
                                                       Provider<EventBus> eventBusProvider) {
        return new HomeActivityMembersInjector(serviceProvider, gsonProvider, analyticsProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(HomeActivity instance) {
        // A null target fails at once with NullPointerException, before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These helpers get the providers themselves rather than resolved values; the field each
        // one writes is decided inside ActivityMembersInjector.
        ActivityMembersInjector.injectAppComponent(instance, serviceProvider);
        ActivityMembersInjector.injectGson(instance, gsonProvider);
        ActivityMembersInjector.injectImNotificationManager(instance, analyticsProvider);
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectEventBus(HomeActivity instance,
                                      Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }
}
