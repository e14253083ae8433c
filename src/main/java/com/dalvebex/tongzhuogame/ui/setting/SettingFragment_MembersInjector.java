package com.dalvebex.tongzhuogame.ui.setting;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<LocationProvider> locationProviderProvider;

    public SettingFragment_MembersInjector(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<LocationProvider> locationProviderProvider) {
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.eventBusProvider = eventBusProvider;
        this.locationProviderProvider = locationProviderProvider;
    }

    public static MembersInjector<SettingFragment> create(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<LocationProvider> locationProviderProvider) {
        return new SettingFragment_MembersInjector(selfInfoApiProvider, eventBusProvider, locationProviderProvider);
    }

    @Override
    public void injectMembers(SettingFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.selfInfoApi = selfInfoApiProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.locationProvider = locationProviderProvider.get();
    }
}
