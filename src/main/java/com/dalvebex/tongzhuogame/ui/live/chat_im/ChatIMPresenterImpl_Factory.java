/*
 * Builds ChatIMPresenterImpl instances for Dagger. The constructor stores one Provider for each of
 * the presenter's eighteen constructor arguments, plus a MembersInjector. Each get() asks every
 * provider for a value, passes the values to the presenter's constructor, and then runs member
 * injection on the new object before returning it. create() is a static wrapper around the
 * constructor that other generated code calls instead of new. The factory keeps no other state.
 * Whether a provider hands back a shared or a fresh dependency is set by that provider's own
 * binding.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.content.Context;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.IMExtraRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger factory: every get() builds a new ChatIMPresenterImpl; the component caches it.
 */
public final class ChatIMPresenterImpl_Factory implements Factory<ChatIMPresenterImpl> {
  /**
   * Runs after construction in get(). MembersInjectors.injectMembers passes it the newly built
   * presenter and returns that same presenter, so the presenter's injected fields or methods are
   * only filled once the constructor has finished.
   */
  private final MembersInjector<ChatIMPresenterImpl> membersInjector;
  private final Provider<EventBus> eventBusProvider;
  /**
   * Supplies the ChatMessageRepo, which is the constructor's second argument. The field keeps the
   * name imProviderProvider even though its type is the message repository.
   */
  private final Provider<ChatMessageRepo> imProviderProvider;
  private final Provider<ImTaHelper> imTaHelperProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<VipApi> vipApiProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;
  private final Provider<MultiMediaApi> multiMediaApiProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<GroupApi> groupApiProvider;
  private final Provider<IMExtraRepo> imExtraRepoProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Only stores the providers and resolves none of them. No dependency is created until the first
   * get(), and a provider that cannot supply a value fails only at that point.
   */
  public ChatIMPresenterImpl_Factory(MembersInjector<ChatIMPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ChatMessageRepo> imProviderProvider,
      Provider<ImTaHelper> imTaHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<VipApi> vipApiProvider,
      Provider<Context> contextProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<StatisticRepo> statisticRepoProvider,
      Provider<GroupRepo> groupRepoProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<IMExtraRepo> imExtraRepoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.imProviderProvider = imProviderProvider;
    this.imTaHelperProvider = imTaHelperProvider;
    this.gsonProvider = gsonProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.userRepoProvider = userRepoProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.vipApiProvider = vipApiProvider;
    this.contextProvider = contextProvider;
    this.commonApiProvider = commonApiProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.groupRepoProvider = groupRepoProvider;
    this.groupApiProvider = groupApiProvider;
    this.imExtraRepoProvider = imExtraRepoProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Creates a new presenter on every call. Callers that need one shared instance must keep the
   * first result themselves or get it through a scoped binding.
   */
  @Override
  public ChatIMPresenterImpl get() {
    // The arguments are read from the providers left to right, in the constructor's parameter
    // order, so all eighteen dependencies exist before the presenter does. Member injection comes
    // last, so anything the injector sets is not yet available while the constructor body runs.
    return MembersInjectors.injectMembers(membersInjector,
        new ChatIMPresenterImpl(eventBusProvider.get(), imProviderProvider.get(), imTaHelperProvider.get(), gsonProvider.get(), selfInfoApiProvider.get(), userRepoProvider.get(), gameInfoRepoProvider.get(), vipApiProvider.get(), contextProvider.get(), commonApiProvider.get(), deepLinkRouterProvider.get(), multiMediaApiProvider.get(), followRepoProvider.get(), statisticRepoProvider.get(), groupRepoProvider.get(), groupApiProvider.get(), imExtraRepoProvider.get(), okHttpClientProvider.get()));
  }

  /**
   * Just calls the constructor and checks nothing. A null provider passed here surfaces only
   * later, as a NullPointerException when get() calls it.
   */
  public static Factory<ChatIMPresenterImpl> create(MembersInjector<ChatIMPresenterImpl> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ChatMessageRepo> imProviderProvider,
      Provider<ImTaHelper> imTaHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<VipApi> vipApiProvider,
      Provider<Context> contextProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<StatisticRepo> statisticRepoProvider,
      Provider<GroupRepo> groupRepoProvider,
      Provider<GroupApi> groupApiProvider,
      Provider<IMExtraRepo> imExtraRepoProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ChatIMPresenterImpl_Factory(membersInjector, eventBusProvider, imProviderProvider, imTaHelperProvider, gsonProvider, selfInfoApiProvider, userRepoProvider, gameInfoRepoProvider, vipApiProvider, contextProvider, commonApiProvider, deepLinkRouterProvider, multiMediaApiProvider, followRepoProvider, statisticRepoProvider, groupRepoProvider, groupApiProvider, imExtraRepoProvider, okHttpClientProvider);
  }
}
