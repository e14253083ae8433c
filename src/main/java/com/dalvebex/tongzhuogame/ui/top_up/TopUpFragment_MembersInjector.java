/*
 * Dagger members injector for TopUpFragment that sets its three package-private @Inject fields
 * straight from providers.
 */
package com.dalvebex.tongzhuogame.ui.top_up;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TopUpFragment_MembersInjector implements MembersInjector<TopUpFragment> {
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<EventBus> eventBusProvider;

    public TopUpFragment_MembersInjector(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<Gson> gsonProvider,
            Provider<EventBus> eventBusProvider) {
        // Providers are only stored here; nothing is fetched until injectMembers.
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.gsonProvider = gsonProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<TopUpFragment> create(
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<Gson> gsonProvider,
            Provider<EventBus> eventBusProvider) {
        return new TopUpFragment_MembersInjector(selfInfoApiProvider, gsonProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(TopUpFragment instance) {
        // A null instance throws before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injection, so the fields hold whatever the providers return at that
        // moment; no value is kept here.
        instance.selfInfoApi = selfInfoApiProvider.get();
        instance.gson = gsonProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
