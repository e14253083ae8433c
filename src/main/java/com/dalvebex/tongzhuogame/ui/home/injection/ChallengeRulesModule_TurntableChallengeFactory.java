/*
 * Yields ChallengeContract.ChallengeRules by calling DataModule.turntableChallenge with the
 * ChallengePresenter from its provider. The module returns the presenter unchanged, so the rules
 * object is that presenter.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeRulesModule_TurntableChallengeFactory implements Factory<ChallengeContract.ChallengeRules> {
    private final DataModule module;
    private final Provider<ChallengePresenter> presenterProvider;

    public ChallengeRulesModule_TurntableChallengeFactory(DataModule module, Provider<ChallengePresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChallengeContract.ChallengeRules get() {
        // The provider is consulted on every get(), and a null result from the module is rejected
        // with the message below.
        return Preconditions.checkNotNull(module.turntableChallenge(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ChallengeContract.ChallengeRules> create(DataModule module, Provider<ChallengePresenter> presenterProvider) {
        return new ChallengeRulesModule_TurntableChallengeFactory(module, presenterProvider);
    }
}
