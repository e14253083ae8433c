/*
 * Sets the package-private router field of a DressGuidWindowDialog from a DeepLinkRouter provider.
 * The provider is fixed at construction, and create is a static form of the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DressGuidWindowDialogMembersInjector implements MembersInjector<DressGuidWindowDialog> {
    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    public DressGuidWindowDialogMembersInjector(
            Provider<DeepLinkRouter> deepLinkRouterProvider) {
        this.deepLinkRouterProvider = deepLinkRouterProvider;
    }

    public static MembersInjector<DressGuidWindowDialog> create(
            Provider<DeepLinkRouter> deepLinkRouterProvider) {
        return new DressGuidWindowDialogMembersInjector(deepLinkRouterProvider);
    }

    @Override
    public void injectMembers(DressGuidWindowDialog instance) {
        // Null is refused up front, so a bad call fails here with a clear message instead of a
        // bare exception on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() runs on every injection, so whether two dialogs share a router depends on how the
        // provider is scoped.
        instance.router = deepLinkRouterProvider.get();
    }
}
