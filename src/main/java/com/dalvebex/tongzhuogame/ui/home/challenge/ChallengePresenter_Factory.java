/*
 * Builds ChallengePresenter instances for the dependency graph, keeping one provider per
 * constructor argument plus a members injector. get asks every provider for a value in constructor
 * order, calls the constructor, and then runs the members injector on the new object.
 * Field-injected members such as gson are therefore set before the caller sees the presenter.
 * Nothing is cached here, so every get call builds a new presenter. create is a static equivalent
 * of the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.content.Context;

import com.dalvebex.model.challenge.LocationRepo;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.game_live.ScreenLiveRepo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ChallengePresenter_Factory implements Factory<ChallengePresenter> {
    /**
     * Applied to each new presenter after construction, because the constructor alone does not set
     * field-injected members such as gson.
     */
    private final MembersInjector<ChallengePresenter> membersInjector;
    /**
     * get passes the values of these providers by position, so their order mirrors the presenter
     * constructor's parameter list.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ChatMessageRepo> imProviderProvider;
    private final Provider<ChallengeMessageHelper> challengeSourceProvider;
    private final Provider<LocationRepo> locationRepoProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<VipRepo> vipRepoProvider;
    private final Provider<ColorfulNameRepo> colorfulNameRepoProvider;
    private final Provider<GroupRepo> groupRepoProvider;
    private final Provider<ScreenLiveRepo> screenLiveRepoProvider;
    private final Provider<ImTaHelper> imTaHelperProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ScreenLiveApi> screenLiveApiProvider;

    public ChallengePresenter_Factory(
            MembersInjector<ChallengePresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ChatMessageRepo> imProviderProvider,
            Provider<ChallengeMessageHelper> challengeSourceProvider,
            Provider<LocationRepo> locationRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<VipRepo> vipRepoProvider,
            Provider<ColorfulNameRepo> colorfulNameRepoProvider,
            Provider<GroupRepo> groupRepoProvider,
            Provider<ScreenLiveRepo> screenLiveRepoProvider,
            Provider<ImTaHelper> imTaHelperProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<Context> contextProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.imProviderProvider = imProviderProvider;
        this.challengeSourceProvider = challengeSourceProvider;
        this.locationRepoProvider = locationRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.vipRepoProvider = vipRepoProvider;
        this.colorfulNameRepoProvider = colorfulNameRepoProvider;
        this.groupRepoProvider = groupRepoProvider;
        this.screenLiveRepoProvider = screenLiveRepoProvider;
        this.imTaHelperProvider = imTaHelperProvider;
        this.commonApiProvider = commonApiProvider;
        this.contextProvider = contextProvider;
        this.screenLiveApiProvider = screenLiveApiProvider;
    }

    @Override
    public ChallengePresenter get() {
        // All thirteen providers are called on every get, before the constructor runs, and if one
        // throws no presenter is built. MembersInjectors.injectMembers then runs membersInjector
        // on the new presenter and returns it.
        return MembersInjectors.injectMembers(membersInjector, new ChallengePresenter(eventBusProvider.get(), imProviderProvider.get(), challengeSourceProvider.get(), locationRepoProvider.get(), userRepoProvider.get(), vipRepoProvider.get(), colorfulNameRepoProvider.get(), groupRepoProvider.get(), screenLiveRepoProvider.get(), imTaHelperProvider.get(), commonApiProvider.get(), contextProvider.get(), screenLiveApiProvider.get()));
    }

    /**
     * Same as the constructor, but returns the Factory<ChallengePresenter> interface type.
     */
    public static Factory<ChallengePresenter> create(
            MembersInjector<ChallengePresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<ChatMessageRepo> imProviderProvider,
            Provider<ChallengeMessageHelper> challengeSourceProvider,
            Provider<LocationRepo> locationRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<VipRepo> vipRepoProvider,
            Provider<ColorfulNameRepo> colorfulNameRepoProvider,
            Provider<GroupRepo> groupRepoProvider,
            Provider<ScreenLiveRepo> screenLiveRepoProvider,
            Provider<ImTaHelper> imTaHelperProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<Context> contextProvider,
            Provider<ScreenLiveApi> screenLiveApiProvider) {
        return new ChallengePresenter_Factory(membersInjector, eventBusProvider, imProviderProvider, challengeSourceProvider, locationRepoProvider, userRepoProvider, vipRepoProvider, colorfulNameRepoProvider, groupRepoProvider, screenLiveRepoProvider, imTaHelperProvider, commonApiProvider, contextProvider, screenLiveApiProvider);
    }
}
