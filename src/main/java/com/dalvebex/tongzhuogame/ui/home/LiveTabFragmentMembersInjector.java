/*
 * Injects a LiveTabFragment's four fields from Dagger providers. The stored providers are each
 * queried on every injectMembers call, filling eventBus, liveRepo, unreadCounter and gson in that
 * order. The static methods set one field at a time from a given provider.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LiveTabFragmentMembersInjector implements MembersInjector<LiveTabFragment> {
    private final Provider<EventBus> eventBusProvider;

    /**
     * The DeepLinkRouter from this provider is assigned to the fragment's liveRepo field.
     */
    private final Provider<DeepLinkRouter> repositoryProvider;

    /**
     * The ChatMessageRepo from this provider is assigned to the fragment's unreadCounter field.
     */
    private final Provider<ChatMessageRepo> pageConfigProvider;

    private final Provider<Gson> gsonProvider;

    public LiveTabFragmentMembersInjector(Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> repositoryProvider, Provider<ChatMessageRepo> pageConfigProvider, Provider<Gson> gsonProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.pageConfigProvider = pageConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<LiveTabFragment> create(Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> repositoryProvider, Provider<ChatMessageRepo> pageConfigProvider, Provider<Gson> gsonProvider) {
        return new LiveTabFragmentMembersInjector(eventBusProvider, repositoryProvider, pageConfigProvider, gsonProvider);
    }

    @Override
    public void injectMembers(LiveTabFragment instance) {
        // Checks for a null fragment before calling any provider, so the failure leaves the
        // providers untouched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
        instance.liveRepo = repositoryProvider.get();
        instance.unreadCounter = pageConfigProvider.get();
        instance.gson = gsonProvider.get();
    }

    public static void injectEventBus(LiveTabFragment instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    /**
     * Like the other static setters, it has no null check, so a null fragment fails with
     * NullPointerException on the assignment.
     */
    public static void injectRepository(LiveTabFragment instance, Provider<DeepLinkRouter> repositoryProvider) {
        instance.liveRepo = repositoryProvider.get();
    }

    public static void injectPageConfig(LiveTabFragment instance, Provider<ChatMessageRepo> pageConfigProvider) {
        instance.unreadCounter = pageConfigProvider.get();
    }

    public static void injectGson(LiveTabFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }
}
