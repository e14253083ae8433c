/*
 * Fills the eleven injected fields of a ChatIMConversationFragment. The providers are kept from
 * construction, or from the static create factory, and each injectMembers call asks every one of
 * them once, in declaration order. The results are written straight into the fragment's fields,
 * which therefore cannot be private. Nothing is cached here, so whether two injections share an
 * instance depends only on each provider.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.content.res.Resources;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.google.gson.Gson;
import dagger.MembersInjector;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of ChatIMConversationFragment.
 */
public final class ChatIMConversationFragment_MembersInjector implements MembersInjector<ChatIMConversationFragment> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Resources> resourcesProvider;
  /**
   * The ChatMessageRepo provider; its value lands in the fragment's imApi field, not in a field
   * named after the provider.
   */
  private final Provider<ChatMessageRepo> imProviderProvider;
  private final Provider<ProfileEditor> profileEditorProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<NetUtils> netUtilsProvider;
  private final Provider<DeepLinkRouter> deepLinkRouterProvider;
  private final Provider<StatisticRepo> statisticRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;

  /**
   * Only stores the providers; no value is obtained until injectMembers runs.
   */
  public ChatIMConversationFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider,
      Provider<ChatMessageRepo> imProviderProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<Gson> gsonProvider,
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<NetUtils> netUtilsProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider,
      Provider<StatisticRepo> statisticRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.imProviderProvider = imProviderProvider;
    this.profileEditorProvider = profileEditorProvider;
    this.gsonProvider = gsonProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.netUtilsProvider = netUtilsProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
    this.statisticRepoProvider = statisticRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
  }

  /**
   * Same as the constructor, but returned typed as MembersInjector so callers depend only on the
   * interface.
   */
  public static MembersInjector<ChatIMConversationFragment> create(Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider,
      Provider<ChatMessageRepo> imProviderProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<Gson> gsonProvider,
      Provider<UserInfoApi> userInfoApiProvider,
      Provider<NetUtils> netUtilsProvider,
      Provider<DeepLinkRouter> deepLinkRouterProvider,
      Provider<StatisticRepo> statisticRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider) {
    return new ChatIMConversationFragment_MembersInjector(eventBusProvider, resourcesProvider, imProviderProvider, profileEditorProvider, gsonProvider, userInfoApiProvider, netUtilsProvider, deepLinkRouterProvider, statisticRepoProvider, userRepoProvider, screenLiveApiProvider);
  }

  @Override
  public void injectMembers(ChatIMConversationFragment instance) {
    // Fails fast on a null fragment, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The EventBus goes into the field named pageRouter, and below the ProfileEditor goes into
    // userProfileHelper. The target field names do not follow the provider names, so a rename on
    // either side must change this mapping.
    instance.pageRouter = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    instance.imApi = imProviderProvider.get();
    instance.userProfileHelper = profileEditorProvider.get();
    instance.gson = gsonProvider.get();
    instance.userInfoApi = userInfoApiProvider.get();
    instance.netUtils = netUtilsProvider.get();
    instance.deepLinkRouter = deepLinkRouterProvider.get();
    instance.statisticRepo = statisticRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    // This is the last assignment; a provider that throws part way leaves the earlier fields set
    // and the later ones untouched.
    instance.screenLiveApi = screenLiveApiProvider.get();
  }
}
