/*
 * Sets an AchievementRuleDialog's selfInfoApi from the held provider, reading the provider once
 * per injectMembers call.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import com.dalvebex.model.user_info.SelfInfoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AchievementRuleDialogMembersInjector implements MembersInjector<AchievementRuleDialog> {
    private final Provider<SelfInfoApi> selfInfoApiProvider;

    public AchievementRuleDialogMembersInjector(
            Provider<SelfInfoApi> selfInfoApiProvider) {
        this.selfInfoApiProvider = selfInfoApiProvider;
    }

    public static MembersInjector<AchievementRuleDialog> create(
            Provider<SelfInfoApi> selfInfoApiProvider) {
        return new AchievementRuleDialogMembersInjector(selfInfoApiProvider);
    }

    @Override
    public void injectMembers(AchievementRuleDialog instance) {
        // A null dialog is rejected with NullPointerException before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.selfInfoApi = selfInfoApiProvider.get();
    }
}
