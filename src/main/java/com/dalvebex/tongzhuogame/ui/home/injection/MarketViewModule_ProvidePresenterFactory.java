/*
 * Supplies a MarketView by handing a MarketPresenter, fetched from its provider on each get, to
 * DataModule.provideMarketView. Only the module and the provider are held; create simply wraps
 * them in a new factory.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.MarketPresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketViewModule_ProvidePresenterFactory implements Factory<MarketView> {
    private final DataModule module;
    private final Provider<MarketPresenter> presenterProvider;

    public MarketViewModule_ProvidePresenterFactory(DataModule module, Provider<MarketPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MarketView get() {
        // checkNotNull rejects a null return from the module with a NullPointerException.
        return Preconditions.checkNotNull(module.provideMarketView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MarketView> create(DataModule module, Provider<MarketPresenter> presenterProvider) {
        return new MarketViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
