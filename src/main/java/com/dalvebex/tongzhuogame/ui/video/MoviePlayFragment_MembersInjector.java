package com.dalvebex.tongzhuogame.ui.video;



import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MoviePlayFragment_MembersInjector implements MembersInjector<MoviePlayFragment> {
    private final Provider<EventBus> eventBusProvider;

    public MoviePlayFragment_MembersInjector(
            Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<MoviePlayFragment> create(
            Provider<EventBus> eventBusProvider) {
        return new MoviePlayFragment_MembersInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(MoviePlayFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
    }
}
