/*
 * Dagger member injector for ScreenLiveCreateFragment. It holds one provider per dependency and,
 * on injection, takes a value from each provider and writes it into the fragment's matching field.
 * The static create factory builds one injector for all four fields. The static per-field methods
 * do the same assignments one field at a time.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import com.google.gson.Gson;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ScreenLiveCreateFragment_MembersInjector implements MembersInjector<ScreenLiveCreateFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;
    private final Provider<Gson> gsonProvider;

    public ScreenLiveCreateFragment_MembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<Gson> gsonProvider) {
        this.eventBusProvider = eventBusProvider;
        this.commonApiProvider = commonApiProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Used in place of the constructor; it only wraps the four providers, and no values are
     * fetched until injection.
     */
    public static MembersInjector<ScreenLiveCreateFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider,
            Provider<Gson> gsonProvider) {
        return new ScreenLiveCreateFragment_MembersInjector(
                eventBusProvider, commonApiProvider, screenLiveApiProvider, gsonProvider);
    }

    @Override
    public void injectMembers(ScreenLiveCreateFragment instance) {
        // A null fragment fails here, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked once per call, so whether the fragment gets a shared or a fresh
        // instance depends on that provider's scope.
        instance.eventBus = eventBusProvider.get();
        instance.commonApi = commonApiProvider.get();
        instance.screenLiveApi = screenLiveApiProvider.get();
        instance.gson = gsonProvider.get();
    }

    /**
     * Each of these static helpers sets a single field, for callers that inject fields separately.
     */
    public static void injectEventBus(
            ScreenLiveCreateFragment instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectCommonApi(
            ScreenLiveCreateFragment instance, Provider<CommonApi> commonApiProvider) {
        instance.commonApi = commonApiProvider.get();
    }

    public static void injectScreenLiveApi(
            ScreenLiveCreateFragment instance, Provider<ScreenLiveApi> screenLiveApiProvider) {
        instance.screenLiveApi = screenLiveApiProvider.get();
    }

    public static void injectGson(ScreenLiveCreateFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }
}
