/*
 * Gives a BubbleDialog its commonApi from the provider stored at construction. The field is
 * package-private, so this class, in the same package, can assign it directly. Each injectMembers
 * call asks the provider again.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import com.dalvebex.model.common.CommonApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BubbleDialogMembersInjector implements MembersInjector<BubbleDialog> {
    private final Provider<CommonApi> commonApiProvider;

    public BubbleDialogMembersInjector(
            Provider<CommonApi> commonApiProvider) {
        this.commonApiProvider = commonApiProvider;
    }

    public static MembersInjector<BubbleDialog> create(
            Provider<CommonApi> commonApiProvider) {
        return new BubbleDialogMembersInjector(commonApiProvider);
    }

    @Override
    public void injectMembers(BubbleDialog instance) {
        // A null target fails at once with a fixed message, before the provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.commonApi = commonApiProvider.get();
    }
}
