/*
 * Fills the five injected fields of a StrangerFragment, one provider per field. The providers are
 * captured once by the constructor or by create and then read on every injectMembers call, so one
 * injector can serve any number of fragments. Whether fragments share objects depends on those
 * providers, because each call asks each provider again.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.content.res.Resources;

import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StrangerFragmentMembersInjector implements MembersInjector<StrangerFragment> {
    /**
     * The constructor and create take these providers in this same order and assign them by
     * position.
     */
    private final Provider<Gson> gsonProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<UserInfoApi> userInfoApiProvider;

    public StrangerFragmentMembersInjector(
            Provider<Gson> gsonProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        this.gsonProvider = gsonProvider;
        this.eventBusProvider = eventBusProvider;
        this.resourcesProvider = resourcesProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.userInfoApiProvider = userInfoApiProvider;
    }

    /**
     * Static equivalent of the constructor that returns the MembersInjector interface type.
     */
    public static MembersInjector<StrangerFragment> create(
            Provider<Gson> gsonProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Resources> resourcesProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<UserInfoApi> userInfoApiProvider) {
        return new StrangerFragmentMembersInjector(gsonProvider, eventBusProvider, resourcesProvider, locationProviderProvider, userInfoApiProvider);
    }

    @Override
    public void injectMembers(StrangerFragment instance) {
        // A null fragment throws NullPointerException before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order, so if a provider throws partway, the earlier fields
        // are already set and the later ones keep their old values.
        instance.gson = gsonProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.resources = resourcesProvider.get();
        instance.locationProvider = locationProviderProvider.get();
        instance.userInfoApi = userInfoApiProvider.get();
    }
}
