/*
 * Turns a ScreenLivePresenterImpl into the MarketEntryView binding. get fetches the presenter from
 * its provider and returns whatever DataModule.provideMarketEntryView builds from it. create and
 * the constructor store the module and the provider unchanged, and each get uses them.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.ScreenLivePresenterImpl;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketEntryView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketEntryViewModule_ProvidePresenterFactory implements Factory<MarketEntryView> {
    private final DataModule module;
    private final Provider<ScreenLivePresenterImpl> presenterProvider;

    public MarketEntryViewModule_ProvidePresenterFactory(DataModule module, Provider<ScreenLivePresenterImpl> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MarketEntryView get() {
        // A null result from provideMarketEntryView is refused with a NullPointerException
        // carrying the message below.
        return Preconditions.checkNotNull(module.provideMarketEntryView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarketEntryView> create(DataModule module, Provider<ScreenLivePresenterImpl> presenterProvider) {
        return new MarketEntryViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
