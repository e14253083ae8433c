/*
 * Dagger factory that builds a LiveRoomPresenter by taking one value from each of fifteen
 * providers, passing them to its constructor, and then running the members injector on the new
 * object. The providers and the injector are stored when the factory is built and read again on
 * every get call, so each call can produce a new presenter from whatever the providers return at
 * that moment. create is a static wrapper that only calls the constructor. Whether presenters
 * share dependencies depends on how each provider is scoped, not on this class.
 */
package com.dalvebex.tongzhuogame.ui.live;

import android.content.Context;

import com.google.gson.Gson;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class LiveRoomPresenterFactory implements Factory<LiveRoomPresenter> {
  /**
   * Applied after construction to fill the presenter's injected members; get relies on this step
   * running last.
   */
  private final MembersInjector<LiveRoomPresenter> membersInjector;

  /**
   * Supplies the EventBus passed first to the presenter.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  private final Provider<CommonApi> commonApiProvider;

  /**
   * Supplies the ChatMessageRepo passed as the presenter's fourth constructor argument.
   */
  private final Provider<ChatMessageRepo> appClientProvider;

  private final Provider<SelfInfoApi> selfInfoApiProvider;

  private final Provider<FollowRepo> followRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<MultiMediaApi> multiMediaApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RedEnvelopesApi> redEnvelopesApiProvider;

  private final Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider;

  private final Provider<PropInfoRepo> propInfoRepoProvider;

  private final Provider<BackPackGiftRepo> backPackGiftRepoProvider;

  /**
   * Supplies the OkHttpClient handed to the presenter as its fourteenth argument.
   */
  private final Provider<OkHttpClient> streamClientProvider;

  /**
   * Supplies the Gson passed last.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * Stores every provider as given and resolves nothing, so no dependency is created until get
   * runs.
   */
  public LiveRoomPresenterFactory(MembersInjector<LiveRoomPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<ChatMessageRepo> appClientProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<Context> contextProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider,
      Provider<PropInfoRepo> propInfoRepoProvider,
      Provider<BackPackGiftRepo> backPackGiftRepoProvider,
      Provider<OkHttpClient> streamClientProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.eventBusProvider = eventBusProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.commonApiProvider = commonApiProvider;
    this.appClientProvider = appClientProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.followRepoProvider = followRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.multiMediaApiProvider = multiMediaApiProvider;
    this.contextProvider = contextProvider;
    this.redEnvelopesApiProvider = redEnvelopesApiProvider;
    this.liveGiftInfoRepoProvider = liveGiftInfoRepoProvider;
    this.propInfoRepoProvider = propInfoRepoProvider;
    this.backPackGiftRepoProvider = backPackGiftRepoProvider;
    this.streamClientProvider = streamClientProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static entry point that forwards its arguments by position to the constructor and returns the
   * new factory typed as Factory.
   */
  public static Factory<LiveRoomPresenter> create(MembersInjector<LiveRoomPresenter> membersInjector,
      Provider<EventBus> eventBusProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<CommonApi> commonApiProvider,
      Provider<ChatMessageRepo> appClientProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<FollowRepo> followRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<MultiMediaApi> multiMediaApiProvider,
      Provider<Context> contextProvider,
      Provider<RedEnvelopesApi> redEnvelopesApiProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider,
      Provider<PropInfoRepo> propInfoRepoProvider,
      Provider<BackPackGiftRepo> backPackGiftRepoProvider,
      Provider<OkHttpClient> streamClientProvider,
      Provider<Gson> gsonProvider) {
    return new LiveRoomPresenterFactory(membersInjector, eventBusProvider, screenLiveApiProvider, commonApiProvider, appClientProvider, selfInfoApiProvider, followRepoProvider, userRepoProvider, multiMediaApiProvider, contextProvider, redEnvelopesApiProvider, liveGiftInfoRepoProvider, propInfoRepoProvider, backPackGiftRepoProvider, streamClientProvider, gsonProvider);
  }

  @Override
  public LiveRoomPresenter get() {
    // Calls each provider's get once per presenter, in the order of the LiveRoomPresenter
    // constructor's parameters, so this list must follow that constructor if its parameters
    // change.
    LiveRoomPresenter instance =
    new LiveRoomPresenter(eventBusProvider.get(), screenLiveApiProvider.get(), commonApiProvider.get(), appClientProvider.get(), selfInfoApiProvider.get(), followRepoProvider.get(), userRepoProvider.get(), multiMediaApiProvider.get(), contextProvider.get(), redEnvelopesApiProvider.get(), liveGiftInfoRepoProvider.get(), propInfoRepoProvider.get(), backPackGiftRepoProvider.get(), streamClientProvider.get(), gsonProvider.get());
    // Runs member injection on the built instance and returns that same instance, so injected
    // members are set before the caller sees it.
    return MembersInjectors.injectMembers(membersInjector, instance);
  }
}
