/*
 * Dagger members injector that fills a DiscoverFragment's event bus, resources and router fields
 * from providers, asking each provider again on every injection.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.res.Resources;

import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DiscoverFragmentMembersInjector implements MembersInjector<DiscoverFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    public DiscoverFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider) {
        this.eventBusProvider = eventBusProvider;
        this.resourcesProvider = resourcesProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
    }

    public static MembersInjector<DiscoverFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider) {
        return new DiscoverFragmentMembersInjector(eventBusProvider, resourcesProvider, deepLinkRouterProvider);
    }

    @Override
    public void injectMembers(DiscoverFragment instance) {
        // A null instance throws NullPointerException before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written directly, so they must not be private on DiscoverFragment.
        instance.eventBus = eventBusProvider.get();
        instance.resources = resourcesProvider.get();
        // The router goes into the field named dataManager.
        instance.dataManager = deepLinkRouterProvider.get();
    }
}
