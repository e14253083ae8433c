/*
 * Supplies a ChallengeFragmentPresenter by passing the StopPresenter from its provider to
 * DataModule.provideChallengeFragmentPresenter. That method returns its argument, so the result is
 * the StopPresenter typed as the contract.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.challenge.StopPresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChallengeFragmentPresenterModule_ProvidePresenterFactory implements Factory<ChallengeFragmentPresenter> {
    private final DataModule module;
    private final Provider<StopPresenter> presenterProvider;

    public ChallengeFragmentPresenterModule_ProvidePresenterFactory(DataModule module, Provider<StopPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChallengeFragmentPresenter get() {
        // checkNotNull turns a null from the module into an immediate NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideChallengeFragmentPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that builds the same object as the constructor.
     */
    public static Factory<ChallengeFragmentPresenter> create(DataModule module, Provider<StopPresenter> presenterProvider) {
        return new ChallengeFragmentPresenterModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
