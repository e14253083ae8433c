/*
 * Sets the four injected fields of SettingFragment from providers. injectMembers rejects a null
 * fragment, then asks each provider once and assigns the result directly, so the fragment's fields
 * must stay non-private and in this package. The settings component builds one through create and
 * calls it from inject.
 */
package com.dalvebex.tongzhuogame.ui.setting;

import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
    /**
     * Kept for the injector's life; get() is called on each injection, so two fragments receive
     * whatever the providers return for each call, shared or new.
     */
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<AuthRepo> authRepoProvider;

    public SettingFragment_MembersInjector(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<AuthRepo> authRepoProvider) {
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.locationProviderProvider = locationProviderProvider;
        this.authRepoProvider = authRepoProvider;
    }

    public static MembersInjector<SettingFragment> create(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<LocationProvider> locationProviderProvider,
            Provider<AuthRepo> authRepoProvider) {
        return new SettingFragment_MembersInjector(selfInfoApiProvider, eventBusProvider, locationProviderProvider, authRepoProvider);
    }

    @Override
    public void injectMembers(SettingFragment instance) {
        // Throws before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.selfInfoApi = selfInfoApiProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.locationProvider = locationProviderProvider.get();
        instance.authRepo = authRepoProvider.get();
    }
}
