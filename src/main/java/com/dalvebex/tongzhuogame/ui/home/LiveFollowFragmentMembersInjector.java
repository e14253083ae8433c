/*
 * Fills a LiveFollowFragment's eventBus and netUtils fields from the two providers given at
 * construction; each injectMembers call fetches new values from both.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.common.utils.net.NetUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LiveFollowFragmentMembersInjector implements MembersInjector<LiveFollowFragment> {
    private final Provider<EventBus> eventBusProvider;
    private final Provider<NetUtils> netUtilsProvider;

    public LiveFollowFragmentMembersInjector(
            Provider<EventBus> eventBusProvider,
            Provider<NetUtils> netUtilsProvider) {
        this.eventBusProvider = eventBusProvider;
        this.netUtilsProvider = netUtilsProvider;
    }

    /**
     * Static form of the constructor, returning the MembersInjector interface.
     */
    public static MembersInjector<LiveFollowFragment> create(
            Provider<EventBus> eventBusProvider,
            Provider<NetUtils> netUtilsProvider) {
        return new LiveFollowFragmentMembersInjector(eventBusProvider, netUtilsProvider);
    }

    @Override
    public void injectMembers(LiveFollowFragment instance) {
        // A null fragment is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
        instance.netUtils = netUtilsProvider.get();
    }
}
