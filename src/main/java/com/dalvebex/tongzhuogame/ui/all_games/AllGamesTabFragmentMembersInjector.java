/*
 * Dagger's members injector for AllGamesTabFragment. It writes one value from each provider
 * straight into the fragment's package-visible fields.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AllGamesTabFragmentMembersInjector implements MembersInjector<AllGamesTabFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Resources> resourcesProvider;

    public AllGamesTabFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider) {
        this.eventBusProvider = eventBusProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static MembersInjector<AllGamesTabFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider) {
        return new AllGamesTabFragmentMembersInjector(eventBusProvider, resourcesProvider);
    }

    @Override
    public void injectMembers(AllGamesTabFragment instance) {
        // Null is refused with a NullPointerException, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers for a value, so what is written depends on each provider's
        // scope. The fields must stay non-private so this class, in the same package, can set
        // them.
        instance.eventBus = eventBusProvider.get();
        instance.resources = resourcesProvider.get();
    }
}
