/*
 * Injects the four fields of a GameTabFragment from Dagger providers, with the same shape as the
 * GameTabForNew injector. The providers are stored once, and each injectMembers call pulls a value
 * from each of them into eventBus, router, unreadManager and gson. The static single-field methods
 * let a caller set just one of these fields.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GameTabFragmentMembersInjector implements MembersInjector<GameTabFragment> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<DeepLinkRouter> repositoryProvider;

    /**
     * The ChatMessageRepo from this provider is stored in the fragment's unreadManager field.
     */
    private final Provider<ChatMessageRepo> pageConfigProvider;

    private final Provider<Gson> gsonProvider;

    public GameTabFragmentMembersInjector(Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> repositoryProvider, Provider<ChatMessageRepo> pageConfigProvider, Provider<Gson> gsonProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.pageConfigProvider = pageConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<GameTabFragment> create(Provider<EventBus> eventBusProvider, Provider<DeepLinkRouter> repositoryProvider, Provider<ChatMessageRepo> pageConfigProvider, Provider<Gson> gsonProvider) {
        return new GameTabFragmentMembersInjector(eventBusProvider, repositoryProvider, pageConfigProvider, gsonProvider);
    }

    @Override
    public void injectMembers(GameTabFragment instance) {
        // Rejects a null fragment before touching any provider, so a failed call has no provider
        // side effects.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
        instance.router = repositoryProvider.get();
        instance.unreadManager = pageConfigProvider.get();
        instance.gson = gsonProvider.get();
    }

    /**
     * Does not check for null: a null fragment throws NullPointerException when the field is
     * written.
     */
    public static void injectEventBus(GameTabFragment instance, Provider<EventBus> eventBusProvider) {
        instance.eventBus = eventBusProvider.get();
    }

    public static void injectRepository(GameTabFragment instance, Provider<DeepLinkRouter> repositoryProvider) {
        instance.router = repositoryProvider.get();
    }

    public static void injectPageConfig(GameTabFragment instance, Provider<ChatMessageRepo> pageConfigProvider) {
        instance.unreadManager = pageConfigProvider.get();
    }

    public static void injectGson(GameTabFragment instance, Provider<Gson> gsonProvider) {
        instance.gson = gsonProvider.get();
    }
}
