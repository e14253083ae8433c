/*
 * Supplies EmChatProvider instances to Dagger. It holds one javax.inject.Provider per constructor
 * argument, and get() pulls a value from each and passes all thirteen in the constructor's order.
 * create() wraps a set of providers into a factory, while newEmChatProvider() skips providers and
 * takes ready instances.
 */
package im.provider;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.feed_notice.FeedNoticeRepo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new EmChatProvider on every get(), reading each provider at that moment. The provider
 * is @Singleton: the component wraps this factory in DoubleCheck.provider.
 */
public final class EmChatProvider_Factory implements Factory<EmChatProvider> {
  /**
   * Each of the thirteen providers has a distinct type, so swapping two arguments in get() or
   * newEmChatProvider fails to compile rather than wiring the wrong dependency.
   */
  private final Provider<Resources> resourcesProvider;
  private final Provider<NetUtils> netUtilsProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Context> contextProvider;
  private final Provider<CommonApi> commonApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<FriendRepo> friendRepoProvider;
  private final Provider<FollowRepo> followRepoProvider;
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<FeedNoticeRepo> feedNoticeRepoProvider;

  public EmChatProvider_Factory(Provider<Resources> resourcesProvider, Provider<NetUtils> netUtilsProvider,
      Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<CommonApi> commonApiProvider, Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<UserRepo> userRepoProvider, Provider<GameInfoRepo> gameInfoRepoProvider,
      Provider<FriendRepo> friendRepoProvider, Provider<FollowRepo> followRepoProvider,
      Provider<GroupRepo> groupRepoProvider, Provider<FeedNoticeRepo> feedNoticeRepoProvider) {
    // The providers are stored without null checks, so a null provider only fails later, when
    // get() calls it.
    this.resourcesProvider = resourcesProvider;
    this.netUtilsProvider = netUtilsProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.commonApiProvider = commonApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.userRepoProvider = userRepoProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.friendRepoProvider = friendRepoProvider;
    this.followRepoProvider = followRepoProvider;
    this.groupRepoProvider = groupRepoProvider;
    this.feedNoticeRepoProvider = feedNoticeRepoProvider;
  }

  @Override
  public EmChatProvider get() {
    // Java evaluates arguments left to right, so the providers are read in field order on every
    // call. If one of them throws, no EmChatProvider is built and the providers after it are not
    // read.
    return new EmChatProvider(resourcesProvider.get(), netUtilsProvider.get(), eventBusProvider.get(),
        gsonProvider.get(), contextProvider.get(), commonApiProvider.get(), selfInfoApiProvider.get(),
        userRepoProvider.get(), gameInfoRepoProvider.get(), friendRepoProvider.get(),
        followRepoProvider.get(), groupRepoProvider.get(), feedNoticeRepoProvider.get());
  }

  /**
   * Builds the same factory as the constructor, but returns it typed as Factory<EmChatProvider>.
   */
  public static Factory<EmChatProvider> create(Provider<Resources> resourcesProvider,
      Provider<NetUtils> netUtilsProvider, Provider<EventBus> eventBusProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<CommonApi> commonApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider, Provider<UserRepo> userRepoProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider, Provider<FriendRepo> friendRepoProvider,
      Provider<FollowRepo> followRepoProvider, Provider<GroupRepo> groupRepoProvider,
      Provider<FeedNoticeRepo> feedNoticeRepoProvider) {
    return new EmChatProvider_Factory(resourcesProvider, netUtilsProvider, eventBusProvider, gsonProvider,
        contextProvider, commonApiProvider, selfInfoApiProvider, userRepoProvider, gameInfoRepoProvider,
        friendRepoProvider, followRepoProvider, groupRepoProvider, feedNoticeRepoProvider);
  }

  public static EmChatProvider newEmChatProvider(Resources resources, NetUtils netUtils, EventBus eventBus,
      Gson gson, Context context, CommonApi commonApi, SelfInfoApi selfInfoApi, UserRepo userRepo,
      GameInfoRepo gameInfoRepo, FriendRepo friendRepo, FollowRepo followRepo, GroupRepo groupRepo,
      FeedNoticeRepo feedNoticeRepo) {
    // Uses the same constructor as get(), but with instances the caller already holds, so no
    // Provider is consulted.
    return new EmChatProvider(resources, netUtils, eventBus, gson, context, commonApi, selfInfoApi, userRepo,
        gameInfoRepo, friendRepo, followRepo, groupRepo, feedNoticeRepo);
  }
}
