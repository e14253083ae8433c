/*
 * Fills a SoloGameFragment's event bus, Gson and Resources fields from three Providers stored at
 * construction; create only wraps the constructor.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.res.Resources;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SoloGameFragmentMembersInjector implements MembersInjector<SoloGameFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<Resources> resourcesProvider;

    public SoloGameFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<Resources> resourcesProvider) {
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static MembersInjector<SoloGameFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<Resources> resourcesProvider) {
        return new SoloGameFragmentMembersInjector(eventBusProvider, gsonProvider, resourcesProvider);
    }

    @Override
    public void injectMembers(SoloGameFragment instance) {
        // A null target fails before any Provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets a value from its Provider's get at injection time, in declaration order.
        // Whether repeated injections share objects depends on what each Provider returns.
        instance.eventBus = eventBusProvider.get();
        instance.gson = gsonProvider.get();
        instance.resources = resourcesProvider.get();
    }
}
