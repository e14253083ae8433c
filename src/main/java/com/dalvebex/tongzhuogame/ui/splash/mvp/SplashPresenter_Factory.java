/*
 * Dagger factory for SplashPresenter: get constructs the presenter from the event bus and network
 * utility providers, then runs the given members injector on it before returning it.
 */
package com.dalvebex.tongzhuogame.ui.splash.mvp;

import com.dalvebex.common.utils.net.NetUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    private final MembersInjector<SplashPresenter> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<NetUtils> netUtilsProvider;

    public SplashPresenter_Factory(MembersInjector<SplashPresenter> membersInjector,
                                   Provider<EventBus> eventBusProvider, Provider<NetUtils> netUtilsProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.netUtilsProvider = netUtilsProvider;
    }

    @Override
    public SplashPresenter get() {
        // Construction comes first and field injection second. With the no-op injector the splash
        // component passes in, the second step changes nothing.
        return MembersInjectors.injectMembers(membersInjector,
                new SplashPresenter(eventBusProvider.get(), netUtilsProvider.get()));
    }

    /**
     * Caching is left to the caller; the splash component wraps this factory in DoubleCheck.
     */
    public static Factory<SplashPresenter> create(MembersInjector<SplashPresenter> membersInjector,
                                                  Provider<EventBus> eventBusProvider,
                                                  Provider<NetUtils> netUtilsProvider) {
        return new SplashPresenter_Factory(membersInjector, eventBusProvider, netUtilsProvider);
    }
}
