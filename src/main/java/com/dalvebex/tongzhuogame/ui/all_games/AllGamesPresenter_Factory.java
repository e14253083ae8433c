/*
 * A Dagger factory for AllGamesPresenter. Each get() call builds a presenter from the EventBus
 * provider and then runs the members injector on it.
 */
package com.dalvebex.tongzhuogame.ui.all_games;



import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AllGamesPresenter_Factory implements Factory<AllGamesPresenter> {
    private final MembersInjector<AllGamesPresenter> membersInjector;
    private final Provider<EventBus> eventBusProvider;

    public AllGamesPresenter_Factory(
            MembersInjector<AllGamesPresenter> membersInjector,
            Provider<EventBus> eventBusProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public AllGamesPresenter get() {
        // The constructor gets its bus from the provider first, and field injection runs
        // afterwards on the finished object. Each call makes a new instance, so the caching for
        // the PerActivity scope has to come from the component that wraps this factory.
        return MembersInjectors.injectMembers(membersInjector, new AllGamesPresenter(eventBusProvider.get()));
    }

    /**
     * A static entry point that takes the same two dependencies as the constructor, so the
     * component can build the factory without calling new directly.
     */
    public static Factory<AllGamesPresenter> create(
            MembersInjector<AllGamesPresenter> membersInjector,
            Provider<EventBus> eventBusProvider) {
        return new AllGamesPresenter_Factory(membersInjector, eventBusProvider);
    }
}
