/*
 * Writes one DeepLinkRouter, taken from the stored provider, into the router field of each
 * DressScoreTipsDialog passed to injectMembers. create is only a static shortcut for the
 * constructor.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DressScoreTipsDialogMembersInjector implements MembersInjector<DressScoreTipsDialog> {
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    public DressScoreTipsDialogMembersInjector(
            Provider<DeepLinkRouter> deepLinkRouterProvider) {
        this.deepLinkRouterProvider = deepLinkRouterProvider;
    }

    public static MembersInjector<DressScoreTipsDialog> create(
            Provider<DeepLinkRouter> deepLinkRouterProvider) {
        return new DressScoreTipsDialogMembersInjector(deepLinkRouterProvider);
    }

    @Override
    public void injectMembers(DressScoreTipsDialog instance) {
        // A null target throws NullPointerException with a fixed message before any provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each call, so each dialog gets whatever it yields at that
        // moment.
        instance.router = deepLinkRouterProvider.get();
    }
}
