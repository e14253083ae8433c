/*
 * Fills the four injected fields of a ChallengeFragment from the providers captured by the
 * constructor or by create. One injector can serve any number of fragments, because each
 * injectMembers call asks every provider again. Whether fragments end up sharing objects depends
 * on those providers, not on this class.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.content.res.Resources;

import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChallengeFragmentMembersInjector implements MembersInjector<ChallengeFragment> {
    /**
     * One provider per target field; the constructor and create take them in this same order and
     * assign them by position.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<Gson> gsonProvider;

    public ChallengeFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<Gson> gsonProvider) {
        this.eventBusProvider = eventBusProvider;
        this.resourcesProvider = resourcesProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<ChallengeFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<Gson> gsonProvider) {
        return new ChallengeFragmentMembersInjector(eventBusProvider, resourcesProvider, locationProviderProvider, gsonProvider);
    }

    @Override
    public void injectMembers(ChallengeFragment instance) {
        // A null fragment is rejected with NullPointerException before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order, so if a provider throws partway, the earlier fields
        // are already set and the later ones keep their old values.
        instance.eventBus = eventBusProvider.get();
        instance.resources = resourcesProvider.get();
        instance.locationProvider = locationProviderProvider.get();
        instance.gson = gsonProvider.get();
    }
}
