/*
 * Dagger factory that builds a new AppStartConfigRepo on each get(), asking the API and Gson
 * providers for their values at that moment.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.google.gson.Gson;
import com.dalvebex.model.common.CommonApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStartConfigRepo_Factory implements Factory<AppStartConfigRepo> {
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<Gson> gsonProvider;

    public AppStartConfigRepo_Factory(Provider<CommonApi> commonApiProvider, Provider<Gson> gsonProvider) {
        this.commonApiProvider = commonApiProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public AppStartConfigRepo get() {
        return new AppStartConfigRepo(commonApiProvider.get(), gsonProvider.get());
    }

    /**
     * Static entry point for wiring the repo into a component. The factory stores the providers
     * without resolving them until get().
     */
    public static Factory<AppStartConfigRepo> create(Provider<CommonApi> commonApiProvider, Provider<Gson> gsonProvider) {
        return new AppStartConfigRepo_Factory(commonApiProvider, gsonProvider);
    }
}
