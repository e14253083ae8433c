/*
 * Dagger factory that builds a GameTabPresenterImpl. create and the constructor only store the
 * membersInjector and six providers, so no dependency is resolved until get is called. Each get
 * asks every provider for a value and passes them to the presenter's constructor in the order
 * eventBus, selfInfoApi, achievementRepo, commonApi, context, netUtils. It then runs the members
 * injector on the new object and returns it. Each call builds a new presenter; any reuse comes
 * from the binding that wraps this factory.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.achievement.AchievementRepo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.user_info.SelfInfoApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeGamePresenterFactory implements Factory<GameTabPresenterImpl> {
    /**
     * Applied after construction to fill any injected members; MembersInjectors.injectMembers
     * returns the same instance it was given.
     */
    private final MembersInjector<GameTabPresenterImpl> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<AchievementRepo> achievementRepoProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<NetUtils> netUtilsProvider;

    public HomeGamePresenterFactory(MembersInjector<GameTabPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<AchievementRepo> achievementRepoProvider, Provider<CommonApi> commonApiProvider, Provider<Context> contextProvider, Provider<NetUtils> netUtilsProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.achievementRepoProvider = achievementRepoProvider;
        this.commonApiProvider = commonApiProvider;
        this.contextProvider = contextProvider;
        this.netUtilsProvider = netUtilsProvider;
    }

    @Override
    public GameTabPresenterImpl get() {
        // Argument order must match the constructor's parameters. Every provider is queried on
        // each call, so a provider that fails makes get fail before the presenter exists.
        return MembersInjectors.injectMembers(membersInjector, new GameTabPresenterImpl(eventBusProvider.get(), selfInfoApiProvider.get(), achievementRepoProvider.get(), commonApiProvider.get(), contextProvider.get(), netUtilsProvider.get()));
    }

    /**
     * Static entry point for generated components. It is equivalent to the constructor and does no
     * validation of the providers.
     */
    public static Factory<GameTabPresenterImpl> create(MembersInjector<GameTabPresenterImpl> membersInjector, Provider<EventBus> eventBusProvider, Provider<SelfInfoApi> selfInfoApiProvider, Provider<AchievementRepo> achievementRepoProvider, Provider<CommonApi> commonApiProvider, Provider<Context> contextProvider, Provider<NetUtils> netUtilsProvider) {
        return new HomeGamePresenterFactory(membersInjector, eventBusProvider, selfInfoApiProvider, achievementRepoProvider, commonApiProvider, contextProvider, netUtilsProvider);
    }
}
