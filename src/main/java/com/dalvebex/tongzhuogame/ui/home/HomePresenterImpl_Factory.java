/*
 * Builds HomePresenterImpl instances for the injector. It keeps sixteen providers for constructor
 * arguments plus a MembersInjector. Each get() call pulls one value from every provider and passes
 * them to the HomePresenterImpl constructor in a fixed order. It then runs the members injector on
 * the new object before returning it. The factory stores no instance, so each get() yields a fresh
 * presenter and asks every provider again.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.Context;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.invite.InviteApi;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.statistic.StatisticApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class HomePresenterImpl_Factory implements Factory<HomePresenterImpl> {
    /**
     * Applied only after construction, so anything it injects into HomePresenterImpl is not yet
     * set while the constructor runs; the constructor must not rely on such members.
     */
    private final MembersInjector<HomePresenterImpl> membersInjector;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<ImTaHelper> imTaHelperProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<MultiMediaApi> multiMediaApiProvider;
    private final Provider<InviteApi> inviteApiProvider;
    private final Provider<StatisticApi> statisticApiProvider;
    private final Provider<NetUtils> netUtilsProvider;
    private final Provider<FollowRepo> followRepoProvider;
    /**
     * AppStartConfigRepo has no import, so it resolves to a type in this same package.
     */
    private final Provider<AppStartConfigRepo> appStartConfigRepoProvider;
    private final Provider<GameInfoRepo> gameInfoRepoProvider;

    /**
     * Providers are only stored here; none is called until get(), so building the factory creates
     * no dependencies.
     */
    public HomePresenterImpl_Factory(
            MembersInjector<HomePresenterImpl> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<Context> contextProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<ImTaHelper> imTaHelperProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<Gson> gsonProvider,
            Provider<MultiMediaApi> multiMediaApiProvider,
            Provider<InviteApi> inviteApiProvider,
            Provider<StatisticApi> statisticApiProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<FollowRepo> followRepoProvider,
            Provider<AppStartConfigRepo> appStartConfigRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.commonApiProvider = commonApiProvider;
        this.imTaHelperProvider = imTaHelperProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.gsonProvider = gsonProvider;
        this.multiMediaApiProvider = multiMediaApiProvider;
        this.inviteApiProvider = inviteApiProvider;
        this.statisticApiProvider = statisticApiProvider;
        this.netUtilsProvider = netUtilsProvider;
        this.followRepoProvider = followRepoProvider;
        this.appStartConfigRepoProvider = appStartConfigRepoProvider;
        this.gameInfoRepoProvider = gameInfoRepoProvider;
    }

    @Override
    public HomePresenterImpl get() {
        // Arguments are evaluated left to right, so the providers run in constructor-parameter
        // order. If any provider throws, no presenter is made and the members injector is never
        // called. MembersInjectors.injectMembers returns the same instance it was given, so the
        // caller receives the injected presenter.
        return MembersInjectors.injectMembers(membersInjector, new HomePresenterImpl(eventBusProvider.get(), contextProvider.get(), chatMessageRepoProvider.get(), userRepoProvider.get(), commonApiProvider.get(), imTaHelperProvider.get(), okHttpClientProvider.get(), selfInfoApiProvider.get(), gsonProvider.get(), multiMediaApiProvider.get(), inviteApiProvider.get(), statisticApiProvider.get(), netUtilsProvider.get(), followRepoProvider.get(), appStartConfigRepoProvider.get(), gameInfoRepoProvider.get()));
    }

    /**
     * Static entry point equal to the constructor, typed as Factory so callers see only the
     * interface. Each argument feeds the matching position of the constructor, so the order must
     * line up exactly.
     */
    public static Factory<HomePresenterImpl> create(
            MembersInjector<HomePresenterImpl> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<Context> contextProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<CommonApi> commonApiProvider,
            Provider<ImTaHelper> imTaHelperProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<Gson> gsonProvider,
            Provider<MultiMediaApi> multiMediaApiProvider,
            Provider<InviteApi> inviteApiProvider,
            Provider<StatisticApi> statisticApiProvider,
            Provider<NetUtils> netUtilsProvider,
            Provider<FollowRepo> followRepoProvider,
            Provider<AppStartConfigRepo> appStartConfigRepoProvider,
            Provider<GameInfoRepo> gameInfoRepoProvider) {
        return new HomePresenterImpl_Factory(membersInjector, eventBusProvider, contextProvider, chatMessageRepoProvider, userRepoProvider, commonApiProvider, imTaHelperProvider, okHttpClientProvider, selfInfoApiProvider, gsonProvider, multiMediaApiProvider, inviteApiProvider, statisticApiProvider, netUtilsProvider, followRepoProvider, appStartConfigRepoProvider, gameInfoRepoProvider);
    }
}
