/*
 * Fills the four injected fields of a GameTabForNewFragment from Dagger providers. The
 * constructor, or create, only stores the providers. Each injectMembers call then asks every
 * provider for a value and assigns eventBus, router, unreadManager and gson in that order. The
 * static inject methods each set one field from a provider passed in, for callers that need only
 * one field.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GameTabForNewFragmentMembersInjector implements MembersInjector<GameTabForNewFragment> {
    /**
     * Queried on every injection, so whether the fragment gets a shared or a new EventBus depends
     * on how this provider is bound.
     */
    private final Provider<EventBus> eventBusProvider;

    /**
     * Supplies the DeepLinkRouter that ends up in the fragment's router field.
     */
    private final Provider<DeepLinkRouter> repositoryProvider;

    /**
     * Supplies the ChatMessageRepo that ends up in the fragment's unreadManager field.
     */
    private final Provider<ChatMessageRepo> pageConfigProvider;

    private final Provider<Gson> gsonProvider;

    public GameTabForNewFragmentMembersInjector(Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> repositoryProvider, Provider<ChatMessageRepo> pageConfigProvider, Provider<Gson> gsonProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.pageConfigProvider = pageConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<GameTabForNewFragment> create(Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> repositoryProvider, Provider<ChatMessageRepo> pageConfigProvider, Provider<Gson> gsonProvider) {
        return new GameTabForNewFragmentMembersInjector(eventBusProvider, repositoryProvider, pageConfigProvider, gsonProvider);
    }

    @Override
    public void injectMembers(GameTabForNewFragment instance) {
        // A null target fails with NullPointerException before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
        instance.router = repositoryProvider.get();
        instance.unreadManager = pageConfigProvider.get();
        instance.gson = gsonProvider.get();
    }

    /**
     * There is no null check here, unlike injectMembers, so a null instance throws
     * NullPointerException at the assignment.
     */
    public static void injectEventBus(GameTabForNewFragment instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectRepository(GameTabForNewFragment instance, Provider<DeepLinkRouter> repositoryProvider) {
        instance.router = repositoryProvider.get();
    }

    public static void injectPageConfig(GameTabForNewFragment instance, Provider<ChatMessageRepo> pageConfigProvider) {
        instance.unreadManager = pageConfigProvider.get();
    }

    public static void injectGson(GameTabForNewFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }
}
