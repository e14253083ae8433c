/*
 * Fills the injectable fields of an IMConversationMessagesFragment from fifteen providers. The
 * providers are handed in once, through create or the constructor, and kept without being called.
 * Each call to injectMembers then asks every provider for a value and writes it straight into the
 * matching field of the given fragment. Whether the fragment gets fresh or shared instances
 * depends only on how each provider is scoped in the graph.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import android.content.res.Resources;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.google.gson.Gson;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMConversationMessagesFragment_MembersInjector implements MembersInjector<IMConversationMessagesFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * Typed ChatMessageRepo, though the field it feeds is named imApi; likewise imHelperProvider
   * supplies a DeepLinkRouter.
   */
  private final Provider<ChatMessageRepo> imApiProvider;
  private final Provider<ProfileEditor> userProfileHelperProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * Three providers share the type String and differ only by position: conversationId, toName and
   * toAvatar. Passing them to the constructor or to create in another order still compiles but
   * puts the wrong text in each field.
   */
  private final Provider<String> conversationIdProvider;
  private final Provider<String> toNameProvider;
  private final Provider<String> toAvatarProvider;
  private final Provider<LocationProvider> locationProviderProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<NetUtils> netUtilsProvider;
  private final Provider<DeepLinkRouter> imHelperProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs, so building the
   * injector asks no provider for a value.
   */
  public IMConversationMessagesFragment_MembersInjector(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<ChatMessageRepo> imApiProvider, Provider<ProfileEditor> userProfileHelperProvider, Provider<Gson> gsonProvider, Provider<String> conversationIdProvider, Provider<String> toNameProvider, Provider<String> toAvatarProvider, Provider<LocationProvider> locationProviderProvider, Provider<UserInfoApi> userInfoApiProvider, Provider<NetUtils> netUtilsProvider, Provider<DeepLinkRouter> imHelperProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.imApiProvider = imApiProvider;
    this.userProfileHelperProvider = userProfileHelperProvider;
    this.gsonProvider = gsonProvider;
    this.conversationIdProvider = conversationIdProvider;
    this.toNameProvider = toNameProvider;
    this.toAvatarProvider = toAvatarProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.netUtilsProvider = netUtilsProvider;
    this.imHelperProvider = imHelperProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  /**
   * Same as the constructor, with the argument order it requires, returned typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<IMConversationMessagesFragment> create(Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider, Provider<ChatMessageRepo> imApiProvider, Provider<ProfileEditor> userProfileHelperProvider, Provider<Gson> gsonProvider, Provider<String> conversationIdProvider, Provider<String> toNameProvider, Provider<String> toAvatarProvider, Provider<LocationProvider> locationProviderProvider, Provider<UserInfoApi> userInfoApiProvider, Provider<NetUtils> netUtilsProvider, Provider<DeepLinkRouter> imHelperProvider, Provider<StatisticRepo> statisticRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new IMConversationMessagesFragment_MembersInjector(eventBusProvider, resourcesProvider, imApiProvider, userProfileHelperProvider, gsonProvider, conversationIdProvider, toNameProvider, toAvatarProvider, locationProviderProvider, userInfoApiProvider, netUtilsProvider, imHelperProvider, statisticRepoProvider, userRepoProvider, screenLiveApiProvider);
  }

  @Override
  public void injectMembers(IMConversationMessagesFragment instance) {
    // A null fragment fails here with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, with one get per provider per call. Injecting the
    // same fragment twice calls every provider again and overwrites the earlier values. The
    // fragment's fields must stay non-private for these direct assignments to compile.
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.imApi = imApiProvider.get();
    instance.userProfileHelper = userProfileHelperProvider.get();
    instance.gson = gsonProvider.get();
    instance.conversationId = conversationIdProvider.get();
    instance.toName = toNameProvider.get();
    instance.toAvatar = toAvatarProvider.get();
    instance.locationProvider = locationProviderProvider.get();
    instance.userInfoApi = userInfoApiProvider.get();
    instance.netUtils = netUtilsProvider.get();
    instance.imHelper = imHelperProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
