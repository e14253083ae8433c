/*
 * Builds StopPresenter instances: get obtains a value from each of the five providers in
 * constructor order, constructs the presenter, and then runs the held members injector on it
 * before returning it. Nothing is cached here, so every get call builds a new presenter and calls
 * every provider again. create is a static equivalent of the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import com.dalvebex.model.challenge.ChallengeApi;
import com.dalvebex.model.privilege.PrivilegeApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StopPresenter_Factory implements Factory<StopPresenter> {
    /**
     * Run on each new presenter after construction and before get returns it.
     */
    private final MembersInjector<StopPresenter> membersInjector;
    /**
     * get passes the values of these providers by position, so their order mirrors StopPresenter's
     * constructor parameters.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<ChallengeApi> challengeApiProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<PrivilegeApi> privilegeApiProvider;

    public StopPresenter_Factory(
            MembersInjector<StopPresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<ChallengeApi> challengeApiProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<PrivilegeApi> privilegeApiProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.challengeApiProvider = challengeApiProvider;
        this.userRepoProvider = userRepoProvider;
        this.privilegeApiProvider = privilegeApiProvider;
    }

    @Override
    public StopPresenter get() {
        // If any provider throws, the exception propagates and no presenter is created or
        // injected.
        return MembersInjectors.injectMembers(membersInjector, new StopPresenter(eventBusProvider.get(), selfInfoApiProvider.get(), challengeApiProvider.get(), userRepoProvider.get(), privilegeApiProvider.get()));
    }

    public static Factory<StopPresenter> create(
            MembersInjector<StopPresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<ChallengeApi> challengeApiProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<PrivilegeApi> privilegeApiProvider) {
        return new StopPresenter_Factory(membersInjector, eventBusProvider, selfInfoApiProvider, challengeApiProvider, userRepoProvider, privilegeApiProvider);
    }
}
