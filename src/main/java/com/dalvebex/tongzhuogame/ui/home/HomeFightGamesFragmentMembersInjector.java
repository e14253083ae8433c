/*
 * Sets the single package-private eventBus field on HomeFightGamesFragment from its Provider;
 * create is a static shortcut for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home;



import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeFightGamesFragmentMembersInjector implements MembersInjector<HomeFightGamesFragment> {
    private final Provider<EventBus> eventBusProvider;

    public HomeFightGamesFragmentMembersInjector(
            Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<HomeFightGamesFragment> create(
            Provider<EventBus> eventBusProvider) {
        return new HomeFightGamesFragmentMembersInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(HomeFightGamesFragment instance) {
        // Null is rejected before the Provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new get() runs on each injection, so injecting again may replace the bus reference.
        instance.eventBus = eventBusProvider.get();
    }
}
